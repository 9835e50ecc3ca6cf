/*
 * Binds the end-call options card and its cancel, end-for-all and leave buttons to typed fields.
 * Callers use inflate, or call bind on an existing tree. bind resolves the three buttons in order
 * and casts the root to CardView only once all of them are found, so a missing button is reported
 * before a wrong root type.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class LayoutEndCallOptionsBinding implements ViewBinding {
  /**
   * Kept private; getRoot() exposes it with the narrower CardView return type, so callers need no
   * cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton materialButtonCancel;

  @NonNull
  public final MaterialButton materialButtonEndCallAll;

  @NonNull
  public final MaterialButton materialButtonLeaveCall;

  private LayoutEndCallOptionsBinding(@NonNull CardView rootView,
      @NonNull MaterialButton materialButtonCancel,
      @NonNull MaterialButton materialButtonEndCallAll,
      @NonNull MaterialButton materialButtonLeaveCall) {
    this.rootView = rootView;
    this.materialButtonCancel = materialButtonCancel;
    this.materialButtonEndCallAll = materialButtonEndCallAll;
    this.materialButtonLeaveCall = materialButtonLeaveCall;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEndCallOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEndCallOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root detached, and it is added to the parent by hand, so bind
    // always receives the CardView rather than the parent.
    View root = inflater.inflate(R.layout.layout_end_call_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEndCallOptionsBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id for the error message below.
    int id;
    // Success returns from inside this block, so code after it runs only after a break, with id
    // already set.
    missingId: {
      MaterialButton materialButtonCancel = ViewBindings.findChildViewById(rootView, R.id.material_button_cancel);
      if (materialButtonCancel == null) {
        id = R.id.material_button_cancel;
        break missingId;
      }
      // Example: if only this button is absent, the cancel check passes, this one breaks with its
      // id, and the leave-call lookup is never tried.
      MaterialButton materialButtonEndCallAll = ViewBindings.findChildViewById(rootView, R.id.material_button_end_call_all);
      if (materialButtonEndCallAll == null) {
        id = R.id.material_button_end_call_all;
        break missingId;
      }
      MaterialButton materialButtonLeaveCall = ViewBindings.findChildViewById(rootView, R.id.material_button_leave_call);
      if (materialButtonLeaveCall == null) {
        id = R.id.material_button_leave_call;
        break missingId;
      }
      return new LayoutEndCallOptionsBinding((CardView) rootView, materialButtonCancel,
          materialButtonEndCallAll, materialButtonLeaveCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
