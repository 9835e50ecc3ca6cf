/*
 * Binds the expert review layout: a NestedScrollView container, a RecyclerView for reviews, a
 * FrameLayout with id progressBar, a SwipeRefreshLayout and an included toolbar, all under a
 * ConstraintLayout root. inflate loads the layout and delegates to bind. bind looks up each view
 * in turn, wraps the toolbar include in a ToolbarBinding, and throws naming the first id it cannot
 * find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ActivityExpertReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView containerLayout;

  @NonNull
  public final RecyclerView expertReviewRv;

  /**
   * Despite its name this is a FrameLayout, not a ProgressBar, because that is the type it is
   * looked up as in bind.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The include's binding, not a raw view, so the toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityExpertReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView containerLayout, @NonNull RecyclerView expertReviewRv,
      @NonNull FrameLayout progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.expertReviewRv = expertReviewRv;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no layout params from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root rather than the
    // parent. A true attachToParent with a null parent fails in addView below.
    View root = inflater.inflate(R.layout.activity_expert_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in field-name order; the first miss breaks out with id left on that view, so
    // later views are never searched for.
    missingId: {
      id = R.id.containerLayout;
      NestedScrollView containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.expertReviewRv;
      RecyclerView expertReviewRv = ViewBindings.findChildViewById(rootView, id);
      if (expertReviewRv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The include is first found as a plain View, because its binding needs the include root
      // handed to it.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // ToolbarBinding.bind receives the include's root, so the toolbar's inner views are resolved
      // relative to it and not to this layout's root.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Every lookup above has passed by this point. The root cast assumes a ConstraintLayout and
      // throws a ClassCastException for any other view.
      return new ActivityExpertReviewBinding((ConstraintLayout) rootView, containerLayout,
          expertReviewRv, progressBar, swipeRefreshLayout, binding_toolbar);
    }
    // Resolves the failing id to its resource name, e.g. a missing RecyclerView yields a message
    // ending in package:id/expertReviewRv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
