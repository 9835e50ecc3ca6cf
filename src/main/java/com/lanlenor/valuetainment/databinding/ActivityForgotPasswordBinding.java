/*
 * Binds the views of the activity_forgot_password layout to typed fields, so callers reach its
 * twenty-one child views without their own lookups. Either inflate overload loads the layout and
 * passes the new root to bind. bind finds each child by ID in a fixed order and hands them all,
 * with the root, to the private constructor. bind throws at the first ID it cannot find, so any
 * instance it returns has every field set, and the final fields tie one binding to one view tree.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

/**
 * Instances come only from bind, because the constructor is private, so the lookup checks always
 * run before a binding exists.
 */
public final class ActivityForgotPasswordBinding implements ViewBinding {
  /**
   * The inflated root, handed out through getRoot; it is taken directly from bind's argument
   * rather than looked up by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnReturnToSignIn;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final TextView checkEmailText;

  /**
   * Found by ID below the root, so it is a different view from rootView even though both are
   * ConstraintLayouts; resetPasswordLayout is another, separate one.
   */
  @NonNull
  public final ConstraintLayout confirmationLayout;

  /**
   * Typed as plain View, so only View members are reachable without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DotProgressBar dotProgressBar;

  @NonNull
  public final TextInputEditText editTextEmail;

  @NonNull
  public final TextView emailErrorText;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView messageSentSuccess;

  @NonNull
  public final LinearLayoutCompat progressBarLoading;

  @NonNull
  public final TextView resendMessageText1;

  @NonNull
  public final TextView resendMessageText2;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final ConstraintLayout resetPasswordLayout;

  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextView textViewEmailAlreadyExists;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Stores references only and checks nothing; the non-null guarantee comes from bind. Many
   * parameters share the TextView type, so swapping two arguments in bind's call would still
   * compile and bind the wrong views; keep both lists in the same order.
   */
  private ActivityForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnReturnToSignIn, @NonNull MaterialButton btnSend,
      @NonNull LinearLayoutCompat buttonsLayout, @NonNull TextView checkEmailText,
      @NonNull ConstraintLayout confirmationLayout, @NonNull View divider,
      @NonNull DotProgressBar dotProgressBar, @NonNull TextInputEditText editTextEmail,
      @NonNull TextView emailErrorText, @NonNull TextView emailLabel, @NonNull TextView emailText,
      @NonNull ImageView imageViewBack, @NonNull TextView messageSentSuccess,
      @NonNull LinearLayoutCompat progressBarLoading, @NonNull TextView resendMessageText1,
      @NonNull TextView resendMessageText2, @NonNull TextView resendText,
      @NonNull ConstraintLayout resetPasswordLayout, @NonNull TextInputLayout textInputLayoutEmail,
      @NonNull TextView textViewEmailAlreadyExists, @NonNull TextView textViewInfo) {
    this.rootView = rootView;
    this.btnReturnToSignIn = btnReturnToSignIn;
    this.btnSend = btnSend;
    this.buttonsLayout = buttonsLayout;
    this.checkEmailText = checkEmailText;
    this.confirmationLayout = confirmationLayout;
    this.divider = divider;
    this.dotProgressBar = dotProgressBar;
    this.editTextEmail = editTextEmail;
    this.emailErrorText = emailErrorText;
    this.emailLabel = emailLabel;
    this.emailText = emailText;
    this.imageViewBack = imageViewBack;
    this.messageSentSuccess = messageSentSuccess;
    this.progressBarLoading = progressBarLoading;
    this.resendMessageText1 = resendMessageText1;
    this.resendMessageText2 = resendMessageText2;
    this.resendText = resendText;
    this.resetPasswordLayout = resetPasswordLayout;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textViewEmailAlreadyExists = textViewEmailAlreadyExists;
    this.textViewInfo = textViewInfo;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the layout type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; with a null parent the inflater has no ViewGroup to
   * build LayoutParams from, so the root's layout_ attributes are not applied.
   */
  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the new root rather than the
    // parent, which is what bind needs; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView, so a parent
    // is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already-inflated tree of this layout. The root must be a ConstraintLayout, or the
   * cast at the constructor call throws ClassCastException, and that cast runs only after all
   * lookups succeed.
   */
  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Checks run top to bottom and the first null ends them; e.g. with btn_send absent, id still
    // equals R.id.btn_send at the break, btn_return_to_sign_in has already been found, and nothing
    // from buttonsLayout onward is looked up.
    missingId: {
      id = R.id.btn_return_to_sign_in;
      // findChildViewById searches below the root, not the root itself, and returns null when the
      // ID is absent. Its generic result is cast to the declared type on assignment, so a view
      // with the right ID but another class throws ClassCastException here rather than the
      // missing-view error.
      MaterialButton btnReturnToSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnToSignIn == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.check_email_text;
      TextView checkEmailText = ViewBindings.findChildViewById(rootView, id);
      if (checkEmailText == null) {
        break missingId;
      }

      id = R.id.confirmation_layout;
      ConstraintLayout confirmationLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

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

      id = R.id.email_text;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.message_sent_success;
      TextView messageSentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (messageSentSuccess == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading;
      LinearLayoutCompat progressBarLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoading == null) {
        break missingId;
      }

      id = R.id.resend_message_text1;
      TextView resendMessageText1 = ViewBindings.findChildViewById(rootView, id);
      if (resendMessageText1 == null) {
        break missingId;
      }

      id = R.id.resend_message_text2;
      TextView resendMessageText2 = ViewBindings.findChildViewById(rootView, id);
      if (resendMessageText2 == null) {
        break missingId;
      }

      id = R.id.resend_text;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.reset_password_layout;
      ConstraintLayout resetPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordLayout == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_view_email_already_exists;
      TextView textViewEmailAlreadyExists = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmailAlreadyExists == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityForgotPasswordBinding((ConstraintLayout) rootView, btnReturnToSignIn,
          btnSend, buttonsLayout, checkEmailText, confirmationLayout, divider, dotProgressBar,
          editTextEmail, emailErrorText, emailLabel, emailText, imageViewBack, messageSentSuccess,
          progressBarLoading, resendMessageText1, resendMessageText2, resendText, resetPasswordLayout,
          textInputLayoutEmail, textViewEmailAlreadyExists, textViewInfo);
    }
    // Reached only through a break. getResourceName gives "package:type/entry", e.g.
    // "com.lanlenor.valuetainment:id/btn_send", which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null lets bind and both inflate overloads keep their @NonNull
    // return promise.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
