/*
 * Wraps the weekend availability time block layout and keeps typed references to a switch and a
 * label for Saturday and Sunday, plus a range label and a time label. Both inflate methods end in
 * bind, which looks up the six child views in a fixed order and builds the instance from them. If
 * any view is absent, bind throws instead, naming the first id it could not find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanlenor.valuetainment.R;

/**
 * Binding class for LayoutAvailabilityWeekendTimeBlock
 */
public final class LayoutAvailabilityWeekendTimeBlockBinding implements ViewBinding {
    /**
     * Every field is set once by the private constructor and never reassigned, so each reference
     * stays tied to one inflated tree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialSwitch saturdaySwitch;

    @NonNull
    public final TextView saturdayTextViewLabel;

    @NonNull
    public final MaterialSwitch sundaySwitch;

    @NonNull
    public final TextView sundayTextViewLabel;

    @NonNull
    public final TextView textViewRangeLabel;

    @NonNull
    public final TextView textViewTimeLabel;

    private LayoutAvailabilityWeekendTimeBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialSwitch saturdaySwitch, @NonNull TextView saturdayTextViewLabel,
            @NonNull MaterialSwitch sundaySwitch, @NonNull TextView sundayTextViewLabel,
            @NonNull TextView textViewRangeLabel, @NonNull TextView textViewTimeLabel) {
        this.rootView = rootView;
        this.saturdaySwitch = saturdaySwitch;
        this.saturdayTextViewLabel = saturdayTextViewLabel;
        this.sundaySwitch = sundaySwitch;
        this.sundayTextViewLabel = sundayTextViewLabel;
        this.textViewRangeLabel = textViewRangeLabel;
        this.textViewTimeLabel = textViewTimeLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Gives the root no parent layout parameters; the caller must attach getRoot() itself.
     */
    @NonNull
    public static LayoutAvailabilityWeekendTimeBlockBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAvailabilityWeekendTimeBlockBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which is what
        // bind expects.
        View root = inflater.inflate(R.layout.layout_availability_weekend_time_block, parent,
                false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAvailabilityWeekendTimeBlockBinding bind(@NonNull View rootView) {
        // Holds the id being searched, so the error after the block reports the lookup that
        // failed.
        int id;
        missingId: {
            // The first missing view stops the search: if sunday_switch is absent, id is left at
            // R.id.sunday_switch and neither Sunday label nor the two shared labels are looked up.
            id = R.id.saturday_switch;
            MaterialSwitch saturdaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (saturdaySwitch == null) {
                break missingId;
            }

            id = R.id.saturday_text_view_label;
            TextView saturdayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (saturdayTextViewLabel == null) {
                break missingId;
            }

            id = R.id.sunday_switch;
            MaterialSwitch sundaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (sundaySwitch == null) {
                break missingId;
            }

            id = R.id.sunday_text_view_label;
            TextView sundayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sundayTextViewLabel == null) {
                break missingId;
            }

            // The range and time label ids are the same ones the weekday block uses; each lookup
            // searches only below this rootView, so the two layouts do not pick up each other's
            // views.
            id = R.id.text_view_range_label;
            TextView textViewRangeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewRangeLabel == null) {
                break missingId;
            }

            id = R.id.text_view_time_label;
            TextView textViewTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewTimeLabel == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new LayoutAvailabilityWeekendTimeBlockBinding((ConstraintLayout) rootView,
                    saturdaySwitch, saturdayTextViewLabel, sundaySwitch, sundayTextViewLabel,
                    textViewRangeLabel, textViewTimeLabel);
        }
        // Reached only through a break, and converts the id to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
