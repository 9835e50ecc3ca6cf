/*
 * Collects the three views of the accept/reschedule bottom bar, two buttons and a remaining-time
 * text, into one immutable object. inflate creates the layout and forwards its root to bind, which
 * resolves the views in the order accept, reject, remaining time. bind stops at the first absent
 * view and throws NullPointerException naming it.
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

public final class CallBottomPartAcceptRescheduleBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final MaterialButton btnReject;

  @NonNull
  public final TextView remainTimeTv;

  private CallBottomPartAcceptRescheduleBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton btnAccept, @NonNull MaterialButton btnReject,
      @NonNull TextView remainTimeTv) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.remainTimeTv = remainTimeTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static CallBottomPartAcceptRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot turn the root's layout_ attributes into layout
    // params, so the container the root is later added to decides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallBottomPartAcceptRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_bottom_part_accept_reschedule, parent, false);
    // Attachment happens before bind, and bind only searches beneath root, so attaching or not
    // yields the same field values.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallBottomPartAcceptRescheduleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_accept;
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      MaterialButton btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.remainTimeTv;
      TextView remainTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeTv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the root to be a
      // LinearLayoutCompat.
      return new CallBottomPartAcceptRescheduleBinding((LinearLayoutCompat) rootView, btnAccept,
          btnReject, remainTimeTv);
    }
    // Example: if btn_accept exists but btn_reject does not, id holds R.id.btn_reject here and
    // remainTimeTv is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
