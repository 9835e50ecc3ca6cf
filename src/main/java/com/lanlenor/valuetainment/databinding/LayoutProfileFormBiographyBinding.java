/*
 * Binds the profile biography form section: an error text, a LinearLayout, an edit field, a
 * character counter and a title, all under a ConstraintLayout root. Both inflate overloads end in
 * bind, which checks the five ids in a fixed order and throws at the first miss, so a constructed
 * binding never holds a null field. The binding only hands out the views. Nothing here links the
 * edit field to the counter, so any counting must be wired up by the caller.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutProfileFormBiographyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bioErrorText;

  @NonNull
  public final LinearLayout biographyLayout;

  /**
   * Declared as a plain EditText, so only EditText methods are available on it without a cast.
   */
  @NonNull
  public final EditText editTextPostBiography;

  @NonNull
  public final TextView textViewBiographyCharactersCounter;

  @NonNull
  public final TextView textViewBiographyTitle;

  /**
   * Private and reached only from bind once all five lookups have succeeded.
   */
  private LayoutProfileFormBiographyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bioErrorText, @NonNull LinearLayout biographyLayout,
      @NonNull EditText editTextPostBiography,
      @NonNull TextView textViewBiographyCharactersCounter,
      @NonNull TextView textViewBiographyTitle) {
    this.rootView = rootView;
    this.bioErrorText = bioErrorText;
    this.biographyLayout = biographyLayout;
    this.editTextPostBiography = editTextPostBiography;
    this.textViewBiographyCharactersCounter = textViewBiographyCharactersCounter;
    this.textViewBiographyTitle = textViewBiographyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFormBiographyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileFormBiographyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added by addView only when attachToParent is true; a null parent in
    // that case throws.
    View root = inflater.inflate(R.layout.layout_profile_form_biography, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was already added stays in the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFormBiographyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // bio_error_text is tried first. If it is missing, it is the id reported, even when later
    // views are missing too, because the lookups stop at the first failure.
    missingId: {
      id = R.id.bio_error_text;
      TextView bioErrorText = ViewBindings.findChildViewById(rootView, id);
      if (bioErrorText == null) {
        break missingId;
      }

      id = R.id.biographyLayout;
      LinearLayout biographyLayout = ViewBindings.findChildViewById(rootView, id);
      if (biographyLayout == null) {
        break missingId;
      }

      id = R.id.edit_text_post_biography;
      EditText editTextPostBiography = ViewBindings.findChildViewById(rootView, id);
      if (editTextPostBiography == null) {
        break missingId;
      }

      id = R.id.text_view_biography_characters_counter;
      TextView textViewBiographyCharactersCounter = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiographyCharactersCounter == null) {
        break missingId;
      }

      id = R.id.text_view_biography_title;
      TextView textViewBiographyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewBiographyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutProfileFormBiographyBinding((ConstraintLayout) rootView, bioErrorText,
          biographyLayout, editTextPostBiography, textViewBiographyCharactersCounter,
          textViewBiographyTitle);
    }
    // For example, a missing counter is reported as
    // "com.lanlenor.valuetainment:id/text_view_biography_characters_counter".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
