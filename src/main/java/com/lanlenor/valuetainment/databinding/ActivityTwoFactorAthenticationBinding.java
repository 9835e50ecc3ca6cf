/*
 * Binds the two-factor screen layout: two buttons and the row holding them, a toolbar include and
 * three text views. inflate builds the tree and calls bind. bind finds each view by id in
 * declaration order, wraps the toolbar include in ToolbarBinding and passes all of them to the
 * private constructor. A missing view stops binding with a NullPointerException naming the first
 * absent id, so a caller gets either every field filled or no object at all.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ActivityTwoFactorAthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSkip;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final MaterialButton enableDisableBtn;

  /**
   * Nested toolbar binding built from the include view, not the view itself.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private, so bind is the only source of instances and the one place where the null checks
   * happen.
   */
  private ActivityTwoFactorAthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSkip, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull MaterialButton enableDisableBtn, @NonNull ToolbarBinding includeToolbar,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.buttonsLayout = buttonsLayout;
    this.enableDisableBtn = enableDisableBtn;
    this.includeToolbar = includeToolbar;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwoFactorAthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwoFactorAthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; attaching is left to the
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_two_factor_athentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwoFactorAthenticationBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Each lookup overwrites id before searching, so a break leaves id on the view that was
    // missing and the code after the block can report it.
    missingId: {
      id = R.id.btn_skip;
      MaterialButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.enable_disable_btn;
      MaterialButton enableDisableBtn = ViewBindings.findChildViewById(rootView, id);
      if (enableDisableBtn == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Built before the three text views are checked, so ToolbarBinding.bind runs on the include
      // even if a later lookup fails.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.tv_info_1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info_2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup succeeded, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ActivityTwoFactorAthenticationBinding((ConstraintLayout) rootView, btnSkip,
          buttonsLayout, enableDisableBtn, binding_includeToolbar, tvInfo1, tvInfo2, tvPhoneNumber);
    }
    // Converts the failed id to its resource name, for example tv_phone_number within its package,
    // so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
