/*
 * Holds typed references to the views of an extra-time alert layout. These are a button to add
 * extra time, a nested notification container, a close icon, three alert text views for denied,
 * success and waiting, and body and title texts. Instances come from inflate, which inflates the
 * layout without attaching and calls bind, or from bind on an existing root. bind checks eight
 * child IDs one by one, and the first null result aborts with an exception naming that ID, so a
 * partly filled binding is never returned. The root must be a ConstraintLayout, and getRoot
 * returns it typed as such.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class LayoutExtraTimeAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddExtraTime;

  /**
   * A ConstraintLayout found by ID inside the root, distinct from rootView even though both have
   * the same type.
   */
  @NonNull
  public final ConstraintLayout constraintRequestNotification;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewAlertDenied;

  @NonNull
  public final TextView textViewAlertSuccess;

  @NonNull
  public final TextView textViewAlertWaiting;

  @NonNull
  public final TextView textViewBodyText;

  @NonNull
  public final TextView textViewTitle;

  private LayoutExtraTimeAlertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddExtraTime,
      @NonNull ConstraintLayout constraintRequestNotification, @NonNull ImageView imageViewClose,
      @NonNull TextView textViewAlertDenied, @NonNull TextView textViewAlertSuccess,
      @NonNull TextView textViewAlertWaiting, @NonNull TextView textViewBodyText,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnAddExtraTime = btnAddExtraTime;
    this.constraintRequestNotification = constraintRequestNotification;
    this.imageViewClose = imageViewClose;
    this.textViewAlertDenied = textViewAlertDenied;
    this.textViewAlertSuccess = textViewAlertSuccess;
    this.textViewAlertWaiting = textViewAlertWaiting;
    this.textViewBodyText = textViewBodyText;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExtraTimeAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so no layout params from a container are
    // applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExtraTimeAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, and the manual
    // addView below performs any attachment. Passing attachToParent true with a null parent throws
    // a NullPointerException from addView.
    View root = inflater.inflate(R.layout.layout_extra_time_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExtraTimeAlertsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field-name order, and id is reassigned before each one so that a break
      // carries the ID that failed.
      id = R.id.btn_add_extra_time;
      MaterialButton btnAddExtraTime = ViewBindings.findChildViewById(rootView, id);
      if (btnAddExtraTime == null) {
        break missingId;
      }

      id = R.id.constraint_request_notification;
      ConstraintLayout constraintRequestNotification = ViewBindings.findChildViewById(rootView, id);
      if (constraintRequestNotification == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_alert_denied;
      TextView textViewAlertDenied = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertDenied == null) {
        break missingId;
      }

      id = R.id.text_view_alert_success;
      TextView textViewAlertSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertSuccess == null) {
        break missingId;
      }

      id = R.id.text_view_alert_waiting;
      TextView textViewAlertWaiting = ViewBindings.findChildViewById(rootView, id);
      if (textViewAlertWaiting == null) {
        break missingId;
      }

      id = R.id.text_view_body_text;
      TextView textViewBodyText = ViewBindings.findChildViewById(rootView, id);
      if (textViewBodyText == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast to ConstraintLayout is the only type
      // check made on the root itself.
      return new LayoutExtraTimeAlertsBinding((ConstraintLayout) rootView, btnAddExtraTime,
          constraintRequestNotification, imageViewClose, textViewAlertDenied, textViewAlertSuccess,
          textViewAlertWaiting, textViewBodyText, textViewTitle);
    }
    // The name is resolved from resources only on failure, so a successful bind does no string
    // work. getResourceName yields the full package:type/entry form, for example the entry
    // text_view_title if that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
