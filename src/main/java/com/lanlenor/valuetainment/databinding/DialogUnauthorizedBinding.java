/*
 * Binds the dialog_unauthorized layout, whose root is a CardView holding two MaterialButtons,
 * btnGuest and btnLogin. Both inflate overloads inflate the layout and pass the new root to bind.
 * A caller can also hand an already inflated root to bind directly. bind looks up each button
 * under the root and throws a NullPointerException naming the first one it cannot find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for @+layout/dialog_unauthorized xml.
 */
public final class DialogUnauthorizedBinding implements ViewBinding{
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnGuest;

  @NonNull
  public final MaterialButton btnLogin;

  /**
   * Private, so every instance comes from bind, which has already checked that both buttons exist.
   */
  private DialogUnauthorizedBinding(@NonNull CardView rootView, @NonNull MaterialButton btnGuest,
      @NonNull MaterialButton btnLogin) {
    this.rootView = rootView;
    this.btnGuest = btnGuest;
    this.btnLogin = btnLogin;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply, and attach is always false here.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_unauthorized, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnauthorizedBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing view. For example,
    // if btn_login is absent, the message ends in ":id/btn_login".
    missingId: {
      id = R.id.btn_guest;
      MaterialButton btnGuest = ViewBindings.findChildViewById(rootView, id);
      if (btnGuest == null) {
        break missingId;
      }

      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the root passed in is not a CardView.
      return new DialogUnauthorizedBinding((CardView) rootView, btnGuest, btnLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
