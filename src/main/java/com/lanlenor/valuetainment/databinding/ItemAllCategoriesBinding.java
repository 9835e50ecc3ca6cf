/*
 * Holds typed references to the views of the all-categories list item: its ConstraintLayout root
 * and one text view. Both inflate methods end in bind, which casts the root to obtain
 * itemContainer, then looks up the text view by ID and throws a NullPointerException naming that
 * ID if it is absent.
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

import com.lanlenor.valuetainment.R;

public final class ItemAllCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView textViewAllCategories;

  private ItemAllCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView textViewAllCategories) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.textViewAllCategories = textViewAllCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_all_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllCategoriesBinding bind(@NonNull View rootView) {
    // itemContainer is the root itself, not a child, so itemContainer and getRoot() return the
    // same object; a root of another type throws ClassCastException before any lookup.
    ConstraintLayout itemContainer = (ConstraintLayout) rootView;

    // Only one child is required, so a single null check replaces the labeled block used where
    // several views are bound.
    int id = R.id.text_view_all_categories;
    TextView textViewAllCategories = ViewBindings.findChildViewById(rootView, id);
    if (textViewAllCategories == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast repeats the one above on the same object, so it cannot fail once itemContainer was
    // assigned.
    return new ItemAllCategoriesBinding((ConstraintLayout) rootView, itemContainer,
        textViewAllCategories);
  }
}
