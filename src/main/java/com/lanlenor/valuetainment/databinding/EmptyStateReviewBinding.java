/*
 * Binds the empty_state_review layout: a LinearLayoutCompat root holding an ImageView and a
 * TextView, with no button. The inflate overloads inflate the layout unattached, add it to the
 * parent when asked, and call bind. bind looks up the image, then the text view, and throws a
 * NullPointerException naming the first id not found.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * A view binding for @+layout/empty_state_review xml.
 */
public final class EmptyStateReviewBinding implements ViewBinding{
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView imgEmptyState;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Private, so every instance comes from bind with both child views already found.
   */
  private EmptyStateReviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView imgEmptyState, @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.imgEmptyState = imgEmptyState;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the layout is added to the parent only by the check below.
    View root = inflater.inflate(R.layout.empty_state_review, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and a null parent then throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateReviewBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups are made. If both views are missing, the error names img_empty_state,
    // because it is checked first.
    missingId: {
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

      // The root must be a LinearLayoutCompat, or this cast throws a ClassCastException.
      return new EmptyStateReviewBinding((LinearLayoutCompat) rootView, imgEmptyState, textViewInfo);
    }
    // id holds whichever of the two ids failed, and getResourceName turns it into the full
    // "package:id/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
