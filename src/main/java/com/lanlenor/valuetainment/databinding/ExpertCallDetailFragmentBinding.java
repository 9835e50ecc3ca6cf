/*
 * Binds the views of the expert call detail layout to typed fields, so callers reach its buttons,
 * containers, start-time text and seven included sub-layouts without looking each one up. Either
 * inflate overload inflates R.layout.expert_call_detail_fragment and hands the root to bind. bind
 * resolves each required id in a fixed order, wraps each included layout in its own binding class,
 * and only then calls the private constructor. The resulting object holds final references and
 * does no work after construction. A missing view stops bind with a NullPointerException naming
 * the first id not found.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Instances come only from bind, since the constructor is private. Every field refers to a view
 * inside the tree whose root is rootView.
 */
public final class ExpertCallDetailFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout, and getRoot
   * hands this same instance back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addToCalendarBtn;

  @NonNull
  public final FrameLayout blockUserProgress;

  /**
   * Fields typed as a Binding class wrap an included sub-layout. That sub-layout's own views are
   * reached through the wrapping object, not directly through this class.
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
  public final CallDetailHeaderBinding callHeaderView;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final CallDatePartAcceptRescheduleBinding datePartAcceptReschedule;

  @NonNull
  public final CallDatePartCanceledBinding datePartCanceled;

  @NonNull
  public final CallDatePartConfirmedBinding datePartConfirmed;

  @NonNull
  public final FrameLayout flUserBlockedLayout;

  @NonNull
  public final CardView joinContainer;

  @NonNull
  public final UserBlockedLayoutBinding layoutUserBlockedLayout;

  @NonNull
  public final MaterialButton rescheduleBtn;

  @NonNull
  public final TextView tvCallStartTime;

  /**
   * Receives references that bind has already resolved and checked for null, and stores them
   * unchanged. It performs no lookups, so bind is the only place where a missing view is detected.
   */
  private ExpertCallDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addToCalendarBtn, @NonNull FrameLayout blockUserProgress,
      @NonNull CallBottomPartAcceptRescheduleBinding bottomPartAcceptReschedule,
      @NonNull CallBottomPartAcceptScheduleBinding bottomPartAcceptSchedule,
      @NonNull MaterialButton btnJoin, @NonNull CallDetailBodyBinding callBodyView,
      @NonNull CallDetailHeaderBinding callHeaderView, @NonNull MaterialButton cancelBtn,
      @NonNull CallDatePartAcceptRescheduleBinding datePartAcceptReschedule,
      @NonNull CallDatePartCanceledBinding datePartCanceled,
      @NonNull CallDatePartConfirmedBinding datePartConfirmed,
      @NonNull FrameLayout flUserBlockedLayout, @NonNull CardView joinContainer,
      @NonNull UserBlockedLayoutBinding layoutUserBlockedLayout,
      @NonNull MaterialButton rescheduleBtn, @NonNull TextView tvCallStartTime) {
    this.rootView = rootView;
    this.addToCalendarBtn = addToCalendarBtn;
    this.blockUserProgress = blockUserProgress;
    this.bottomPartAcceptReschedule = bottomPartAcceptReschedule;
    this.bottomPartAcceptSchedule = bottomPartAcceptSchedule;
    this.btnJoin = btnJoin;
    this.callBodyView = callBodyView;
    this.callHeaderView = callHeaderView;
    this.cancelBtn = cancelBtn;
    this.datePartAcceptReschedule = datePartAcceptReschedule;
    this.datePartCanceled = datePartCanceled;
    this.datePartConfirmed = datePartConfirmed;
    this.flUserBlockedLayout = flUserBlockedLayout;
    this.joinContainer = joinContainer;
    this.layoutUserBlockedLayout = layoutUserBlockedLayout;
    this.rescheduleBtn = rescheduleBtn;
    this.tvCallStartTime = tvCallStartTime;
  }

  /**
   * Returns the root passed to the constructor, typed as ConstraintLayout rather than plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument overload with a null parent and false. The root therefore
   * gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ExpertCallDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertCallDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater with attachToRoot false, so the parent can supply
    // layout params for the root without the inflater attaching it. Attaching, when requested, is
    // done separately by addView below.
    View root = inflater.inflate(R.layout.expert_call_detail_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views that now sit
    // in parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree, not only one made by inflate. rootView must be a
   * ConstraintLayout and must contain every id below, or bind throws.
   */
  @NonNull
  public static ExpertCallDetailFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Lookups run in this fixed order under rootView, and id always holds the one being tried.
      // If several views are missing, only the first absent one in this sequence is reported.
      id = R.id.addToCalendarBtn;
      MaterialButton addToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarBtn == null) {
        break missingId;
      }

      id = R.id.block_user_progress;
      FrameLayout blockUserProgress = ViewBindings.findChildViewById(rootView, id);
      if (blockUserProgress == null) {
        break missingId;
      }

      id = R.id.bottomPartAcceptReschedule;
      View bottomPartAcceptReschedule = ViewBindings.findChildViewById(rootView, id);
      if (bottomPartAcceptReschedule == null) {
        break missingId;
      }
      // The nested bind runs right after its container is found and before later ids are checked.
      // If it throws, that exception surfaces instead of a missing-id report from this method.
      CallBottomPartAcceptRescheduleBinding bindingBottomPartAcceptReschedule = CallBottomPartAcceptRescheduleBinding.bind(bottomPartAcceptReschedule);

      id = R.id.bottomPartAcceptSchedule;
      View bottomPartAcceptSchedule = ViewBindings.findChildViewById(rootView, id);
      if (bottomPartAcceptSchedule == null) {
        break missingId;
      }
      CallBottomPartAcceptScheduleBinding bindingBottomPartAcceptSchedule = CallBottomPartAcceptScheduleBinding.bind(bottomPartAcceptSchedule);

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
      CallDetailBodyBinding bindingCallBodyView = CallDetailBodyBinding.bind(callBodyView);

      id = R.id.callHeaderView;
      View callHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (callHeaderView == null) {
        break missingId;
      }
      CallDetailHeaderBinding bindingCallHeaderView = CallDetailHeaderBinding.bind(callHeaderView);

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
      CallDatePartAcceptRescheduleBinding bindingDatePartAcceptReschedule = CallDatePartAcceptRescheduleBinding.bind(datePartAcceptReschedule);

      id = R.id.datePartCanceled;
      View datePartCanceled = ViewBindings.findChildViewById(rootView, id);
      if (datePartCanceled == null) {
        break missingId;
      }
      CallDatePartCanceledBinding bindingDatePartCanceled = CallDatePartCanceledBinding.bind(datePartCanceled);

      id = R.id.datePartConfirmed;
      View datePartConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (datePartConfirmed == null) {
        break missingId;
      }
      CallDatePartConfirmedBinding bindingDatePartConfirmed = CallDatePartConfirmedBinding.bind(datePartConfirmed);

      id = R.id.fl_user_blocked_layout;
      FrameLayout flUserBlockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (flUserBlockedLayout == null) {
        break missingId;
      }

      id = R.id.joinContainer;
      CardView joinContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinContainer == null) {
        break missingId;
      }

      id = R.id.layout_user_blocked_layout;
      View layoutUserBlockedLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserBlockedLayout == null) {
        break missingId;
      }
      UserBlockedLayoutBinding bindingLayoutUserBlockedLayout = UserBlockedLayoutBinding.bind(layoutUserBlockedLayout);

      id = R.id.rescheduleBtn;
      MaterialButton rescheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleBtn == null) {
        break missingId;
      }

      id = R.id.tv_call_start_time;
      TextView tvCallStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStartTime == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of another type would fail
      // here with ClassCastException even though all ids were found.
      return new ExpertCallDetailFragmentBinding((ConstraintLayout) rootView, addToCalendarBtn,
          blockUserProgress, bindingBottomPartAcceptReschedule, bindingBottomPartAcceptSchedule,
          btnJoin, bindingCallBodyView, bindingCallHeaderView, cancelBtn,
          bindingDatePartAcceptReschedule, bindingDatePartCanceled, bindingDatePartConfirmed,
          flUserBlockedLayout, joinContainer, bindingLayoutUserBlockedLayout, rescheduleBtn,
          tvCallStartTime);
    }
    // getResourceName gives "package:type/entry", e.g. "com.lanlenor.valuetainment:id/btn_join"
    // when the join button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding with every field set
    // or gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
