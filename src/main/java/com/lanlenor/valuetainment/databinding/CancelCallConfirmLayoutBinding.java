/*
 * Holds typed references to the cancel_call_confirm_layout views: the refund and policy text
 * views, a progress bar, and the submit button with its card container. Instances come only from
 * bind, called directly or through inflate. bind resolves all eight ids in order and either
 * returns a binding with every field set or throws naming the first id it could not find. The root
 * is cast to ConstraintLayout only after every view has been found.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class CancelCallConfirmLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancellationPolicyInfoTv;

  /**
   * CancelCallDescriptionLayoutBinding uses the same id, but each bind searches only below its own
   * root, so the two lookups do not interfere.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView refundAmountTitleTv;

  @NonNull
  public final TextView refundAmountTv;

  @NonNull
  public final TextView refundInfoTitleTv;

  @NonNull
  public final TextView returnDayTv;

  /**
   * Found by its own id; bind does not check how this card and submitCallBtn are placed relative
   * to each other.
   */
  @NonNull
  public final CardView submitBtnContainer;

  @NonNull
  public final MaterialButton submitCallBtn;

  /**
   * Arguments follow the field order, and bind is the only caller.
   */
  private CancelCallConfirmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancellationPolicyInfoTv, @NonNull ProgressBar progressBar,
      @NonNull TextView refundAmountTitleTv, @NonNull TextView refundAmountTv,
      @NonNull TextView refundInfoTitleTv, @NonNull TextView returnDayTv,
      @NonNull CardView submitBtnContainer, @NonNull MaterialButton submitCallBtn) {
    this.rootView = rootView;
    this.cancellationPolicyInfoTv = cancellationPolicyInfoTv;
    this.progressBar = progressBar;
    this.refundAmountTitleTv = refundAmountTitleTv;
    this.refundAmountTv = refundAmountTv;
    this.refundInfoTitleTv = refundInfoTitleTv;
    this.returnDayTv = returnDayTv;
    this.submitBtnContainer = submitBtnContainer;
    this.submitCallBtn = submitCallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelCallConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelCallConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the root is never added twice; the attach below
    // is the only one, and it throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.cancel_call_confirm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelCallConfirmLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // There are eight required ids; a layout missing only returnDayTv passes the first five checks
    // and breaks at the sixth, so the message names returnDayTv.
    missingId: {
      id = R.id.cancellationPolicyInfoTv;
      TextView cancellationPolicyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyInfoTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refundAmountTitleTv;
      TextView refundAmountTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTitleTv == null) {
        break missingId;
      }

      id = R.id.refundAmountTv;
      TextView refundAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTv == null) {
        break missingId;
      }

      id = R.id.refundInfoTitleTv;
      TextView refundInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundInfoTitleTv == null) {
        break missingId;
      }

      id = R.id.returnDayTv;
      TextView returnDayTv = ViewBindings.findChildViewById(rootView, id);
      if (returnDayTv == null) {
        break missingId;
      }

      id = R.id.submitBtnContainer;
      CardView submitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnContainer == null) {
        break missingId;
      }

      id = R.id.submitCallBtn;
      MaterialButton submitCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitCallBtn == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing view is reported before any
      // ClassCastException can arise from a wrong root type.
      return new CancelCallConfirmLayoutBinding((ConstraintLayout) rootView,
          cancellationPolicyInfoTv, progressBar, refundAmountTitleTv, refundAmountTv,
          refundInfoTitleTv, returnDayTv, submitBtnContainer, submitCallBtn);
    }
    // Runs only after a break; id then holds the lookup that returned null, and getResourceName
    // turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
