/*
 * Binds the participants empty-state layout to its single text view. inflate creates the view tree
 * and calls bind. bind checks the one id, then either returns a binding holding the
 * ConstraintLayout root and the text view, or throws naming that id.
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

public final class LayoutParticipantsEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Non-null on a constructed binding; bind sets no text, so the view shows whatever the layout or
   * a caller gives it.
   */
  @NonNull
  public final TextView textViewEmptyExpert;

  private LayoutParticipantsEmptyStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewEmptyExpert) {
    this.rootView = rootView;
    this.textViewEmptyExpert = textViewEmptyExpert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParticipantsEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParticipantsEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and attaching is left to addView below. If attachToParent is true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_participants_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParticipantsEmptyStateBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.textViewEmptyExpert;
      TextView textViewEmptyExpert = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmptyExpert == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when the text view
      // was found.
      return new LayoutParticipantsEmptyStateBinding((ConstraintLayout) rootView,
          textViewEmptyExpert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
