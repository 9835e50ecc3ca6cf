/*
 * Wraps an inflated profile-image layout and holds typed references to its card container,
 * check-mark image and shapeable user image, so callers reach these views without their own ID
 * lookups. An instance comes either from inflate, which inflates the layout resource and then
 * hands its root to bind, or from bind on a view already inflated from that layout. bind resolves
 * each child by ID in a fixed order and stops at the first one absent. If all are found, it casts
 * the root to ConstraintLayout and stores every reference once, in final fields.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class LayoutExpertProfileImage100x100Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewProfileImageContainer;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ShapeableImageView userImageView;

  private LayoutExpertProfileImage100x100Binding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewProfileImageContainer, @NonNull ImageView imgChecked,
      @NonNull ShapeableImageView userImageView) {
    this.rootView = rootView;
    this.cardViewProfileImageContainer = cardViewProfileImageContainer;
    this.imgChecked = imgChecked;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertProfileImage100x100Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params from a container and
    // starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertProfileImage100x100Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attachment is done by hand below so that bind
    // receives the layout's own root rather than the parent. A true attachToParent with a null
    // parent throws a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_expert_profile_image_100x100, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertProfileImage100x100Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.card_view_profile_image_container;
      CardView cardViewProfileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileImageContainer == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout, so a view from another
      // layout fails here with a ClassCastException even when all three IDs are found.
      return new LayoutExpertProfileImage100x100Binding((ConstraintLayout) rootView,
          cardViewProfileImageContainer, imgChecked, userImageView);
    }
    // Reached only through a break, so id holds the ID of the first lookup that came back null.
    // For example, a missing img_checked reports that name and skips the userImageView lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
