/*
 * Binds the R.layout.layout_top_categories tree. bind looks up a RecyclerView and two TextViews
 * and stores them in final fields next to the ConstraintLayout root. Both inflate overloads end in
 * bind, which can also wrap a tree that already exists. Any missing id stops bind with a
 * NullPointerException carrying that id's resource name.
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

public final class LayoutTopCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTopCategories;

  @NonNull
  public final TextView textViewTopCategories;

  @NonNull
  public final TextView textViewViewAllCategories;

  private LayoutTopCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTopCategories, @NonNull TextView textViewTopCategories,
      @NonNull TextView textViewViewAllCategories) {
    this.rootView = rootView;
    this.recyclerViewTopCategories = recyclerViewTopCategories;
    this.textViewTopCategories = textViewTopCategories;
    this.textViewViewAllCategories = textViewViewAllCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and attachToParent false, so adding
   * the returned root to a hierarchy is left to the caller.
   */
  @NonNull
  public static LayoutTopCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater, so the returned view is always the layout's
    // root, which is what bind expects. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_top_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopCategoriesBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // The three lookups run in declaration order, and the first to return null leaves the block
    // with id still set to its id.
    missingId: {
      id = R.id.recycler_view_top_categories;
      RecyclerView recyclerViewTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopCategories == null) {
        break missingId;
      }

      id = R.id.text_view_top_categories;
      TextView textViewTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopCategories == null) {
        break missingId;
      }

      id = R.id.text_view_view_all_categories;
      TextView textViewViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewAllCategories == null) {
        break missingId;
      }

      // The cast throws ClassCastException for any root type other than ConstraintLayout, even
      // though all three lookups have already passed.
      return new LayoutTopCategoriesBinding((ConstraintLayout) rootView,
          recyclerViewTopCategories, textViewTopCategories, textViewViewAllCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
