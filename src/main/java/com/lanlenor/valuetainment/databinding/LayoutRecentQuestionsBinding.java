/*
 * Binds the layout_recent_questions view tree under a ConstraintLayout root. Its fields are a
 * nested EmptyStateHomeBinding for an included view, a ProgressBar, a RecyclerView, a LinearLayout
 * container and two TextViews. Both inflate methods end in bind. bind finds each child by id and
 * wraps the included view in its own binding before building this one. A missing id aborts with a
 * NullPointerException that names it.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutRecentQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a raw View, so callers reach the included layout's children
   * through it instead of through findViewById.
   */
  @NonNull
  public final EmptyStateHomeBinding includeEmptyStateRecentQuestions;

  @NonNull
  public final ProgressBar progressHomeFragmentRecentQuestions;

  @NonNull
  public final RecyclerView recyclerViewRecentQuestions;

  /**
   * Typed as LinearLayout; bind's lookup is cast to that type, so the view with this id must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout relativeLayoutRecentQuestionsContainer;

  @NonNull
  public final TextView textViewRecentQuestionsTitle;

  @NonNull
  public final TextView textViewViewAllRecentQuestions;

  private LayoutRecentQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateHomeBinding includeEmptyStateRecentQuestions,
      @NonNull ProgressBar progressHomeFragmentRecentQuestions,
      @NonNull RecyclerView recyclerViewRecentQuestions,
      @NonNull LinearLayout relativeLayoutRecentQuestionsContainer,
      @NonNull TextView textViewRecentQuestionsTitle,
      @NonNull TextView textViewViewAllRecentQuestions) {
    this.rootView = rootView;
    this.includeEmptyStateRecentQuestions = includeEmptyStateRecentQuestions;
    this.progressHomeFragmentRecentQuestions = progressHomeFragmentRecentQuestions;
    this.recyclerViewRecentQuestions = recyclerViewRecentQuestions;
    this.relativeLayoutRecentQuestionsContainer = relativeLayoutRecentQuestionsContainer;
    this.textViewRecentQuestionsTitle = textViewRecentQuestionsTitle;
    this.textViewViewAllRecentQuestions = textViewViewAllRecentQuestions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no parent layout params and is left unattached for
    // the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind needs;
    // attaching is done manually below.
    View root = inflater.inflate(R.layout.layout_recent_questions, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecentQuestionsBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out here and skips the constructor; id then holds that failed
    // id.
    missingId: {
      id = R.id.include_empty_state_recent_questions;
      View includeEmptyStateRecentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyStateRecentQuestions == null) {
        break missingId;
      }
      // The include is wrapped right after it is found and before the progress bar is looked up,
      // so anything that bind call throws surfaces ahead of any later missing id.
      EmptyStateHomeBinding binding_includeEmptyStateRecentQuestions = EmptyStateHomeBinding.bind(includeEmptyStateRecentQuestions);

      id = R.id.progress_home_fragment_recent_questions;
      ProgressBar progressHomeFragmentRecentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (progressHomeFragmentRecentQuestions == null) {
        break missingId;
      }

      id = R.id.recycler_view_recent_questions;
      RecyclerView recyclerViewRecentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecentQuestions == null) {
        break missingId;
      }

      id = R.id.relativeLayout_recent_questions_container;
      LinearLayout relativeLayoutRecentQuestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRecentQuestionsContainer == null) {
        break missingId;
      }

      id = R.id.text_view_recent_questions_title;
      TextView textViewRecentQuestionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecentQuestionsTitle == null) {
        break missingId;
      }

      id = R.id.text_view_view_all_recent_questions;
      TextView textViewViewAllRecentQuestions = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewAllRecentQuestions == null) {
        break missingId;
      }

      // Runs only when the include and all five other views were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutRecentQuestionsBinding((ConstraintLayout) rootView,
          binding_includeEmptyStateRecentQuestions, progressHomeFragmentRecentQuestions,
          recyclerViewRecentQuestions, relativeLayoutRecentQuestionsContainer,
          textViewRecentQuestionsTitle, textViewViewAllRecentQuestions);
    }
    // Reports the id's resource name, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
