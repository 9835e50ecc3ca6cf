/*
 * Wraps the call answer layout and keeps typed references to an error text, a hint, a minimum
 * text, a title and a rate input field, together with the layout's root container. Both inflate
 * methods end in bind, which looks up the child views by id and builds the instance from them.
 * Unlike the other lookups, the container is taken from the root itself and not searched for. If a
 * required child is absent, bind throws, naming the missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.lanlenor.valuetainment.R;

/**
 * Binding class for LayoutCallAnswer
 */
public final class LayoutCallAnswerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textViewError;

    /**
     * Refers to the same object as rootView, since bind takes it from the root and not from a
     * lookup; getRoot() and this field return one view.
     */
    @NonNull
    public final ConstraintLayout videoCallContainer;

    @NonNull
    public final TextView videoCallHint;

    @NonNull
    public final TextView videoCallMin;

    @NonNull
    public final TextInputEditText videoCallRateEt;

    @NonNull
    public final TextView videoCallTitle;

    private LayoutCallAnswerBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView textViewError, @NonNull ConstraintLayout videoCallContainer,
            @NonNull TextView videoCallHint, @NonNull TextView videoCallMin,
            @NonNull TextInputEditText videoCallRateEt, @NonNull TextView videoCallTitle) {
        this.rootView = rootView;
        this.textViewError = textViewError;
        this.videoCallContainer = videoCallContainer;
        this.videoCallHint = videoCallHint;
        this.videoCallMin = videoCallMin;
        this.videoCallRateEt = videoCallRateEt;
        this.videoCallTitle = videoCallTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the caller must attach getRoot() to a container.
     */
    @NonNull
    public static LayoutCallAnswerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCallAnswerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout's own root for bind to work on.
        View root = inflater.inflate(R.layout.layout_call_answer, parent, false);
        // attachToParent set to true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCallAnswerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text_view_error;
            TextView textViewError = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewError == null) {
                break missingId;
            }

            // The container is the root cast to ConstraintLayout, with no lookup or null check; a
            // root of another type throws ClassCastException here, after the error text has
            // already been found.
            ConstraintLayout videoCallContainer = (ConstraintLayout) rootView;

            id = R.id.video_call_hint;
            TextView videoCallHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoCallHint == null) {
                break missingId;
            }

            // Each lookup sets id first, so a break leaves the failing id for the exception
            // message.
            id = R.id.video_call_min;
            TextView videoCallMin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoCallMin == null) {
                break missingId;
            }

            id = R.id.videoCallRateEt;
            TextInputEditText videoCallRateEt = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (videoCallRateEt == null) {
                break missingId;
            }

            id = R.id.video_call_title;
            TextView videoCallTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (videoCallTitle == null) {
                break missingId;
            }

            // rootView appears both as the root and, through videoCallContainer, as a field, so
            // the two cannot differ.
            return new LayoutCallAnswerBinding((ConstraintLayout) rootView, textViewError,
                    videoCallContainer, videoCallHint, videoCallMin, videoCallRateEt,
                    videoCallTitle);
        }
        // Reached only through a break, with id holding the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
