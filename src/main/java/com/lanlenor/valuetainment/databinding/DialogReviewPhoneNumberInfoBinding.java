/*
 * Holds typed references to six views of the dialog_review_phone_number_info layout, along with
 * its ConstraintLayout root. These are an update button, a phone-number EditText, two ImageViews,
 * a country-code TextView and a plain View. The inflate overloads inflate the layout and hand the
 * root to bind. bind looks up each view by id in field order, stops at the first one missing and
 * throws with its resource name. A returned binding therefore has all six views non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in dialog_review_phone_number_info.
 */
public final class DialogReviewPhoneNumberInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView textViewCountryCode;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View textViewCountryCodeView;

  private DialogReviewPhoneNumberInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull EditText editTextPhoneNumber,
      @NonNull ImageView imageView, @NonNull ImageView imgClose,
      @NonNull TextView textViewCountryCode, @NonNull View textViewCountryCodeView) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.imageView = imageView;
    this.imgClose = imgClose;
    this.textViewCountryCode = textViewCountryCode;
    this.textViewCountryCodeView = textViewCountryCodeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReviewPhoneNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReviewPhoneNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_review_phone_number_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReviewPhoneNumberInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup assigns id first, so at any break id names the view that failed; the later
      // views are then not searched.
      id = R.id.btn_update;
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.edit_text_phone_number;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.text_view_country_code;
      TextView textViewCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryCode == null) {
        break missingId;
      }

      id = R.id.text_view_country_code_view;
      // Because the expected type is View, any kind of view carrying this id satisfies the lookup.
      View textViewCountryCodeView = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountryCodeView == null) {
        break missingId;
      }

      // The cast assumes the root of the layout is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new DialogReviewPhoneNumberInfoBinding((ConstraintLayout) rootView, btnUpdate,
          editTextPhoneNumber, imageView, imgClose, textViewCountryCode, textViewCountryCodeView);
    }
    // Builds the message from the resource name of the id that failed, for example the name of
    // edit_text_phone_number if that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
