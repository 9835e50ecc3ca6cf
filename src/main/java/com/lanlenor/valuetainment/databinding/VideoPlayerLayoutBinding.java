/*
 * Binds the video_player_layout layout, exposing only its ConstraintLayout root and no child
 * views. inflate always passes the inflated root to bind, which just checks it and wraps it.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlenor.valuetainment.R;

/**
 * A view binding class for the 'video_player_layout' xml layout file.
 */
public final class VideoPlayerLayoutBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  private VideoPlayerLayoutBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself; attaching, if asked
    // for, follows.
    View root = inflater.inflate(R.layout.video_player_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerLayoutBinding bind(@NonNull View rootView) {
    // With no children to look up, a null check is all the validation bind does. It throws with
    // the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new VideoPlayerLayoutBinding((ConstraintLayout) rootView);
  }
}
