/*
 * Binds the R.layout.layout_text_audio_answer tree to typed fields. The inflate overloads build
 * the tree and pass its root to bind, which looks up four required children and creates the
 * instance through the private constructor. The root also serves as textAnswerContainer, so
 * getRoot() and that field return the same ConstraintLayout. A missing child stops bind with a
 * NullPointerException naming its id.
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
import com.lanlenor.valuetainment.R;

public final class LayoutTextAudioAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a lookup, so it can never
   * be reported as missing.
   */
  @NonNull
  public final ConstraintLayout textAnswerContainer;

  @NonNull
  public final TextView textAnswerHint;

  @NonNull
  public final TextView textAnswerMin;

  @NonNull
  public final TextInputEditText textAnswerRateEt;

  @NonNull
  public final TextView textAnswerTitle;

  @NonNull
  public final TextView textViewError;

  private LayoutTextAudioAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout textAnswerContainer, @NonNull TextView textAnswerHint,
      @NonNull TextView textAnswerMin, @NonNull TextInputEditText textAnswerRateEt,
      @NonNull TextView textAnswerTitle, @NonNull TextView textViewError) {
    this.rootView = rootView;
    this.textAnswerContainer = textAnswerContainer;
    this.textAnswerHint = textAnswerHint;
    this.textAnswerMin = textAnswerMin;
    this.textAnswerRateEt = textAnswerRateEt;
    this.textAnswerTitle = textAnswerTitle;
    this.textViewError = textViewError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextAudioAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, since parent.addView is then called on it.
   * Otherwise the parent is used only by the inflater to build the root's layout params.
   */
  @NonNull
  public static LayoutTextAudioAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_text_audio_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout; the cast in the first step throws ClassCastException
   * before any child lookup if it is not.
   */
  @NonNull
  public static LayoutTextAudioAnswerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    missingId: {
      ConstraintLayout textAnswerContainer = (ConstraintLayout) rootView;

      id = R.id.text_answer_hint;
      TextView textAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerHint == null) {
        break missingId;
      }

      id = R.id.text_answer_min;
      TextView textAnswerMin = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerMin == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, so the layout must declare it exactly
      // as textAnswerRateEt.
      id = R.id.textAnswerRateEt;
      TextInputEditText textAnswerRateEt = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerRateEt == null) {
        break missingId;
      }

      id = R.id.text_answer_title;
      TextView textAnswerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerTitle == null) {
        break missingId;
      }

      id = R.id.text_view_error;
      TextView textViewError = ViewBindings.findChildViewById(rootView, id);
      if (textViewError == null) {
        break missingId;
      }

      return new LayoutTextAudioAnswerBinding((ConstraintLayout) rootView, textAnswerContainer,
          textAnswerHint, textAnswerMin, textAnswerRateEt, textAnswerTitle, textViewError);
    }
    // id still holds the first id whose lookup returned null, so only that one is named even when
    // several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
