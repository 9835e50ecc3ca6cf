/*
 * Wraps the calendar time layout and keeps typed references to a CalendarView, a
 * LinearLayoutCompat, a RelativeLayout and three TextViews. Callers obtain an instance through
 * inflate, which builds the view tree and hands its root to bind, or through bind on a tree they
 * already have. Bind looks up each child by id, in a fixed order, and either returns a complete
 * binding or throws for the first view it cannot find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * Binding class of LayoutCalendarTime
 */
public final class LayoutCalendarTimeBinding implements ViewBinding {
    /**
     * The ConstraintLayout this binding was built from, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CalendarView datePicker;

    @NonNull
    public final LinearLayoutCompat linearLayoutAvailableTime;

    @NonNull
    public final RelativeLayout relativeResultCalendarBox;

    @NonNull
    public final TextView textViewDateSelected;

    @NonNull
    public final TextView textViewNoTimeAvailableError;

    @NonNull
    public final TextView textViewSelectedTime;

    /**
     * Private, so callers get instances only through inflate or bind, which guarantee every
     * argument is non-null.
     */
    private LayoutCalendarTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull CalendarView datePicker,
            @NonNull LinearLayoutCompat linearLayoutAvailableTime,
            @NonNull RelativeLayout relativeResultCalendarBox,
            @NonNull TextView textViewDateSelected, @NonNull TextView textViewNoTimeAvailableError,
            @NonNull TextView textViewSelectedTime) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.linearLayoutAvailableTime = linearLayoutAvailableTime;
        this.relativeResultCalendarBox = relativeResultCalendarBox;
        this.textViewDateSelected = textViewDateSelected;
        this.textViewNoTimeAvailableError = textViewNoTimeAvailableError;
        this.textViewSelectedTime = textViewSelectedTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent, the root's layout parameters come from no container, and the caller must
     * attach the root itself.
     */
    @NonNull
    public static LayoutCalendarTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCalendarTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that
        // container while still returning the root itself rather than the parent.
        View root = inflater.inflate(R.layout.layout_calendar_time, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCalendarTimeBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so that, after a break, the exception reports the first id
        // that was not found.
        int id;
        missingId: {
            id = R.id.date_picker;
            // The cast requires the view with this id to be a CalendarView; a different widget
            // type throws ClassCastException here instead of reaching the missing-view error.
            CalendarView datePicker = (CalendarView) ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.linear_layout_available_time;
            // As with every lookup here, only descendants of rootView are searched, so a matching
            // id elsewhere in the window is not found.
            LinearLayoutCompat linearLayoutAvailableTime = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutAvailableTime == null) {
                break missingId;
            }

            id = R.id.relative_result_calendar_box;
            RelativeLayout relativeResultCalendarBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeResultCalendarBox == null) {
                break missingId;
            }

            id = R.id.text_view_date_selected;
            TextView textViewDateSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewDateSelected == null) {
                break missingId;
            }

            id = R.id.text_view_no_time_available_error;
            TextView textViewNoTimeAvailableError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewNoTimeAvailableError == null) {
                break missingId;
            }

            id = R.id.text_view_selected_time;
            TextView textViewSelectedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewSelectedTime == null) {
                break missingId;
            }

            // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new LayoutCalendarTimeBinding((ConstraintLayout) rootView, datePicker,
                    linearLayoutAvailableTime, relativeResultCalendarBox, textViewDateSelected,
                    textViewNoTimeAvailableError, textViewSelectedTime);
        }
        // The resource name replaces the bare integer id in the message, so a failure shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
