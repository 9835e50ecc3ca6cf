/*
 * Turns the sign-up form layout into one object whose fields hold its views, so callers reach each
 * widget without searching by id. The inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind finds every required view in a fixed order, wraps the
 * two included sub-layouts in their own binding objects and hands everything to the private
 * constructor. Once built, the object holds only final references, and getRoot returns the same
 * root that was passed to bind.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

/**
 * Holds final references to the views of one inflated sign-up form; instances come only from bind,
 * so every field is set and non-null whenever a caller sees one.
 */
public final class ActivitySignUpFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSignUp;

  @NonNull
  public final CheckBox checkboxAcceptTerms;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final LinearLayout constraintContainer;

  @NonNull
  public final TextInputEditText editTextConfirmPassword;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextInputEditText editTextLastName;

  @NonNull
  public final TextInputEditText editTextName;

  @NonNull
  public final TextInputEditText editTextPassword;

  /**
   * Holds the binding built from the included login-suggestion view rather than the view itself,
   * so widgets inside that include are reached through this nested object.
   */
  @NonNull
  public final BottomLoginSuggestionBinding includeLoginSuggestion;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ScrollView scrollViewContainer;

  @NonNull
  public final TextInputLayout textInputLayoutConfirmPassword;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutLastName;

  @NonNull
  public final TextInputLayout textInputLayoutName;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  @NonNull
  public final TextView textViewTermsConditions;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Like includeLoginSuggestion, a nested binding built from the included toolbar view instead of
   * the raw view.
   */
  @NonNull
  public final ToolbarBinding toolbarInclude;

  /**
   * Private so that bind is the only way to obtain an instance; it only stores references that
   * bind has already checked for null.
   */
  private ActivitySignUpFormBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSignUp, @NonNull CheckBox checkboxAcceptTerms,
      @NonNull LinearLayout constraintContainer,
      @NonNull TextInputEditText editTextConfirmPassword,
      @NonNull TextInputEditText editTextEmail, @NonNull TextInputEditText editTextLastName,
      @NonNull TextInputEditText editTextName, @NonNull TextInputEditText editTextPassword,
      @NonNull BottomLoginSuggestionBinding includeLoginSuggestion,
      @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull ScrollView scrollViewContainer,
      @NonNull TextInputLayout textInputLayoutConfirmPassword,
      @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextInputLayout textInputLayoutLastName,
      @NonNull TextInputLayout textInputLayoutName,
      @NonNull TextInputLayout textInputLayoutPassword, @NonNull TextView textView,
      @NonNull TextView textViewPrivacyPolicy, @NonNull TextView textViewTermsConditions,
      @NonNull TextView textViewTitle, @NonNull ToolbarBinding toolbarInclude) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.checkboxAcceptTerms = checkboxAcceptTerms;
    this.constraintContainer = constraintContainer;
    this.editTextConfirmPassword = editTextConfirmPassword;
    this.editTextEmail = editTextEmail;
    this.editTextLastName = editTextLastName;
    this.editTextName = editTextName;
    this.editTextPassword = editTextPassword;
    this.includeLoginSuggestion = includeLoginSuggestion;
    this.linearLayoutCompat = linearLayoutCompat;
    this.scrollViewContainer = scrollViewContainer;
    this.textInputLayoutConfirmPassword = textInputLayoutConfirmPassword;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutLastName = textInputLayoutLastName;
    this.textInputLayoutName = textInputLayoutName;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textView = textView;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
    this.textViewTermsConditions = textViewTermsConditions;
    this.textViewTitle = textViewTitle;
    this.toolbarInclude = toolbarInclude;
  }

  /**
   * Returns the LinearLayout root, narrowing the View return type that ViewBinding declares, so no
   * cast is needed by the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, the root's layout_ attributes
   * cannot be turned into layout parameters until the caller adds the view somewhere.
   */
  @NonNull
  public static ActivitySignUpFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false so that inflate returns the layout's own root rather than
    // parent, while a given parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_sign_up_form, parent, false);
    // Attaching by hand keeps the returned root the inflated view; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required view under rootView and stops at the first absent one; because the
   * lookups run in a fixed order, only the first missing id in that order is reported when several
   * are missing.
   */
  @NonNull
  public static ActivitySignUpFormBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, with id still holding
    // the id that failed; only a complete pass reaches the return inside the block.
    missingId: {
      id = R.id.btn_sign_up;
      MaterialButton btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.checkbox_accept_terms;
      CheckBox checkboxAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkboxAcceptTerms == null) {
        break missingId;
      }

      // The root itself serves as constraintContainer, so there is no lookup here and id is not
      // updated; a root that is not a LinearLayout throws ClassCastException at this cast before
      // the later lookups run.
      LinearLayout constraintContainer = (LinearLayout) rootView;

      id = R.id.edit_text_confirm_password;
      TextInputEditText editTextConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_last_name;
      TextInputEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.edit_text_name;
      TextInputEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      // An included layout is found as a plain View by the id of its include tag, then wrapped by
      // its own binding class once the null check passes.
      id = R.id.include_login_suggestion;
      View includeLoginSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (includeLoginSuggestion == null) {
        break missingId;
      }
      // Wrapping follows the null check, so a missing include is reported under this layout's id
      // before the nested binding is asked to bind anything.
      BottomLoginSuggestionBinding binding_includeLoginSuggestion = BottomLoginSuggestionBinding.bind(includeLoginSuggestion);

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      ScrollView scrollViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.text_input_layout_confirm_password;
      TextInputLayout textInputLayoutConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutConfirmPassword == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_last_name;
      TextInputLayout textInputLayoutLastName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_name;
      TextInputLayout textInputLayoutName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutName == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_view_privacy_policy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.text_view_terms_conditions;
      TextView textViewTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (textViewTermsConditions == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The toolbar include follows the same pattern: it is found by id, checked, and then wrapped
      // in ToolbarBinding.
      id = R.id.toolbar_include;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);

      // The root is cast to LinearLayout again; it already passed the same cast for
      // constraintContainer, so this cast cannot fail here.
      return new ActivitySignUpFormBinding((LinearLayout) rootView, btnSignUp, checkboxAcceptTerms,
          constraintContainer, editTextConfirmPassword, editTextEmail, editTextLastName,
          editTextName, editTextPassword, binding_includeLoginSuggestion, linearLayoutCompat,
          scrollViewContainer, textInputLayoutConfirmPassword, textInputLayoutEmail,
          textInputLayoutLastName, textInputLayoutName, textInputLayoutPassword, textView,
          textViewPrivacyPolicy, textViewTermsConditions, textViewTitle, binding_toolbarInclude);
    }
    // Reached only by a break. getResourceName turns the failed numeric id into its full
    // package:type/entry name, so a missing sign-up button is reported by name rather than as a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is a NullPointerException carrying that name, not a null return, so callers never
    // receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
