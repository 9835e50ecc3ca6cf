/*
 * Wraps the expert links layout so its five TextViews are typed fields. inflate creates the tree
 * and passes its root to bind. bind finds each view by id in order and builds the holder only when
 * all five exist, casting the root to ConstraintLayout at that point.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutExpertLinksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are final and public; a bound instance always has all five set, since bind throws
   * instead of passing null.
   */
  @NonNull
  public final TextView textViewInstagram;

  @NonNull
  public final TextView textViewLink;

  @NonNull
  public final TextView textViewLinkedin;

  @NonNull
  public final TextView textViewTwitter;

  @NonNull
  public final TextView textViewWeb;

  private LayoutExpertLinksBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewInstagram, @NonNull TextView textViewLink,
      @NonNull TextView textViewLinkedin, @NonNull TextView textViewTwitter,
      @NonNull TextView textViewWeb) {
    this.rootView = rootView;
    this.textViewInstagram = textViewInstagram;
    this.textViewLink = textViewLink;
    this.textViewLinkedin = textViewLinkedin;
    this.textViewTwitter = textViewTwitter;
    this.textViewWeb = textViewWeb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertLinksBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertLinksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind receives the layout root rather than the parent; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_expert_links, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertLinksBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      // The found view is cast to TextView on assignment, so a non-TextView with this id throws
      // ClassCastException rather than being reported as missing.
      TextView textViewInstagram = ViewBindings.findChildViewById(rootView, R.id.text_view_instagram);
      if (textViewInstagram == null) {
        id = R.id.text_view_instagram;
        break missingId;
      }
      TextView textViewLink = ViewBindings.findChildViewById(rootView, R.id.text_view_link);
      if (textViewLink == null) {
        id = R.id.text_view_link;
        break missingId;
      }
      TextView textViewLinkedin = ViewBindings.findChildViewById(rootView, R.id.text_view_linkedin);
      if (textViewLinkedin == null) {
        id = R.id.text_view_linkedin;
        break missingId;
      }
      TextView textViewTwitter = ViewBindings.findChildViewById(rootView, R.id.text_view_twitter);
      if (textViewTwitter == null) {
        id = R.id.text_view_twitter;
        break missingId;
      }
      // Example: if text_view_twitter and text_view_web are both absent, the break at the twitter
      // check wins and only that id appears in the message.
      TextView textViewWeb = ViewBindings.findChildViewById(rootView, R.id.text_view_web);
      if (textViewWeb == null) {
        id = R.id.text_view_web;
        break missingId;
      }
      // The root cast comes last, so a wrong root type surfaces only after all five TextViews are
      // found.
      return new LayoutExpertLinksBinding((ConstraintLayout) rootView, textViewInstagram,
          textViewLink, textViewLinkedin, textViewTwitter, textViewWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
