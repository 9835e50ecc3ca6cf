/*
 * Inflates or wraps the bottom_sheet_follow_up_discount layout and holds typed final references to
 * its ConstraintLayout root and eight child views, two of them MaterialButtons. Both inflate
 * overloads funnel into bind, which resolves each child by id, in field order, and either hands
 * them all to the private constructor or throws naming the first id it could not find. The
 * references are set once and the instance keeps no other state.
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

public final class BottomSheetFollowUpDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDeclineDiscount;

  @NonNull
  public final MaterialButton btnGiveDiscount;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescExtra;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  /**
   * Private, so every instance comes from bind, which has already checked each child argument for
   * null.
   */
  private BottomSheetFollowUpDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDeclineDiscount, @NonNull MaterialButton btnGiveDiscount,
      @NonNull MaterialCardView cardHeader, @NonNull TextView tvDesc, @NonNull TextView tvDescExtra,
      @NonNull TextView tvTitle, @NonNull Guideline verticalGuideEnd,
      @NonNull Guideline verticalGuideStart) {
    this.rootView = rootView;
    this.btnDeclineDiscount = btnDeclineDiscount;
    this.btnGiveDiscount = btnGiveDiscount;
    this.cardHeader = cardHeader;
    this.tvDesc = tvDesc;
    this.tvDescExtra = tvDescExtra;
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
  public static BottomSheetFollowUpDiscountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a ViewGroup and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFollowUpDiscountBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated root even when a parent is given; the
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_follow_up_discount, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater; a true flag with a null parent throws
      // on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFollowUpDiscountBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_decline_discount;
      // Each lookup searches below rootView and casts the match to the declared type, so a view
      // with this id but another class fails with ClassCastException rather than null.
      MaterialButton btnDeclineDiscount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineDiscount == null) {
        break missingId;
      }

      id = R.id.btn_give_discount;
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

      id = R.id.tv_desc_extra;
      TextView tvDescExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvDescExtra == null) {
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

      // rootView must itself be a ConstraintLayout; the cast runs only after all eight lookups
      // have returned a view.
      return new BottomSheetFollowUpDiscountBinding((ConstraintLayout) rootView,
          btnDeclineDiscount, btnGiveDiscount, cardHeader, tvDesc, tvDescExtra, tvTitle,
          verticalGuideEnd, verticalGuideStart);
    }
    // Turns the numeric id left by the failed step into its resource name for the message; if
    // btn_decline_discount is absent no later id is checked, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
