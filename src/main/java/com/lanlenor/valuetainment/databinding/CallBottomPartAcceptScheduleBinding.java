/*
 * Binds the accept/schedule bottom bar: accept, reject and suggest-different-time buttons plus a
 * remaining-time text. inflate inflates the layout, optionally adds it to a parent, then calls
 * bind; bind checks the four ids in a fixed order and throws at the first one it cannot find. Once
 * built, the object only hands out the views it holds.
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

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class CallBottomPartAcceptScheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton acceptBtn;

  @NonNull
  public final MaterialButton rejectBtn;

  @NonNull
  public final TextView remainTimeTv;

  /**
   * Looked up last, so a layout lacking both this button and acceptBtn reports acceptBtn, never
   * this one.
   */
  @NonNull
  public final MaterialButton suggestDifferentTimeBtn;

  private CallBottomPartAcceptScheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton acceptBtn, @NonNull MaterialButton rejectBtn,
      @NonNull TextView remainTimeTv, @NonNull MaterialButton suggestDifferentTimeBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.rejectBtn = rejectBtn;
    this.remainTimeTv = remainTimeTv;
    this.suggestDifferentTimeBtn = suggestDifferentTimeBtn;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBottomPartAcceptScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallBottomPartAcceptScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added with addView below, which
    // uses layout params built from the given parent.
    View root = inflater.inflate(R.layout.call_bottom_part_accept_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBottomPartAcceptScheduleBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies exactly which view
    // was absent.
    int id;
    missingId: {
      id = R.id.acceptBtn;
      MaterialButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.rejectBtn;
      MaterialButton rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.remainTimeTv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      id = R.id.suggestDifferentTimeBtn;
      MaterialButton suggestDifferentTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (suggestDifferentTimeBtn == null) {
        break missingId;
      }

      // All four views are known non-null here, matching the NonNull fields.
      return new CallBottomPartAcceptScheduleBinding((LinearLayoutCompat) rootView, acceptBtn,
          rejectBtn, remainTimeTv, suggestDifferentTimeBtn);
    }
    // Example: if only suggestDifferentTimeBtn is absent, the three earlier lookups pass, id holds
    // R.id.suggestDifferentTimeBtn and getResourceName turns it into a full name ending in
    // id/suggestDifferentTimeBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
