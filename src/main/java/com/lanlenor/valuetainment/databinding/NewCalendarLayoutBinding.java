/*
 * Binds the calendar screen layout, which has a title text, a Compose host view, a tab strip and a
 * ViewPager2. The inflate overloads build R.layout.new_calendar_layout and pass it to bind. bind
 * finds the four children in order and fails on the first one missing. The fields are only
 * references. Linking the tabs to the pager, or setting the Compose content, is left to the caller
 * after the binding exists.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanlenor.valuetainment.R;

public final class NewCalendarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calendarTitleTv;

  @NonNull
  public final ComposeView composeViewCalendar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private NewCalendarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calendarTitleTv, @NonNull ComposeView composeViewCalendar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.calendarTitleTv = calendarTitleTv;
    this.composeViewCalendar = composeViewCalendar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewCalendarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent helps only to build layout params because attachToRoot is false. The explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_calendar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewCalendarLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its search, so when the labelled block is exited early, id is the
    // first view not found. For example, with compose_view_calendar absent, calendarTitleTv is
    // found, id becomes R.id.compose_view_calendar, and the error names that view. tabLayout and
    // viewPager are then not checked.
    missingId: {
      id = R.id.calendarTitleTv;
      TextView calendarTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarTitleTv == null) {
        break missingId;
      }

      id = R.id.compose_view_calendar;
      ComposeView composeViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (composeViewCalendar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed. A root of
      // another type therefore throws ClassCastException, not the missing-view error.
      return new NewCalendarLayoutBinding((ConstraintLayout) rootView, calendarTitleTv,
          composeViewCalendar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
