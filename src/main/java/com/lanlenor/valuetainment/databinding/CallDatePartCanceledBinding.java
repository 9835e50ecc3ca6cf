/*
 * Binds the date section for a canceled call: a date-time text, an expert-name text, a comment
 * button, two separator lines and a LinearLayoutCompat container. Callers get an instance from
 * inflate, which creates the layout and delegates, or from bind on an existing root. bind searches
 * six ids in order and throws on the first absent one, so every public field is non-null once
 * construction succeeds.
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

public final class CallDatePartCanceledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentDateTimeTv;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  /**
   * Typed as LinearLayoutCompat, so a layout where this id sits on a different view class fails
   * the lookup's cast instead of returning null.
   */
  @NonNull
  public final LinearLayoutCompat rescheduleTimeBody;

  @NonNull
  public final TextView tvExpertName;

  @NonNull
  public final TextView viewCommentTextBtn;

  private CallDatePartCanceledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentDateTimeTv, @NonNull View lineViewBottom,
      @NonNull View lineViewTop, @NonNull LinearLayoutCompat rescheduleTimeBody,
      @NonNull TextView tvExpertName, @NonNull TextView viewCommentTextBtn) {
    this.rootView = rootView;
    this.currentDateTimeTv = currentDateTimeTv;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
    this.rescheduleTimeBody = rescheduleTimeBody;
    this.tvExpertName = tvExpertName;
    this.viewCommentTextBtn = viewCommentTextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartCanceledBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartCanceledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment, when wanted, is the explicit addView
    // below.
    View root = inflater.inflate(R.layout.call_date_part_canceled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartCanceledBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so on a break it holds the last id tried, the one
    // that came back null.
    missingId: {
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

      id = R.id.rescheduleTimeBody;
      LinearLayoutCompat rescheduleTimeBody = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTimeBody == null) {
        break missingId;
      }

      // The tv_expert_name id maps to the camel-cased tvExpertName field.
      id = R.id.tv_expert_name;
      TextView tvExpertName = ViewBindings.findChildViewById(rootView, id);
      if (tvExpertName == null) {
        break missingId;
      }

      id = R.id.viewCommentTextBtn;
      TextView viewCommentTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentTextBtn == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new CallDatePartCanceledBinding((ConstraintLayout) rootView, currentDateTimeTv,
          lineViewBottom, lineViewTop, rescheduleTimeBody, tvExpertName, viewCommentTextBtn);
    }
    // Example: with currentDateTimeTv absent the very first check breaks, and the message names
    // currentDateTimeTv while the other five ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
