/*
 * Wraps the logo layout, whose root ConstraintLayout is the only view it exposes. The inflate
 * overloads build R.layout.logo_app and pass it to bind. With no child ids to check, bind only
 * checks for null and casts the root.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlenor.valuetainment.R;

public final class LogoAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LogoAppBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogoAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LogoAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.logo_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoAppBinding bind(@NonNull View rootView) {
    // This explicit null check stands in for the child lookups other bindings do, so a null root
    // fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout causes a ClassCastException here.
    return new LogoAppBinding((ConstraintLayout) rootView);
  }
}
