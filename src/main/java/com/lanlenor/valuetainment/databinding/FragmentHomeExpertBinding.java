/*
 * Binds the fragment_home_expert layout, holding direct references to its child views. For four
 * included sub-layouts it holds binding objects built by those layouts' own bind methods instead.
 * Inflate creates the tree from the resource and forwards its root to bind, which can also be
 * called on a tree that already exists. Bind checks every required id in a fixed order before
 * calling the private constructor, so each field is non-null. A missing view stops binding with an
 * exception rather than producing a partial object.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

/**
 * Built only through bind. Fields mix plain views with nested bindings, so content of an included
 * layout is reached through its binding object rather than by another lookup.
 */
public final class FragmentHomeExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeViewAnnouncements;

  @NonNull
  public final ComposeView composeViewCircles;

  @NonNull
  public final ComposeView composeViewPersonalScorecard;

  @NonNull
  public final ComposeView composeViewSettings;

  /**
   * Same object as rootView. Bind stores the cast root here as well, rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * Typed as plain View, so bind accepts whatever view class the layout places under this id.
   */
  @NonNull
  public final View divider;

  /**
   * Holds the binding of the included view rather than the view itself; bind wraps the found view
   * with LayoutEmailVerifyBinding.bind.
   */
  @NonNull
  public final LayoutEmailVerifyBinding frameAccountVerify;

  @NonNull
  public final LinearLayoutCompat frameProfile;

  @NonNull
  public final LayoutProfileUpdatedBinding frameProfileUpdated;

  @NonNull
  public final ImageView imageViewNotificationsBadge;

  @NonNull
  public final LayoutExpertAccountBalanceBinding includeExpertAccountBalance;

  @NonNull
  public final LayoutScheduleCallsResumeBinding includeScheduleCallResume;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewScheduleReminder;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView tvViewPublicProfile;

  @NonNull
  public final ShapeableImageView userImageView;

  /**
   * Only assigns fields. Bind has already checked every view and built every nested binding before
   * calling this.
   */
  private FragmentHomeExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeViewAnnouncements, @NonNull ComposeView composeViewCircles,
      @NonNull ComposeView composeViewPersonalScorecard, @NonNull ComposeView composeViewSettings,
      @NonNull ConstraintLayout constraintContainer, @NonNull View divider,
      @NonNull LayoutEmailVerifyBinding frameAccountVerify,
      @NonNull LinearLayoutCompat frameProfile,
      @NonNull LayoutProfileUpdatedBinding frameProfileUpdated,
      @NonNull ImageView imageViewNotificationsBadge,
      @NonNull LayoutExpertAccountBalanceBinding includeExpertAccountBalance,
      @NonNull LayoutScheduleCallsResumeBinding includeScheduleCallResume,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewScheduleReminder,
      @NonNull TextView textViewUserName, @NonNull TextView tvViewPublicProfile,
      @NonNull ShapeableImageView userImageView) {
    this.rootView = rootView;
    this.composeViewAnnouncements = composeViewAnnouncements;
    this.composeViewCircles = composeViewCircles;
    this.composeViewPersonalScorecard = composeViewPersonalScorecard;
    this.composeViewSettings = composeViewSettings;
    this.constraintContainer = constraintContainer;
    this.divider = divider;
    this.frameAccountVerify = frameAccountVerify;
    this.frameProfile = frameProfile;
    this.frameProfileUpdated = frameProfileUpdated;
    this.imageViewNotificationsBadge = imageViewNotificationsBadge;
    this.includeExpertAccountBalance = includeExpertAccountBalance;
    this.includeScheduleCallResume = includeScheduleCallResume;
    this.swipeRefresh = swipeRefresh;
    this.textViewScheduleReminder = textViewScheduleReminder;
    this.textViewUserName = textViewUserName;
    this.tvViewPublicProfile = tvViewPublicProfile;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach, so the result is this layout's root even when a
    // parent is given. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_home_expert, parent, false);
    // A true flag needs a non-null parent. The root is added before bind runs, so a failed bind
    // leaves it already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeExpertBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves it holding the id that was not found.
    int id;
    missingId: {
      id = R.id.compose_view_announcements;
      ComposeView composeViewAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (composeViewAnnouncements == null) {
        break missingId;
      }

      id = R.id.compose_view_circles;
      ComposeView composeViewCircles = ViewBindings.findChildViewById(rootView, id);
      if (composeViewCircles == null) {
        break missingId;
      }

      id = R.id.compose_view_personal_scorecard;
      ComposeView composeViewPersonalScorecard = ViewBindings.findChildViewById(rootView, id);
      if (composeViewPersonalScorecard == null) {
        break missingId;
      }

      id = R.id.compose_view_settings;
      ComposeView composeViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (composeViewSettings == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown here after the four lookups above have succeeded.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame_account_verify;
      // Found as a plain View and null-checked before the nested bind, so an absent include is
      // reported under its own id, frame_account_verify.
      View frameAccountVerify = ViewBindings.findChildViewById(rootView, id);
      if (frameAccountVerify == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so anything it throws surfaces before
      // the later lookups in this method are tried.
      LayoutEmailVerifyBinding binding_frameAccountVerify = LayoutEmailVerifyBinding.bind(frameAccountVerify);

      id = R.id.frame_profile;
      LinearLayoutCompat frameProfile = ViewBindings.findChildViewById(rootView, id);
      if (frameProfile == null) {
        break missingId;
      }

      id = R.id.frame_profile_updated;
      View frameProfileUpdated = ViewBindings.findChildViewById(rootView, id);
      if (frameProfileUpdated == null) {
        break missingId;
      }
      LayoutProfileUpdatedBinding binding_frameProfileUpdated = LayoutProfileUpdatedBinding.bind(frameProfileUpdated);

      id = R.id.image_view_notifications_badge;
      ImageView imageViewNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationsBadge == null) {
        break missingId;
      }

      id = R.id.include_expert_account_balance;
      View includeExpertAccountBalance = ViewBindings.findChildViewById(rootView, id);
      if (includeExpertAccountBalance == null) {
        break missingId;
      }
      LayoutExpertAccountBalanceBinding binding_includeExpertAccountBalance = LayoutExpertAccountBalanceBinding.bind(includeExpertAccountBalance);

      id = R.id.include_schedule_call_resume;
      View includeScheduleCallResume = ViewBindings.findChildViewById(rootView, id);
      if (includeScheduleCallResume == null) {
        break missingId;
      }
      LayoutScheduleCallsResumeBinding binding_includeScheduleCallResume = LayoutScheduleCallsResumeBinding.bind(includeScheduleCallResume);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_reminder;
      TextView textViewScheduleReminder = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleReminder == null) {
        break missingId;
      }

      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.tv_view_public_profile;
      TextView tvViewPublicProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPublicProfile == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. The four ComposeViews and three
      // TextViews share types, so a swap would compile and bind the wrong view.
      return new FragmentHomeExpertBinding((ConstraintLayout) rootView, composeViewAnnouncements,
          composeViewCircles, composeViewPersonalScorecard, composeViewSettings,
          constraintContainer, divider, binding_frameAccountVerify, frameProfile,
          binding_frameProfileUpdated, imageViewNotificationsBadge,
          binding_includeExpertAccountBalance, binding_includeScheduleCallResume, swipeRefresh,
          textViewScheduleReminder, textViewUserName, tvViewPublicProfile, userImageView);
    }
    // For example, a layout without userImageView produces "Missing required view with ID:
    // com.lanlenor.valuetainment:id/userImageView". If id is unknown to the resources,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id always names a lookup from this method that returned
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
