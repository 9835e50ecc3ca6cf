/*
 * Binds the item_featured_experts layout, a ConstraintLayout root holding a CardView, a
 * ShapeableImageView, the img_checked and star ImageViews, and TextViews for name, rate and
 * rating. inflate reaches bind after optionally adding the root to a parent. bind either returns
 * an instance with all seven children set or throws naming the first missing one.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class ItemFeaturedExpertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A CardView here, while the same id in item_experts is a ComposeView; each binding casts to its
   * own layout's type.
   */
  @NonNull
  public final CardView cardViewImageContainer;

  @NonNull
  public final TextView expertRatingTv;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final TextView textViewExpertName;

  @NonNull
  public final TextView textViewExpertRate;

  /**
   * Typed as the Material ShapeableImageView, so its shape appearance can be set without a cast.
   */
  @NonNull
  public final ShapeableImageView userImageView;

  private ItemFeaturedExpertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewImageContainer, @NonNull TextView expertRatingTv,
      @NonNull ImageView imgChecked, @NonNull ImageView starIv,
      @NonNull TextView textViewExpertName, @NonNull TextView textViewExpertRate,
      @NonNull ShapeableImageView userImageView) {
    this.rootView = rootView;
    this.cardViewImageContainer = cardViewImageContainer;
    this.expertRatingTv = expertRatingTv;
    this.imgChecked = imgChecked;
    this.starIv = starIv;
    this.textViewExpertName = textViewExpertName;
    this.textViewExpertRate = textViewExpertRate;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_featured_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedExpertsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Seven lookups in field order, and id holds the id of whichever one failed; e.g. it is
    // R.id.img_checked if card_view_image_container and expertRatingTv are found but img_checked
    // is not.
    missingId: {
      id = R.id.card_view_image_container;
      CardView cardViewImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageContainer == null) {
        break missingId;
      }

      id = R.id.expertRatingTv;
      TextView expertRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (expertRatingTv == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.starIv;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.text_view_expert_name;
      TextView textViewExpertName = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertName == null) {
        break missingId;
      }

      id = R.id.text_view_expert_rate;
      TextView textViewExpertRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertRate == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Every child is now non-null; the root is cast to ConstraintLayout, which fails if the
      // layout's root is another type.
      return new ItemFeaturedExpertsBinding((ConstraintLayout) rootView, cardViewImageContainer,
          expertRatingTv, imgChecked, starIv, textViewExpertName, textViewExpertRate, userImageView);
    }
    // The message uses the resource name, e.g. com.lanlenor.valuetainment:id/userImageView, rather
    // than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
