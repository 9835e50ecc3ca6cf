/*
 * Binds the call-cancel confirmation dialog layout, a LinearLayout with two text views and two
 * buttons, to typed fields. Both inflate overloads build the tree from
 * R.layout.dialog_confirm_call_cancel and hand its root to bind. bind resolves confirmBtn,
 * contentText, declineBtn and titleText in that order and throws a NullPointerException naming the
 * first missing one. The private constructor runs only once all four are found.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class DialogConfirmCallCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmBtn;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final MaterialButton declineBtn;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private DialogConfirmCallCancelBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton confirmBtn, @NonNull TextView contentText,
      @NonNull MaterialButton declineBtn, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.contentText = contentText;
    this.declineBtn = declineBtn;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmCallCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCallCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root, not the parent; the
    // parent only lends layout params, and attaching below needs it non-null.
    View root = inflater.inflate(R.layout.dialog_confirm_call_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCallCancelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.confirmBtn;
      MaterialButton confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // If declineBtn is missing, id already holds R.id.declineBtn and the exception names it,
      // even when titleText is missing too.
      id = R.id.declineBtn;
      MaterialButton declineBtn = ViewBindings.findChildViewById(rootView, id);
      if (declineBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root class fails here with
      // ClassCastException.
      return new DialogConfirmCallCancelBinding((LinearLayout) rootView, confirmBtn, contentText,
          declineBtn, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
