/*
 * Binds the profile categories section: a RecyclerView for selected categories and two text views
 * under a ConstraintLayout root. Inflation passes through bind, which checks the three ids in
 * order. It stops at the first missing one and throws with that id's resource name, so a
 * constructed binding has all three fields set. Filling the list and handling taps are left to
 * code that holds this binding, since bind sets no adapter or listener.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutProfileFormCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets no adapter or layout manager on this list; the caller supplies them.
   */
  @NonNull
  public final RecyclerView rvSelectedCategories;

  @NonNull
  public final TextView textViewTopCategories;

  @NonNull
  public final TextView textViewUpdateCategories;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private LayoutProfileFormCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSelectedCategories, @NonNull TextView textViewTopCategories,
      @NonNull TextView textViewUpdateCategories) {
    this.rootView = rootView;
    this.rvSelectedCategories = rvSelectedCategories;
    this.textViewTopCategories = textViewTopCategories;
    this.textViewUpdateCategories = textViewUpdateCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFormCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileFormCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_profile_form_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFormCategoriesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If only text_view_top_categories is missing, the RecyclerView lookup has already passed, and
    // id holds text_view_top_categories when the block is left.
    missingId: {
      id = R.id.rv_selected_categories;
      RecyclerView rvSelectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedCategories == null) {
        break missingId;
      }

      id = R.id.text_view_top_categories;
      TextView textViewTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopCategories == null) {
        break missingId;
      }

      id = R.id.text_view_update_categories;
      TextView textViewUpdateCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateCategories == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when all three
      // children were found.
      return new LayoutProfileFormCategoriesBinding((ConstraintLayout) rootView,
          rvSelectedCategories, textViewTopCategories, textViewUpdateCategories);
    }
    // The int id is turned back into its resource name, so the thrown message names the layout id
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
