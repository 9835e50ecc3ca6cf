/*
 * Binds the user feedback screen: a container, two included sub-layouts for the empty state and
 * the summary, a review list, a progress view held as a FrameLayout, a summary text, a
 * swipe-to-refresh wrapper and a toolbar include. bind looks the views up in a fixed order, turns
 * each of the three includes into its own binding object, and builds this object only when all
 * eight ids resolve. inflate produces the tree and defers to bind for everything else.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ActivityUserFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * emptyLayout and feedbackLayout hold nested bindings for their included layouts, so the views
   * inside them are reached through those objects.
   */
  @NonNull
  public final EmptyStateReviewBinding emptyLayout;

  @NonNull
  public final RecyclerView expertReviewRv;

  @NonNull
  public final FeedbackSummaryBinding feedbackLayout;

  /**
   * Typed as FrameLayout, so what sits under the progressBar id is a container, not a ProgressBar
   * widget.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView summaryTv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Despite the name, this holds a ToolbarBinding, not the toolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityUserFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull EmptyStateReviewBinding emptyLayout,
      @NonNull RecyclerView expertReviewRv, @NonNull FeedbackSummaryBinding feedbackLayout,
      @NonNull FrameLayout progressBar, @NonNull TextView summaryTv,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.emptyLayout = emptyLayout;
    this.expertReviewRv = expertReviewRv;
    this.feedbackLayout = feedbackLayout;
    this.progressBar = progressBar;
    this.summaryTv = summaryTv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout parameters
    // while keeping the returned view the layout root; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // All eight lookups share this block; the first null breaks out with id set to that view, and
    // only a pass where none is null reaches the return.
    missingId: {
      id = R.id.containerLayout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      // Each include is fetched as a plain View, checked against this layout's id, then wrapped,
      // so a missing include is reported as emptyLayout rather than under any id inside it.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      EmptyStateReviewBinding binding_emptyLayout = EmptyStateReviewBinding.bind(emptyLayout);

      id = R.id.expertReviewRv;
      RecyclerView expertReviewRv = ViewBindings.findChildViewById(rootView, id);
      if (expertReviewRv == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      View feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }
      // The summary include is wrapped before the list, progress, text and refresh views are
      // checked, so FeedbackSummaryBinding.bind runs even when one of those later lookups fails.
      FeedbackSummaryBinding binding_feedbackLayout = FeedbackSummaryBinding.bind(feedbackLayout);

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.summaryTv;
      TextView summaryTv = ViewBindings.findChildViewById(rootView, id);
      if (summaryTv == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The root is cast to ConstraintLayout only after every lookup has passed; a root of another
      // type fails here with ClassCastException instead of the named error.
      return new ActivityUserFeedbackBinding((ConstraintLayout) rootView, containerLayout,
          binding_emptyLayout, expertReviewRv, binding_feedbackLayout, progressBar, summaryTv,
          swipeRefreshLayout, binding_toolbar);
    }
    // Reached only through a break; the failed id becomes its resource name, such as
    // swipeRefreshLayout, and is thrown as a NullPointerException rather than returned as null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
