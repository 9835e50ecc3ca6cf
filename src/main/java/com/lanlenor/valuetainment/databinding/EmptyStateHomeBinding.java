/*
 * Binds the empty_state_home layout: a ConstraintLayout root holding a MaterialButton
 * btn2GoToExperts, an ImageView and a TextView. The root is also exposed as
 * constraintContainerEmptyState. The inflate overloads inflate the layout unattached, optionally
 * add it to the parent, then call bind. bind finds the three child views in order and throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for @+layout/empty_state_home xml.
 */
public final class EmptyStateHomeBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btn2GoToExperts;

  /**
   * This is the same ConstraintLayout that getRoot returns. It is taken from the root in bind, not
   * found by id.
   */
  @NonNull
  public final ConstraintLayout constraintContainerEmptyState;

  @NonNull
  public final ImageView imgEmptyState;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private EmptyStateHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btn2GoToExperts,
      @NonNull ConstraintLayout constraintContainerEmptyState, @NonNull ImageView imgEmptyState,
      @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.btn2GoToExperts = btn2GoToExperts;
    this.constraintContainerEmptyState = constraintContainerEmptyState;
    this.imgEmptyState = imgEmptyState;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the view is added to the parent only by the check below.
    View root = inflater.inflate(R.layout.empty_state_home, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btn2_go_to_experts, img_empty_state, text_view_info. If the button and the
      // image were both absent, only btn2_go_to_experts would be reported.
      id = R.id.btn2_go_to_experts;
      MaterialButton btn2GoToExperts = ViewBindings.findChildViewById(rootView, id);
      if (btn2GoToExperts == null) {
        break missingId;
      }

      // The root layout doubles as the empty-state container.
      ConstraintLayout constraintContainerEmptyState = (ConstraintLayout) rootView;

      // id still holds the button's id after the root alias, which needs no check. This lookup is
      // the next place a failure can be reported.
      id = R.id.img_empty_state;
      ImageView imgEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imgEmptyState == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless the root is a ConstraintLayout.
      return new EmptyStateHomeBinding((ConstraintLayout) rootView, btn2GoToExperts,
          constraintContainerEmptyState, imgEmptyState, textViewInfo);
    }
    // The message carries the full resource name, such as one ending in ":id/text_view_info" when
    // the TextView is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
