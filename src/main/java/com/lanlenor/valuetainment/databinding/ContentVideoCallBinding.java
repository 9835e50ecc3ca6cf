/*
 * Binds the video-call content layout to typed fields so callers reach its views without repeated
 * lookups. Both inflate overloads build the view tree from R.layout.content_video_call and hand
 * its root to bind. bind looks up each required child by id, wraps the two included sub-layouts in
 * their own binding classes, and passes everything to the private constructor. If any required
 * view is absent, bind stops at the first one and throws a NullPointerException naming it, so a
 * finished binding never holds a null field. The root must be a ConstraintLayout, since bind casts
 * it to that type.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlenor.valuetainment.R;
import com.twilio.video.VideoView;

public final class ContentVideoCallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in
   * constraintVideoContainer as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewVideoExpert;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  /**
   * Not a child lookup: bind fills this with the root view itself, so it and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout constraintVideoContainer;

  @NonNull
  public final FloatingActionButton fabFlipCamera;

  @NonNull
  public final FloatingActionButton fabLocalVideo;

  @NonNull
  public final FloatingActionButton fabMicOnOff;

  @NonNull
  public final FloatingActionButton fabParticipantsList;

  @NonNull
  public final LinearLayoutCompat frameParticipantBadge;

  @NonNull
  public final LinearLayoutCompat frameParticipants;

  /**
   * Bindings for the two included layouts; each wraps the view found under its include id, and the
   * included views are reached through these rather than as direct fields here.
   */
  @NonNull
  public final LayoutReminingTimeBottomBinding includeRemainingTimerBottom;

  @NonNull
  public final LayoutTimeLeftBinding includeTimer;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayoutCompat primaryVideoViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textViewEmptyStateExpert;

  @NonNull
  public final TextView textViewExpertName;

  @NonNull
  public final TextView textViewTotalParticipants;

  @NonNull
  public final VideoView videoViewExpert;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor just stores them.
   */
  private ContentVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewVideoExpert, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintVideoContainer,
      @NonNull FloatingActionButton fabFlipCamera, @NonNull FloatingActionButton fabLocalVideo,
      @NonNull FloatingActionButton fabMicOnOff,
      @NonNull FloatingActionButton fabParticipantsList,
      @NonNull LinearLayoutCompat frameParticipantBadge,
      @NonNull LinearLayoutCompat frameParticipants,
      @NonNull LayoutReminingTimeBottomBinding includeRemainingTimerBottom,
      @NonNull LayoutTimeLeftBinding includeTimer,
      @NonNull LinearLayoutCompat linearLayoutCompat2,
      @NonNull LinearLayoutCompat primaryVideoViewContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView textViewEmptyStateExpert, @NonNull TextView textViewExpertName,
      @NonNull TextView textViewTotalParticipants, @NonNull VideoView videoViewExpert) {
    this.rootView = rootView;
    this.cardViewVideoExpert = cardViewVideoExpert;
    this.constraintLayout2 = constraintLayout2;
    this.constraintVideoContainer = constraintVideoContainer;
    this.fabFlipCamera = fabFlipCamera;
    this.fabLocalVideo = fabLocalVideo;
    this.fabMicOnOff = fabMicOnOff;
    this.fabParticipantsList = fabParticipantsList;
    this.frameParticipantBadge = frameParticipantBadge;
    this.frameParticipants = frameParticipants;
    this.includeRemainingTimerBottom = includeRemainingTimerBottom;
    this.includeTimer = includeTimer;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.primaryVideoViewContainer = primaryVideoViewContainer;
    this.progressBar = progressBar;
    this.textViewEmptyStateExpert = textViewEmptyStateExpert;
    this.textViewExpertName = textViewExpertName;
    this.textViewTotalParticipants = textViewTotalParticipants;
    this.videoViewExpert = videoViewExpert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to resolve against
   * and the caller must attach the result itself.
   */
  @NonNull
  public static ContentVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root rather than the
   * parent, while a given parent still supplies layout params; attachToParent true requires a
   * non-null parent because addView is called on it directly.
   */
  @NonNull
  public static ContentVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required views in a fixed order, from the card view through the buttons, frames and
   * includes to the VideoView; id is reassigned before every lookup so that, on a break, it still
   * holds the id that failed.
   */
  @NonNull
  public static ContentVideoCallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cardViewVideoExpert;
      // findChildViewById searches beneath the root and returns null when no view has this id; the
      // result is cast to the assignment's type, so a view of another class with this id fails
      // with ClassCastException instead.
      CardView cardViewVideoExpert = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoExpert == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      // The container is the root view itself, so no search or null check is needed; the cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout constraintVideoContainer = (ConstraintLayout) rootView;

      id = R.id.fab_flip_camera;
      FloatingActionButton fabFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (fabFlipCamera == null) {
        break missingId;
      }

      // If this lookup fails, id already equals R.id.fab_local_video, so the exception names it
      // even if later views such as progressBar are missing too.
      id = R.id.fab_local_video;
      FloatingActionButton fabLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (fabLocalVideo == null) {
        break missingId;
      }

      id = R.id.fab_mic_on_off;
      FloatingActionButton fabMicOnOff = ViewBindings.findChildViewById(rootView, id);
      if (fabMicOnOff == null) {
        break missingId;
      }

      id = R.id.fab_participants_list;
      FloatingActionButton fabParticipantsList = ViewBindings.findChildViewById(rootView, id);
      if (fabParticipantsList == null) {
        break missingId;
      }

      id = R.id.frameParticipantBadge;
      LinearLayoutCompat frameParticipantBadge = ViewBindings.findChildViewById(rootView, id);
      if (frameParticipantBadge == null) {
        break missingId;
      }

      id = R.id.frameParticipants;
      LinearLayoutCompat frameParticipants = ViewBindings.findChildViewById(rootView, id);
      if (frameParticipants == null) {
        break missingId;
      }

      id = R.id.include_remaining_timer_bottom;
      // Found as a plain View; only after the null check is it handed to the included layout's
      // binding class.
      View includeRemainingTimerBottom = ViewBindings.findChildViewById(rootView, id);
      if (includeRemainingTimerBottom == null) {
        break missingId;
      }
      LayoutReminingTimeBottomBinding binding_includeRemainingTimerBottom = LayoutReminingTimeBottomBinding.bind(includeRemainingTimerBottom);

      id = R.id.include_timer;
      View includeTimer = ViewBindings.findChildViewById(rootView, id);
      if (includeTimer == null) {
        break missingId;
      }
      LayoutTimeLeftBinding binding_includeTimer = LayoutTimeLeftBinding.bind(includeTimer);

      id = R.id.linearLayoutCompat2;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = R.id.primary_videoView_container;
      LinearLayoutCompat primaryVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (primaryVideoViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textViewEmptyStateExpert;
      TextView textViewEmptyStateExpert = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyStateExpert == null) {
        break missingId;
      }

      id = R.id.textViewExpertName;
      TextView textViewExpertName = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertName == null) {
        break missingId;
      }

      id = R.id.textViewTotalParticipants;
      TextView textViewTotalParticipants = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalParticipants == null) {
        break missingId;
      }

      // The last check; VideoView here is the Twilio class imported above, not
      // android.widget.VideoView, so the layout must use that class for the cast to succeed.
      id = R.id.videoViewExpert;
      VideoView videoViewExpert = ViewBindings.findChildViewById(rootView, id);
      if (videoViewExpert == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is passed both as rootView and as
      // constraintVideoContainer.
      return new ContentVideoCallBinding((ConstraintLayout) rootView, cardViewVideoExpert,
          constraintLayout2, constraintVideoContainer, fabFlipCamera, fabLocalVideo, fabMicOnOff,
          fabParticipantsList, frameParticipantBadge, frameParticipants,
          binding_includeRemainingTimerBottom, binding_includeTimer, linearLayoutCompat2,
          primaryVideoViewContainer, progressBar, textViewEmptyStateExpert, textViewExpertName,
          textViewTotalParticipants, videoViewExpert);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.lanlenor.valuetainment:id/videoViewExpert" when only that last view is absent. Only the
    // first missing id in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
