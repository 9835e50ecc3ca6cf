/*
 * Binds the empty_calendar_state layout, whose LinearLayout root holds a MaterialButton, an
 * ImageView and two TextViews. The root itself is also exposed as constraintContainerEmptyState.
 * The inflate overloads inflate without attaching, add the root to the parent when asked, and hand
 * it to bind. bind checks actionBtn, emptyStateImg, statusInfoTv and statusTv in that order. It
 * throws a NullPointerException naming the first id not found under the root.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for @+layout/empty_calendar_state xml.
 */
public final class EmptyCalendarStateBinding implements ViewBinding{
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  /**
   * This is the same object that getRoot returns. bind sets it from the root and does not look it
   * up by id.
   */
  @NonNull
  public final LinearLayout constraintContainerEmptyState;

  @NonNull
  public final ImageView emptyStateImg;

  @NonNull
  public final TextView statusInfoTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Private, so instances only come from bind, after all four looked-up views have been found.
   */
  private EmptyCalendarStateBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionBtn,
      @NonNull LinearLayout constraintContainerEmptyState, @NonNull ImageView emptyStateImg,
      @NonNull TextView statusInfoTv, @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.constraintContainerEmptyState = constraintContainerEmptyState;
    this.emptyStateImg = emptyStateImg;
    this.statusInfoTv = statusInfoTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyCalendarStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyCalendarStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the root joins the parent only through the explicit addView
    // below.
    View root = inflater.inflate(R.layout.empty_calendar_state, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyCalendarStateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that a break reports the view just tried. For example,
    // if statusInfoTv is absent, the message ends in ":id/statusInfoTv".
    missingId: {
      id = R.id.actionBtn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      // The root layout doubles as the empty-state container.
      LinearLayout constraintContainerEmptyState = (LinearLayout) rootView;

      // The root alias step above cannot fail and leaves id at actionBtn. The first failure that
      // can follow it is reported under emptyStateImg.
      id = R.id.emptyStateImg;
      ImageView emptyStateImg = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImg == null) {
        break missingId;
      }

      id = R.id.statusInfoTv;
      TextView statusInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, as it was for the alias. A root of any other type throws
      // a ClassCastException.
      return new EmptyCalendarStateBinding((LinearLayout) rootView, actionBtn,
          constraintContainerEmptyState, emptyStateImg, statusInfoTv, statusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
