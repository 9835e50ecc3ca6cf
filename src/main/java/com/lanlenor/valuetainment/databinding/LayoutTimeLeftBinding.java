/*
 * Binds the R.layout.layout_time_left tree, whose root is a CardView. inflate builds the tree and
 * passes the root to bind, which checks for two required TextViews and creates the instance.
 * cardViewTimeLeft is the root itself, so it and getRoot() return the same object.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutTimeLeftBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardViewTimeLeft;

  @NonNull
  public final TextView textViewTimeLeft;

  @NonNull
  public final TextView textViewTimer;

  private LayoutTimeLeftBinding(@NonNull CardView rootView, @NonNull CardView cardViewTimeLeft,
      @NonNull TextView textViewTimeLeft, @NonNull TextView textViewTimer) {
    this.rootView = rootView;
    this.cardViewTimeLeft = cardViewTimeLeft;
    this.textViewTimeLeft = textViewTimeLeft;
    this.textViewTimer = textViewTimer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added to it by hand after
   * inflation rather than by the inflater.
   */
  @NonNull
  public static LayoutTimeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_time_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimeLeftBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException instead of the missing-view error.
      CardView cardViewTimeLeft = (CardView) rootView;

      id = R.id.text_view_time_left;
      TextView textViewTimeLeft = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeLeft == null) {
        break missingId;
      }

      id = R.id.text_view_timer;
      TextView textViewTimer = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimer == null) {
        break missingId;
      }

      return new LayoutTimeLeftBinding((CardView) rootView, cardViewTimeLeft, textViewTimeLeft,
          textViewTimer);
    }
    // Reports whichever TextView lookup failed first; text_view_time_left is checked before
    // text_view_timer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
