/*
 * Binds the was_this_helpful layout, giving typed access to its title text and its yes and no
 * buttons. inflate always passes its root to bind. bind looks the three views up by id in the
 * order noBtn, wasHelpfulTitle, yesBtn. The first one that is missing ends the lookup with an
 * exception naming that id, so a returned binding never carries a null button or title.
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

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding class for the 'was_this_helpful' xml layout file.
 */
public final class WasThisHelpfulBinding implements ViewBinding {

  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A button to answer negatively
   */
  @NonNull
  public final MaterialButton noBtn;

  /**
   * The question text shown above the two buttons' layout.
   */
  @NonNull
  public final TextView wasHelpfulTitle;

  /**
   * A button to answer positively
   */
  @NonNull
  public final MaterialButton yesBtn;

  private WasThisHelpfulBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton noBtn,
      @NonNull TextView wasHelpfulTitle, @NonNull MaterialButton yesBtn) {
    this.rootView = rootView;
    this.noBtn = noBtn;
    this.wasHelpfulTitle = wasHelpfulTitle;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasThisHelpfulBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasThisHelpfulBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.was_this_helpful, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent cannot be null, or this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasThisHelpfulBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching. A break therefore leaves the failed id behind for the
    // message below.
    missingId: {
      id = R.id.noBtn;
      MaterialButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.wasHelpfulTitle;
      TextView wasHelpfulTitle = ViewBindings.findChildViewById(rootView, id);
      if (wasHelpfulTitle == null) {
        break missingId;
      }

      id = R.id.yesBtn;
      MaterialButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      // All three views were found here. The cast still throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new WasThisHelpfulBinding((ConstraintLayout) rootView, noBtn, wasHelpfulTitle, yesBtn);
    }
    // Runs only after a break, turning the unfound id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
