/*
 * Wraps the two-participant video call layout in typed references that are never null. Both
 * inflate overloads build the view tree from R.layout.layout_two_participant_video_call and pass
 * it to bind. bind finds the three required children by id and calls the private constructor. Two
 * of those children are wrapped again by LayoutParticipantVideoCallItemBinding, so callers reach
 * each participant's views through that nested object and not through a raw View. All fields are
 * final, so a binding matches only the tree it was bound to and must be rebuilt if that tree is
 * replaced.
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

public final class LayoutTwoParticipantVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameOneParticipantCall;

  @NonNull
  public final LinearLayoutCompat frameParticipantsVideoCall;

  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameTwoParticipantCall;

  private LayoutTwoParticipantVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutParticipantVideoCallItemBinding frameOneParticipantCall,
      @NonNull LinearLayoutCompat frameParticipantsVideoCall,
      @NonNull LayoutParticipantVideoCallItemBinding frameTwoParticipantCall) {
    this.rootView = rootView;
    this.frameOneParticipantCall = frameOneParticipantCall;
    this.frameParticipantsVideoCall = frameParticipantsVideoCall;
    this.frameTwoParticipantCall = frameTwoParticipantCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwoParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwoParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // forced to false. Attaching happens separately below, so with attachToParent true a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_two_participant_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwoParticipantVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so when a lookup returns null and breaks out, id
    // still holds the first missing view. For example, if only frameParticipantsVideoCall is
    // absent, the first lookup succeeds, id becomes R.id.frameParticipantsVideoCall, and the error
    // below reports that name.
    missingId: {
      id = R.id.frameOneParticipantCall;
      View frameOneParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameOneParticipantCall == null) {
        break missingId;
      }
      // The found child is wrapped at once, and the field keeps the wrapper, not the raw view. An
      // exception from this nested bind ends the method before the later lookups run.
      LayoutParticipantVideoCallItemBinding binding_frameOneParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameOneParticipantCall);

      id = R.id.frameParticipantsVideoCall;
      LinearLayoutCompat frameParticipantsVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (frameParticipantsVideoCall == null) {
        break missingId;
      }

      id = R.id.frameTwoParticipantCall;
      View frameTwoParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoParticipantCall == null) {
        break missingId;
      }
      LayoutParticipantVideoCallItemBinding binding_frameTwoParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameTwoParticipantCall);

      return new LayoutTwoParticipantVideoCallBinding((ConstraintLayout) rootView,
          binding_frameOneParticipantCall, frameParticipantsVideoCall,
          binding_frameTwoParticipantCall);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
