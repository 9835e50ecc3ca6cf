/*
 * Binds the item_expert_review layout, whose MaterialCardView root holds name, date-time and
 * feedback TextViews and a RatingBar. Both inflate overloads end in bind, which returns an
 * instance only when all four children are present and otherwise throws with the first missing
 * view's resource name.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanlenor.valuetainment.R;

public final class ItemExpertReviewBinding implements ViewBinding {
  /**
   * bind casts the root to MaterialCardView, so this layout's root must be that type.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateTimeTv;

  @NonNull
  public final TextView feedbackTv;

  @NonNull
  public final TextView nameTv;

  /**
   * Typed as RatingBar, so rating calls go straight to it without a cast.
   */
  @NonNull
  public final RatingBar ratingLayout;

  private ItemExpertReviewBinding(@NonNull MaterialCardView rootView, @NonNull TextView dateTimeTv,
      @NonNull TextView feedbackTv, @NonNull TextView nameTv, @NonNull RatingBar ratingLayout) {
    this.rootView = rootView;
    this.dateTimeTv = dateTimeTv;
    this.feedbackTv = feedbackTv;
    this.nameTv = nameTv;
    this.ratingLayout = ratingLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_expert_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertReviewBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Checks dateTimeTv, feedbackTv, nameTv, then ratingLayout; when several are missing, the
    // message names only the first absent one in that order.
    missingId: {
      id = R.id.dateTimeTv;
      TextView dateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.feedbackTv;
      TextView feedbackTv = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.ratingLayout;
      RatingBar ratingLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingLayout == null) {
        break missingId;
      }

      return new ItemExpertReviewBinding((MaterialCardView) rootView, dateTimeTv, feedbackTv,
          nameTv, ratingLayout);
    }
    // Only reached through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
