/*
 * Holds typed references to the email verification layout's button and two text views, each
 * resolved once. Either inflate overload creates the tree and hands its root to bind, which must
 * find all three children before the private constructor runs. getRoot() returns that root cast to
 * ConstraintLayout.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class LayoutEmailVerifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  private LayoutEmailVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnVerify, @NonNull TextView textView2,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.textView2 = textView2;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a standalone tree: nothing is attached, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through the inflater would return the parent instead of the layout root; adding it
    // separately keeps bind working on the layout's own root.
    View root = inflater.inflate(R.layout.layout_email_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailVerifyBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      // The generic result is cast to MaterialButton on assignment, so a view of another type
      // under this id throws ClassCastException rather than counting as missing.
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, R.id.btn_verify);
      if (btnVerify == null) {
        id = R.id.btn_verify;
        break missingId;
      }
      // Lookups stop at the first miss: with both text views absent, only textView2 is named in
      // the error.
      TextView textView2 = ViewBindings.findChildViewById(rootView, R.id.textView2);
      if (textView2 == null) {
        id = R.id.textView2;
        break missingId;
      }
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);
      if (textView4 == null) {
        id = R.id.textView4;
        break missingId;
      }
      return new LayoutEmailVerifyBinding((ConstraintLayout) rootView, btnVerify, textView2,
          textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
