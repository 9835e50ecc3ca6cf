/*
 * Holds typed references to the two buttons of the two-factor welcome layout, one to enable and
 * one to postpone, under a LinearLayoutCompat root. Both inflate methods end in bind, which can
 * also be called on a view already inflated from the same layout. bind finds both buttons by ID
 * and throws a NullPointerException naming the first one that is absent.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class FragmentTwoFactorAutheticationWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnDoItLater;

  @NonNull
  public final MaterialButton btnEnable;

  private FragmentTwoFactorAutheticationWelcomeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnDoItLater, @NonNull MaterialButton btnEnable) {
    this.rootView = rootView;
    this.btnDoItLater = btnDoItLater;
    this.btnEnable = btnEnable;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAutheticationWelcomeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAutheticationWelcomeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, is returned; when attachToParent
    // is true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_two_factor_authetication_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAutheticationWelcomeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // btn_do_it_later is searched first, so if both buttons are missing only its name appears in
    // the exception.
    missingId: {
      id = R.id.btn_do_it_later;
      MaterialButton btnDoItLater = ViewBindings.findChildViewById(rootView, id);
      if (btnDoItLater == null) {
        break missingId;
      }

      id = R.id.btn_enable;
      MaterialButton btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new FragmentTwoFactorAutheticationWelcomeBinding((LinearLayoutCompat) rootView,
          btnDoItLater, btnEnable);
    }
    // id holds the ID of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
