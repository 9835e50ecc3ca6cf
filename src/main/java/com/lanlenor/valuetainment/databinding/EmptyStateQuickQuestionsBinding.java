/*
 * Binds the empty_state_quick_questions layout: a ConstraintLayout root with a MaterialButton
 * btnGoToExperts, an ImageView and a TextView. The root itself is also exposed as
 * constraintContainerEmptyState. The inflate overloads inflate without attaching, add the root to
 * the parent on request, and pass it to bind. bind resolves the children in order and throws a
 * NullPointerException naming the first id it cannot find.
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
 * A view binding for @+layout/empty_state_quick_questions xml.
 */
public final class EmptyStateQuickQuestionsBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGoToExperts;

  /**
   * This refers to the same object as rootView. bind assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout constraintContainerEmptyState;

  @NonNull
  public final ImageView imgEmptyState;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private EmptyStateQuickQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnGoToExperts,
      @NonNull ConstraintLayout constraintContainerEmptyState, @NonNull ImageView imgEmptyState,
      @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.btnGoToExperts = btnGoToExperts;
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
  public static EmptyStateQuickQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateQuickQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.empty_state_quick_questions, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateQuickQuestionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, then img_empty_state, then text_view_info. id tracks the
      // current lookup so the error names the one that failed.
      id = R.id.btn_go_to_experts;
      MaterialButton btnGoToExperts = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToExperts == null) {
        break missingId;
      }

      // The root layout doubles as the empty-state container.
      ConstraintLayout constraintContainerEmptyState = (ConstraintLayout) rootView;

      // The constants R.id.img_empty_state and R.id.text_view_info are also used in
      // EmptyStateHomeBinding. Each lookup searches only under the rootView given here.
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

      // The root is cast to ConstraintLayout, and any other root type throws a ClassCastException.
      return new EmptyStateQuickQuestionsBinding((ConstraintLayout) rootView, btnGoToExperts,
          constraintContainerEmptyState, imgEmptyState, textViewInfo);
    }
    // If text_view_info is absent, the message is "Missing required view with ID: " followed by a
    // name ending in ":id/text_view_info".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
