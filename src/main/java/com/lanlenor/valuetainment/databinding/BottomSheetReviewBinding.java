/*
 * Inflates or wraps the bottom_sheet_review layout and holds typed final references to its
 * NestedScrollView root and eleven child views, including an EditText, a ScaleRatingBar from the
 * com.willy.ratingbar library, and two card views. Both inflate overloads hand the new view to
 * bind, which resolves each child by id in field order and either builds the instance through the
 * private constructor or throws naming the first id that is absent. All references are fixed once
 * set, and the class keeps no other state.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanlenor.valuetainment.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class BottomSheetReviewBinding implements ViewBinding {
  /**
   * Unlike the other bottom sheet bindings the root here is a NestedScrollView, which getRoot
   * returns with that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final MaterialCardView feedbackCard;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final LinearLayout linearReview;

  /**
   * Typed FrameLayout, so the view with the progressBar id must be a FrameLayout or a subclass of
   * it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * The lookup needs the view with this id to be a ScaleRatingBar or a subclass; any other class
   * fails the assignment in bind.
   */
  @NonNull
  public final ScaleRatingBar ratingLayout;

  @NonNull
  public final MaterialButton submitBtn;

  @NonNull
  public final CardView submitBtnContainer;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvSheetSubtitle;

  @NonNull
  public final TextView tvSheetTitle;

  /**
   * Private; instances come only from bind, after all eleven views were found.
   */
  private BottomSheetReviewBinding(@NonNull NestedScrollView rootView,
      @NonNull EditText descriptionEt, @NonNull MaterialCardView feedbackCard,
      @NonNull ImageView imageViewClose, @NonNull LinearLayout linearReview,
      @NonNull FrameLayout progressBar, @NonNull ScaleRatingBar ratingLayout,
      @NonNull MaterialButton submitBtn, @NonNull CardView submitBtnContainer,
      @NonNull TextView tvCounter, @NonNull TextView tvSheetSubtitle,
      @NonNull TextView tvSheetTitle) {
    this.rootView = rootView;
    this.descriptionEt = descriptionEt;
    this.feedbackCard = feedbackCard;
    this.imageViewClose = imageViewClose;
    this.linearReview = linearReview;
    this.progressBar = progressBar;
    this.ratingLayout = ratingLayout;
    this.submitBtn = submitBtn;
    this.submitBtnContainer = submitBtnContainer;
    this.tvCounter = tvCounter;
    this.tvSheetSubtitle = tvSheetSubtitle;
    this.tvSheetTitle = tvSheetTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no ViewGroup supplies layout params for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is always the inflated root, not the parent; a given
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_review, parent, false);
    if (attachToParent) {
      // Attaching is a separate step so root stays the layout's own view; passing true with a null
      // parent throws on addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetReviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.descriptionEt;
      // Each findChildViewById call searches below rootView and yields null when the layout lacks
      // that id, which ends the block at that step.
      EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.feedback_card;
      MaterialCardView feedbackCard = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCard == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.linear_review;
      LinearLayout linearReview = ViewBindings.findChildViewById(rootView, id);
      if (linearReview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      ScaleRatingBar ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      MaterialButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submitBtnContainer;
      CardView submitBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (submitBtnContainer == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_sheet_subtitle;
      TextView tvSheetSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_sheet_title;
      TextView tvSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeeded; the cast needs the root to be a
      // NestedScrollView, or it throws ClassCastException.
      return new BottomSheetReviewBinding((NestedScrollView) rootView, descriptionEt, feedbackCard,
          imageViewClose, linearReview, progressBar, ratingLayout, submitBtn, submitBtnContainer,
          tvCounter, tvSheetSubtitle, tvSheetTitle);
    }
    // id is the first missing one in the order above; with both feedback_card and tv_counter
    // absent, the message names feedback_card, since tv_counter is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
