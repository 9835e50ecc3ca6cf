/*
 * Holds typed references to the views of the call_date_part_confirmed layout: a ConstraintLayout
 * root with date, time and call-duration texts, a date container and two line views. Both inflate
 * overloads create the layout and pass its root to bind, which looks up every child once and fills
 * the final fields. bind can also be called on a root that was inflated elsewhere.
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

public final class CallDatePartConfirmedBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dateLl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvCallDuration;

  private CallDatePartConfirmedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dateLl, @NonNull TextView dateTv, @NonNull View lineViewBottom,
      @NonNull View lineViewTop, @NonNull TextView timeTv, @NonNull TextView tvCallDuration) {
    this.rootView = rootView;
    this.dateLl = dateLl;
    this.dateTv = dateTv;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
    this.timeTv = timeTv;
    this.tvCallDuration = tvCallDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root gets layout parameters suited to
    // it; attaching happens below. With attachToParent true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.call_date_part_confirmed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartConfirmedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed. For
    // example, if dateLl and dateTv are found but lineViewBottom is not, id is R.id.lineViewBottom
    // and the remaining lookups never run.
    missingId: {
      id = R.id.dateLl;
      LinearLayoutCompat dateLl = ViewBindings.findChildViewById(rootView, id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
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

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDuration == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CallDatePartConfirmedBinding((ConstraintLayout) rootView, dateLl, dateTv,
          lineViewBottom, lineViewTop, timeTv, tvCallDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
