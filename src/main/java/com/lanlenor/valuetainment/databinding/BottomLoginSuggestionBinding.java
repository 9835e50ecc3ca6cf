/*
 * Binds a login suggestion block whose root is a LinearLayoutCompat with two required text views.
 * bind checks the first text view before the second and throws on the first one missing, so a
 * returned binding always has both, and getRoot is typed as LinearLayoutCompat.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class BottomLoginSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView textViewCodeIssueText;

  @NonNull
  public final TextView textViewNewAccountAction;

  private BottomLoginSuggestionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView textViewCodeIssueText, @NonNull TextView textViewNewAccountAction) {
    this.rootView = rootView;
    this.textViewCodeIssueText = textViewCodeIssueText;
    this.textViewNewAccountAction = textViewNewAccountAction;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLoginSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLoginSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attachment happens below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.bottom_login_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLoginSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // If both text views are missing, the first one looked up is the one named in the error.
    missingId: {
      id = R.id.text_view_code_issue_text;
      TextView textViewCodeIssueText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCodeIssueText == null) {
        break missingId;
      }

      id = R.id.text_view_new_account_action;
      TextView textViewNewAccountAction = ViewBindings.findChildViewById(rootView, id);
      if (textViewNewAccountAction == null) {
        break missingId;
      }

      // This root must be a LinearLayoutCompat, not a ConstraintLayout as in other layouts;
      // another type throws ClassCastException.
      return new BottomLoginSuggestionBinding((LinearLayoutCompat) rootView,
          textViewCodeIssueText, textViewNewAccountAction);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
