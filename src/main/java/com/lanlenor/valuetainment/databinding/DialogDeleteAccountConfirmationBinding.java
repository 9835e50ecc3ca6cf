/*
 * Binds the delete-account confirmation dialog layout to typed fields. Its ConstraintLayout root
 * holds a nested ConstraintLayout, three text views, a password TextInputEditText with its
 * TextInputLayout, an ImageView and a MaterialButton. Either inflate overload builds the tree from
 * R.layout.dialog_delete_account_confirmation and hands its root to bind. bind resolves eight
 * views by id in a fixed order and throws a NullPointerException naming the first missing one, so
 * the constructor only ever receives non-null views. Field names are camel-case forms of the
 * underscore ids, e.g. bnt_back becomes bntBack.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lanlenor.valuetainment.R;

public final class DialogDeleteAccountConfirmationBinding implements ViewBinding {
  /**
   * Root returned by getRoot; layoutHeader is a separate ConstraintLayout found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final MaterialButton btnPositive;

  /**
   * Bound separately from textInputLayoutPassword; the two are distinct view objects with
   * different ids.
   */
  @NonNull
  public final TextInputEditText editTextPassword;

  @NonNull
  public final TextView firstNameLabel;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final TextInputLayout textInputLayoutPassword;

  @NonNull
  public final TextView textViewMessage;

  @NonNull
  public final TextView tvTitleHeader;

  /**
   * Private, so instances come only from bind once all eight views were found.
   */
  private DialogDeleteAccountConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bntBack, @NonNull MaterialButton btnPositive,
      @NonNull TextInputEditText editTextPassword, @NonNull TextView firstNameLabel,
      @NonNull ConstraintLayout layoutHeader, @NonNull TextInputLayout textInputLayoutPassword,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitleHeader) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.btnPositive = btnPositive;
    this.editTextPassword = editTextPassword;
    this.firstNameLabel = firstNameLabel;
    this.layoutHeader = layoutHeader;
    this.textInputLayoutPassword = textInputLayoutPassword;
    this.textViewMessage = textViewMessage;
    this.tvTitleHeader = tvTitleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the layout root; a given parent only lends
    // layout params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(R.layout.dialog_delete_account_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is reassigned before every lookup, so if bnt_back is absent the break leaves id =
      // R.id.bnt_back and no later view is checked.
      id = R.id.bnt_back;
      ImageView bntBack = ViewBindings.findChildViewById(rootView, id);
      if (bntBack == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.edit_text_password;
      TextInputEditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.first_name_label;
      TextView firstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLabel == null) {
        break missingId;
      }

      id = R.id.layout_header;
      // Looked up beneath the root like the other views, so this is a nested ConstraintLayout and
      // not the root itself.
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.text_input_layout_password;
      TextInputLayout textInputLayoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPassword == null) {
        break missingId;
      }

      id = R.id.text_view_message;
      TextView textViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups have passed.
      return new DialogDeleteAccountConfirmationBinding((ConstraintLayout) rootView, bntBack,
          btnPositive, editTextPassword, firstNameLabel, layoutHeader, textInputLayoutPassword,
          textViewMessage, tvTitleHeader);
    }
    // The message uses the underscore resource name, e.g.
    // "com.lanlenor.valuetainment:id/edit_text_password", not the camel-case field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
