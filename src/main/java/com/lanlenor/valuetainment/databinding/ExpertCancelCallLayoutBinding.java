/*
 * Binds the cancel-call layout to typed fields: the cancel button, payment and refund texts, a
 * reason spinner with its container, a warning text, the user's picture and name, a progress bar,
 * and an included toolbar. The inflate overloads inflate R.layout.expert_cancel_call_layout and
 * pass its root to bind. bind resolves the sixteen required ids in order and only then builds the
 * instance through the private constructor. Nothing here fills in text or reacts to taps; callers
 * do that through the public fields.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

/**
 * Created only through bind. The fields are final and set once, so a binding stays tied to the
 * single tree it was built from.
 */
public final class ExpertCancelCallLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelCallBtn;

  @NonNull
  public final FrameLayout container;

  /**
   * The guideline is required like every other field, so bind fails on a layout that lacks it even
   * though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView paidAmountTv;

  @NonNull
  public final TextView paidTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final AppCompatSpinner reasonSpinner;

  @NonNull
  public final TextView refundAmountTv;

  @NonNull
  public final TextView refundStatusTv;

  @NonNull
  public final TextView refundTitleTv;

  @NonNull
  public final TextView returnedDayTv;

  /**
   * Wraps the included toolbar layout; the toolbar's inner views are reached through this
   * ToolbarBinding.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ShapeableImageView userImageView;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView warningTv;

  private ExpertCancelCallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelCallBtn, @NonNull FrameLayout container,
      @NonNull Guideline guideline, @NonNull TextView paidAmountTv, @NonNull TextView paidTitleTv,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout reasonLayout,
      @NonNull AppCompatSpinner reasonSpinner, @NonNull TextView refundAmountTv,
      @NonNull TextView refundStatusTv, @NonNull TextView refundTitleTv,
      @NonNull TextView returnedDayTv, @NonNull ToolbarBinding toolbarLayout,
      @NonNull ShapeableImageView userImageView, @NonNull TextView userNameTv,
      @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.cancelCallBtn = cancelCallBtn;
    this.container = container;
    this.guideline = guideline;
    this.paidAmountTv = paidAmountTv;
    this.paidTitleTv = paidTitleTv;
    this.progressBar = progressBar;
    this.reasonLayout = reasonLayout;
    this.reasonSpinner = reasonSpinner;
    this.refundAmountTv = refundAmountTv;
    this.refundStatusTv = refundStatusTv;
    this.refundTitleTv = refundTitleTv;
    this.returnedDayTv = returnedDayTv;
    this.toolbarLayout = toolbarLayout;
    this.userImageView = userImageView;
    this.userNameTv = userNameTv;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertCancelCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertCancelCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.expert_cancel_call_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertCancelCallLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // The block is left at the first null. For example, if both progressBar and warningTv are
      // missing, the checks stop at progressBar and only that id is reported.
      id = R.id.cancelCallBtn;
      MaterialButton cancelCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelCallBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.paidAmountTv;
      TextView paidAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (paidAmountTv == null) {
        break missingId;
      }

      id = R.id.paidTitleTv;
      TextView paidTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (paidTitleTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.reasonSpinner;
      AppCompatSpinner reasonSpinner = ViewBindings.findChildViewById(rootView, id);
      if (reasonSpinner == null) {
        break missingId;
      }

      id = R.id.refundAmountTv;
      TextView refundAmountTv = ViewBindings.findChildViewById(rootView, id);
      if (refundAmountTv == null) {
        break missingId;
      }

      id = R.id.refundStatusTv;
      TextView refundStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (refundStatusTv == null) {
        break missingId;
      }

      id = R.id.refundTitleTv;
      TextView refundTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (refundTitleTv == null) {
        break missingId;
      }

      id = R.id.returnedDayTv;
      TextView returnedDayTv = ViewBindings.findChildViewById(rootView, id);
      if (returnedDayTv == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The toolbar's own bind runs before userImageView and later ids are checked. Any exception
      // it raises therefore comes before theirs.
      ToolbarBinding bindingToolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.warningTv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The cast to ConstraintLayout throws
      // ClassCastException if the root is another view type.
      return new ExpertCancelCallLayoutBinding((ConstraintLayout) rootView, cancelCallBtn,
          container, guideline, paidAmountTv, paidTitleTv, progressBar, reasonLayout, reasonSpinner,
          refundAmountTv, refundStatusTv, refundTitleTv, returnedDayTv, bindingToolbarLayout,
          userImageView, userNameTv, warningTv);
    }
    // The message carries the full resource name, e.g. "com.lanlenor.valuetainment:id/warningTv".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets either a complete binding or this exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
