/*
 * Binds the suggest_new_time_confirm_layout tree: it inflates the layout or accepts an existing
 * root, finds twelve descendant views by ID, and stores them in final public fields next to the
 * private root. Every path to an instance goes through bind. bind either returns a binding in
 * which every field holds a view, or throws NullPointerException with the full resource name of
 * the first absent ID. Two ImageView fields, icon and iconOld, are looked up by separate IDs, so
 * both views must be present.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class SuggestNewTimeConfirmLayoutBinding implements ViewBinding {
  /**
   * Holds the root that was passed to bind, cast to ConstraintLayout. getRoot returns this same
   * object each time.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancellationPolicyInfoTv;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconOld;

  @NonNull
  public final TextView oldSelectedDateTimeTv;

  @NonNull
  public final TextView oldSelectedDateTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView selectedDateContainer;

  @NonNull
  public final TextView selectedDateTimeTv;

  @NonNull
  public final TextView selectedDateTitleTv;

  @NonNull
  public final CardView submitBtnContainer;

  @NonNull
  public final MaterialButton submitCallBtn;

  @NonNull
  public final TextView suggestInfoTitleTv;

  /**
   * Reachable only from bind, and only after each of the twelve lookups has returned a view, so no
   * field can be null.
   */
  private SuggestNewTimeConfirmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancellationPolicyInfoTv, @NonNull ImageView icon,
      @NonNull ImageView iconOld, @NonNull TextView oldSelectedDateTimeTv,
      @NonNull TextView oldSelectedDateTitleTv, @NonNull ProgressBar progressBar,
      @NonNull CardView selectedDateContainer, @NonNull TextView selectedDateTimeTv,
      @NonNull TextView selectedDateTitleTv, @NonNull CardView submitBtnContainer,
      @NonNull MaterialButton submitCallBtn, @NonNull TextView suggestInfoTitleTv) {
    this.rootView = rootView;
    this.cancellationPolicyInfoTv = cancellationPolicyInfoTv;
    this.icon = icon;
    this.iconOld = iconOld;
    this.oldSelectedDateTimeTv = oldSelectedDateTimeTv;
    this.oldSelectedDateTitleTv = oldSelectedDateTitleTv;
    this.progressBar = progressBar;
    this.selectedDateContainer = selectedDateContainer;
    this.selectedDateTimeTv = selectedDateTimeTv;
    this.selectedDateTitleTv = selectedDateTitleTv;
    this.submitBtnContainer = submitBtnContainer;
    this.submitCallBtn = submitCallBtn;
    this.suggestInfoTitleTv = suggestInfoTitleTv;
  }

  /**
   * Overrides ViewBinding.getRoot with a covariant ConstraintLayout return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestNewTimeConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestNewTimeConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the parent's layout params on the
    // root while leaving the decision to attach to the caller.
    View root = inflater.inflate(R.layout.suggest_new_time_confirm_layout, parent, false);
    // If this is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestNewTimeConfirmLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // Lookups run in the order of the statements below, and the block is left at the first miss.
    // Example: if both iconOld and suggestInfoTitleTv are absent, only iconOld is reported,
    // because the break happens before suggestInfoTitleTv is tried.
    missingId: {
      id = R.id.cancellationPolicyInfoTv;
      TextView cancellationPolicyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyInfoTv == null) {
        break missingId;
      }

      // The ID is resolved inside this root only, so the same R.id.icon constant used by other
      // layouts does not clash here.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconOld;
      ImageView iconOld = ViewBindings.findChildViewById(rootView, id);
      if (iconOld == null) {
        break missingId;
      }

      id = R.id.oldSelectedDateTimeTv;
      TextView oldSelectedDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (oldSelectedDateTimeTv == null) {
        break missingId;
      }

      id = R.id.oldSelectedDateTitleTv;
      TextView oldSelectedDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oldSelectedDateTitleTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectedDateContainer;
      CardView selectedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateContainer == null) {
        break missingId;
      }

      id = R.id.selectedDateTimeTv;
      TextView selectedDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTimeTv == null) {
        break missingId;
      }

      id = R.id.selectedDateTitleTv;
      TextView selectedDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTitleTv == null) {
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

      id = R.id.suggestInfoTitleTv;
      TextView suggestInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestInfoTitleTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes every lookup and then fails at this cast with
      // ClassCastException.
      return new SuggestNewTimeConfirmLayoutBinding((ConstraintLayout) rootView,
          cancellationPolicyInfoTv, icon, iconOld, oldSelectedDateTimeTv, oldSelectedDateTitleTv,
          progressBar, selectedDateContainer, selectedDateTimeTv, selectedDateTitleTv,
          submitBtnContainer, submitCallBtn, suggestInfoTitleTv);
    }
    // The full name, such as com.lanlenor.valuetainment:id/iconOld, identifies both package and
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A view that is missing from the layout is reported as a NullPointerException at binding
    // time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
