/*
 * Binds the thirteen required children of reschedule_select_date_time_layout to public final
 * fields. These include a calendar library CalendarView, its previous and next arrow images, and
 * views for the old and newly selected date. inflate creates the layout root, optionally adds it
 * to a parent, and passes it to bind. bind checks each child by ID in a fixed order and builds the
 * binding only when all are present; otherwise it throws with the first missing ID's resource
 * name.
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

/**
 * A view binding created for the {@code reschedule_select_date_time_layout.xml} layout resource.
 *
 * <p> Usage:
 *
 * <p> In an Activity:
 * <pre> {@code
 * &#64;Override protected void onCreate(&#64;Nullable Bundle savedInstanceState) {
 *   super.onCreate(savedInstanceState);
 *   set the activity content to the root view of the inflated layout
 *   RescheduleSelectDateTimeLayoutBinding binding = RescheduleSelectDateTimeLayoutBinding.inflate(getLayoutInflater());
 *   setContentView(binding.getRoot());
 * }
 * }</pre>
 *
 * <p>In a Fragment:
 * <pre> {@code
 * &#64;Override public View onCreateView(&#64;NonNull LayoutInflater inflater, &#64;Nullable ViewGroup container,
 *     &#64;Nullable Bundle savedInstanceState) {
 *   RescheduleSelectDateTimeLayoutBinding binding = RescheduleSelectDateTimeLayoutBinding.inflate(inflater);
 *   return binding.getRoot();
 * }
 * }</pre>
 *
 * <p>In a custom View:
 * <pre> {@code
 * &#64;Override protected void onFinishInflate() {
 *   super.onFinishInflate();
 *   RescheduleSelectDateTimeLayoutBinding binding = RescheduleSelectDateTimeLayoutBinding.bind(this);
 * }
 * }</pre>
 */
@SuppressWarnings("ALL")
public final class RescheduleSelectDateTimeLayoutBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ConstraintLayout; it is exactly the view passed to
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind attaches no listeners to these arrow images or any other view; handlers must be set on
   * these references by the caller.
   */
  @NonNull
  public final ImageView calendarNextBtn;

  @NonNull
  public final ImageView calendarPrevBtn;

  /**
   * This is the calendar library's CalendarView imported above, not android.widget.CalendarView;
   * the layout must use that class under this ID.
   */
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

  /**
   * Reachable only from bind, so all thirteen arguments have been found and null-checked before
   * construction.
   */
  private RescheduleSelectDateTimeLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescheduleSelectDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescheduleSelectDateTimeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, because with true it would return the parent and
    // bind would look for children in the wrong view. Passing the parent still lets the root get
    // layout params that suit it.
    View root = inflater.inflate(R.layout.reschedule_select_date_time_layout, parent, false);
    // A true attachToParent needs a non-null parent, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws, so this overload never returns a partly bound
    // result.
    return bind(root);
  }

  @NonNull
  public static RescheduleSelectDateTimeLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block gives all thirteen checks one exit; after a break, id still holds the ID
    // of the view that was not found.
    missingId: {
      // Check order decides the reported ID: with both calendarView and selectedDateTitleTv
      // absent, the message names calendarView because it is checked earlier.
      id = R.id.calendarNextBtn;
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
      // The generic lookup is cast to CalendarView at this assignment, so a view with this ID but
      // another class throws ClassCastException rather than taking the missing-ID path.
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

      // R.id.icon is also used by RescheduleCallConfirmLayoutBinding; the search covers only this
      // root's descendants, so the two bindings never pick up each other's views.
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

      // Reached only after every lookup succeeds; casting the root throws ClassCastException if
      // bind was given something other than a ConstraintLayout.
      return new RescheduleSelectDateTimeLayoutBinding((ConstraintLayout) rootView,
          calendarNextBtn, calendarPrevBtn, calendarView, continueBtn, continueCard, icon,
          oldSelectedDateTimeTv, oldSelectedDateTitleTv, progressBar, selectDateTv,
          selectedDateContainer, selectedDateTimeTv, selectedDateTitleTv);
    }
    // Resolves the failed integer ID to its package:type/entry name for the message, so a missing
    // calendarView yields a message ending in id/calendarView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
