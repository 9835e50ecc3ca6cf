/*
 * Holds typed references to the views of the recovery-code layout: a back image, a continue
 * button, a divider and a text field for the code, under a LinearLayoutCompat root. Both inflate
 * methods end in bind, which can also be called on a view already inflated from the same layout.
 * bind looks up every required child by ID and throws a NullPointerException naming the first ID
 * it cannot find, so any object it returns has every field set.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class FragmentTwoFactorAuthRecoveryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editTextRecoveryCode;

  private FragmentTwoFactorAuthRecoveryCodeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView bntBack, @NonNull MaterialButton btnContinue, @NonNull View divider,
      @NonNull EditText editTextRecoveryCode) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.btnContinue = btnContinue;
    this.divider = divider;
    this.editTextRecoveryCode = editTextRecoveryCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthRecoveryCodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthRecoveryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so that the inflated view, not the parent, comes back; it is added below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_recovery_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthRecoveryCodeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.bnt_back;
      ImageView bntBack = ViewBindings.findChildViewById(rootView, id);
      if (bntBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.editTextRecoveryCode;
      EditText editTextRecoveryCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextRecoveryCode == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentTwoFactorAuthRecoveryCodeBinding((LinearLayoutCompat) rootView, bntBack,
          btnContinue, divider, editTextRecoveryCode);
    }
    // id still holds the ID of the lookup that broke out, e.g. R.id.divider when the back image
    // and continue button were found but the divider was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
