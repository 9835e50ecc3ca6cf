/*
 * Binds the social links sub-form (layout_profile_form_social_logins): four URL rows, each a
 * TextInputLayout, its TextInputEditText and an error TextView, all exposed as final fields.
 * inflate builds the tree and hands it to bind. bind can also be called directly on an already
 * inflated view, as the expert profile binding does for its inc_social_media include. bind checks
 * each id in order and throws at the first one missing, so a returned binding has every field set.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

public final class LayoutProfileFormSocialLoginsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextInputEditText editTextInstagramUrl;

  @NonNull
  public final TextInputEditText editTextLinkedinUrl;

  @NonNull
  public final TextInputEditText editTextTwitterUrl;

  @NonNull
  public final TextInputEditText editTextWebsiteUrl;

  /**
   * Same object as the root: bind casts it rather than finding it by id.
   */
  @NonNull
  public final LinearLayoutCompat frameExpertMediaLink;

  @NonNull
  public final TextInputLayout textInputLayoutInstagramUrl;

  @NonNull
  public final TextInputLayout textInputLayoutLinkedinUrl;

  @NonNull
  public final TextInputLayout textInputLayoutTwitterUrl;

  @NonNull
  public final TextInputLayout textInputLayoutWebsiteURL;

  @NonNull
  public final TextView textViewErrorInstagramUrl;

  @NonNull
  public final TextView textViewErrorLinkedinUrl;

  @NonNull
  public final TextView textViewErrorTwitterUrl;

  @NonNull
  public final TextView textViewErrorWebsiteUrl;

  /**
   * Private; only bind calls it, after confirming every looked-up view exists, so no null checks
   * are repeated here.
   */
  private LayoutProfileFormSocialLoginsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextInputEditText editTextInstagramUrl,
      @NonNull TextInputEditText editTextLinkedinUrl,
      @NonNull TextInputEditText editTextTwitterUrl,
      @NonNull TextInputEditText editTextWebsiteUrl,
      @NonNull LinearLayoutCompat frameExpertMediaLink,
      @NonNull TextInputLayout textInputLayoutInstagramUrl,
      @NonNull TextInputLayout textInputLayoutLinkedinUrl,
      @NonNull TextInputLayout textInputLayoutTwitterUrl,
      @NonNull TextInputLayout textInputLayoutWebsiteURL,
      @NonNull TextView textViewErrorInstagramUrl, @NonNull TextView textViewErrorLinkedinUrl,
      @NonNull TextView textViewErrorTwitterUrl, @NonNull TextView textViewErrorWebsiteUrl) {
    this.rootView = rootView;
    this.editTextInstagramUrl = editTextInstagramUrl;
    this.editTextLinkedinUrl = editTextLinkedinUrl;
    this.editTextTwitterUrl = editTextTwitterUrl;
    this.editTextWebsiteUrl = editTextWebsiteUrl;
    this.frameExpertMediaLink = frameExpertMediaLink;
    this.textInputLayoutInstagramUrl = textInputLayoutInstagramUrl;
    this.textInputLayoutLinkedinUrl = textInputLayoutLinkedinUrl;
    this.textInputLayoutTwitterUrl = textInputLayoutTwitterUrl;
    this.textInputLayoutWebsiteURL = textInputLayoutWebsiteURL;
    this.textViewErrorInstagramUrl = textViewErrorInstagramUrl;
    this.textViewErrorLinkedinUrl = textViewErrorLinkedinUrl;
    this.textViewErrorTwitterUrl = textViewErrorTwitterUrl;
    this.textViewErrorWebsiteUrl = textViewErrorWebsiteUrl;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileFormSocialLoginsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is built without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileFormSocialLoginsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true. The returned view is then the
    // layout's root, which bind can cast; parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_profile_form_social_logins, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileFormSocialLoginsBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can report which id was not found.
    int id;
    // A failed lookup breaks to the code after this block; reaching the return requires all twelve
    // id lookups to succeed, checked in the order the constructor takes them.
    missingId: {
      id = R.id.edit_text_instagram_url;
      TextInputEditText editTextInstagramUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextInstagramUrl == null) {
        break missingId;
      }

      id = R.id.edit_text_linkedin_url;
      TextInputEditText editTextLinkedinUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextLinkedinUrl == null) {
        break missingId;
      }

      id = R.id.edit_text_twitter_url;
      TextInputEditText editTextTwitterUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextTwitterUrl == null) {
        break missingId;
      }

      id = R.id.edit_text_website_url;
      TextInputEditText editTextWebsiteUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextWebsiteUrl == null) {
        break missingId;
      }

      // Taken from the root by cast, not searched, so this field never causes the missing-view
      // error; a root of another class throws ClassCastException instead.
      LinearLayoutCompat frameExpertMediaLink = (LinearLayoutCompat) rootView;

      id = R.id.text_input_layout_instagram_url;
      TextInputLayout textInputLayoutInstagramUrl = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutInstagramUrl == null) {
        break missingId;
      }

      id = R.id.text_input_layout_linkedin_url;
      TextInputLayout textInputLayoutLinkedinUrl = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLinkedinUrl == null) {
        break missingId;
      }

      id = R.id.text_input_layout_twitter_url;
      TextInputLayout textInputLayoutTwitterUrl = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutTwitterUrl == null) {
        break missingId;
      }

      id = R.id.text_input_layout_website_URL;
      TextInputLayout textInputLayoutWebsiteURL = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutWebsiteURL == null) {
        break missingId;
      }

      id = R.id.text_view_error_instagram_url;
      TextView textViewErrorInstagramUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorInstagramUrl == null) {
        break missingId;
      }

      id = R.id.text_view_error_linkedin_url;
      TextView textViewErrorLinkedinUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorLinkedinUrl == null) {
        break missingId;
      }

      id = R.id.text_view_error_twitter_url;
      TextView textViewErrorTwitterUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorTwitterUrl == null) {
        break missingId;
      }

      id = R.id.text_view_error_website_url;
      TextView textViewErrorWebsiteUrl = ViewBindings.findChildViewById(rootView, id);
      if (textViewErrorWebsiteUrl == null) {
        break missingId;
      }

      return new LayoutProfileFormSocialLoginsBinding((LinearLayoutCompat) rootView,
          editTextInstagramUrl, editTextLinkedinUrl, editTextTwitterUrl, editTextWebsiteUrl,
          frameExpertMediaLink, textInputLayoutInstagramUrl, textInputLayoutLinkedinUrl,
          textInputLayoutTwitterUrl, textInputLayoutWebsiteURL, textViewErrorInstagramUrl,
          textViewErrorLinkedinUrl, textViewErrorTwitterUrl, textViewErrorWebsiteUrl);
    }
    // Runs only after a break. The resource name of the last assigned id goes into the message;
    // for example, if only the website error text is absent, its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the view's name rather than leaving a null field for callers to hit
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
