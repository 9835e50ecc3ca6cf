/*
 * Binds the date section of a completed call: date and time texts, a LinearLayoutCompat around the
 * date, an edit-status icon and two separator lines. inflate builds the layout and passes its root
 * to bind; bind resolves six ids beneath that root in order and throws a NullPointerException
 * naming the first it cannot find. A returned binding holds all six views and the root.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CallDatePartCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a LinearLayoutCompat, so the view with id dateLl in the layout must be that class or a
   * subclass for the typed lookup to succeed.
   */
  @NonNull
  public final LinearLayoutCompat dateLl;

  @NonNull
  public final TextView dateTv;

  /**
   * The only ImageView here; the found view is cast to ImageView by the typed lookup.
   */
  @NonNull
  public final ImageView editStatusIv;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  @NonNull
  public final TextView timeTv;

  private CallDatePartCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dateLl, @NonNull TextView dateTv,
      @NonNull ImageView editStatusIv, @NonNull View lineViewBottom, @NonNull View lineViewTop,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.dateLl = dateLl;
    this.dateTv = dateTv;
    this.editStatusIv = editStatusIv;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so the root is left unattached and the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The given parent only shapes the root's layout params; adding it to parent is a separate
    // step.
    View root = inflater.inflate(R.layout.call_date_part_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartCompletedBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order dateLl, dateTv, editStatusIv, lineViewBottom, lineViewTop,
    // timeTv, which decides which id is reported when more than one is absent.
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

      id = R.id.editStatusIv;
      ImageView editStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (editStatusIv == null) {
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

      // The root is cast to ConstraintLayout after the child lookups, so a wrong root type fails
      // here, not before.
      return new CallDatePartCompletedBinding((ConstraintLayout) rootView, dateLl, dateTv,
          editStatusIv, lineViewBottom, lineViewTop, timeTv);
    }
    // Example: if lineViewTop and timeTv are absent, the break at lineViewTop fires, so the
    // message names lineViewTop and timeTv goes unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
