/*
 * Binds the layout_schedule_calls_resume view tree under a ConstraintLayout root. Its fields are a
 * nested EmptyStateHomeBinding, a CircularProgressIndicator, a RecyclerView and a title TextView.
 * Both inflate methods end in bind. bind looks up each child by id and wraps the included view in
 * its own binding. The first missing id stops construction with a NullPointerException that names
 * it.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanlenor.valuetainment.R;

public final class LayoutScheduleCallsResumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the id include_empty_state_recent_questions, the same id and binding type
   * LayoutRecentQuestionsBinding uses.
   */
  @NonNull
  public final EmptyStateHomeBinding includeEmptyStateRecentQuestions;

  /**
   * Typed as the Material CircularProgressIndicator, so a plain ProgressBar with this id would
   * fail the cast in bind.
   */
  @NonNull
  public final CircularProgressIndicator progressBarLoading;

  @NonNull
  public final RecyclerView recyclerViewScheduledCalls;

  @NonNull
  public final TextView textViewScheduledCallsTitle;

  private LayoutScheduleCallsResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateHomeBinding includeEmptyStateRecentQuestions,
      @NonNull CircularProgressIndicator progressBarLoading,
      @NonNull RecyclerView recyclerViewScheduledCalls,
      @NonNull TextView textViewScheduledCallsTitle) {
    this.rootView = rootView;
    this.includeEmptyStateRecentQuestions = includeEmptyStateRecentQuestions;
    this.progressBarLoading = progressBarLoading;
    this.recyclerViewScheduledCalls = recyclerViewScheduledCalls;
    this.textViewScheduledCallsTitle = textViewScheduledCallsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScheduleCallsResumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScheduleCallsResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned for bind; attaching, if requested,
    // happens by hand next.
    View root = inflater.inflate(R.layout.layout_schedule_calls_resume, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScheduleCallsResumeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup breaks out of this block on a null result. With both progress_bar_loading and
    // text_view_scheduled_calls_title absent, only progress_bar_loading is reported, because it is
    // checked first.
    missingId: {
      id = R.id.include_empty_state_recent_questions;
      View includeEmptyStateRecentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyStateRecentQuestions == null) {
        break missingId;
      }
      // Wrapped immediately after the include is found and before any later id is checked, so a
      // failure inside this call comes before a later missing id.
      EmptyStateHomeBinding binding_includeEmptyStateRecentQuestions = EmptyStateHomeBinding.bind(includeEmptyStateRecentQuestions);

      id = R.id.progress_bar_loading;
      CircularProgressIndicator progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_scheduled_calls;
      RecyclerView recyclerViewScheduledCalls = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewScheduledCalls == null) {
        break missingId;
      }

      id = R.id.text_view_scheduled_calls_title;
      TextView textViewScheduledCallsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduledCallsTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new LayoutScheduleCallsResumeBinding((ConstraintLayout) rootView,
          binding_includeEmptyStateRecentQuestions, progressBarLoading, recyclerViewScheduledCalls,
          textViewScheduledCallsTitle);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
