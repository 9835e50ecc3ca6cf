/*
 * Binds a layout whose single required child is itself bound as a
 * LayoutParticipantVideoCallItemBinding, so one bind call checks views on two levels. The outer
 * bind finds the frame by id and hands it to the nested bind. It then stores the nested binding
 * rather than the raw view. Callers reach the participant's views through the fields of
 * frameOneParticipantCall.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutOneParticipantVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; its getRoot is the frame that bind found.
   */
  @NonNull
  public final LayoutParticipantVideoCallItemBinding frameOneParticipantCall;

  private LayoutOneParticipantVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutParticipantVideoCallItemBinding frameOneParticipantCall) {
    this.rootView = rootView;
    this.frameOneParticipantCall = frameOneParticipantCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneParticipantVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by addView only when attachToParent is true; in that case the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.layout_one_participant_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneParticipantVideoCallBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.frameOneParticipantCall;
      // Looked up as a plain View, because only the nested bind needs its concrete type.
      View frameOneParticipantCall = ViewBindings.findChildViewById(rootView, id);
      if (frameOneParticipantCall == null) {
        break missingId;
      }
      // A view missing inside the nested layout makes the nested bind throw with the nested id,
      // without passing through this method's error path. The frame must also be a
      // ConstraintLayout, or the nested cast fails.
      LayoutParticipantVideoCallItemBinding binding_frameOneParticipantCall = LayoutParticipantVideoCallItemBinding.bind(frameOneParticipantCall);

      // The outer root is cast separately, so both the outer root and the frame must be
      // ConstraintLayouts.
      return new LayoutOneParticipantVideoCallBinding((ConstraintLayout) rootView,
          binding_frameOneParticipantCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
