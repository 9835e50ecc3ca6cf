/*
 * Binds the expert category filter layout: an apply button and a select-all button, the button
 * row, a RecyclerView of categories and an included toolbar, all under a ConstraintLayout root.
 * inflate loads the layout and passes the root to bind. bind looks the views up one by one, wraps
 * the toolbar include, and throws naming the first id it cannot find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ActivityFilterExpertCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyBtn;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  /**
   * The RecyclerView for the category list; this class only holds the reference and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView categoryListRv;

  @NonNull
  public final ToolbarBinding includeToolbar;

  /**
   * Looked up last in bind, after the toolbar include, even though it is the second button.
   */
  @NonNull
  public final MaterialButton selectAllBtn;

  private ActivityFilterExpertCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyBtn, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull RecyclerView categoryListRv, @NonNull ToolbarBinding includeToolbar,
      @NonNull MaterialButton selectAllBtn) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.buttonsLayout = buttonsLayout;
    this.categoryListRv = categoryListRv;
    this.includeToolbar = includeToolbar;
    this.selectAllBtn = selectAllBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterExpertCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToParent false, so the root keeps no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterExpertCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the layout root itself. Attaching, if asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_filter_expert_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterExpertCategoriesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break at the first missing view leaves id on that view. The order follows the field names,
    // so the toolbar is checked before selectAllBtn.
    missingId: {
      id = R.id.applyBtn;
      MaterialButton applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.categoryListRv;
      RecyclerView categoryListRv = ViewBindings.findChildViewById(rootView, id);
      if (categoryListRv == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // The include's root view, needed as input for its own binding.
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Wrapping happens before selectAllBtn is searched for, so a broken toolbar include is
      // reported first.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.selectAllBtn;
      MaterialButton selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      // Every lookup has passed here. A root that is not a ConstraintLayout throws a
      // ClassCastException at this cast.
      return new ActivityFilterExpertCategoriesBinding((ConstraintLayout) rootView, applyBtn,
          buttonsLayout, categoryListRv, binding_includeToolbar, selectAllBtn);
    }
    // Resolves id to its resource name, e.g. a missing select-all button gives a message ending in
    // package:id/selectAllBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
