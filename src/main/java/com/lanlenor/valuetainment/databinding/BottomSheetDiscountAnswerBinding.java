/*
 * Binds a discount answer bottom sheet: a root ConstraintLayout with a done button, a header card,
 * duration and title text views, and two vertical guidelines. inflate creates the tree and passes
 * it to bind, which resolves all six children in declaration order. Each lookup is required, the
 * guidelines included, so a layout without them fails in bind even though they draw nothing; a
 * returned binding holds only non-null views.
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

public final class BottomSheetDiscountAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGuideEnd;

  @NonNull
  public final Guideline verticalGuideStart;

  private BottomSheetDiscountAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull MaterialCardView cardHeader,
      @NonNull TextView tvDuration, @NonNull TextView tvTitle, @NonNull Guideline verticalGuideEnd,
      @NonNull Guideline verticalGuideStart) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cardHeader = cardHeader;
    this.tvDuration = tvDuration;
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
  public static BottomSheetDiscountAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDiscountAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, if requested, is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_discount_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDiscountAnswerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the error path can name whichever view was absent; with
    // six lookups, only the first gap is reported.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.card_header;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vertical_guide_end;
      // Guidelines are looked up like any view; one with this id of another type throws
      // ClassCastException at the assignment.
      Guideline verticalGuideEnd = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideEnd == null) {
        break missingId;
      }

      id = R.id.vertical_guide_start;
      Guideline verticalGuideStart = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideStart == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, since two adjacent parameters
      // share the type Guideline, as do two TextViews, and a swap would still type-check.
      return new BottomSheetDiscountAnswerBinding((ConstraintLayout) rootView, btnDone, cardHeader,
          tvDuration, tvTitle, verticalGuideEnd, verticalGuideStart);
    }
    // Only reachable by a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
