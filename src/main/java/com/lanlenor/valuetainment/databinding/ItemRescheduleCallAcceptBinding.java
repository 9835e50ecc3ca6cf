/*
 * Holds the views of a rescheduled-call card with accept and reject buttons, rooted at a CardView.
 * Either inflate overload builds R.layout.item_reschedule_call_accept and passes it to bind. bind
 * looks up eleven direct children plus the partLayout container, wraps that container in a nested
 * PartCallItemBinding, and returns a holder whose references are all final. The buttons, the
 * reason card and the time and status text views are left untouched here, and callers set their
 * content and listeners. Any absent id ends in an exception.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ItemRescheduleCallAcceptBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton acceptBtn;

  @NonNull
  public final TextView callDateTv;

  /**
   * line and lineView are separate ids and separate views; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView notificationIv;

  /**
   * This is a nested binding, so the included layout's views are reached through its own fields
   * rather than through a View.
   */
  @NonNull
  public final PartCallItemBinding partLayout;

  @NonNull
  public final MaterialButton rejectBtn;

  @NonNull
  public final TextView remainTimeToRespondTv;

  /**
   * This is a CardView nested inside the CardView root. Because the lookup result is assigned to a
   * CardView variable, the element with this id must be a CardView, or a ClassCastException is
   * raised at that assignment.
   */
  @NonNull
  public final CardView rescheduleReasonCardView;

  @NonNull
  public final TextView rescheduleReasonTv;

  @NonNull
  public final TextView rescheduleStartTimeTv;

  @NonNull
  public final TextView statusTv;

  private ItemRescheduleCallAcceptBinding(@NonNull CardView rootView,
      @NonNull MaterialButton acceptBtn, @NonNull TextView callDateTv, @NonNull View line,
      @NonNull View lineView, @NonNull ImageView notificationIv,
      @NonNull PartCallItemBinding partLayout, @NonNull MaterialButton rejectBtn,
      @NonNull TextView remainTimeToRespondTv, @NonNull CardView rescheduleReasonCardView,
      @NonNull TextView rescheduleReasonTv, @NonNull TextView rescheduleStartTimeTv,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.callDateTv = callDateTv;
    this.line = line;
    this.lineView = lineView;
    this.notificationIv = notificationIv;
    this.partLayout = partLayout;
    this.rejectBtn = rejectBtn;
    this.remainTimeToRespondTv = remainTimeToRespondTv;
    this.rescheduleReasonCardView = rescheduleReasonCardView;
    this.rescheduleReasonTv = rescheduleReasonTv;
    this.rescheduleStartTimeTv = rescheduleStartTimeTv;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRescheduleCallAcceptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRescheduleCallAcceptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only shapes the root's LayoutParams here; attachToParent true needs it
    // non-null for addView below.
    View root = inflater.inflate(R.layout.item_reschedule_call_accept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRescheduleCallAcceptBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, not the order of the layout.
      // With notificationIv and acceptBtn both missing, acceptBtn is checked first and named in
      // the exception.
      id = R.id.acceptBtn;
      MaterialButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.callDateTv;
      TextView callDateTv = ViewBindings.findChildViewById(rootView, id);
      if (callDateTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.notificationIv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.partLayout;
      View partLayout = ViewBindings.findChildViewById(rootView, id);
      if (partLayout == null) {
        break missingId;
      }
      // The nested binding is created right after its container is found, so an exception from it
      // leaves bind before rejectBtn and later ids are checked.
      PartCallItemBinding binding_partLayout = PartCallItemBinding.bind(partLayout);

      id = R.id.rejectBtn;
      MaterialButton rejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (rejectBtn == null) {
        break missingId;
      }

      id = R.id.remainTimeToRespondTv;
      TextView remainTimeToRespondTv = ViewBindings.findChildViewById(rootView, id);
      if (remainTimeToRespondTv == null) {
        break missingId;
      }

      id = R.id.rescheduleReasonCardView;
      CardView rescheduleReasonCardView = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleReasonCardView == null) {
        break missingId;
      }

      id = R.id.rescheduleReasonTv;
      TextView rescheduleReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleReasonTv == null) {
        break missingId;
      }

      id = R.id.rescheduleStartTimeTv;
      TextView rescheduleStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleStartTimeTv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The cast needs a CardView root; any other root type throws ClassCastException after all
      // twelve lookups pass.
      return new ItemRescheduleCallAcceptBinding((CardView) rootView, acceptBtn, callDateTv, line,
          lineView, notificationIv, binding_partLayout, rejectBtn, remainTimeToRespondTv,
          rescheduleReasonCardView, rescheduleReasonTv, rescheduleStartTimeTv, statusTv);
    }
    // For a missing rejectBtn the message reads "Missing required view with ID:
    // com.lanlenor.valuetainment:id/rejectBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
