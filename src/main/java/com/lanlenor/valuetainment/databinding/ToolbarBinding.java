/*
 * Binds the toolbar layout: it resolves one ImageView, one Button and one TextView by ID under a
 * ConstraintLayout root and exposes them as final fields. It can be inflated on its own, or bound
 * to a view that another layout contains, which is how the request-layout binding uses it. bind
 * either returns a complete binding or throws NullPointerException naming the first missing ID.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button cancelActionBtn;

  @NonNull
  public final TextView textViewToolbarTitle;

  private ToolbarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button cancelActionBtn, @NonNull TextView textViewToolbarTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cancelActionBtn = cancelActionBtn;
    this.textViewToolbarTitle = textViewToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false and calling addView afterwards keeps the parent's layout
    // params; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The resource IDs use underscores while the field names are camel case; R.id.btn_back is
      // stored in btnBack.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cancelActionBtn;
      Button cancelActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelActionBtn == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      // The root is cast only after all three views are found, so a non-ConstraintLayout root
      // fails with ClassCastException at this point.
      return new ToolbarBinding((ConstraintLayout) rootView, btnBack, cancelActionBtn,
          textViewToolbarTitle);
    }
    // Names the first absent view in lookup order, e.g.
    // com.lanlenor.valuetainment:id/cancelActionBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
