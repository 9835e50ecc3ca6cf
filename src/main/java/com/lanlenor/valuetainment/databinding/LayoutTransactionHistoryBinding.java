/*
 * Binds the R.layout.layout_transaction_history tree, a ConstraintLayout root holding one
 * RecyclerView and two TextViews. The inflate overloads build the tree and hand its root to bind.
 * bind finds each child by id and passes them to the private constructor, so every public field is
 * non-null. The first id not found stops bind with a NullPointerException that names it.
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

public final class LayoutTransactionHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewTransactions;

  @NonNull
  public final TextView textViewScheduledCallsTitle;

  @NonNull
  public final TextView textViewViewAllTransactions;

  private LayoutTransactionHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewTransactions,
      @NonNull TextView textViewScheduledCallsTitle,
      @NonNull TextView textViewViewAllTransactions) {
    this.rootView = rootView;
    this.recyclerViewTransactions = recyclerViewTransactions;
    this.textViewScheduledCallsTitle = textViewScheduledCallsTitle;
    this.textViewViewAllTransactions = textViewViewAllTransactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's own layout params from the
   * layout are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the root rather than the parent, letting bind
    // search from the right view. Attaching happens just below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.layout_transaction_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransactionHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    // Each failed lookup breaks out with id set to the view just searched, e.g. if
    // recycler_view_transactions is present but text_view_scheduled_calls_title is not, the latter
    // is reported.
    missingId: {
      id = R.id.recycler_view_transactions;
      RecyclerView recyclerViewTransactions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTransactions == null) {
        break missingId;
      }

      id = R.id.text_view_scheduled_calls_title;
      TextView textViewScheduledCallsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduledCallsTitle == null) {
        break missingId;
      }

      id = R.id.text_view_view_all_transactions;
      TextView textViewViewAllTransactions = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewAllTransactions == null) {
        break missingId;
      }

      // Only reached once all three views were found. The cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new LayoutTransactionHistoryBinding((ConstraintLayout) rootView,
          recyclerViewTransactions, textViewScheduledCallsTitle, textViewViewAllTransactions);
    }
    // Looks up the resource name of the failed id for the message; the exception type is
    // NullPointerException whichever view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
