/*
 * Binds the rates section layout: two divider views, a description text, and three included answer
 * layouts, each wrapped in its own binding type. inflate builds the tree from
 * R.layout.expert_rates_layout and passes it to bind. bind checks the six ids in order and
 * constructs the binding only when all are found; otherwise it throws a NullPointerException with
 * the name of the first missing id.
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

import com.lanlenor.valuetainment.R;

public final class ExpertRatesLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only general View methods for the dividers.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  /**
   * This and the two answer fields below hold bindings for included layouts, not the included root
   * views themselves.
   */
  @NonNull
  public final LayoutTextAudioAnswerBinding textAudioAnswer;

  @NonNull
  public final TextView tvRatesDesc;

  @NonNull
  public final LayoutVideoAnswerBinding videoAnswer;

  @NonNull
  public final LayoutCallAnswerBinding videoCallAnswer;

  private ExpertRatesLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull View divider2, @NonNull LayoutTextAudioAnswerBinding textAudioAnswer,
      @NonNull TextView tvRatesDesc, @NonNull LayoutVideoAnswerBinding videoAnswer,
      @NonNull LayoutCallAnswerBinding videoCallAnswer) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider2 = divider2;
    this.textAudioAnswer = textAudioAnswer;
    this.tvRatesDesc = tvRatesDesc;
    this.videoAnswer = videoAnswer;
    this.videoCallAnswer = videoCallAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpertRatesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpertRatesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without being attached to by the inflater. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.expert_rates_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpertRatesLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Checks stop at the first absent id, so only one missing view is reported per call.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.text_audio_answer;
      View textAudioAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAudioAnswer == null) {
        break missingId;
      }
      // The nested bind runs before tv_rates_desc is looked up. If it throws, that exception is
      // the one the caller sees.
      LayoutTextAudioAnswerBinding bindingTextAudioAnswer = LayoutTextAudioAnswerBinding.bind(textAudioAnswer);

      id = R.id.tv_rates_desc;
      TextView tvRatesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatesDesc == null) {
        break missingId;
      }

      id = R.id.video_answer;
      View videoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswer == null) {
        break missingId;
      }
      LayoutVideoAnswerBinding bindingVideoAnswer = LayoutVideoAnswerBinding.bind(videoAnswer);

      id = R.id.video_call_answer;
      View videoCallAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoCallAnswer == null) {
        break missingId;
      }
      LayoutCallAnswerBinding bindingVideoCallAnswer = LayoutCallAnswerBinding.bind(videoCallAnswer);

      // The root must be a ConstraintLayout, or this cast throws after all six lookups have
      // passed.
      return new ExpertRatesLayoutBinding((ConstraintLayout) rootView, divider, divider2,
          bindingTextAudioAnswer, tvRatesDesc, bindingVideoAnswer, bindingVideoCallAnswer);
    }
    // For example, "com.lanlenor.valuetainment:id/divider2" when the second divider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
