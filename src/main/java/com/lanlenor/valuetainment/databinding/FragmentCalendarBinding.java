/*
 * Holds typed references into the fragment_calendar layout: a join-video-call button, a
 * refreshable calendar list, title and events labels, and a nested binding for the included
 * empty-state layout. inflate creates the view tree and passes its root to bind. bind resolves the
 * children one by one and throws on the first id it cannot find. The root is used twice, as
 * rootView and as constraintContainer.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for fragment_calendar.xml
 */
public final class FragmentCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnJoinVideoCall;

  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * A binding object for the included layout rather than a plain view, so the included layout's
   * children are reached through it.
   */
  @NonNull
  public final EmptyStateHomeBinding includeEmptyState;

  @NonNull
  public final RecyclerView recyclerViewCalendar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewCalendarTitle;

  @NonNull
  public final TextView textViewEvents;

  private FragmentCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnJoinVideoCall, @NonNull ConstraintLayout constraintContainer,
      @NonNull EmptyStateHomeBinding includeEmptyState,
      @NonNull RecyclerView recyclerViewCalendar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewCalendarTitle, @NonNull TextView textViewEvents) {
    this.rootView = rootView;
    this.btnJoinVideoCall = btnJoinVideoCall;
    this.constraintContainer = constraintContainer;
    this.includeEmptyState = includeEmptyState;
    this.recyclerViewCalendar = recyclerViewCalendar;
    this.swipeRefresh = swipeRefresh;
    this.textViewCalendarTitle = textViewCalendarTitle;
    this.textViewEvents = textViewEvents;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand only when requested. With attachToParent true, a null
    // parent fails at addView.
    android.view.View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCalendarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_join_video_call;
      MaterialButton btnJoinVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (btnJoinVideoCall == null) {
        break missingId;
      }

      // No lookup is done here because the root is itself the container, and findChildViewById
      // searches only below the root, so it would never return it. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the later lookups run.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.include_empty_state;
      View includeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyState == null) {
        break missingId;
      }
      // The included view is bound right after it is found and before the remaining lookups. Any
      // exception from binding its contents therefore comes ahead of a missing
      // recycler_view_calendar or any later view.
      EmptyStateHomeBinding binding_includeEmptyState = EmptyStateHomeBinding.bind(includeEmptyState);

      id = R.id.recycler_view_calendar;
      RecyclerView recyclerViewCalendar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCalendar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_view_calendar_title;
      TextView textViewCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCalendarTitle == null) {
        break missingId;
      }

      id = R.id.text_view_events;
      TextView textViewEvents = ViewBindings.findChildViewById(rootView, id);
      if (textViewEvents == null) {
        break missingId;
      }

      return new FragmentCalendarBinding((ConstraintLayout) rootView, btnJoinVideoCall,
          constraintContainer, binding_includeEmptyState, recyclerViewCalendar, swipeRefresh,
          textViewCalendarTitle, textViewEvents);
    }
    // id still holds the lookup that failed. If swipe_refresh were absent, the name reported would
    // have the form package:id/swipe_refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
