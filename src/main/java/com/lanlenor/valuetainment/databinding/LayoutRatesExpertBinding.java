/*
 * Binds the layout_rates_expert view tree under a ConstraintLayout root to typed fields. It holds
 * four ImageViews, four label TextViews, four editable TextInputEditText value fields and four
 * separators. This layout has the same rate rows as LayoutRatesBinding, but the values can be
 * edited and a fourth separator follows the quick-question row. Both inflate methods end in bind.
 * bind resolves all sixteen children by id, so a constructed instance has no null fields. The
 * first id it cannot find ends the build with a NullPointerException naming that id.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.lanlenor.valuetainment.R;

public final class LayoutRatesExpertBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind casts the root to ConstraintLayout before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * imageView2 through imageView5 are required like every other field: bind fails if any one of
   * the four ids is absent.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView textViewExtraUser;

  /**
   * Held as a TextInputEditText, not a TextView, so callers can read typed input back from it; the
   * same holds for the other three value fields.
   */
  @NonNull
  public final TextInputEditText textViewExtraUserValue;

  @NonNull
  public final TextView textViewOneToFive;

  @NonNull
  public final TextInputEditText textViewOneToFiveValue;

  @NonNull
  public final TextView textViewOneToOne;

  @NonNull
  public final TextInputEditText textViewOneToOneValue;

  @NonNull
  public final TextView textViewQuickQuestion;

  @NonNull
  public final TextInputEditText textViewQuickQuestionValue;

  @NonNull
  public final View viewSeparatorExtraUser;

  @NonNull
  public final View viewSeparatorOneToFive;

  @NonNull
  public final View viewSeparatorOneToOne;

  /**
   * This separator appears only in the expert binding; LayoutRatesBinding has no quick-question
   * separator.
   */
  @NonNull
  public final View viewSeparatorQuickQuestion;

  private LayoutRatesExpertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull TextView textViewExtraUser, @NonNull TextInputEditText textViewExtraUserValue,
      @NonNull TextView textViewOneToFive, @NonNull TextInputEditText textViewOneToFiveValue,
      @NonNull TextView textViewOneToOne, @NonNull TextInputEditText textViewOneToOneValue,
      @NonNull TextView textViewQuickQuestion,
      @NonNull TextInputEditText textViewQuickQuestionValue,
      @NonNull View viewSeparatorExtraUser, @NonNull View viewSeparatorOneToFive,
      @NonNull View viewSeparatorOneToOne, @NonNull View viewSeparatorQuickQuestion) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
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
    this.viewSeparatorQuickQuestion = viewSeparatorQuickQuestion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatesExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container: no parent layout params and no attachment, so the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatesExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout's own root and can be passed
    // to bind; when asked, attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_rates_expert, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatesExpertBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it names the id that was just found missing.
    int id;
    // Lookups run top to bottom and stop at the first null. The four image ids come first, so with
    // imageView3 and text_view_one_to_one both absent, only imageView3 is reported.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.text_view_extra_user;
      TextView textViewExtraUser = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraUser == null) {
        break missingId;
      }

      id = R.id.text_view_extra_user_value;
      // The lookup is typed by the variable, so a view with this id that is not a
      // TextInputEditText fails with ClassCastException rather than the missing-view exception.
      TextInputEditText textViewExtraUserValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewExtraUserValue == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_five;
      TextView textViewOneToFive = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToFive == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_five_value;
      TextInputEditText textViewOneToFiveValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToFiveValue == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_one;
      TextView textViewOneToOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToOne == null) {
        break missingId;
      }

      id = R.id.text_view_one_to_one_value;
      TextInputEditText textViewOneToOneValue = ViewBindings.findChildViewById(rootView, id);
      if (textViewOneToOneValue == null) {
        break missingId;
      }

      id = R.id.text_view_quick_question;
      TextView textViewQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (textViewQuickQuestion == null) {
        break missingId;
      }

      id = R.id.text_view_quick_question_value;
      TextInputEditText textViewQuickQuestionValue = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.view_separator_quick_question;
      View viewSeparatorQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorQuickQuestion == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new LayoutRatesExpertBinding((ConstraintLayout) rootView, imageView2, imageView3,
          imageView4, imageView5, textViewExtraUser, textViewExtraUserValue, textViewOneToFive,
          textViewOneToFiveValue, textViewOneToOne, textViewOneToOneValue, textViewQuickQuestion,
          textViewQuickQuestionValue, viewSeparatorExtraUser, viewSeparatorOneToFive,
          viewSeparatorOneToOne, viewSeparatorQuickQuestion);
    }
    // Turns the numeric id into its resource name so the message shows the layout entry rather
    // than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
