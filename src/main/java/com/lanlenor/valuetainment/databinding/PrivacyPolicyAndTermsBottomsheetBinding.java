/*
 * Binds the privacy-policy-and-terms bottom sheet layout, which exposes a title text and an info
 * text. The inflate overloads build R.layout.privacy_policy_and_terms_bottomsheet and pass it to
 * bind. bind needs both children before it returns an instance.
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

import com.lanlenor.valuetainment.R;

public final class PrivacyPolicyAndTermsBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewTextInfo;

  @NonNull
  public final TextView textViewTitlePolicy;

  private PrivacyPolicyAndTermsBottomsheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewTextInfo, @NonNull TextView textViewTitlePolicy) {
    this.rootView = rootView;
    this.textViewTextInfo = textViewTextInfo;
    this.textViewTitlePolicy = textViewTitlePolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyPolicyAndTermsBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyPolicyAndTermsBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the parent only supplies layout params. The addView below
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.privacy_policy_and_terms_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyPolicyAndTermsBottomsheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The info text is looked up before the title, and id follows each step. If both views are
    // missing, only text_view_text_info is reported.
    missingId: {
      id = R.id.text_view_text_info;
      TextView textViewTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewTextInfo == null) {
        break missingId;
      }

      id = R.id.text_view_title_policy;
      TextView textViewTitlePolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitlePolicy == null) {
        break missingId;
      }

      return new PrivacyPolicyAndTermsBottomsheetBinding((ConstraintLayout) rootView,
          textViewTextInfo, textViewTitlePolicy);
    }
    // getResourceName turns the stored id into its resource name, so the message names the missing
    // view, not a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
