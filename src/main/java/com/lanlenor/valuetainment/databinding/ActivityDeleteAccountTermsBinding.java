/*
 * Gives typed access to the back image, the delete button and the WebView of the
 * activity_delete_account_terms layout, along with its root ConstraintLayout. inflate creates the
 * tree and forwards the root to bind. bind resolves the three ids in order and creates the
 * instance only if all of them are found. Otherwise it throws an exception naming the first
 * missing id.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_delete_account_terms.
 */
public final class ActivityDeleteAccountTermsBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so every instance comes from bind, after all three lookups have
   * succeeded.
   */
  private ActivityDeleteAccountTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bntBack, @NonNull MaterialButton btnDeleteAccount,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_delete_account_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountTermsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if bnt_back and btn_delete_account are found but web_view is not, the block
    // exits with id set to web_view, and the exception names it.
    missingId: {
      id = R.id.bnt_back;
      ImageView bntBack = ViewBindings.findChildViewById(rootView, id);
      if (bntBack == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      MaterialButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root of the tree is not a ConstraintLayout.
      return new ActivityDeleteAccountTermsBinding((ConstraintLayout) rootView, bntBack,
          btnDeleteAccount, webView);
    }
    // Uses the id left from the failed lookup to build the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
