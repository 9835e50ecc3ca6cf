/*
 * Holds direct references to the views of the item_similar_expert layout, so callers can fill a
 * card without searching by id again. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up six required child views and builds the object only when all are found;
 * otherwise it throws a NullPointerException naming the id it could not find. getRoot returns the
 * root as a MaterialCardView.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class ItemSimilarExpertBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which keeps the concrete card type so callers need
   * no cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView expertByline;

  @NonNull
  public final TextView expertNameTv;

  @NonNull
  public final TextView expertRatingTv;

  @NonNull
  public final TextView ratesCountTv;

  @NonNull
  public final ShapeableImageView userImageView;

  /**
   * Only bind calls this, after all six lookups have succeeded, so no argument reaches it as null.
   */
  private ItemSimilarExpertBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView badgeIcon, @NonNull TextView expertByline, @NonNull TextView expertNameTv,
      @NonNull TextView expertRatingTv, @NonNull TextView ratesCountTv,
      @NonNull ShapeableImageView userImageView) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.expertByline = expertByline;
    this.expertNameTv = expertNameTv;
    this.expertRatingTv = expertRatingTv;
    this.ratesCountTv = ratesCountTv;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimilarExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the root gets no layout parameters from a container; use the
    // three-argument form when the view goes into a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimilarExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout parameters; attaching
    // is done by the explicit addView below, and with attachToParent true the parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.item_similar_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimilarExpertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.expert_byline;
      TextView expertByline = ViewBindings.findChildViewById(rootView, id);
      if (expertByline == null) {
        break missingId;
      }

      id = R.id.expertNameTv;
      TextView expertNameTv = ViewBindings.findChildViewById(rootView, id);
      if (expertNameTv == null) {
        break missingId;
      }

      id = R.id.expertRatingTv;
      TextView expertRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (expertRatingTv == null) {
        break missingId;
      }

      id = R.id.ratesCountTv;
      TextView ratesCountTv = ViewBindings.findChildViewById(rootView, id);
      if (ratesCountTv == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a MaterialCardView.
      return new ItemSimilarExpertBinding((MaterialCardView) rootView, badgeIcon, expertByline,
          expertNameTv, expertRatingTv, ratesCountTv, userImageView);
    }
    // For example, if expertNameTv is absent, the two lookups before it succeed, id is left at
    // R.id.expertNameTv, and getResourceName turns it into its full package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
