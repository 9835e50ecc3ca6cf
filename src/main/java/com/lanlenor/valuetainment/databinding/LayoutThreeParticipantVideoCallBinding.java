/*
 * Binds the R.layout.layout_three_participant_video_call tree, in which three children are wrapped
 * in LayoutParticipantVideoCallItemBinding objects rather than kept as raw views. inflate builds
 * the tree and hands the root to bind. bind looks up the four ids in order, binds each participant
 * frame as soon as it is found, and passes everything to the private constructor. A missing id
 * stops bind with a NullPointerException naming it.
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

public final class LayoutThreeParticipantVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the nested binding built for the view with id frameOneParticipantCall, not that view
   * itself; the other two participant frames work the same way.
   */
  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameOneParticipantCall;

  @NonNull
  public final LinearLayoutCompat frameParticipantsVideoCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameThreeParticipantCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameTwoParticipantCall;

  private LayoutThreeParticipantVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutParticipantVideoCallItemBinding frameOneParticipantCall,
      @NonNull LinearLayoutCompat frameParticipantsVideoCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameThreeParticipantCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameTwoParticipantCall) {
    this.rootView = rootView;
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
  public static LayoutThreeParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, as the root is added to it by hand once
   * inflation and binding have finished.
   */
  @NonNull
  public static LayoutThreeParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_three_participant_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThreeParticipantVideoCallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    missingId: {
      id = R.id.frameOneParticipantCall;
      // Looked up as a plain View, since only the nested bind call below uses it.
      View frameOneParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameOneParticipantCall == null) {
        break missingId;
      }
      // Runs straight after the lookup, before frameParticipantsVideoCall and the other frames are
      // checked. If a later id is missing, this nested binding has already been built and is
      // dropped when the exception is thrown.
      LayoutParticipantVideoCallItemBinding binding_frameOneParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameOneParticipantCall);

      id = R.id.frameParticipantsVideoCall;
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

      // The three frame arguments are the nested bindings, not the looked-up views. The cast
      // requires the root to be a ConstraintLayout.
      return new LayoutThreeParticipantVideoCallBinding((ConstraintLayout) rootView,
          binding_frameOneParticipantCall, frameParticipantsVideoCall,
          binding_frameThreeParticipantCall, binding_frameTwoParticipantCall);
    }
    // id names the first view whose lookup returned null. An exception thrown inside a nested bind
    // call leaves the method directly and never reaches this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
