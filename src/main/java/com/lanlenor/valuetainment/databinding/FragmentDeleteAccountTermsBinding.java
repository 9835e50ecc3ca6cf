/*
 * Binds fragment_delete_account_terms to typed final fields: a header container, a back icon, two
 * title texts, a scroll view, a web view, a progress bar, a plain view and a delete-account
 * button. Instances are built only through bind, reached directly or through inflate. bind
 * resolves nine children by id in declaration order and throws on the first one absent, so every
 * field of a live instance is non-null.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for fragment_delete_account_terms.xml
 */
public final class FragmentDeleteAccountTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final MaterialButton btnDeleteAccount;

  @NonNull
  public final NestedScrollView deleteScrollView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView tvTitleBody;

  @NonNull
  public final TextView tvTitleHeader;

  /**
   * Typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final WebView webView;

  /**
   * Ten views, root first, in the same order bind passes them.
   */
  private FragmentDeleteAccountTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bntBack, @NonNull MaterialButton btnDeleteAccount,
      @NonNull NestedScrollView deleteScrollView, @NonNull ConstraintLayout layoutHeader,
      @NonNull ProgressBar loadingProgress, @NonNull TextView tvTitleBody,
      @NonNull TextView tvTitleHeader, @NonNull View view, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.btnDeleteAccount = btnDeleteAccount;
    this.deleteScrollView = deleteScrollView;
    this.layoutHeader = layoutHeader;
    this.loadingProgress = loadingProgress;
    this.tvTitleBody = tvTitleBody;
    this.tvTitleHeader = tvTitleHeader;
    this.view = view;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteAccountTermsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteAccountTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching false lets the inflater apply the parent's layout params
    // without adding the view. The next branch does the adding, and it requires a non-null parent.
    android.view.View root = inflater.inflate(R.layout.fragment_delete_account_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteAccountTermsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error after the block names it.
    int id;
    // Every null check breaks to this one shared error path instead of throwing on its own.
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

      id = R.id.delete_scroll_view;
      NestedScrollView deleteScrollView = ViewBindings.findChildViewById(rootView, id);
      if (deleteScrollView == null) {
        break missingId;
      }

      id = R.id.layout_header;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_title_body;
      TextView tvTitleBody = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBody == null) {
        break missingId;
      }

      id = R.id.tv_title_header;
      TextView tvTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHeader == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.web_view;
      // This is the last lookup. A root whose children include every view except web_view breaks
      // here with id equal to R.id.web_view.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentDeleteAccountTermsBinding((ConstraintLayout) rootView, bntBack,
          btnDeleteAccount, deleteScrollView, layoutHeader, loadingProgress, tvTitleBody,
          tvTitleHeader, view, webView);
    }
    // getResourceName returns a name of the form package:type/entry, so the message reads like
    // Missing required view with ID: package:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
