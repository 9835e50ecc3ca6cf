/*
 * Wraps the quick questions screen layout, giving typed access to its list, swipe-to-refresh
 * container and three included sub-layouts, each exposed as its own binding object. The inflate
 * overloads build the tree and pass its root to bind, which resolves each required child once, in
 * a fixed order, and fails fast with the resource name of the first one it cannot find. For each
 * include, the child view is found by the include's id and then handed to that layout's own bind.
 * getRoot returns the same ConstraintLayout that constraintContainer holds.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ActivityQuickQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final EmptyStateQuickQuestionsBinding includeEmptyState;

  @NonNull
  public final ToolbarBinding includeQuickId;

  @NonNull
  public final LayoutQuickQuestionsFilterButtonsBinding includeQuickQuestionsFilterButtons;

  @NonNull
  public final RecyclerView recyclerViewQuickQuestions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private ActivityQuickQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContainer,
      @NonNull EmptyStateQuickQuestionsBinding includeEmptyState,
      @NonNull ToolbarBinding includeQuickId,
      @NonNull LayoutQuickQuestionsFilterButtonsBinding includeQuickQuestionsFilterButtons,
      @NonNull RecyclerView recyclerViewQuickQuestions, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.includeEmptyState = includeEmptyState;
    this.includeQuickId = includeQuickId;
    this.includeQuickQuestionsFilterButtons = includeQuickQuestionsFilterButtons;
    this.recyclerViewQuickQuestions = recyclerViewQuickQuestions;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the optional add below is done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_quick_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // No lookup here, so this step cannot fail; every break below sets id first, so id is always
      // assigned before the error path reads it.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.include_empty_state;
      // An included layout is found as a plain View under the include tag's id, then wrapped by
      // that layout's binding.
      View includeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyState == null) {
        break missingId;
      }
      EmptyStateQuickQuestionsBinding binding_includeEmptyState = EmptyStateQuickQuestionsBinding.bind(includeEmptyState);

      id = R.id.include_quick_id;
      View includeQuickId = ViewBindings.findChildViewById(rootView, id);
      if (includeQuickId == null) {
        break missingId;
      }
      ToolbarBinding binding_includeQuickId = ToolbarBinding.bind(includeQuickId);

      // The two included bindings before this point are already built, but if this or a later
      // lookup fails they are dropped along with the rest.
      id = R.id.include_quick_questions_filter_buttons;
      View includeQuickQuestionsFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeQuickQuestionsFilterButtons == null) {
        break missingId;
      }
      LayoutQuickQuestionsFilterButtonsBinding binding_includeQuickQuestionsFilterButtons = LayoutQuickQuestionsFilterButtonsBinding.bind(includeQuickQuestionsFilterButtons);

      id = R.id.recycler_view_quick_questions;
      RecyclerView recyclerViewQuickQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewQuickQuestions == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The first two arguments are the same root object, cast twice.
      return new ActivityQuickQuestionsBinding((ConstraintLayout) rootView, constraintContainer,
          binding_includeEmptyState, binding_includeQuickId, binding_includeQuickQuestionsFilterButtons,
          recyclerViewQuickQuestions, swipeRefresh);
    }
    // Converts the numeric id into its full resource name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
