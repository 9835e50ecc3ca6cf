/*
 * Wraps the reschedule screen layout, giving typed access to its suggest button, loading bar,
 * three text views and two included layouts for the calendar and the toolbar. Callers inflate the
 * layout, or pass an existing root to bind; bind checks seven ids in a fixed order and builds the
 * binding only if all are present. Included layouts are found as plain views and turned into their
 * own binding objects, so callers reach their children through includeCalendar and includeToolbar.
 * getRoot returns the top ConstraintLayout.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ActivityRescheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSuggestDateTime;

  @NonNull
  public final LayoutCalendarTimeBinding includeCalendar;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final ProgressBar progressBarLoading;

  @NonNull
  public final TextView textViewAdditionalInformation;

  @NonNull
  public final TextView textViewBodyTitle;

  @NonNull
  public final TextView textViewDateTimeTitle;

  private ActivityRescheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSuggestDateTime, @NonNull LayoutCalendarTimeBinding includeCalendar,
      @NonNull ToolbarBinding includeToolbar, @NonNull ProgressBar progressBarLoading,
      @NonNull TextView textViewAdditionalInformation, @NonNull TextView textViewBodyTitle,
      @NonNull TextView textViewDateTimeTitle) {
    this.rootView = rootView;
    this.btnSuggestDateTime = btnSuggestDateTime;
    this.includeCalendar = includeCalendar;
    this.includeToolbar = includeToolbar;
    this.progressBarLoading = progressBarLoading;
    this.textViewAdditionalInformation = textViewAdditionalInformation;
    this.textViewBodyTitle = textViewBodyTitle;
    this.textViewDateTimeTitle = textViewDateTimeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent is used only for layout params and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRescheduleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id an error reports: button, calendar, toolbar, progress bar,
    // then the three text views; with both the toolbar and the body title absent, the message
    // names include_toolbar.
    missingId: {
      id = R.id.btn_suggest_date_time;
      MaterialButton btnSuggestDateTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestDateTime == null) {
        break missingId;
      }

      id = R.id.include_calendar;
      View includeCalendar = ViewBindings.findChildViewById(rootView, id);
      if (includeCalendar == null) {
        break missingId;
      }
      // Built before the remaining checks run, so if a later view is missing this binding is
      // discarded and the method throws instead.
      LayoutCalendarTimeBinding binding_includeCalendar = LayoutCalendarTimeBinding.bind(includeCalendar);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.progress_bar_loading;
      ProgressBar progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.text_view_additional_information;
      TextView textViewAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (textViewAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.text_view_body_title;
      TextView textViewBodyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBodyTitle == null) {
        break missingId;
      }

      id = R.id.text_view_date_time_title;
      TextView textViewDateTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewDateTimeTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even though every child
      // lookup succeeded.
      return new ActivityRescheduleBinding((ConstraintLayout) rootView, btnSuggestDateTime,
          binding_includeCalendar, binding_includeToolbar, progressBarLoading,
          textViewAdditionalInformation, textViewBodyTitle, textViewDateTimeTitle);
    }
    // Reached only through a break, with id holding the failed lookup, and gives its package, type
    // and name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
