/*
 * Holds typed references to the five child views of the item_guest layout: a guideline, a profile
 * image, two buttons and a name text. inflate creates the layout and hands its root to bind. bind
 * looks up the children in a fixed order and returns the holder only when every one is found;
 * otherwise it throws, naming the first id that came back null. The instance does not change after
 * construction, and getRoot returns the same root that bind was given.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class ItemGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final MaterialButton materialButtonInvite;

  @NonNull
  public final MaterialButton materialButtonInvited;

  @NonNull
  public final TextView textViewGuestName;

  private ItemGuestBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideLine,
      @NonNull ShapeableImageView imageViewProfile,
      @NonNull MaterialButton materialButtonInvite,
      @NonNull MaterialButton materialButtonInvited, @NonNull TextView textViewGuestName) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.imageViewProfile = imageViewProfile;
    this.materialButtonInvite = materialButtonInvite;
    this.materialButtonInvited = materialButtonInvited;
    this.textViewGuestName = textViewGuestName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for parent without
    // adding it. When attachToParent is true, the explicit addView attaches it instead.
    View root = inflater.inflate(R.layout.item_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Each lookup stores its id before searching, so breaking out leaves id set to the failing
      // view. If guide_line and image_view_profile were both absent, only guide_line would be
      // reported.
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.material_button_invite;
      MaterialButton materialButtonInvite = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonInvite == null) {
        break missingId;
      }

      id = R.id.material_button_invited;
      MaterialButton materialButtonInvited = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonInvited == null) {
        break missingId;
      }

      id = R.id.text_view_guest_name;
      TextView textViewGuestName = ViewBindings.findChildViewById(rootView, id);
      if (textViewGuestName == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of another type raises
      // ClassCastException here rather than the missing-view error.
      return new ItemGuestBinding((ConstraintLayout) rootView, guideLine, imageViewProfile,
          materialButtonInvite, materialButtonInvited, textViewGuestName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
