/*
 * Holds typed references to the root ConstraintLayout and the try-again button of the
 * dialog_internet_status layout. Each inflate overload inflates the layout, adds the root to the
 * parent when asked, and then passes the root to bind. bind looks the button up by id and builds
 * the binding. If the button is missing, bind throws, so any binding it returns has a non-null
 * button.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in dialog_internet_status.
 */
public final class DialogInternetStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnTryAgain;

  private DialogInternetStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnTryAgain) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInternetStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root belongs to no parent and the caller
    // must place it, for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInternetStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, while the parent still supplies layout params;
    // attaching happens through addView below. With attachToParent true, parent must not be null
    // or addView throws.
    View root = inflater.inflate(R.layout.dialog_internet_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInternetStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_try_again;
      MaterialButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; passing any other kind of view
      // to bind throws ClassCastException.
      return new DialogInternetStatusBinding((ConstraintLayout) rootView, btnTryAgain);
    }
    // id still holds the id that was just tried, so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
