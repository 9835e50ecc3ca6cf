/*
 * Inflates or wraps the calendar_day_titles_container layout and holds its LinearLayout root plus
 * two children, a LinearLayout and a TextView, looked up by id. Both inflate overloads end in
 * bind, which finds container first and then monthTitleTv, building the instance only when both
 * exist and otherwise throwing with the missing id's resource name.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CalendarDayTitlesContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found below the root by id, distinct from rootView even though both
   * share a type.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView monthTitleTv;

  private CalendarDayTitlesContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView monthTitleTv) {
    this.rootView = rootView;
    this.container = container;
    this.monthTitleTv = monthTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayTitlesContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayTitlesContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout's own root; the parent only supplies
    // layout params, and attaching is done below, where a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.calendar_day_titles_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayTitlesContainerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.monthTitleTv;
      TextView monthTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (monthTitleTv == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the cast needs the layout's root to be a
      // LinearLayout.
      return new CalendarDayTitlesContainerBinding((LinearLayout) rootView, container,
          monthTitleTv);
    }
    // If container and monthTitleTv are both absent only container is reported, since it is
    // checked first and the block ends there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
