/*
 * Binds the frequently asked questions layout to typed view references. Whether the caller
 * inflates the layout or passes an existing root, everything goes through bind. bind looks up
 * twenty-two child views by id and stores them in final public fields next to the private root. A
 * lookup failure throws before any object exists and names the first id that was not found, so a
 * constructed binding never holds a null view. Callers then read the fields directly and add or
 * display the view returned by getRoot.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

/**
 * Implements ViewBinding, whose contract is getRoot. The constructor is private, so bind is the
 * only place an instance is created.
 */
public final class LayoutFrequentlyAskedQuestionsBinding implements ViewBinding {
  /**
   * The root view, cast to ConstraintLayout in bind; it is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every public field below, this is assigned once from a view that bind has already found,
   * so none of these references is null on a constructed binding.
   */
  @NonNull
  public final TextInputEditText editQues1;

  @NonNull
  public final TextInputEditText editQues2;

  @NonNull
  public final TextInputEditText editQues3;

  @NonNull
  public final TextInputEditText editQues4;

  @NonNull
  public final TextInputEditText editQues5;

  /**
   * There are only two error text views, and their names point to the first two questions;
   * questions three to five have no error view in this binding.
   */
  @NonNull
  public final TextView faq1ErrorText;

  @NonNull
  public final TextView faq2ErrorText;

  @NonNull
  public final TextView tvFreqQues;

  /**
   * The input layouts are held apart from the edit fields, and bind checks each id on its own, so
   * the layout must define every one of them or binding fails.
   */
  @NonNull
  public final TextInputLayout tvQues1InputName;

  @NonNull
  public final TextInputLayout tvQues2InputName;

  @NonNull
  public final TextInputLayout tvQues3InputName;

  @NonNull
  public final TextInputLayout tvQues4InputName;

  @NonNull
  public final TextInputLayout tvQues5InputName;

  @NonNull
  public final TextView tvQuesHint;

  @NonNull
  public final TextView tvQuestion1Title;

  @NonNull
  public final TextView tvQuestion2Title;

  /**
   * Only questions three to five have subtitle views; questions one and two have title views
   * alone.
   */
  @NonNull
  public final TextView tvQuestion3Subtitle;

  @NonNull
  public final TextView tvQuestion3Title;

  @NonNull
  public final TextView tvQuestion4Subtitle;

  @NonNull
  public final TextView tvQuestion4Title;

  @NonNull
  public final TextView tvQuestion5Subtitle;

  @NonNull
  public final TextView tvQuestion5Title;

