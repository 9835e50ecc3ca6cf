/*
 * Binds the expert answer editing layout: the answer EditText, an upload button, a help icon and a
 * close icon, two attachment panels, an attachment image and a URL text. inflate builds the tree
 * and hands its root to bind. bind looks up eight children by id and takes the root itself as
 * constraintEditTextExpertAnswer. The private constructor runs only after every lookup succeeds,
 * so no field of a returned instance is null.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class LayoutExpertEditQuestionAnswerBinding implements ViewBinding {
  /**
   * Same object as constraintEditTextExpertAnswer; exposed through getRoot() as
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat attachmentUploadedView;

  @NonNull
  public final LinearLayoutCompat attachmentView;

  @NonNull
  public final ImageView btnAttachmentHelp;

  @NonNull
  public final ImageView btnCloseAttachmentUploaded;

  @NonNull
  public final MaterialButton btnUploadFile;

  /**
   * Filled from the cast root in bind rather than by id lookup, so it never causes the
   * missing-view error.
   */
  @NonNull
  public final LinearLayoutCompat constraintEditTextExpertAnswer;

  @NonNull
  public final EditText editTextExpertAnswer;

  @NonNull
  public final ImageView imageViewAttachmentFile;

  @NonNull
  public final TextView textViewAttachmentUrl;

  /**
   * Arguments are positional, with four LinearLayoutCompat and three ImageView parameters, so the
   * call in bind must keep the field order; a swap would still compile.
   */
  private LayoutExpertEditQuestionAnswerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat attachmentUploadedView,
      @NonNull LinearLayoutCompat attachmentView, @NonNull ImageView btnAttachmentHelp,
      @NonNull ImageView btnCloseAttachmentUploaded, @NonNull MaterialButton btnUploadFile,
      @NonNull LinearLayoutCompat constraintEditTextExpertAnswer,
      @NonNull EditText editTextExpertAnswer, @NonNull ImageView imageViewAttachmentFile,
      @NonNull TextView textViewAttachmentUrl) {
    this.rootView = rootView;
    this.attachmentUploadedView = attachmentUploadedView;
    this.attachmentView = attachmentView;
    this.btnAttachmentHelp = btnAttachmentHelp;
    this.btnCloseAttachmentUploaded = btnCloseAttachmentUploaded;
    this.btnUploadFile = btnUploadFile;
    this.constraintEditTextExpertAnswer = constraintEditTextExpertAnswer;
    this.editTextExpertAnswer = editTextExpertAnswer;
    this.imageViewAttachmentFile = imageViewAttachmentFile;
    this.textViewAttachmentUrl = textViewAttachmentUrl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertEditQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertEditQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_expert_edit_question_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertEditQuestionAnswerBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      // The ids mix camelCase and snake_case names, and each R.id must match the layout exactly.
      // The assignment casts the found view, so a different view type throws ClassCastException.
      LinearLayoutCompat attachmentUploadedView = ViewBindings.findChildViewById(rootView, R.id.attachmentUploadedView);
      if (attachmentUploadedView == null) {
        id = R.id.attachmentUploadedView;
        break missingId;
      }
      LinearLayoutCompat attachmentView = ViewBindings.findChildViewById(rootView, R.id.attachmentView);
      if (attachmentView == null) {
        id = R.id.attachmentView;
        break missingId;
      }
      ImageView btnAttachmentHelp = ViewBindings.findChildViewById(rootView, R.id.btnAttachmentHelp);
      if (btnAttachmentHelp == null) {
        id = R.id.btnAttachmentHelp;
        break missingId;
      }
      ImageView btnCloseAttachmentUploaded = ViewBindings.findChildViewById(rootView, R.id.btnCloseAttachmentUploaded);
      if (btnCloseAttachmentUploaded == null) {
        id = R.id.btnCloseAttachmentUploaded;
        break missingId;
      }
      MaterialButton btnUploadFile = ViewBindings.findChildViewById(rootView, R.id.btn_upload_file);
      if (btnUploadFile == null) {
        id = R.id.btn_upload_file;
        break missingId;
      }
      // This cast comes after five lookups, so a root that is not a LinearLayoutCompat is caught
      // by ClassCastException only once those five children are found; a missing earlier child is
      // reported first.
      LinearLayoutCompat constraintEditTextExpertAnswer = (LinearLayoutCompat) rootView;

      // Example: with the upload button present but the answer field absent, the root cast has
      // already succeeded and the error names edit_text_expert_answer.
      EditText editTextExpertAnswer = ViewBindings.findChildViewById(rootView, R.id.edit_text_expert_answer);
      if (editTextExpertAnswer == null) {
        id = R.id.edit_text_expert_answer;
        break missingId;
      }
      ImageView imageViewAttachmentFile = ViewBindings.findChildViewById(rootView, R.id.imageViewAttachmentFile);
      if (imageViewAttachmentFile == null) {
        id = R.id.imageViewAttachmentFile;
        break missingId;
      }
      TextView textViewAttachmentUrl = ViewBindings.findChildViewById(rootView, R.id.textViewAttachmentUrl);
      if (textViewAttachmentUrl == null) {
        id = R.id.textViewAttachmentUrl;
        break missingId;
      }
      // The root is cast again here and also passed as constraintEditTextExpertAnswer, so both
      // fields refer to one view.
      return new LayoutExpertEditQuestionAnswerBinding((LinearLayoutCompat) rootView,
          attachmentUploadedView, attachmentView, btnAttachmentHelp, btnCloseAttachmentUploaded,
          btnUploadFile, constraintEditTextExpertAnswer, editTextExpertAnswer,
          imageViewAttachmentFile, textViewAttachmentUrl);
    }
    // Only the first absent child, in lookup order, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
