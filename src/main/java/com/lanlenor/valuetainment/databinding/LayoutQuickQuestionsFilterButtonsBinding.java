/*
 * Binds the quick questions filter row: four MaterialTextView buttons and a draftLine view under a
 * LinearLayout root. inflate creates the row and passes it to bind. bind finds each child by id in
 * a fixed order and throws at the first missing one. The root is also exposed as
 * constraintQuickQuestionsButtons.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.lanlenor.valuetainment.R;

public final class LayoutQuickQuestionsFilterButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView btnCompletedQuestions;

  @NonNull
  public final MaterialTextView btnDraftQuestion;

  @NonNull
  public final MaterialTextView btnExpiredQuestions;

  @NonNull
  public final MaterialTextView btnPendingQuestions;

  /**
   * Same object as getRoot; bind casts the root into it instead of searching by id.
   */
  @NonNull
  public final LinearLayout constraintQuickQuestionsButtons;

  @NonNull
  public final View draftLine;

  /**
   * Private; bind is the only caller and passes it only views whose lookups succeeded.
   */
  private LayoutQuickQuestionsFilterButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView btnCompletedQuestions, @NonNull MaterialTextView btnDraftQuestion,
      @NonNull MaterialTextView btnExpiredQuestions, @NonNull MaterialTextView btnPendingQuestions,
      @NonNull LinearLayout constraintQuickQuestionsButtons, @NonNull View draftLine) {
    this.rootView = rootView;
    this.btnCompletedQuestions = btnCompletedQuestions;
    this.btnDraftQuestion = btnDraftQuestion;
    this.btnExpiredQuestions = btnExpiredQuestions;
    this.btnPendingQuestions = btnPendingQuestions;
    this.constraintQuickQuestionsButtons = constraintQuickQuestionsButtons;
    this.draftLine = draftLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuickQuestionsFilterButtonsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the row carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutQuickQuestionsFilterButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached here so the inflater returns this layout's own root, which bind casts to
    // LinearLayout; attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_quick_questions_filter_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutQuickQuestionsFilterButtonsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup; after a break it is the id whose view was absent.
    int id;
    // The five id lookups run btn_completed_questions, btn_draft_question, btn_expired_questions,
    // btn_pending_questions, draftLine. The first null breaks out, so if both btn_draft_question
    // and draftLine are absent, only btn_draft_question is reported.
    missingId: {
      id = R.id.btn_completed_questions;
      MaterialTextView btnCompletedQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnCompletedQuestions == null) {
        break missingId;
      }

      id = R.id.btn_draft_question;
      MaterialTextView btnDraftQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnDraftQuestion == null) {
        break missingId;
      }

      id = R.id.btn_expired_questions;
      MaterialTextView btnExpiredQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnExpiredQuestions == null) {
        break missingId;
      }

      id = R.id.btn_pending_questions;
      MaterialTextView btnPendingQuestions = ViewBindings.findChildViewById(rootView, id);
      if (btnPendingQuestions == null) {
        break missingId;
      }

      // Cast, not looked up, so it cannot cause the missing-view error; a root of another class
      // throws ClassCastException instead.
      LinearLayout constraintQuickQuestionsButtons = (LinearLayout) rootView;

      id = R.id.draftLine;
      View draftLine = ViewBindings.findChildViewById(rootView, id);
      if (draftLine == null) {
        break missingId;
      }

      return new LayoutQuickQuestionsFilterButtonsBinding((LinearLayout) rootView,
          btnCompletedQuestions, btnDraftQuestion, btnExpiredQuestions, btnPendingQuestions,
          constraintQuickQuestionsButtons, draftLine);
    }
    // Reached only through a break; the resource name of the failed id is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
