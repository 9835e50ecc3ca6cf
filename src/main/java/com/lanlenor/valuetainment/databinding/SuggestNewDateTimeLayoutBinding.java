/*
 * Wraps one inflated suggest_new_date_time_layout tree and exposes thirteen of its descendant
 * views as typed, non-null public fields. Both inflate overloads end in bind, and bind can also
 * take a view tree inflated elsewhere. bind looks up each child by ID and either builds the
 * binding or throws NullPointerException naming the first ID it could not find. The fields are
 * final, so a binding keeps the views it found when it was created, and the root must be a
 * ConstraintLayout.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.kizitonwose.calendar.view.CalendarView;
import com.lanlenor.valuetainment.R;

public final class SuggestNewDateTimeLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot; the cast in bind is what puts a
   * ConstraintLayout here, so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView calendarNextBtn;

  @NonNull
  public final ImageView calendarPrevBtn;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final CardView continueCard;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView oldSelectedDateTimeTv;

  @NonNull
  public final TextView oldSelectedDateTitleTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView selectDateTv;

  @NonNull
  public final CardView selectedDateContainer;

  @NonNull
  public final TextView selectedDateTimeTv;

  @NonNull
  public final TextView selectedDateTitleTv;

  private SuggestNewDateTimeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView calendarNextBtn, @NonNull ImageView calendarPrevBtn,
      @NonNull CalendarView calendarView, @NonNull MaterialButton continueBtn,
      @NonNull CardView continueCard, @NonNull ImageView icon,
      @NonNull TextView oldSelectedDateTimeTv, @NonNull TextView oldSelectedDateTitleTv,
      @NonNull ProgressBar progressBar, @NonNull TextView selectDateTv,
      @NonNull CardView selectedDateContainer, @NonNull TextView selectedDateTimeTv,
      @NonNull TextView selectedDateTitleTv) {
    this.rootView = rootView;
    this.calendarNextBtn = calendarNextBtn;
    this.calendarPrevBtn = calendarPrevBtn;
    this.calendarView = calendarView;
    this.continueBtn = continueBtn;
    this.continueCard = continueCard;
    this.icon = icon;
    this.oldSelectedDateTimeTv = oldSelectedDateTimeTv;
    this.oldSelectedDateTitleTv = oldSelectedDateTitleTv;
    this.progressBar = progressBar;
    this.selectDateTv = selectDateTv;
    this.selectedDateContainer = selectedDateContainer;
    this.selectedDateTimeTv = selectedDateTimeTv;
    this.selectedDateTitleTv = selectedDateTitleTv;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers get the
   * root's real type without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestNewDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestNewDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only so the inflater can build layout params for the root;
    // attaching is done separately below, so this call never attaches the view itself.
    View root = inflater.inflate(R.layout.suggest_new_date_time_layout, parent, false);
    // Asking for attachment with a null parent reaches parent.addView and throws, so a parent is
    // required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestNewDateTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw. id is declared outside the block so that the last ID tried is still in scope there.
    // Example: if the first five views are found but R.id.icon is not, id holds R.id.icon at the
    // break, and the five views already found are discarded.
    missingId: {
      id = R.id.calendarNextBtn;
      // findChildViewById searches the views beneath rootView, so each ID must belong to a
      // descendant of this tree, not to the root itself.
      ImageView calendarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarNextBtn == null) {
        break missingId;
      }

      id = R.id.calendarPrevBtn;
      ImageView calendarPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarPrevBtn == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.continueCard;
      CardView continueCard = ViewBindings.findChildViewById(rootView, id);
      if (continueCard == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.oldSelectedDateTimeTv;
      TextView oldSelectedDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (oldSelectedDateTimeTv == null) {
        break missingId;
      }

      id = R.id.oldSelectedDateTitleTv;
      TextView oldSelectedDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (oldSelectedDateTitleTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selectDateTv;
      TextView selectDateTv = ViewBindings.findChildViewById(rootView, id);
      if (selectDateTv == null) {
        break missingId;
      }

      id = R.id.selectedDateContainer;
      CardView selectedDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateContainer == null) {
        break missingId;
      }

      id = R.id.selectedDateTimeTv;
      TextView selectedDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTimeTv == null) {
        break missingId;
      }

      id = R.id.selectedDateTitleTv;
      TextView selectedDateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateTitleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it runs only
      // after all thirteen lookups have succeeded.
      return new SuggestNewDateTimeLayoutBinding((ConstraintLayout) rootView, calendarNextBtn,
          calendarPrevBtn, calendarView, continueBtn, continueCard, icon, oldSelectedDateTimeTv,
          oldSelectedDateTitleTv, progressBar, selectDateTv, selectedDateContainer,
          selectedDateTimeTv, selectedDateTitleTv);
    }
    // The name has the package:type/entry form, e.g. com.lanlenor.valuetainment:id/calendarView.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here, when the binding is created, rather than later when a field is
    // first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
