/*
 * Binds the item_video_call_rates layout: a ConstraintLayout root with one ImageView and one
 * TextView. inflate builds the tree and passes it to bind. bind looks up the icon first and then
 * the text. It returns the object only when both are found and otherwise throws a
 * NullPointerException naming the missing id.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ItemVideoCallRatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewRateIcon;

  /**
   * Shares its field name and id with the bottom menu item, but each binding class holds its own
   * view from its own layout.
   */
  @NonNull
  public final TextView textViewItem;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ItemVideoCallRatesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewRateIcon, @NonNull TextView textViewItem) {
    this.rootView = rootView;
    this.imageViewRateIcon = imageViewRateIcon;
    this.textViewItem = textViewItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallRatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_call_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallRatesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.image_view_rate_icon;
      ImageView imageViewRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRateIcon == null) {
        break missingId;
      }

      id = R.id.text_view_item;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemVideoCallRatesBinding((ConstraintLayout) rootView, imageViewRateIcon,
          textViewItem);
    }
    // If only text_view_item is absent, the icon lookup succeeds first and id is left at
    // R.id.text_view_item, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
