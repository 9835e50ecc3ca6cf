/*
 * Gives typed access to the video-answer layout: an error text, a hint, a minimum label, a rate
 * input field and a title. The inflate overloads build R.layout.layout_video_answer and pass it to
 * bind. bind checks the ids in a fixed order and fails on the first one it cannot find.
 * videoAnswerContainer is not a separate child. It is the root itself, so it and getRoot() return
 * the same object. Callers that style or hide the container therefore affect the whole layout.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanlenor.valuetainment.R;

public final class LayoutVideoAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewError;

  @NonNull
  public final ConstraintLayout videoAnswerContainer;

  @NonNull
  public final TextView videoAnswerHint;

  @NonNull
  public final TextView videoAnswerMin;

  @NonNull
  public final TextInputEditText videoAnswerRateEt;

  @NonNull
  public final TextView videoAnswerTitle;

  private LayoutVideoAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewError, @NonNull ConstraintLayout videoAnswerContainer,
      @NonNull TextView videoAnswerHint, @NonNull TextView videoAnswerMin,
      @NonNull TextInputEditText videoAnswerRateEt, @NonNull TextView videoAnswerTitle) {
    this.rootView = rootView;
    this.textViewError = textViewError;
    this.videoAnswerContainer = videoAnswerContainer;
    this.videoAnswerHint = videoAnswerHint;
    this.videoAnswerMin = videoAnswerMin;
    this.videoAnswerRateEt = videoAnswerRateEt;
    this.videoAnswerTitle = videoAnswerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent for layout params. When
    // attachToParent is true, addView then runs on the parent, which must not be null.
    View root = inflater.inflate(R.layout.layout_video_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so a break leaves it naming the first absent view. If the
    // hint is missing, text_view_error is found first, id becomes R.id.video_answer_hint, and the
    // lookup fails there. The later ids are never checked in that case.
    missingId: {
      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      // No lookup happens here: the container is the root view cast directly, and id keeps its
      // previous value. If the root is not a ConstraintLayout, a ClassCastException is thrown at
      // this point, before the remaining views are looked up.
      ConstraintLayout videoAnswerContainer = (ConstraintLayout) rootView;

      id = R.id.video_answer_hint;
      TextView videoAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerHint == null) {
        break missingId;
      }

      id = R.id.video_answer_min;
      TextView videoAnswerMin = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerMin == null) {
        break missingId;
      }

      id = R.id.videoAnswerRateEt;
      TextInputEditText videoAnswerRateEt = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerRateEt == null) {
        break missingId;
      }

      id = R.id.video_answer_title;
      TextView videoAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerTitle == null) {
        break missingId;
      }

      return new LayoutVideoAnswerBinding((ConstraintLayout) rootView, textViewError,
          videoAnswerContainer, videoAnswerHint, videoAnswerMin, videoAnswerRateEt,
          videoAnswerTitle);
    }
    // The numeric id is turned into its resource name so the message names the missing view, for
    // example "...:id/video_answer_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
