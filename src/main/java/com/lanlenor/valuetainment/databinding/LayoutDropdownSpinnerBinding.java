/*
 * Gives callers the dropdown spinner layout as typed fields, a root ConstraintLayout and its
 * options RecyclerView, so ids are not looked up again. Both inflate overloads build the tree and
 * pass its root to bind, which finds the list, checks that it exists and builds the holder.
 * itemContainer and getRoot() return the very same container object.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutDropdownSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final RecyclerView recyclerViewSpinnerOptions;

  private LayoutDropdownSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemContainer,
      @NonNull RecyclerView recyclerViewSpinnerOptions) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.recyclerViewSpinnerOptions = recyclerViewSpinnerOptions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to resolve against, and the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropdownSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false, and attaching is done by addView
    // below, so bind gets the layout's own root; a true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_dropdown_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropdownSpinnerBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root of another type fails with ClassCastException
    // before the child search runs.
    ConstraintLayout itemContainer = (ConstraintLayout) rootView;

    // Each missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      RecyclerView recyclerViewSpinnerOptions = ViewBindings.findChildViewById(rootView, R.id.recycler_view_spinner_options);
      if (recyclerViewSpinnerOptions == null) {
        id = R.id.recycler_view_spinner_options;
        break missingId;
      }

      return new LayoutDropdownSpinnerBinding((ConstraintLayout) rootView, itemContainer,
          recyclerViewSpinnerOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
