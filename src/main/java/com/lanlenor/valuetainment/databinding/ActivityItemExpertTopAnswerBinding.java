/*
 * Binds a layout whose root is a LinearLayoutCompat to its single ComposeView child. inflate loads
 * the layout and passes the root to bind, which looks the ComposeView up by ID and either builds
 * the binding or throws with that ID's resource name.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ActivityItemExpertTopAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Host for Compose content inside this view tree; nothing in this class sets that content.
   */
  @NonNull
  public final ComposeView compsVideo;

  private ActivityItemExpertTopAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ComposeView compsVideo) {
    this.rootView = rootView;
    this.compsVideo = compsVideo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityItemExpertTopAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityItemExpertTopAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_item_expert_top_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityItemExpertTopAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.compsVideo;
      ComposeView compsVideo = ViewBindings.findChildViewById(rootView, id);
      if (compsVideo == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; another root type throws ClassCastException here
      // even though the lookup succeeded.
      return new ActivityItemExpertTopAnswerBinding((LinearLayoutCompat) rootView, compsVideo);
    }
    // With only one lookup in the block, id here is always R.id.compsVideo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
