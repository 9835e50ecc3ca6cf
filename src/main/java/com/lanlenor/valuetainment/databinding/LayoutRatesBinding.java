/*
 * Binds the layout_rates view tree under a ConstraintLayout root to typed fields: four label/value
 * TextView pairs and three separator Views. Both inflate methods end in bind, and a caller holding
 * an already inflated root can call bind directly. bind looks up every child by id before the
 * private constructor runs. A finished instance therefore never holds a null field, and a layout
 * lacking any required id fails in bind rather than at first use.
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

import com.lanlenor.valuetainment.R;

public final class LayoutRatesBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it typed as the ConstraintLayout
   * that bind casts it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewExtraUser;

  @NonNull
  public final TextView textViewExtraUserValue;

  @NonNull
  public final TextView textViewOneToFive;

  @NonNull
  public final TextView textViewOneToFiveValue;

  @NonNull
  public final TextView textViewOneToOne;

  @NonNull
  public final TextView textViewOneToOneValue;

  @NonNull
  public final TextView textViewQuickQuestion;

  @NonNull
  public final TextView textViewQuickQuestionValue;

  @NonNull
  public final View viewSeparatorExtraUser;

  @NonNull
  public final View viewSeparatorOneToFive;

  @NonNull
  public final View viewSeparatorOneToOne;

  private LayoutRatesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textViewExtraUser,
      @NonNull TextView textViewExtraUserValue, @NonNull TextView textViewOneToFive,
      @NonNull TextView textViewOneToFiveValue, @NonNull TextView textViewOneToOne,
      @NonNull TextView textViewOneToOneValue, @NonNull TextView textViewQuickQuestion,
      @NonNull TextView textViewQuickQuestionValue, @NonNull View viewSeparatorExtraUser,
      @NonNull View viewSeparatorOneToFive, @NonNull View viewSeparatorOneToOne) {
    this.rootView = rootView;
    this.textViewExtraUser = textViewExtraUser;
    this.textViewExtraUserValue = textViewExtraUserValue;
    this.textViewOneToFive = textViewOneToFive;
    this.textViewOneToFiveValue = textViewOneToFiveValue;
    this.textViewOneToOne = textViewOneToOne;
    this.textViewOneToOneValue = textViewOneToOneValue;
    this.textViewQuickQuestion = textViewQuickQuestion;
    this.textViewQuickQuestionValue = textViewQuickQuestionValue;
    this.viewSeparatorExtraUser = viewSeparatorExtraUser;
    this.viewSeparatorOneToFive = viewSeparatorOneToFive;
    this.viewSeparatorOneToOne = viewSeparatorOneToOne;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a non-null parent only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_rates, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatesBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed; the code after
    // the block reports that id.
    int id;
    // Each lookup breaks out of this block on the first null, which skips the constructor. Lookups
    // run in the order written: if text_view_one_to_five and view_separator_one_to_one were both
    // absent, only text_view_one_to_five would be reported.
    missingId: {
      id = R.id.text_view_extra_user;
      TextView textViewExtraUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraUser == null) {
        break missingId;
      }

      id = R.id.text_view_extra_user_value;
      TextView textViewExtraUserValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraUserValue == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_five;
      TextView textViewOneToFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToFive == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_five_value;
      TextView textViewOneToFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToFiveValue == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_one;
      TextView textViewOneToOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToOne == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_one_value;
      TextView textViewOneToOneValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToOneValue == null) {
        break missingId;
      }

      id = R.id.text_view_quick_question;
      TextView textViewQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuickQuestion == null) {
        break missingId;
      }

      id = R.id.text_view_quick_question_value;
      TextView textViewQuickQuestionValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuickQuestionValue == null) {
        break missingId;
      }

      id = R.id.view_separator_extra_user;
      View viewSeparatorExtraUser = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorExtraUser == null) {
        break missingId;
      }

      id = R.id.view_separator_one_to_five;
      View viewSeparatorOneToFive = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOneToFive == null) {
        break missingId;
      }

      id = R.id.view_separator_one_to_one;
      View viewSeparatorOneToOne = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorOneToOne == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here instead of the missing-view exception.
      return new LayoutRatesBinding((ConstraintLayout) rootView, textViewExtraUser,
          textViewExtraUserValue, textViewOneToFive, textViewOneToFiveValue, textViewOneToOne,
          textViewOneToOneValue, textViewQuickQuestion, textViewQuickQuestionValue,
          viewSeparatorExtraUser, viewSeparatorOneToFive, viewSeparatorOneToOne);
    }
    // getResourceName gives the id's resource name rather than its raw integer, so the message
    // shows which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
