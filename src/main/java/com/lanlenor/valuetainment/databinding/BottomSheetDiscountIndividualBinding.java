/*
 * Inflates or wraps the bottom_sheet_discount_individual layout and holds typed final references
 * to its ConstraintLayout root and six child views, so callers need no id lookups of their own.
 * Both inflate overloads end in bind, which looks each child up by id in a fixed order and either
 * builds the instance through the private constructor or throws on the first absent view. An
 * instance keeps nothing but these references, all set once.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lanlenor.valuetainment.R;

public final class BottomSheetDiscountIndividualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGiveDiscount;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  private BottomSheetDiscountIndividualBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGiveDiscount, @NonNull MaterialCardView cardHeader,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle, @NonNull Guideline verticalGuideEnd,
      @NonNull Guideline verticalGuideStart) {
    this.rootView = rootView;
    this.btnGiveDiscount = btnGiveDiscount;
    this.cardHeader = cardHeader;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.verticalGuideEnd = verticalGuideEnd;
    this.verticalGuideStart = verticalGuideStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDiscountIndividualBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountIndividualBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the inflated root rather than the parent; a
    // given parent only supplies layout params, and attaching is done in the next step.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_individual, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, since addView is called on it unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiscountIndividualBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_give_discount;
      // findChildViewById searches the views below rootView; null means the layout has no view
      // with this id.
      MaterialButton btnGiveDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnGiveDiscount == null) {
        break missingId;
      }

      id = R.id.card_header;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guide_end;
      Guideline verticalGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guide_start;
      Guideline verticalGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root fails here with
      // ClassCastException even after all six lookups succeed.
      return new BottomSheetDiscountIndividualBinding((ConstraintLayout) rootView, btnGiveDiscount,
          cardHeader, tvDesc, tvTitle, verticalGuideEnd, verticalGuideStart);
    }
    // id still holds the first failed lookup in the order above; with both tv_desc and tv_title
    // absent, for example, the message names tv_desc because the block is left before tv_title is
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
