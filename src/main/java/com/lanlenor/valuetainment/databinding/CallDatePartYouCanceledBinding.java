/*
 * Holds typed references to the views of the call_date_part_you_canceled layout: a
 * ConstraintLayout root, a container for the cancel content, a date-time text and two line views.
 * The inflate overloads produce the root and delegate to bind, which finds the four children once
 * and keeps them in final fields for the caller.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CallDatePartYouCanceledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat cancelBody;

  @NonNull
  public final TextView currentDateTimeTv;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  private CallDatePartYouCanceledBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat cancelBody, @NonNull TextView currentDateTimeTv,
      @NonNull View lineViewBottom, @NonNull View lineViewTop) {
    this.rootView = rootView;
    this.cancelBody = cancelBody;
    this.currentDateTimeTv = currentDateTimeTv;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartYouCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so nothing is attached and the root gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartYouCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, then attaches by hand below. Parent must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.call_date_part_you_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartYouCanceledBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // For example, with cancelBody present but currentDateTimeTv absent, id stays
    // R.id.currentDateTimeTv, the two line-view lookups are skipped and the exception names
    // currentDateTimeTv.
    missingId: {
      id = R.id.cancelBody;
      LinearLayoutCompat cancelBody = ViewBindings.findChildViewById(rootView, id);
      if (cancelBody == null) {
        break missingId;
      }

      id = R.id.currentDateTimeTv;
      TextView currentDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTimeTv == null) {
        break missingId;
      }

      id = R.id.lineViewBottom;
      View lineViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineViewBottom == null) {
        break missingId;
      }

      id = R.id.lineViewTop;
      View lineViewTop = ViewBindings.findChildViewById(rootView, id);
      if (lineViewTop == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast needs a ConstraintLayout root.
      return new CallDatePartYouCanceledBinding((ConstraintLayout) rootView, cancelBody,
          currentDateTimeTv, lineViewBottom, lineViewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
