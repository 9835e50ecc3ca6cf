/*
 * Binds the item_expert_rates layout: a ConstraintLayout root with a rate icon and three TextViews
 * for an item, its value and a rate description. inflate inflates without attaching, adds the root
 * to the parent only on request and passes it to bind. bind fills all four fields or throws, so
 * callers never see a partly bound instance.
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

public final class ItemExpertRatesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All four child fields are found by bind before construction and are never null afterwards.
   */
  @NonNull
  public final ImageView rateIcon;

  @NonNull
  public final TextView textViewItem;

  @NonNull
  public final TextView textViewItemValue;

  @NonNull
  public final TextView textViewRateDescription;

  private ItemExpertRatesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView rateIcon,
      @NonNull TextView textViewItem, @NonNull TextView textViewItemValue,
      @NonNull TextView textViewRateDescription) {
    this.rootView = rootView;
    this.rateIcon = rateIcon;
    this.textViewItem = textViewItem;
    this.textViewItemValue = textViewItemValue;
    this.textViewRateDescription = textViewRateDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller attaches the returned root itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_expert_rates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertRatesBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order and the first null breaks out with id still holding that view's
    // id; e.g. with rateIcon and text_view_item found but text_view_item_value missing, id is
    // R.id.text_view_item_value.
    missingId: {
      id = R.id.rateIcon;
      ImageView rateIcon = ViewBindings.findChildViewById(rootView, id);
      if (rateIcon == null) {
        break missingId;
      }

      id = R.id.text_view_item;
      TextView textViewItem = ViewBindings.findChildViewById(rootView, id);
      if (textViewItem == null) {
        break missingId;
      }

      id = R.id.text_view_item_value;
      TextView textViewItemValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewItemValue == null) {
        break missingId;
      }

      id = R.id.text_view_rate_description;
      TextView textViewRateDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateDescription == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new ItemExpertRatesBinding((ConstraintLayout) rootView, rateIcon, textViewItem,
          textViewItemValue, textViewRateDescription);
    }
    // getResourceName gives the full name, e.g. com.lanlenor.valuetainment:id/rateIcon, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
