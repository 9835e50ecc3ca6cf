/*
 * Binds the fragment_search_experts layout to typed, non-null references for five child views and
 * its root. Either inflate overload builds the view tree and passes it to bind. bind resolves each
 * child by ID and stops at the first one that is absent, throwing an exception that names that ID.
 * The root must be a ConstraintLayout, because bind casts it before building the object.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class FragmentSearchExpertsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as ViewBinding requires. It is typed
   * ConstraintLayout because bind casts the inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyState;

  @NonNull
  public final ProgressBar progressExperts;

  @NonNull
  public final RecyclerView recyclerviewExperts;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewInfo;

  private FragmentSearchExpertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat linearLayoutEmptyState, @NonNull ProgressBar progressExperts,
      @NonNull RecyclerView recyclerviewExperts, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.linearLayoutEmptyState = linearLayoutEmptyState;
    this.progressExperts = progressExperts;
    this.recyclerviewExperts = recyclerviewExperts;
    this.swipeRefresh = swipeRefresh;
    this.textViewInfo = textViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the view gets no parent layout params and stays detached.
    // The caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent always false. With true, LayoutInflater would return the parent
    // rather than the layout root, and bind would then search the wrong view. Attaching is done by
    // hand on the next lines instead.
    View root = inflater.inflate(R.layout.fragment_search_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchExpertsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.linearLayout_empty_state;
      LinearLayoutCompat linearLayoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmptyState == null) {
        break missingId;
      }

      id = R.id.progress_experts;
      ProgressBar progressExperts = ViewBindings.findChildViewById(rootView, id);
      if (progressExperts == null) {
        break missingId;
      }

      id = R.id.recyclerview_experts;
      RecyclerView recyclerviewExperts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewExperts == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null. A root that is not a ConstraintLayout
      // fails here with ClassCastException, not with the missing-view error.
      return new FragmentSearchExpertsBinding((ConstraintLayout) rootView,
          linearLayoutEmptyState, progressExperts, recyclerviewExperts, swipeRefresh,
          textViewInfo);
    }
    // Control arrives here only through a break, so id still holds the ID of the lookup that
    // returned null. getResourceName turns it into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
