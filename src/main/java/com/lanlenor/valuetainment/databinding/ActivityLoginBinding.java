/*
 * Binds the views of the activity_login layout to typed fields: email and password inputs with
 * their labels and error texts, a button, a switch, progress views and several text views. Either
 * inflate overload loads the layout and hands the root to bind. bind looks up seventeen children
 * by ID in a fixed order, reuses the root as constraintContainer, and passes all of them to the
 * private constructor. The first ID not found stops binding with an exception, so a returned
 * binding has every field set.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.silvestrpredko.dotprogressbar.DotProgressBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSignIn;

  /**
   * The root itself, not a child: bind passes the same object here and as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final DotProgressBar dotProgressBar;

  @NonNull
  public final TextInputEditText editTextEmail;

  /**
   * Shares its type with editTextEmail, as passwordErrorText does with emailErrorText, so only the
   * argument order in the constructor call keeps each pair apart.
   */
  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView passwordErrorText;

  @NonNull
  public final TextView passwordLabel;

  /**
   * A LinearLayoutCompat, bound separately from dotProgressBar; whether one contains the other is
   * set by the layout file, not by anything here.
   */
  @NonNull
  public final LinearLayoutCompat progressBarLoading;

  /**
   * A switch with a checked state; bind requires it in the layout like every other field.
   */
  @NonNull
  public final MaterialSwitch switchUserRole;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextView textViewCodeIssueText;

  @NonNull
  public final TextView textViewForgotPassword;

  @NonNull
  public final TextView textViewNewAccountAction;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores references only and validates nothing; bind is the only caller and has already checked
   * every view for null.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSignIn, @NonNull ConstraintLayout constraintContainer,
      @NonNull DotProgressBar dotProgressBar, @NonNull TextInputEditText editTextEmail,
      @NonNull TextInputEditText editTextPassword, @NonNull TextView emailErrorText,
      @NonNull TextView emailLabel, @NonNull ImageView imageViewBack,
      @NonNull TextView passwordErrorText, @NonNull TextView passwordLabel,
      @NonNull LinearLayoutCompat progressBarLoading, @NonNull MaterialSwitch switchUserRole,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextView textViewCodeIssueText, @NonNull TextView textViewForgotPassword,
      @NonNull TextView textViewNewAccountAction, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.constraintContainer = constraintContainer;
    this.dotProgressBar = dotProgressBar;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.emailErrorText = emailErrorText;
    this.emailLabel = emailLabel;
    this.imageViewBack = imageViewBack;
    this.passwordErrorText = passwordErrorText;
    this.passwordLabel = passwordLabel;
    this.progressBarLoading = progressBarLoading;
    this.switchUserRole = switchUserRole;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textViewCodeIssueText = textViewCodeIssueText;
    this.textViewForgotPassword = textViewForgotPassword;
    this.textViewNewAccountAction = textViewNewAccountAction;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same ConstraintLayout object as constraintContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root's layout_ attributes then have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the root view comes back for bind; when
    // attachToParent is true, the parent must be non-null or addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Checks run top to bottom and stop at the first null; e.g. a layout lacking dot_progress_bar
    // leaves id at R.id.dot_progress_bar, after btn_sign_in and the root cast have already passed.
    missingId: {
      id = R.id.btn_sign_in;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // Taken directly because findChildViewById searches only below the root. The cast runs after
      // the btn_sign_in lookup and before the rest, so a root of another type fails here with
      // ClassCastException, not with the missing-view message.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.dot_progress_bar;
      DotProgressBar dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      TextInputEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.email_error_text;
      TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorText == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.password_error_text;
      TextView passwordErrorText = ViewBindings.findChildViewById(rootView, id);
      if (passwordErrorText == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      LinearLayoutCompat progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      // This ID is camelCase in the layout, unlike the snake_case IDs around it; the lookup must
      // match it exactly.
      id = R.id.switchUserRole;
      MaterialSwitch switchUserRole = ViewBindings.findChildViewById(rootView, id);
      if (switchUserRole == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.text_view_code_issue_text;
      TextView textViewCodeIssueText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeIssueText == null) {
        break missingId;
      }

      id = R.id.text_view_forgot_password;
      TextView textViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgotPassword == null) {
        break missingId;
      }

      id = R.id.text_view_new_account_action;
      TextView textViewNewAccountAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewAccountAction == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the argument order here must
      // match the constructor's parameter list.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnSignIn, constraintContainer,
          dotProgressBar, editTextEmail, editTextPassword, emailErrorText, emailLabel,
          imageViewBack, passwordErrorText, passwordLabel, progressBarLoading, switchUserRole,
          textInputLayoutEmail, textInputLayoutPassword, textViewCodeIssueText,
          textViewForgotPassword, textViewNewAccountAction, textViewTitle);
    }
    // Reached only through a break. The message carries the full resource name, e.g. "Missing
    // required view with ID: com.lanlenor.valuetainment:id/btn_sign_in".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
