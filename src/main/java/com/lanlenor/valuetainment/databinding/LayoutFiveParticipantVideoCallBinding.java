/*
 * Binds a five-participant video call layout: five participant tiles, each wrapped in its own
 * LayoutParticipantVideoCallItemBinding, plus a LinearLayoutCompat container. bind finds each
 * tile's view by ID and at once passes it to the item binding's bind, so any failure there
 * surfaces from this call. Lookups go in field-name order (five, four, one, the container, three,
 * two), not in tile order, and a failure stops at the first absent ID in that sequence. inflate
 * inflates detached and delegates to bind, and the root must be a ConstraintLayout.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutFiveParticipantVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the tile with ID frameFiveParticipantCall. Views inside the tile are
   * reached through this object rather than as fields here.
   */
  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameFiveParticipantCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameFourParticipantCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameOneParticipantCall;

  /**
   * The one plain view reference among the children. This container is stored directly, with no
   * nested binding made for it.
   */
  @NonNull
  public final LinearLayoutCompat frameParticipantsVideoCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameThreeParticipantCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameTwoParticipantCall;

  private LayoutFiveParticipantVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutParticipantVideoCallItemBinding frameFiveParticipantCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameFourParticipantCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameOneParticipantCall,
      @NonNull LinearLayoutCompat frameParticipantsVideoCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameThreeParticipantCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameTwoParticipantCall) {
    this.rootView = rootView;
    this.frameFiveParticipantCall = frameFiveParticipantCall;
    this.frameFourParticipantCall = frameFourParticipantCall;
    this.frameOneParticipantCall = frameOneParticipantCall;
    this.frameParticipantsVideoCall = frameParticipantsVideoCall;
    this.frameThreeParticipantCall = frameThreeParticipantCall;
    this.frameTwoParticipantCall = frameTwoParticipantCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFiveParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller places getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFiveParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root that bind expects. Any
    // attachment happens by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_five_participant_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFiveParticipantVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frameFiveParticipantCall;
      View frameFiveParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameFiveParticipantCall == null) {
        break missingId;
      }
      // The tile is bound as soon as it is found, before the next lookup. If the nested bind
      // throws, that exception propagates from here, and the remaining tiles are never looked up.
      LayoutParticipantVideoCallItemBinding binding_frameFiveParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameFiveParticipantCall);

      id = R.id.frameFourParticipantCall;
      View frameFourParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameFourParticipantCall == null) {
        break missingId;
      }
      LayoutParticipantVideoCallItemBinding binding_frameFourParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameFourParticipantCall);

      id = R.id.frameOneParticipantCall;
      View frameOneParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameOneParticipantCall == null) {
        break missingId;
      }
      LayoutParticipantVideoCallItemBinding binding_frameOneParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameOneParticipantCall);

      id = R.id.frameParticipantsVideoCall;
      // Looked up as a concrete LinearLayoutCompat and kept as is, with no nested bind step.
      LinearLayoutCompat frameParticipantsVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (frameParticipantsVideoCall == null) {
        break missingId;
      }

      id = R.id.frameThreeParticipantCall;
      View frameThreeParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameThreeParticipantCall == null) {
        break missingId;
      }
      LayoutParticipantVideoCallItemBinding binding_frameThreeParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameThreeParticipantCall);

      id = R.id.frameTwoParticipantCall;
      View frameTwoParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoParticipantCall == null) {
        break missingId;
      }
      LayoutParticipantVideoCallItemBinding binding_frameTwoParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameTwoParticipantCall);

      // Arguments follow the constructor's parameter order, which differs from lookup order. Five
      // of the parameters share one type, so swapping two of them would still compile but put
      // tiles in the wrong fields.
      return new LayoutFiveParticipantVideoCallBinding((ConstraintLayout) rootView,
          binding_frameFiveParticipantCall, binding_frameFourParticipantCall,
          binding_frameOneParticipantCall, frameParticipantsVideoCall,
          binding_frameThreeParticipantCall, binding_frameTwoParticipantCall);
    }
    // Only a null from findChildViewById lands here. An exception thrown by a nested bind bypasses
    // this message entirely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
