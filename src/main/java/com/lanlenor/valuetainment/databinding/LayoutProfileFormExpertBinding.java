/*
 * Wraps the expert profile form view tree (layout_profile_form_expert) and exposes each required
 * child as a final field, so callers reach views without repeated lookups. Both inflate overloads
 * end in bind. bind looks up each child by id in a fixed order and wraps the three included
 * sub-layouts in their own bindings. It then passes the results to the private constructor. If a
 * required view is absent, bind stops at that first gap and throws rather than returning a partial
 * binding.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

public final class LayoutProfileFormExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout biographyLayout;

  @NonNull
  public final TextView bylineErrorText;

  @NonNull
  public final TextView categoryErrorText;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextInputEditText editByline;

  @NonNull
  public final LinearLayoutCompat frameExpertMediaLink;

  /**
   * Binding over the view with id inc_bio, so the biography sub-form's children are reached
   * through it rather than by searching this tree.
   */
  @NonNull
  public final LayoutProfileFormBiographyBinding incBio;

  @NonNull
  public final LayoutFrequentlyAskedQuestionsBinding incQues;

  @NonNull
  public final LayoutProfileFormSocialLoginsBinding incSocialMedia;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so it is identical to
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout includeBiography;

  @NonNull
  public final LinearLayout llFreqAskQues;

  @NonNull
  public final RecyclerView rvSelectedCategories;

  @NonNull
  public final TextView textViewTopCategories;

  @NonNull
  public final TextView textViewUpdateCategories;

  @NonNull
  public final TextView tvHeaderbyline;

  @NonNull
  public final TextInputLayout tvbyline;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null; the constructor just stores the references.
   */
  private LayoutProfileFormExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout biographyLayout, @NonNull TextView bylineErrorText,
      @NonNull TextView categoryErrorText, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull TextInputEditText editByline,
      @NonNull LinearLayoutCompat frameExpertMediaLink, @NonNull LayoutProfileFormBiographyBinding incBio,
      @NonNull LayoutFrequentlyAskedQuestionsBinding incQues,
      @NonNull LayoutProfileFormSocialLoginsBinding incSocialMedia,
      @NonNull ConstraintLayout includeBiography, @NonNull LinearLayout llFreqAskQues,
      @NonNull RecyclerView rvSelectedCategories, @NonNull TextView textViewTopCategories,
      @NonNull TextView textViewUpdateCategories, @NonNull TextView tvHeaderbyline,
      @NonNull TextInputLayout tvbyline) {
    this.rootView = rootView;
    this.biographyLayout = biographyLayout;
    this.bylineErrorText = bylineErrorText;
    this.categoryErrorText = categoryErrorText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.editByline = editByline;
    this.frameExpertMediaLink = frameExpertMediaLink;
    this.incBio = incBio;
    this.incQues = incQues;
    this.incSocialMedia = incSocialMedia;
    this.includeBiography = includeBiography;
    this.llFreqAskQues = llFreqAskQues;
    this.rvSelectedCategories = rvSelectedCategories;
    this.textViewTopCategories = textViewTopCategories;
    this.textViewUpdateCategories = textViewUpdateCategories;
    this.tvHeaderbyline = tvHeaderbyline;
    this.tvbyline = tvbyline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFormExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileFormExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. bind therefore receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.layout_profile_form_expert, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFormExpertBinding bind(@NonNull View rootView) {
    // Each step assigns the id before its lookup, so after a break this names the view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a run where
    // all lookups succeed reaches the return. Lookups follow the constructor's parameter order, so
    // the first gap wins: if both divider_2 and tvbyline are absent, the message names divider_2.
    missingId: {
      id = R.id.biographyLayout;
      LinearLayout biographyLayout = ViewBindings.findChildViewById(rootView, id);
      if (biographyLayout == null) {
        break missingId;
      }

      id = R.id.byline_error_text;
      TextView bylineErrorText = ViewBindings.findChildViewById(rootView, id);
      if (bylineErrorText == null) {
        break missingId;
      }

      id = R.id.category_error_text;
      TextView categoryErrorText = ViewBindings.findChildViewById(rootView, id);
      if (categoryErrorText == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.edit_byline;
      TextInputEditText editByline = ViewBindings.findChildViewById(rootView, id);
      if (editByline == null) {
        break missingId;
      }

      id = R.id.frameExpertMediaLink;
      LinearLayoutCompat frameExpertMediaLink = ViewBindings.findChildViewById(rootView, id);
      if (frameExpertMediaLink == null) {
        break missingId;
      }

      id = R.id.inc_bio;
      View incBio = ViewBindings.findChildViewById(rootView, id);
      if (incBio == null) {
        break missingId;
      }
      // The nested bind does its own lookups inside the included view, so a gap there surfaces
      // from that call before any later id here is checked.
      LayoutProfileFormBiographyBinding binding_incBio = LayoutProfileFormBiographyBinding.bind(incBio);

      id = R.id.inc_ques;
      View incQues = ViewBindings.findChildViewById(rootView, id);
      if (incQues == null) {
        break missingId;
      }
      LayoutFrequentlyAskedQuestionsBinding binding_incQues = LayoutFrequentlyAskedQuestionsBinding.bind(incQues);

      id = R.id.inc_social_media;
      View incSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (incSocialMedia == null) {
        break missingId;
      }
      LayoutProfileFormSocialLoginsBinding binding_incSocialMedia = LayoutProfileFormSocialLoginsBinding.bind(incSocialMedia);

      // Cast rather than looked up, so it cannot trigger the missing-view error; a root that is
      // not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout includeBiography = (ConstraintLayout) rootView;

      id = R.id.ll_freq_ask_ques;
      LinearLayout llFreqAskQues = ViewBindings.findChildViewById(rootView, id);
      if (llFreqAskQues == null) {
        break missingId;
      }

      id = R.id.rv_selected_categories;
      RecyclerView rvSelectedCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedCategories == null) {
        break missingId;
      }

      id = R.id.text_view_top_categories;
      TextView textViewTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewTopCategories == null) {
        break missingId;
      }

      id = R.id.text_view_update_categories;
      TextView textViewUpdateCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewUpdateCategories == null) {
        break missingId;
      }

      id = R.id.tvHeaderbyline;
      TextView tvHeaderbyline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderbyline == null) {
        break missingId;
      }

      id = R.id.tvbyline;
      TextInputLayout tvbyline = ViewBindings.findChildViewById(rootView, id);
      if (tvbyline == null) {
        break missingId;
      }

      return new LayoutProfileFormExpertBinding((ConstraintLayout) rootView, biographyLayout,
          bylineErrorText, categoryErrorText, divider1, divider2, divider3, editByline,
          frameExpertMediaLink, binding_incBio, binding_incQues, binding_incSocialMedia,
          includeBiography, llFreqAskQues, rvSelectedCategories, textViewTopCategories,
          textViewUpdateCategories, tvHeaderbyline, tvbyline);
    }
    // Reached only after a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name, instead of leaving a null field for callers to hit
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
