/*
 * Binds the transaction history layout: a toolbar include, an empty-state panel, a scroll
 * container, a loading indicator, a list and an info text. inflate builds the tree from the layout
 * and passes its root to bind. bind looks each view up in turn, wraps the toolbar include in its
 * own binding, and builds the object only if all six ids resolve. The first missing id in lookup
 * order ends binding with a NullPointerException that names it.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanlenor.valuetainment.R;

public final class ActivityTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included toolbar rather than the raw include view.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyState;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final CircularProgressIndicator progressBarLoading;

  @NonNull
  public final RecyclerView recyclerViewTransactions;

  @NonNull
  public final TextView textViewInfo;

  private ActivityTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding includeToolbar, @NonNull LinearLayoutCompat linearLayoutEmptyState,
      @NonNull NestedScrollView nestedScrollView,
      @NonNull CircularProgressIndicator progressBarLoading,
      @NonNull RecyclerView recyclerViewTransactions, @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.includeToolbar = includeToolbar;
    this.linearLayoutEmptyState = linearLayoutEmptyState;
    this.nestedScrollView = nestedScrollView;
    this.progressBarLoading = progressBarLoading;
    this.recyclerViewTransactions = recyclerViewTransactions;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Only a full pass reaches the return inside this block; every break leads to the error path
    // after it, with id naming the view that was not found.
    missingId: {
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so ToolbarBinding.bind runs on
      // the include view even when a later view turns out to be missing.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.linearLayout_empty_state;
      LinearLayoutCompat linearLayoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmptyState == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      CircularProgressIndicator progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_transactions;
      RecyclerView recyclerViewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTransactions == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout happens last, after all lookups, so a root of another
      // type fails with ClassCastException rather than the named NullPointerException.
      return new ActivityTransactionHistoryBinding((ConstraintLayout) rootView,
          binding_includeToolbar, linearLayoutEmptyState, nestedScrollView, progressBarLoading,
          recyclerViewTransactions, textViewInfo);
    }
    // id still holds the failed lookup; its resource name makes the message readable, for example
    // naming recycler_view_transactions rather than giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
