/*
 * Binds the feedback summary layout's seven text views to final fields: titles, the average and
 * total ratings, total reviews, and a summary. The inflate overloads inflate
 * R.layout.feedback_summary and call bind. bind must find every id under the root before the
 * private constructor runs, and the first absent one triggers a NullPointerException naming it.
 * Setting the texts is left to whoever holds the binding.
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

/**
 * Instances exist only through bind, so every field is known to be non-null once a binding is
 * returned.
 */
public final class FeedbackSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView averageRatingTv;

  @NonNull
  public final TextView ratingTitleTv;

  @NonNull
  public final TextView reviewTitleTv;

  @NonNull
  public final TextView starsTitleTv;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final TextView totalRatingTv;

  @NonNull
  public final TextView totalReviewTv;

  private FeedbackSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView averageRatingTv, @NonNull TextView ratingTitleTv,
      @NonNull TextView reviewTitleTv, @NonNull TextView starsTitleTv, @NonNull TextView summaryTv,
      @NonNull TextView totalRatingTv, @NonNull TextView totalReviewTv) {
    this.rootView = rootView;
    this.averageRatingTv = averageRatingTv;
    this.ratingTitleTv = ratingTitleTv;
    this.reviewTitleTv = reviewTitleTv;
    this.starsTitleTv = starsTitleTv;
    this.summaryTv = summaryTv;
    this.totalRatingTv = totalRatingTv;
    this.totalReviewTv = totalReviewTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The caller places getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback_summary, parent, false);
    // Attaching is done here rather than by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSummaryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block; its id is then reported below.
    int id;
    missingId: {
      // Ids are checked in this order. With ratingTitleTv and totalReviewTv both absent, the
      // report names ratingTitleTv, since the block ends at the first null.
      id = R.id.averageRatingTv;
      TextView averageRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (averageRatingTv == null) {
        break missingId;
      }

      id = R.id.ratingTitleTv;
      TextView ratingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingTitleTv == null) {
        break missingId;
      }

      id = R.id.reviewTitleTv;
      TextView reviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleTv == null) {
        break missingId;
      }

      id = R.id.starsTitleTv;
      TextView starsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (starsTitleTv == null) {
        break missingId;
      }

      id = R.id.summaryTv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.totalRatingTv;
      TextView totalRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (totalRatingTv == null) {
        break missingId;
      }

      id = R.id.totalReviewTv;
      TextView totalReviewTv = ViewBindings.findChildViewById(rootView, id);
      if (totalReviewTv == null) {
        break missingId;
      }

      // Built only after all seven text views are found. A root that is not a ConstraintLayout
      // fails on this cast.
      return new FeedbackSummaryBinding((ConstraintLayout) rootView, averageRatingTv,
          ratingTitleTv, reviewTitleTv, starsTitleTv, summaryTv, totalRatingTv, totalReviewTv);
    }
    // For example, "com.lanlenor.valuetainment:id/summaryTv" when the summary text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no caller ever receives a binding with a missing text view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
