/*
 * Binds the views of the activity_link_stripe_account layout to typed fields: a button, a
 * guideline, an image and five text views. inflate loads the layout and passes its root to bind.
 * bind looks up eight children by ID, reuses the root itself as constraintContainer, and passes
 * everything to the private constructor. The first ID not found ends binding with an exception
 * naming it, so a returned binding has every field set.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ActivityLinkStripeAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnStripeFlow;

  /**
   * Same object as rootView: bind passes the root for both, so this field and getRoot() are
   * interchangeable.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  /**
   * A ConstraintLayout positioning helper that draws nothing, yet bound as required, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final ImageView imageViewPaymentMethod;

  @NonNull
  public final TextView textViewClickVideo;

  @NonNull
  public final TextView textViewPaymentMethod;

  @NonNull
  public final TextView textViewSkip;

  @NonNull
  public final TextView textViewStripeVideo;

  @NonNull
  public final TextView textViewUserAccountInfo;

  /**
   * Stores references only; several TextView parameters sit side by side, so their order must
   * match bind's constructor call exactly.
   */
  private ActivityLinkStripeAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnStripeFlow, @NonNull ConstraintLayout constraintContainer,
      @NonNull Guideline guideline8, @NonNull ImageView imageViewPaymentMethod,
      @NonNull TextView textViewClickVideo, @NonNull TextView textViewPaymentMethod,
      @NonNull TextView textViewSkip, @NonNull TextView textViewStripeVideo,
      @NonNull TextView textViewUserAccountInfo) {
    this.rootView = rootView;
    this.btnStripeFlow = btnStripeFlow;
    this.constraintContainer = constraintContainer;
    this.guideline8 = guideline8;
    this.imageViewPaymentMethod = imageViewPaymentMethod;
    this.textViewClickVideo = textViewClickVideo;
    this.textViewPaymentMethod = textViewPaymentMethod;
    this.textViewSkip = textViewSkip;
    this.textViewStripeVideo = textViewStripeVideo;
    this.textViewUserAccountInfo = textViewUserAccountInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkStripeAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkStripeAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the new root, not the parent, comes back for bind; attaching,
    // when asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_link_stripe_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkStripeAccountBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.btn_stripe_flow;
      MaterialButton btnStripeFlow = ViewBindings.findChildViewById(rootView, id);
      if (btnStripeFlow == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, since findChildViewById searches only
      // below the root. This cast runs after btn_stripe_flow is found and before the other
      // lookups, so a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.guideline8;
      Guideline guideline8 = ViewBindings.findChildViewById(rootView, id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.image_view_payment_method;
      ImageView imageViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_view_click_video;
      TextView textViewClickVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewClickVideo == null) {
        break missingId;
      }

      id = R.id.text_view_payment_method;
      TextView textViewPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (textViewPaymentMethod == null) {
        break missingId;
      }

      id = R.id.text_view_skip;
      TextView textViewSkip = ViewBindings.findChildViewById(rootView, id);
      if (textViewSkip == null) {
        break missingId;
      }

      id = R.id.text_view_stripe_video;
      TextView textViewStripeVideo = ViewBindings.findChildViewById(rootView, id);
      if (textViewStripeVideo == null) {
        break missingId;
      }

      // Unlike the snake_case IDs above, this ID is camelCase in the layout; the lookup matches it
      // exactly.
      id = R.id.textViewUserAccountInfo;
      TextView textViewUserAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserAccountInfo == null) {
        break missingId;
      }

      // The root cast here repeats the one made for constraintContainer and cannot fail once that
      // one passed.
      return new ActivityLinkStripeAccountBinding((ConstraintLayout) rootView, btnStripeFlow,
          constraintContainer, guideline8, imageViewPaymentMethod, textViewClickVideo,
          textViewPaymentMethod, textViewSkip, textViewStripeVideo, textViewUserAccountInfo);
    }
    // Reached only through a break. The message names the last ID tried, e.g.
    // "com.lanlenor.valuetainment:id/guideline8".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
