/*
 * Wraps the views of the call_detail_fragment layout in one object, so callers reach each button,
 * text view and included sub-layout through a typed field instead of repeated id lookups. Callers
 * either inflate the layout, which ends in bind, or call bind on a view tree they already have.
 * bind looks up every required id in a fixed order and wraps each included layout in its own
 * binding by calling that binding's bind as soon as it is found. Only when every lookup succeeds
 * does it build the instance. The instance never changes afterwards, and getRoot returns the same
 * ConstraintLayout that bind was given.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Every field is final and set once by the private constructor, so the only way to get an instance
 * is through inflate or bind.
 */
public final class CallDetailFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToCalendarBtn;

  /**
   * Holds a binding for an included sub-layout rather than a view; that layout's views are reached
   * through this binding's own fields.
   */
  @NonNull
  public final CallBottomPartAcceptRescheduleBinding bottomPartAcceptReschedule;

  @NonNull
  public final CallBottomPartAcceptScheduleBinding bottomPartAcceptSchedule;

  @NonNull
  public final MaterialButton btnJoin;

  @NonNull
  public final CallDetailBodyBinding callBodyView;

  @NonNull
  public final CallDetailReviewBinding callDetailReview;

  @NonNull
  public final CallDetailHeaderBinding callHeaderView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final CallDatePartAcceptRescheduleBinding datePartAcceptReschedule;

  @NonNull
  public final CallDatePartCanceledBinding datePartCanceled;

  /**
   * The three date-part bindings are all required, so the layout must contain every one of them,
   * whatever state the screen later shows.
   */
  @NonNull
  public final CallDatePartConfirmedBinding datePartConfirmed;

  @NonNull
  public final CardView joinContainer;

  @NonNull
  public final LeaveReviewBinding layoutLeaveReview;

  @NonNull
  public final MaterialButton rescheduleBtn;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View reviewLine;

  @NonNull
  public final TextView tvCallStartTime;

  @NonNull
  public final WasThisHelpfulBinding wasThisHelpful;

  /**
   * Arguments follow the field declaration order, and bind is the only caller.
   */
  private CallDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToCalendarBtn,
      @NonNull CallBottomPartAcceptRescheduleBinding bottomPartAcceptReschedule,
      @NonNull CallBottomPartAcceptScheduleBinding bottomPartAcceptSchedule,
      @NonNull MaterialButton btnJoin, @NonNull CallDetailBodyBinding callBodyView,
      @NonNull CallDetailReviewBinding callDetailReview,
      @NonNull CallDetailHeaderBinding callHeaderView, @NonNull MaterialButton cancelBtn,
      @NonNull CallDatePartAcceptRescheduleBinding datePartAcceptReschedule,
      @NonNull CallDatePartCanceledBinding datePartCanceled,
      @NonNull CallDatePartConfirmedBinding datePartConfirmed, @NonNull CardView joinContainer,
      @NonNull LeaveReviewBinding layoutLeaveReview, @NonNull MaterialButton rescheduleBtn,
      @NonNull View reviewLine, @NonNull TextView tvCallStartTime,
      @NonNull WasThisHelpfulBinding wasThisHelpful) {
    this.rootView = rootView;
    this.addToCalendarBtn = addToCalendarBtn;
    this.bottomPartAcceptReschedule = bottomPartAcceptReschedule;
    this.bottomPartAcceptSchedule = bottomPartAcceptSchedule;
    this.btnJoin = btnJoin;
    this.callBodyView = callBodyView;
    this.callDetailReview = callDetailReview;
    this.callHeaderView = callHeaderView;
    this.cancelBtn = cancelBtn;
    this.datePartAcceptReschedule = datePartAcceptReschedule;
    this.datePartCanceled = datePartCanceled;
    this.datePartConfirmed = datePartConfirmed;
    this.joinContainer = joinContainer;
    this.layoutLeaveReview = layoutLeaveReview;
    this.rescheduleBtn = rescheduleBtn;
    this.reviewLine = reviewLine;
    this.tvCallStartTime = tvCallStartTime;
    this.wasThisHelpful = wasThisHelpful;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so parent only supplies layout params for the root;
    // attaching is done by hand below, so the root is added exactly once. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.call_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static CallDetailFragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // Each lookup sets id before searching, so after a break id still names the view that was not
    // found. The end of the block returns, so the code after the block runs only when a view is
    // missing.
    missingId: {
      id = R.id.addToCalendarBtn;
      MaterialButton addToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarBtn == null) {
        break missingId;
      }

      id = R.id.bottomPartAcceptReschedule;
      View bottomPartAcceptReschedule = ViewBindings.findChildViewById(rootView, id);
      if (bottomPartAcceptReschedule == null) {
        break missingId;
      }
      // Included layouts are bound as soon as they are found, before the later lookups run, so a
      // failure inside a nested bind surfaces from that bind rather than from this method's throw.
      CallBottomPartAcceptRescheduleBinding binding_bottomPartAcceptReschedule = CallBottomPartAcceptRescheduleBinding.bind(bottomPartAcceptReschedule);

      id = R.id.bottomPartAcceptSchedule;
      View bottomPartAcceptSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bottomPartAcceptSchedule == null) {
        break missingId;
      }
      CallBottomPartAcceptScheduleBinding binding_bottomPartAcceptSchedule = CallBottomPartAcceptScheduleBinding.bind(bottomPartAcceptSchedule);

      // The resource id btn_join is spelled differently from the field btnJoin; renaming the id in
      // the layout means changing this line too.
      id = R.id.btn_join;
      MaterialButton btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.callBodyView;
      View callBodyView = ViewBindings.findChildViewById(rootView, id);
      if (callBodyView == null) {
        break missingId;
      }
      CallDetailBodyBinding binding_callBodyView = CallDetailBodyBinding.bind(callBodyView);

      id = R.id.callDetailReview;
      View callDetailReview = ViewBindings.findChildViewById(rootView, id);
      if (callDetailReview == null) {
        break missingId;
      }
      CallDetailReviewBinding binding_callDetailReview = CallDetailReviewBinding.bind(callDetailReview);

      id = R.id.callHeaderView;
      View callHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (callHeaderView == null) {
        break missingId;
      }
      // Suppose callHeaderView lacks statusTv and cancelBtn is also missing.
      // CallDetailHeaderBinding.bind runs here first and throws naming statusTv, so the cancelBtn
      // lookup below is never reached.
      CallDetailHeaderBinding binding_callHeaderView = CallDetailHeaderBinding.bind(callHeaderView);

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.datePartAcceptReschedule;
      View datePartAcceptReschedule = ViewBindings.findChildViewById(rootView, id);
      if (datePartAcceptReschedule == null) {
        break missingId;
      }
      CallDatePartAcceptRescheduleBinding binding_datePartAcceptReschedule = CallDatePartAcceptRescheduleBinding.bind(datePartAcceptReschedule);

      id = R.id.datePartCanceled;
      View datePartCanceled = ViewBindings.findChildViewById(rootView, id);
      if (datePartCanceled == null) {
        break missingId;
      }
      CallDatePartCanceledBinding binding_datePartCanceled = CallDatePartCanceledBinding.bind(datePartCanceled);

      id = R.id.datePartConfirmed;
      View datePartConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (datePartConfirmed == null) {
        break missingId;
      }
      CallDatePartConfirmedBinding binding_datePartConfirmed = CallDatePartConfirmedBinding.bind(datePartConfirmed);

      id = R.id.joinContainer;
      CardView joinContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinContainer == null) {
        break missingId;
      }

      id = R.id.layout_leave_review;
      View layoutLeaveReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeaveReview == null) {
        break missingId;
      }
      LeaveReviewBinding binding_layoutLeaveReview = LeaveReviewBinding.bind(layoutLeaveReview);

      id = R.id.rescheduleBtn;
      MaterialButton rescheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleBtn == null) {
        break missingId;
      }

      id = R.id.reviewLine;
      View reviewLine = ViewBindings.findChildViewById(rootView, id);
      if (reviewLine == null) {
        break missingId;
      }

      id = R.id.tv_call_start_time;
      TextView tvCallStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStartTime == null) {
        break missingId;
      }

      id = R.id.wasThisHelpful;
      View wasThisHelpful = ViewBindings.findChildViewById(rootView, id);
      if (wasThisHelpful == null) {
        break missingId;
      }
      WasThisHelpfulBinding binding_wasThisHelpful = WasThisHelpfulBinding.bind(wasThisHelpful);

      // The cast happens only after every lookup succeeds. A root that is not a ConstraintLayout
      // and also lacks a view therefore reports the missing id; with all views present it fails
      // with ClassCastException instead.
      return new CallDetailFragmentBinding((ConstraintLayout) rootView, addToCalendarBtn,
          binding_bottomPartAcceptReschedule, binding_bottomPartAcceptSchedule, btnJoin,
          binding_callBodyView, binding_callDetailReview, binding_callHeaderView, cancelBtn,
          binding_datePartAcceptReschedule, binding_datePartCanceled, binding_datePartConfirmed,
          joinContainer, binding_layoutLeaveReview, rescheduleBtn, reviewLine, tvCallStartTime,
          binding_wasThisHelpful);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for a
    // missing cancelBtn the message ends in id/cancelBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding, so
    // every field can be used without a null check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
