/*
 * Wraps the weekday availability time block layout and keeps typed references to a switch and a
 * label for each day from Monday to Friday, plus a range label and a time label. Callers either
 * inflate the layout through one of the two inflate methods or hand an already inflated tree to
 * bind. Both paths end in bind, which finds all twelve child views by id and passes them to the
 * private constructor, or throws if any one is absent. The instance holds no other state, and its
 * final fields stay tied to the tree they were found in.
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
 * Binding class for LayoutAvailabilityTimeBlock
 */
public final class LayoutAvailabilityTimeBlockBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot, while each child view is a public
     * final field; the constructor is private, so within this class instances come only from bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialSwitch fridaySwitch;

    @NonNull
    public final TextView fridayTextViewLabel;

    @NonNull
    public final MaterialSwitch mondaySwitch;

    @NonNull
    public final TextView mondayTextViewLabel;

    @NonNull
    public final TextView textViewRangeLabel;

    @NonNull
    public final TextView textViewTimeLabel;

    @NonNull
    public final MaterialSwitch thursdaySwitch;

    @NonNull
    public final TextView thursdayTextViewLabel;

    @NonNull
    public final MaterialSwitch tuesdaySwitch;

    @NonNull
    public final TextView tuesdayTextViewLabel;

    @NonNull
    public final MaterialSwitch wednesdaySwitch;

    @NonNull
    public final TextView wednesdayTextViewLabel;

    private LayoutAvailabilityTimeBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialSwitch fridaySwitch, @NonNull TextView fridayTextViewLabel,
            @NonNull MaterialSwitch mondaySwitch, @NonNull TextView mondayTextViewLabel,
            @NonNull TextView textViewRangeLabel, @NonNull TextView textViewTimeLabel,
            @NonNull MaterialSwitch thursdaySwitch, @NonNull TextView thursdayTextViewLabel,
            @NonNull MaterialSwitch tuesdaySwitch, @NonNull TextView tuesdayTextViewLabel,
            @NonNull MaterialSwitch wednesdaySwitch, @NonNull TextView wednesdayTextViewLabel) {
        this.rootView = rootView;
        this.fridaySwitch = fridaySwitch;
        this.fridayTextViewLabel = fridayTextViewLabel;
        this.mondaySwitch = mondaySwitch;
        this.mondayTextViewLabel = mondayTextViewLabel;
        this.textViewRangeLabel = textViewRangeLabel;
        this.textViewTimeLabel = textViewTimeLabel;
        this.thursdaySwitch = thursdaySwitch;
        this.thursdayTextViewLabel = thursdayTextViewLabel;
        this.tuesdaySwitch = tuesdaySwitch;
        this.tuesdayTextViewLabel = tuesdayTextViewLabel;
        this.wednesdaySwitch = wednesdaySwitch;
        this.wednesdayTextViewLabel = wednesdayTextViewLabel;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the view a caller adds to the
     * screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * parent and the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static LayoutAvailabilityTimeBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAvailabilityTimeBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout parameters for the root, but
        // attachToRoot is false; with true, inflate would return the parent, and bind would then
        // run on the wrong view.
        View root = inflater.inflate(R.layout.layout_availability_time_block, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAvailabilityTimeBlockBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so after a failed lookup breaks out of the
        // labeled block, it names exactly the view that was missing.
        int id;
        // Each break skips the return and falls through to the error code after the block;
        // reaching the return means all twelve lookups succeeded.
        missingId: {
            // Lookups run in a fixed order and stop at the first gap: if the Friday views and
            // monday_switch exist but monday_text_view_label does not, the fourth lookup returns
            // null, id stays R.id.monday_text_view_label, and the later views are never searched.
            id = R.id.friday_switch;
            // findChildViewById searches the views below rootView, not rootView itself; the cast
            // throws ClassCastException if the view with this id has another type.
            MaterialSwitch fridaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (fridaySwitch == null) {
                break missingId;
            }

            id = R.id.friday_text_view_label;
            TextView fridayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (fridayTextViewLabel == null) {
                break missingId;
            }

            id = R.id.monday_switch;
            MaterialSwitch mondaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (mondaySwitch == null) {
                break missingId;
            }

            id = R.id.monday_text_view_label;
            TextView mondayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mondayTextViewLabel == null) {
                break missingId;
            }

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

            id = R.id.thursday_switch;
            MaterialSwitch thursdaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (thursdaySwitch == null) {
                break missingId;
            }

            id = R.id.thursday_text_view_label;
            TextView thursdayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (thursdayTextViewLabel == null) {
                break missingId;
            }

            id = R.id.tuesday_switch;
            MaterialSwitch tuesdaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (tuesdaySwitch == null) {
                break missingId;
            }

            id = R.id.tuesday_text_view_label;
            TextView tuesdayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tuesdayTextViewLabel == null) {
                break missingId;
            }

            id = R.id.wednesday_switch;
            MaterialSwitch wednesdaySwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
            if (wednesdaySwitch == null) {
                break missingId;
            }

            id = R.id.wednesday_text_view_label;
            TextView wednesdayTextViewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wednesdayTextViewLabel == null) {
                break missingId;
            }

            // The layout's top-level view must be a ConstraintLayout; any other root type makes
            // this cast throw ClassCastException.
            return new LayoutAvailabilityTimeBlockBinding((ConstraintLayout) rootView, fridaySwitch,
                    fridayTextViewLabel, mondaySwitch, mondayTextViewLabel, textViewRangeLabel,
                    textViewTimeLabel, thursdaySwitch, thursdayTextViewLabel, tuesdaySwitch,
                    tuesdayTextViewLabel, wednesdaySwitch, wednesdayTextViewLabel);
        }
        // Turns the numeric id into its full resource name so the exception message names the
        // missing view; this code runs only after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
