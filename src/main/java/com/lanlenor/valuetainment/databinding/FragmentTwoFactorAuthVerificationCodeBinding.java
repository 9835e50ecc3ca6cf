/*
 * Holds typed references to the views of the verification-code layout: six single-character
 * fields, a confirm button, an error text, the phone number, and the frames and texts for
 * resending the code, reviewing the phone and using a recovery code, under a ConstraintLayout
 * root. Both inflate methods inflate the layout and pass the result to bind, which can also be
 * called on a view already inflated from the same layout. bind checks the twenty required children
 * one by one in a fixed order and throws a NullPointerException naming the first one that is
 * absent. Every field is set once by the private constructor and never changes.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class FragmentTwoFactorAuthVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final View divider;

  /**
   * The six code fields are declared, looked up and passed in alphabetical order of their names
   * (Five, Four, One, Six, Three, Two), not in digit order, so anything that walks them as a
   * sequence must order them itself.
   */
  @NonNull
  public final EditText editTextNumberFive;

  @NonNull
  public final EditText editTextNumberFour;

  @NonNull
  public final EditText editTextNumberOne;

  @NonNull
  public final EditText editTextNumberSix;

  @NonNull
  public final EditText editTextNumberThree;

  @NonNull
  public final EditText editTextNumberTwo;

  @NonNull
  public final TextView errorText;

  /**
   * These three frames are typed as LinearLayoutCompat, so the layout must use that class for them
   * or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat frameResendCode;

  @NonNull
  public final LinearLayoutCompat frameReviewPhoneNumber;

  @NonNull
  public final LinearLayoutCompat frameUseRecoveryCode;

  /**
   * Bound like any other required view: if the layout drops this container, bind throws even
   * though its name says nothing about its role.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final TextView resendCodeHint;

  @NonNull
  public final TextView textViewCodeIssueText;

  @NonNull
  public final TextView textViewPhoneNumber;

  @NonNull
  public final TextView textViewRecoveryAuth;

  @NonNull
  public final TextView textViewResendCode;

  @NonNull
  public final TextView textViewReviewPhone;

  /**
   * Called only from bind after all twenty lookups have succeeded, so every field receives a
   * non-null view.
   */
  private FragmentTwoFactorAuthVerificationCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bntBack, @NonNull MaterialButton btnConfirm, @NonNull View divider,
      @NonNull EditText editTextNumberFive, @NonNull EditText editTextNumberFour,
      @NonNull EditText editTextNumberOne, @NonNull EditText editTextNumberSix,
      @NonNull EditText editTextNumberThree, @NonNull EditText editTextNumberTwo,
      @NonNull TextView errorText, @NonNull LinearLayoutCompat frameResendCode,
      @NonNull LinearLayoutCompat frameReviewPhoneNumber,
      @NonNull LinearLayoutCompat frameUseRecoveryCode,
      @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull TextView resendCodeHint,
      @NonNull TextView textViewCodeIssueText, @NonNull TextView textViewPhoneNumber,
      @NonNull TextView textViewRecoveryAuth, @NonNull TextView textViewResendCode,
      @NonNull TextView textViewReviewPhone) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.btnConfirm = btnConfirm;
    this.divider = divider;
    this.editTextNumberFive = editTextNumberFive;
    this.editTextNumberFour = editTextNumberFour;
    this.editTextNumberOne = editTextNumberOne;
    this.editTextNumberSix = editTextNumberSix;
    this.editTextNumberThree = editTextNumberThree;
    this.editTextNumberTwo = editTextNumberTwo;
    this.errorText = errorText;
    this.frameResendCode = frameResendCode;
    this.frameReviewPhoneNumber = frameReviewPhoneNumber;
    this.frameUseRecoveryCode = frameUseRecoveryCode;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.resendCodeHint = resendCodeHint;
    this.textViewCodeIssueText = textViewCodeIssueText;
    this.textViewPhoneNumber = textViewPhoneNumber;
    this.textViewRecoveryAuth = textViewRecoveryAuth;
    this.textViewResendCode = textViewResendCode;
    this.textViewReviewPhone = textViewReviewPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthVerificationCodeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root rather than the parent;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_verification_code, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthVerificationCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that was not found; the
    // views after it are never searched for.
    missingId: {
      id = R.id.bnt_back;
      ImageView bntBack = ViewBindings.findChildViewById(rootView, id);
      if (bntBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Because of the alphabetical order, if both editTextNumberOne and editTextNumberSix are
      // missing, One is checked first (Five, Four, One) and only its name appears in the
      // exception.
      id = R.id.editTextNumberFive;
      EditText editTextNumberFive = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberFive == null) {
        break missingId;
      }

      id = R.id.editTextNumberFour;
      EditText editTextNumberFour = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberFour == null) {
        break missingId;
      }

      id = R.id.editTextNumberOne;
      EditText editTextNumberOne = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberOne == null) {
        break missingId;
      }

      id = R.id.editTextNumberSix;
      EditText editTextNumberSix = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberSix == null) {
        break missingId;
      }

      id = R.id.editTextNumberThree;
      EditText editTextNumberThree = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberThree == null) {
        break missingId;
      }

      id = R.id.editTextNumberTwo;
      EditText editTextNumberTwo = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumberTwo == null) {
        break missingId;
      }

      // The resource names here mix snake_case and camelCase, e.g. error_text becomes the field
      // errorText, so a search for a field name may not find the ID in the layout.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.frameResendCode;
      LinearLayoutCompat frameResendCode = ViewBindings.findChildViewById(rootView, id);
      if (frameResendCode == null) {
        break missingId;
      }

      id = R.id.frameReviewPhoneNumber;
      LinearLayoutCompat frameReviewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (frameReviewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.frameUseRecoveryCode;
      LinearLayoutCompat frameUseRecoveryCode = ViewBindings.findChildViewById(rootView, id);
      if (frameUseRecoveryCode == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.resend_code_hint;
      TextView resendCodeHint = ViewBindings.findChildViewById(rootView, id);
      if (resendCodeHint == null) {
        break missingId;
      }

      id = R.id.text_view_code_issue_text;
      TextView textViewCodeIssueText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeIssueText == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumber;
      TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.textViewRecoveryAuth;
      TextView textViewRecoveryAuth = ViewBindings.findChildViewById(rootView, id);
      if (textViewRecoveryAuth == null) {
        break missingId;
      }

      id = R.id.textViewResendCode;
      TextView textViewResendCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewResendCode == null) {
        break missingId;
      }

      id = R.id.text_view_review_phone;
      TextView textViewReviewPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewReviewPhone == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentTwoFactorAuthVerificationCodeBinding((ConstraintLayout) rootView, bntBack,
          btnConfirm, divider, editTextNumberFive, editTextNumberFour, editTextNumberOne,
          editTextNumberSix, editTextNumberThree, editTextNumberTwo, errorText, frameResendCode,
          frameReviewPhoneNumber, frameUseRecoveryCode, linearLayoutCompat3, resendCodeHint,
          textViewCodeIssueText, textViewPhoneNumber, textViewRecoveryAuth, textViewResendCode,
          textViewReviewPhone);
    }
    // Reached only through a break, with id holding the ID of the failed lookup, e.g.
    // R.id.frameResendCode when the first nine lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
