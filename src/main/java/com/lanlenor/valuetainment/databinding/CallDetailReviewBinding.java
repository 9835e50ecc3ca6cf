/*
 * Gives typed access to the call_detail_review layout's rating bar and three text views;
 * CallDetailFragmentBinding binds it for its included review view. bind checks the four ids in
 * field order and builds the instance only when all are found; otherwise it throws with the first
 * missing id's resource name.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CallDetailReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final TextView descriptionValueTv;

  /**
   * Typed as RatingBar, so its rating can be read or set without a cast.
   */
  @NonNull
  public final RatingBar ratingLayout;

  @NonNull
  public final TextView reviewTitleTv;

  private CallDetailReviewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTimeTv,
      @NonNull TextView descriptionValueTv, @NonNull RatingBar ratingLayout,
      @NonNull TextView reviewTitleTv) {
    this.rootView = rootView;
    this.dateTimeTv = dateTimeTv;
    this.descriptionValueTv = descriptionValueTv;
    this.ratingLayout = ratingLayout;
    this.reviewTitleTv = reviewTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDetailReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDetailReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attachment is done by hand below; asking to
    // attach with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.call_detail_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDetailReviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // Lookups stop at the first null; if dateTimeTv and reviewTitleTv are both absent, the message
    // names dateTimeTv because it is checked first.
    missingId: {
      id = R.id.dateTimeTv;
      TextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.descriptionValueTv;
      TextView descriptionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValueTv == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      RatingBar ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      id = R.id.reviewTitleTv;
      TextView reviewTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitleTv == null) {
        break missingId;
      }

      // The root is cast only after all four views are found, so a wrong root type shows up as
      // ClassCastException only when nothing is missing.
      return new CallDetailReviewBinding((ConstraintLayout) rootView, dateTimeTv,
          descriptionValueTv, ratingLayout, reviewTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
