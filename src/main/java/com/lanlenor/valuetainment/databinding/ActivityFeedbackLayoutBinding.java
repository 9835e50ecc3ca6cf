/*
 * Binds the feedback layout, which has a character counter, a description EditText, a FrameLayout
 * with id progressBar, a ScaleRatingBar for the rating, a title, and a submit button inside a
 * CardView. It also wraps an included toolbar. inflate loads the layout and hands the root to
 * bind. bind checks each view in field-name order and either returns a fully filled binding or
 * throws naming the first id it could not find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;
import com.willy.ratingbar.ScaleRatingBar;

public final class ActivityFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TextView with id counterTv; it is only held here, and nothing in this class updates its
   * text.
   */
  @NonNull
  public final TextView counterTv;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final FrameLayout progressBar;

  /**
   * A rating bar from an external library; bind finds it by id like the platform widgets, and the
   * cast on assignment requires the view to be that library type.
   */
  @NonNull
  public final ScaleRatingBar ratingLayout;

  @NonNull
  public final TextView reviewTitleTv;

  @NonNull
  public final MaterialButton submitBtn;

  /**
   * The CardView around the submit button, held separately from the button itself so the two can
   * be handled on their own.
   */
  @NonNull
  public final CardView submitBtnContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFeedbackLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView counterTv, @NonNull EditText descriptionEt,
      @NonNull FrameLayout progressBar, @NonNull ScaleRatingBar ratingLayout,
      @NonNull TextView reviewTitleTv, @NonNull MaterialButton submitBtn,
      @NonNull CardView submitBtnContainer, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.descriptionEt = descriptionEt;
    this.progressBar = progressBar;
    this.ratingLayout = ratingLayout;
    this.reviewTitleTv = reviewTitleTv;
    this.submitBtn = submitBtn;
    this.submitBtnContainer = submitBtnContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which is what bind
    // expects. A null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Eight checks in field-name order; the first null breaks out, so for example a missing
    // ratingLayout stops the lookup before reviewTitleTv, submitBtn and the toolbar are searched
    // for.
    missingId: {
      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      // The cast on assignment means a view with this id that is not an EditText fails with a
      // ClassCastException, not with the missing-view message.
      EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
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

      id = R.id.reviewTitleTv;
      TextView reviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleTv == null) {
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

      id = R.id.toolbar;
      // Found as a plain View first, because ToolbarBinding.bind needs the include's root.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root cast assumes a ConstraintLayout. All eight views are non-null by this point.
      return new ActivityFeedbackLayoutBinding((ConstraintLayout) rootView, counterTv, descriptionEt,
          progressBar, ratingLayout, reviewTitleTv, submitBtn, submitBtnContainer, binding_toolbar);
    }
    // Resolves the numeric id to a resource name, e.g. a missing submitBtn gives a message ending
    // in package:id/submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
