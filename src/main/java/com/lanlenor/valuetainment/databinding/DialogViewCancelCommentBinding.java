/*
 * Binds the dialog_view_cancel_comment layout: a ConstraintLayout root with a MaterialButton
 * btnCancel and two TextViews, tvComment and tvHeadline. The inflate overloads inflate the layout
 * without attaching it, optionally add it to the parent, then call bind. bind resolves the three
 * children in a fixed order and stops at the first one absent, throwing a NullPointerException
 * with that view's resource name.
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

/**
 * A view binding for @+layout/dialog_view_cancel_comment xml.
 */
public final class DialogViewCancelCommentBinding implements ViewBinding{
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvHeadline;

  /**
   * Private, so each instance comes from bind with all three views already checked as non-null.
   */
  private DialogViewCancelCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull TextView tvComment,
      @NonNull TextView tvHeadline) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvComment = tvComment;
    this.tvHeadline = tvHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewCancelCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewCancelCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout is never added twice. Any adding happens only
    // through the check below.
    View root = inflater.inflate(R.layout.dialog_view_cancel_comment, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewCancelCommentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order btn_cancel, tv_comment, tv_headline. If both text views were
    // missing, the message would name only tv_comment.
    missingId: {
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_headline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException.
      return new DialogViewCancelCommentBinding((ConstraintLayout) rootView, btnCancel, tvComment,
          tvHeadline);
    }
    // getResourceName returns the full "package:id/entry" form, and that string goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
