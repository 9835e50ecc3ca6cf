/*
 * Binds the fragment_quick_questions_expert layout. Two of its required children are roots of
 * nested layouts, wrapped in EmptyStateQuickQuestionsBinding and
 * LayoutQuickQuestionsFilterButtonsBinding. inflate builds the tree, and bind looks up the
 * children in order, building each nested binding right after its view is found, then hands
 * everything to the private constructor. The first missing id ends bind with a
 * NullPointerException naming it. constraintContainer is the root itself, obtained by a cast that
 * runs before any lookup.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class FragmentQuickQuestionsExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final EmptyStateQuickQuestionsBinding includeEmptyState;

  @NonNull
  public final LayoutQuickQuestionsFilterButtonsBinding includeQuickQuestionsFilterButtons;

  @NonNull
  public final ProgressBar progressQuickQuestionList;

  @NonNull
  public final RecyclerView recyclerViewQuickQuestions;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewTitle;

  private FragmentQuickQuestionsExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintContainer,
      @NonNull EmptyStateQuickQuestionsBinding includeEmptyState,
      @NonNull LayoutQuickQuestionsFilterButtonsBinding includeQuickQuestionsFilterButtons,
      @NonNull ProgressBar progressQuickQuestionList, @NonNull RecyclerView recyclerViewQuickQuestions,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.constraintContainer = constraintContainer;
    this.includeEmptyState = includeEmptyState;
    this.includeQuickQuestionsFilterButtons = includeQuickQuestionsFilterButtons;
    this.progressQuickQuestionList = progressQuickQuestionList;
    this.recyclerViewQuickQuestions = recyclerViewQuickQuestions;
    this.swipeRefresh = swipeRefresh;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickQuestionsExpertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickQuestionsExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_quick_questions_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickQuestionsExpertBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast comes first here, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked; the same object is cast again for rootView at
      // the return.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.include_empty_state;
      // Found as a plain View because the id marks the root of a nested layout; it is wrapped at
      // the next step, only after the null check.
      View includeEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyState == null) {
        break missingId;
      }
      // The nested binding is created before later ids are checked, so a later missing id discards
      // it along with the rest of the method's locals.
      EmptyStateQuickQuestionsBinding binding_includeEmptyState = EmptyStateQuickQuestionsBinding.bind(includeEmptyState);

      id = R.id.include_quick_questions_filter_buttons;
      View includeQuickQuestionsFilterButtons = ViewBindings.findChildViewById(rootView, id);
      if (includeQuickQuestionsFilterButtons == null) {
        break missingId;
      }
      // Like the empty-state include, this view is stored only through its binding; the
      // constructor never receives the raw view.
      LayoutQuickQuestionsFilterButtonsBinding binding_includeQuickQuestionsFilterButtons = LayoutQuickQuestionsFilterButtonsBinding.bind(includeQuickQuestionsFilterButtons);

      id = R.id.progress_quick_question_list;
      ProgressBar progressQuickQuestionList = ViewBindings.findChildViewById(rootView, id);
      if (progressQuickQuestionList == null) {
        break missingId;
      }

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

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new FragmentQuickQuestionsExpertBinding((ConstraintLayout) rootView,
          constraintContainer, binding_includeEmptyState, binding_includeQuickQuestionsFilterButtons,
          progressQuickQuestionList, recyclerViewQuickQuestions, swipeRefresh, textViewTitle);
    }
    // id is the id of the lookup that broke out, for example progress_quick_question_list when
    // both nested layouts were found but the progress bar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