  /**
   * Reached only from bind, after all twenty-two lookups have succeeded; it stores the references
   * as given and does no checks of its own.
   */
  private LayoutFrequentlyAskedQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText editQues1, @NonNull TextInputEditText editQues2,
      @NonNull TextInputEditText editQues3, @NonNull TextInputEditText editQues4,
      @NonNull TextInputEditText editQues5, @NonNull TextView faq1ErrorText,
      @NonNull TextView faq2ErrorText, @NonNull TextView tvFreqQues,
      @NonNull TextInputLayout tvQues1InputName, @NonNull TextInputLayout tvQues2InputName,
      @NonNull TextInputLayout tvQues3InputName, @NonNull TextInputLayout tvQues4InputName,
      @NonNull TextInputLayout tvQues5InputName, @NonNull TextView tvQuesHint,
      @NonNull TextView tvQuestion1Title, @NonNull TextView tvQuestion2Title,
      @NonNull TextView tvQuestion3Subtitle, @NonNull TextView tvQuestion3Title,
      @NonNull TextView tvQuestion4Subtitle, @NonNull TextView tvQuestion4Title,
      @NonNull TextView tvQuestion5Subtitle, @NonNull TextView tvQuestion5Title) {
    this.rootView = rootView;
    this.editQues1 = editQues1;
    this.editQues2 = editQues2;
    this.editQues3 = editQues3;
    this.editQues4 = editQues4;
    this.editQues5 = editQues5;
    this.faq1ErrorText = faq1ErrorText;
    this.faq2ErrorText = faq2ErrorText;
    this.tvFreqQues = tvFreqQues;
    this.tvQues1InputName = tvQues1InputName;
    this.tvQues2InputName = tvQues2InputName;
    this.tvQues3InputName = tvQues3InputName;
    this.tvQues4InputName = tvQues4InputName;
    this.tvQues5InputName = tvQues5InputName;
    this.tvQuesHint = tvQuesHint;
    this.tvQuestion1Title = tvQuestion1Title;
    this.tvQuestion2Title = tvQuestion2Title;
    this.tvQuestion3Subtitle = tvQuestion3Subtitle;
    this.tvQuestion3Title = tvQuestion3Title;
    this.tvQuestion4Subtitle = tvQuestion4Subtitle;
    this.tvQuestion4Title = tvQuestion4Title;
    this.tvQuestion5Subtitle = tvQuestion5Subtitle;
    this.tvQuestion5Title = tvQuestion5Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object that was inflated or passed to bind.
    return rootView;
  }

  @NonNull
  public static LayoutFrequentlyAskedQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params for the root from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrequentlyAskedQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params can be generated. attachToRoot is
    // literally false here, and any requested attachment is done separately by addView below.
    View root = inflater.inflate(R.layout.layout_frequently_asked_questions, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root stays added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutFrequentlyAskedQuestionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If both edit_ques1 and edit_ques2
    // are absent, id still holds edit_ques1 when the block is left, and only that id is reported.
    missingId: {
      id = R.id.edit_ques1;
      TextInputEditText editQues1 = ViewBindings.findChildViewById(rootView, id);
      if (editQues1 == null) {
        break missingId;
      }

      id = R.id.edit_ques2;
      TextInputEditText editQues2 = ViewBindings.findChildViewById(rootView, id);
      if (editQues2 == null) {
        break missingId;
      }

      id = R.id.edit_ques3;
      TextInputEditText editQues3 = ViewBindings.findChildViewById(rootView, id);
      if (editQues3 == null) {
        break missingId;
      }

      id = R.id.edit_ques4;
      TextInputEditText editQues4 = ViewBindings.findChildViewById(rootView, id);
      if (editQues4 == null) {
        break missingId;
      }

      id = R.id.edit_ques5;
      TextInputEditText editQues5 = ViewBindings.findChildViewById(rootView, id);
      if (editQues5 == null) {
        break missingId;
      }

      id = R.id.faq1_error_text;
      TextView faq1ErrorText = ViewBindings.findChildViewById(rootView, id);
      if (faq1ErrorText == null) {
        break missingId;
      }

      id = R.id.faq2_error_text;
      TextView faq2ErrorText = ViewBindings.findChildViewById(rootView, id);
      if (faq2ErrorText == null) {
        break missingId;
      }

      id = R.id.tv_freq_ques;
      TextView tvFreqQues = ViewBindings.findChildViewById(rootView, id);
      if (tvFreqQues == null) {
        break missingId;
      }

      id = R.id.tv_ques1_input_name;
      TextInputLayout tvQues1InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues1InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques2_input_name;
      TextInputLayout tvQues2InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues2InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques3_input_name;
      TextInputLayout tvQues3InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues3InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques4_input_name;
      TextInputLayout tvQues4InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues4InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques5_input_name;
      TextInputLayout tvQues5InputName = ViewBindings.findChildViewById(rootView, id);
      if (tvQues5InputName == null) {
        break missingId;
      }

      id = R.id.tv_ques_hint;
      TextView tvQuesHint = ViewBindings.findChildViewById(rootView, id);
      if (tvQuesHint == null) {
        break missingId;
      }

      id = R.id.tv_question1_title;
      TextView tvQuestion1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion1Title == null) {
        break missingId;
      }

      id = R.id.tv_question2_title;
      TextView tvQuestion2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion2Title == null) {
        break missingId;
      }

      id = R.id.tv_question3_subtitle;
      TextView tvQuestion3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_question3_title;
      TextView tvQuestion3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion3Title == null) {
        break missingId;
      }

      id = R.id.tv_question4_subtitle;
      TextView tvQuestion4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion4Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_question4_title;
      TextView tvQuestion4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion4Title == null) {
        break missingId;
      }

      id = R.id.tv_question5_subtitle;
      TextView tvQuestion5Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion5Subtitle == null) {
        break missingId;
      }

      id = R.id.tv_question5_title;
      TextView tvQuestion5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion5Title == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout throws
      // ClassCastException here, even though every child id was found.
      return new LayoutFrequentlyAskedQuestionsBinding((ConstraintLayout) rootView, editQues1,
          editQues2, editQues3, editQues4, editQues5, faq1ErrorText, faq2ErrorText, tvFreqQues,
          tvQues1InputName, tvQues2InputName, tvQues3InputName, tvQues4InputName, tvQues5InputName,
          tvQuesHint, tvQuestion1Title, tvQuestion2Title, tvQuestion3Subtitle, tvQuestion3Title,
          tvQuestion4Subtitle, tvQuestion4Title, tvQuestion5Subtitle, tvQuestion5Title);
    }
    // getResourceName returns package:type/entry, for example
    // "com.lanlenor.valuetainment:id/edit_ques1". The message therefore names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message is the fixed prefix followed by
    // the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
