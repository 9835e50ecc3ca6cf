/*
 * Wraps the credit card layout and keeps typed references to an inner card container, an image,
 * and texts for the card number, the payment method change link and the franchise name. Both
 * inflate methods end in bind, which finds these views by id and builds the instance from them.
 * The outer container field is the root itself and is not looked up. If a required child is
 * missing, bind throws and names the missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

/**
 * Binding class for LayoutCreditCard
 */
public final class LayoutCreditCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, because bind assigns the cast root to it directly.
     */
    @NonNull
    public final ConstraintLayout constraintContainerCreditCard;

    /**
     * A separate ConstraintLayout found below the root by its own id, so it is never the root
     * itself.
     */
    @NonNull
    public final ConstraintLayout constraintLayoutCreditCard;

    @NonNull
    public final ShapeableImageView shapeableImageView;

    @NonNull
    public final TextView textViewCardNumber;

    @NonNull
    public final TextView textViewChangePaymentMethod;

    @NonNull
    public final TextView textViewFranchiseName;

    private LayoutCreditCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintContainerCreditCard,
            @NonNull ConstraintLayout constraintLayoutCreditCard,
            @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textViewCardNumber,
            @NonNull TextView textViewChangePaymentMethod, @NonNull TextView textViewFranchiseName) {
        this.rootView = rootView;
        this.constraintContainerCreditCard = constraintContainerCreditCard;
        this.constraintLayoutCreditCard = constraintLayoutCreditCard;
        this.shapeableImageView = shapeableImageView;
        this.textViewCardNumber = textViewCardNumber;
        this.textViewChangePaymentMethod = textViewChangePaymentMethod;
        this.textViewFranchiseName = textViewFranchiseName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the caller must attach the returned root itself.
     */
    @NonNull
    public static LayoutCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCreditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.layout_credit_card, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCreditCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Runs before any id is assigned and has no null check; a root that is not a
            // ConstraintLayout throws ClassCastException here before any lookup.
            ConstraintLayout constraintContainerCreditCard = (ConstraintLayout) rootView;

            // From here each lookup sets id before searching, so every break leaves id holding the
            // view that was not found.
            id = R.id.constraint_layout_credit_card;
            ConstraintLayout constraintLayoutCreditCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayoutCreditCard == null) {
                break missingId;
            }

            id = R.id.shapeableImageView;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (shapeableImageView == null) {
                break missingId;
            }

            // If this lookup fails, the later payment method and franchise name views are never
            // searched, and the message names text_view_card_number.
            id = R.id.text_view_card_number;
            TextView textViewCardNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewCardNumber == null) {
                break missingId;
            }

            id = R.id.text_view_change_payment_method;
            TextView textViewChangePaymentMethod = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewChangePaymentMethod == null) {
                break missingId;
            }

            id = R.id.text_view_franchise_name;
            TextView textViewFranchiseName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textViewFranchiseName == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as
            // constraintContainerCreditCard.
            return new LayoutCreditCardBinding((ConstraintLayout) rootView,
                    constraintContainerCreditCard, constraintLayoutCreditCard, shapeableImageView,
                    textViewCardNumber, textViewChangePaymentMethod, textViewFranchiseName);
        }
        // Converts the failing id to its resource name for the exception message; this runs only
        // after a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
