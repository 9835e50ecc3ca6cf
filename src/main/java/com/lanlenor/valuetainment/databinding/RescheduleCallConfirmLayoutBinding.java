/*
 * Binds the views of the reschedule_call_confirm_layout resource to typed fields, so callers do
 * not need their own lookups. Either inflate overload inflates that layout and passes its root to
 * bind. bind finds twelve required children by ID, checks each for null, and hands them to the
 * private constructor with the root cast to ConstraintLayout. An instance holds only these final
 * references, so it stays tied to the one view tree it was built from.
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

/**
 * A view binding created for the {@code reschedule_call_confirm_layout.xml} layout resource.
 *
 * <p> Usage:
 *
 * <p> In an Activity:
 * <pre> {@code
 * &#64;Override protected void onCreate(&#64;Nullable Bundle savedInstanceState) {
 *   super.onCreate(savedInstanceState);
 *   set the activity content to the root view of the inflated layout
 *   RescheduleCallConfirmLayoutBinding binding = RescheduleCallConfirmLayoutBinding.inflate(getLayoutInflater());
 *   setContentView(binding.getRoot());
 * }
 * }</pre>
 *
 * <p>In a Fragment:
 * <pre> {@code
 * &#64;Override public View onCreateView(&#64;NonNull LayoutInflater inflater, &#64;Nullable ViewGroup container,
 *     &#64;Nullable Bundle savedInstanceState) {
 *   RescheduleCallConfirmLayoutBinding binding = RescheduleCallConfirmLayoutBinding.inflate(inflater);
 *   return binding.getRoot();
 * }
 * }</pre>
 *
 * <p>In a custom View:
 * <pre> {@code
 * &#64;Override protected void onFinishInflate() {
 *   super.onFinishInflate();
 *   RescheduleCallConfirmLayoutBinding binding = RescheduleCallConfirmLayoutBinding.bind(this);
 * }
 * }</pre>
 */
@SuppressWarnings("ALL")
public final class RescheduleCallConfirmLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor assigns every public field once, from a view that bind has already checked, so
   * no field is null on a built binding.
   */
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

  /**
   * R.id.progressBar is one project-wide constant shared with the other reschedule bindings; bind
   * searches only below the root it receives, so each binding gets its own layout's bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rescheduleInfoTitleTv;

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

  /**
   * Private, so bind is the only way to create an instance and every argument has passed its null
   * check first.
   */
  private RescheduleCallConfirmLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancellationPolicyInfoTv, @NonNull ImageView icon,
      @NonNull ImageView iconOld, @NonNull TextView oldSelectedDateTimeTv,
      @NonNull TextView oldSelectedDateTitleTv, @NonNull ProgressBar progressBar,
      @NonNull TextView rescheduleInfoTitleTv, @NonNull CardView selectedDateContainer,
      @NonNull TextView selectedDateTimeTv, @NonNull TextView selectedDateTitleTv,
      @NonNull CardView submitBtnContainer, @NonNull MaterialButton submitCallBtn) {
    this.rootView = rootView;
    this.cancellationPolicyInfoTv = cancellationPolicyInfoTv;
    this.icon = icon;
    this.iconOld = iconOld;
    this.oldSelectedDateTimeTv = oldSelectedDateTimeTv;
    this.oldSelectedDateTitleTv = oldSelectedDateTitleTv;
    this.progressBar = progressBar;
    this.rescheduleInfoTitleTv = rescheduleInfoTitleTv;
    this.selectedDateContainer = selectedDateContainer;
    this.selectedDateTimeTv = selectedDateTimeTv;
    this.selectedDateTitleTv = selectedDateTitleTv;
    this.submitBtnContainer = submitBtnContainer;
    this.submitCallBtn = submitCallBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescheduleCallConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is not attached; the
    // caller adds it, e.g. through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescheduleCallConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here, because with true it would return the parent rather
    // than the layout root, and bind would search the wrong view. The parent is still passed so
    // the root receives matching layout params.
    View root = inflater.inflate(R.layout.reschedule_call_confirm_layout, parent, false);
    // With attachToParent true, parent must be non-null, or addView below throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RescheduleCallConfirmLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block to the shared error path below, where id
    // still holds the ID assigned just before that lookup.
    missingId: {
      // The order of these lookups decides which ID is reported when several are missing: if both
      // icon and submitCallBtn are absent, icon is named because it is checked first.
      id = R.id.cancellationPolicyInfoTv;
      // The generic lookup result is cast to TextView at this assignment, so a view with this ID
      // but another class throws ClassCastException instead of reaching the error path.
      TextView cancellationPolicyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyInfoTv == null) {
        break missingId;
      }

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

      id = R.id.rescheduleInfoTitleTv;
      TextView rescheduleInfoTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleInfoTitleTv == null) {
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

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new RescheduleCallConfirmLayoutBinding((ConstraintLayout) rootView,
          cancellationPolicyInfoTv, icon, iconOld, oldSelectedDateTimeTv, oldSelectedDateTitleTv,
          progressBar, rescheduleInfoTitleTv, selectedDateContainer, selectedDateTimeTv,
          selectedDateTitleTv, submitBtnContainer, submitCallBtn);
    }
    // Turns the integer ID into its package:type/entry resource name, so a missing icon gives a
    // message ending in id/icon; an ID unknown to the root's resources makes this throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
