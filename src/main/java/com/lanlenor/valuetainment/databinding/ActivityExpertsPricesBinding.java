/*
 * Binds the expert prices layout under a ConstraintLayout root so callers get typed fields for it.
 * The layout holds a save button, a button row, three divider views, a back image, a progress
 * indicator, two text views and two vertical guidelines. It also has three included answer
 * layouts, each wrapped in its own binding. inflate loads the layout and delegates to bind, which
 * checks the views one by one and throws naming the first id it cannot find. One field,
 * includeRateRoot, is not looked up and simply holds the root again.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlenor.valuetainment.R;

public final class ActivityExpertsPricesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final View divider;

  /**
   * Filled from id divider_2, not from divider2.
   */
  @NonNull
  public final View divider2;

  /**
   * Filled from id divider2; the field names are derived so that they do not clash with divider2
   * above.
   */
  @NonNull
  public final View divider21;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * Always the same object as rootView, because bind assigns the root here instead of searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout includeRateRoot;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LayoutTextAudioAnswerBinding textAudioAnswer;

  @NonNull
  public final TextView textViewProfile;

  @NonNull
  public final TextView tvRatesDesc;

  /**
   * Guidelines are views in the hierarchy, so they are looked up and must be present like any
   * other required view.
   */
  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  /**
   * Binding for the included video answer layout, built from the include's root in bind.
   */
  @NonNull
  public final LayoutVideoAnswerBinding videoAnswer;

  /**
   * Binding for the include with id video_call_answer. It uses the call answer layout type, which
   * is not the same type as videoAnswer.
   */
  @NonNull
  public final LayoutCallAnswerBinding videoCallAnswer;

  private ActivityExpertsPricesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSaveProfile, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull View divider, @NonNull View divider2, @NonNull View divider21,
      @NonNull ImageView imageViewBack, @NonNull ConstraintLayout includeRateRoot,
      @NonNull LinearProgressIndicator linearProgress,
      @NonNull LayoutTextAudioAnswerBinding textAudioAnswer, @NonNull TextView textViewProfile,
      @NonNull TextView tvRatesDesc, @NonNull Guideline verticalGuideEnd,
      @NonNull Guideline verticalGuideStart, @NonNull LayoutVideoAnswerBinding videoAnswer,
      @NonNull LayoutCallAnswerBinding videoCallAnswer) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.buttonsLayout = buttonsLayout;
    this.divider = divider;
    this.divider2 = divider2;
    this.divider21 = divider21;
    this.imageViewBack = imageViewBack;
    this.includeRateRoot = includeRateRoot;
    this.linearProgress = linearProgress;
    this.textAudioAnswer = textAudioAnswer;
    this.textViewProfile = textViewProfile;
    this.tvRatesDesc = tvRatesDesc;
    this.verticalGuideEnd = verticalGuideEnd;
    this.verticalGuideStart = verticalGuideStart;
    this.videoAnswer = videoAnswer;
    this.videoCallAnswer = videoCallAnswer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertsPricesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertsPricesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is handled by the addView below,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_experts_prices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertsPricesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each check breaks out of this block at the first null, leaving id on that view for the
    // message built after it.
    missingId: {
      id = R.id.btn_save_profile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The ids divider_2 and divider2 differ only by an underscore. divider_2 fills field
      // divider2 and divider2 fills divider21, so renaming either id in the layout changes which
      // field gets which view.
      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider21 = ViewBindings.findChildViewById(rootView, id);
      if (divider21 == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      // No lookup and no null check: the root is cast and reused. Because of that, a root that is
      // not a ConstraintLayout throws a ClassCastException here, before the remaining lookups run.
      ConstraintLayout includeRateRoot = (ConstraintLayout) rootView;

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.text_audio_answer;
      View textAudioAnswer = ViewBindings.findChildViewById(rootView, id);
      if (textAudioAnswer == null) {
        break missingId;
      }
      // The include's root becomes a typed binding, so its inner views are reached through
      // textAudioAnswer.
      LayoutTextAudioAnswerBinding binding_textAudioAnswer = LayoutTextAudioAnswerBinding.bind(textAudioAnswer);

      id = R.id.text_view_profile;
      TextView textViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfile == null) {
        break missingId;
      }

      id = R.id.tv_rates_desc;
      TextView tvRatesDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRatesDesc == null) {
        break missingId;
      }

      id = R.id.vertical_guide_end;
      // A lookup fails on a missing Guideline just as it does for a visible widget, even though a
      // guideline draws nothing.
      Guideline verticalGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guide_start;
      Guideline verticalGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      id = R.id.video_answer;
      View videoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswer == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, so the binding object is ready before the last include is
      // searched for.
      LayoutVideoAnswerBinding binding_videoAnswer = LayoutVideoAnswerBinding.bind(videoAnswer);

      id = R.id.video_call_answer;
      View videoCallAnswer = ViewBindings.findChildViewById(rootView, id);
      if (videoCallAnswer == null) {
        break missingId;
      }
      // The last lookup; if it succeeds, every required view has been found.
      LayoutCallAnswerBinding binding_videoCallAnswer = LayoutCallAnswerBinding.bind(videoCallAnswer);

      // rootView and includeRateRoot are passed as the same object, cast twice from the one root
      // view.
      return new ActivityExpertsPricesBinding((ConstraintLayout) rootView, btnSaveProfile,
          buttonsLayout, divider, divider2, divider21, imageViewBack, includeRateRoot,
          linearProgress, binding_textAudioAnswer, textViewProfile, tvRatesDesc, verticalGuideEnd,
          verticalGuideStart, binding_videoAnswer, binding_videoCallAnswer);
    }
    // Names the first missing view, e.g. an absent divider_2 gives a message ending in
    // package:id/divider_2, which points to field divider2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
