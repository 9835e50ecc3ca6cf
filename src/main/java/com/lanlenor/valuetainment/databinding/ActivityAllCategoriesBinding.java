/*
 * Gives typed access to the save button, the included toolbar and the category list of the
 * activity_all_categories layout. inflate builds the view tree and then calls bind, and bind can
 * also be used on an existing tree. bind checks the three ids in order and returns an instance
 * only when each lookup succeeds. The included toolbar view is wrapped in its own ToolbarBinding
 * and exposed as includeToolbar.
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

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_all_categories. includeToolbar bound through its nested binding.
 */
public final class ActivityAllCategoriesBinding implements ViewBinding {
  /**
   * Holds the root passed to bind and is returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSaveAllCategories;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerViewAllCategories;

  /**
   * The constructor is private, so bind is the only path that creates an instance, and it calls
   * this only after every lookup succeeds.
   */
  private ActivityAllCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSaveAllCategories, @NonNull ToolbarBinding includeToolbar,
      @NonNull RecyclerView recyclerViewAllCategories) {
    this.rootView = rootView;
    this.buttonSaveAllCategories = buttonSaveAllCategories;
    this.includeToolbar = includeToolbar;
    this.recyclerViewAllCategories = recyclerViewAllCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params; the root is added with addView
    // just below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_all_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllCategoriesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Consider a tree with button_save_all_categories present but include_toolbar absent: the
    // block exits with id set to include_toolbar, ToolbarBinding.bind never runs, and the
    // exception names include_toolbar.
    missingId: {
      id = R.id.button_save_all_categories;
      MaterialButton buttonSaveAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAllCategories == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Runs only after the include view has been found.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.recycler_view_all_categories;
      RecyclerView recyclerViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllCategories == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root of the tree is not a ConstraintLayout.
      return new ActivityAllCategoriesBinding((ConstraintLayout) rootView, buttonSaveAllCategories,
          binding_includeToolbar, recyclerViewAllCategories);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
