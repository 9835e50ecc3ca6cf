/*
 * Binds the item_transaction_history layout: a ConstraintLayout root with one ImageView and five
 * TextViews. Each view is found by its snake_case id and exposed as a camelCase field. Both
 * inflate overloads pass the new tree to bind. bind runs the six lookups in order and either
 * returns an object with every field set or throws a NullPointerException naming the first id it
 * could not find.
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

public final class ItemTransactionHistoryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed as ConstraintLayout so callers can change
   * constraints without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewRateIcon;

  @NonNull
  public final TextView textViewExpertDate;

  @NonNull
  public final TextView textViewExpertName;

  @NonNull
  public final TextView textViewExtraUserPayment;

  @NonNull
  public final TextView textViewTotal;

  @NonNull
  public final TextView textViewTransactionName;

  /**
   * Reached only from bind after every lookup has returned a view.
   */
  private ItemTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewRateIcon, @NonNull TextView textViewExpertDate,
      @NonNull TextView textViewExpertName, @NonNull TextView textViewExtraUserPayment,
      @NonNull TextView textViewTotal, @NonNull TextView textViewTransactionName) {
    this.rootView = rootView;
    this.imageViewRateIcon = imageViewRateIcon;
    this.textViewExpertDate = textViewExpertDate;
    this.textViewExpertName = textViewExpertName;
    this.textViewExtraUserPayment = textViewExtraUserPayment;
    this.textViewTotal = textViewTotal;
    this.textViewTransactionName = textViewTransactionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching happens through addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // The id image_view_rate_icon is also looked up in the video call rates item, but each
      // search runs only under the given rootView, so the shared name does not match views across
      // layouts.
      id = R.id.image_view_rate_icon;
      ImageView imageViewRateIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRateIcon == null) {
        break missingId;
      }

      id = R.id.text_view_expert_date;
      TextView textViewExpertDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertDate == null) {
        break missingId;
      }

      id = R.id.text_view_expert_name;
      TextView textViewExpertName = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertName == null) {
        break missingId;
      }

      id = R.id.text_view_extra_user_payment;
      TextView textViewExtraUserPayment = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraUserPayment == null) {
        break missingId;
      }

      id = R.id.text_view_total;
      TextView textViewTotal = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotal == null) {
        break missingId;
      }

      id = R.id.text_view_transaction_name;
      TextView textViewTransactionName = ViewBindings.findChildViewById(rootView, id);
      if (textViewTransactionName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemTransactionHistoryBinding((ConstraintLayout) rootView, imageViewRateIcon,
          textViewExpertDate, textViewExpertName, textViewExtraUserPayment, textViewTotal,
          textViewTransactionName);
    }
    // If text_view_total is missing, the first four lookups succeed and the fifth leaves id at
    // R.id.text_view_total, so the message names that resource. text_view_transaction_name is
    // never checked in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
