/*
 * Binds a four-participant video call layout with a ConstraintLayout root: four participant tiles,
 * each bound into a LayoutParticipantVideoCallItemBinding, and a LinearLayoutCompat container.
 * inflate inflates the layout without attaching and passes its root to bind. bind looks up each
 * tile by ID and binds it immediately, then keeps the container as a plain view. The lookup order
 * follows field names (four, one, the container, three, two), and the first null result ends the
 * process with an exception naming that ID.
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

public final class LayoutFourParticipantVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the tile with ID frameFourParticipantCall, so callers reach that tile's
   * inner views through it.
   */
  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameFourParticipantCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameOneParticipantCall;

  /**
   * Held directly as a view, unlike the four tiles, which are held as nested bindings.
   */
  @NonNull
  public final LinearLayoutCompat frameParticipantsVideoCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameThreeParticipantCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameTwoParticipantCall;

  private LayoutFourParticipantVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutParticipantVideoCallItemBinding frameFourParticipantCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameOneParticipantCall,
      @NonNull LinearLayoutCompat frameParticipantsVideoCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameThreeParticipantCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameTwoParticipantCall) {
    this.rootView = rootView;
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
  public static LayoutFourParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attachment, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFourParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is this layout's root as bind requires.
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_four_participant_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFourParticipantVideoCallBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.frameFourParticipantCall;
      View frameFourParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameFourParticipantCall == null) {
        break missingId;
      }
      // Binding right after the lookup means a failure inside the tile's own bind propagates from
      // here, and the remaining lookups are skipped.
      LayoutParticipantVideoCallItemBinding binding_frameFourParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameFourParticipantCall);

      id = R.id.frameOneParticipantCall;
      View frameOneParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameOneParticipantCall == null) {
        break missingId;
      }
      LayoutParticipantVideoCallItemBinding binding_frameOneParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameOneParticipantCall);

      id = R.id.frameParticipantsVideoCall;
      // The container needs no nested bind and is passed to the constructor as found.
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

      // Four parameters share the nested binding type, so their order must match the constructor
      // exactly. The compiler would not catch two tiles being swapped.
      return new LayoutFourParticipantVideoCallBinding((ConstraintLayout) rootView,
          binding_frameFourParticipantCall, binding_frameOneParticipantCall,
          frameParticipantsVideoCall, binding_frameThreeParticipantCall,
          binding_frameTwoParticipantCall);
    }
    // id names the first lookup in sequence that returned null. For example, if
    // frameOneParticipantCall is absent, the frame-four tile has already been bound and the
    // container is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
