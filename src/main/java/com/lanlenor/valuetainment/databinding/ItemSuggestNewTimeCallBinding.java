/*
 * Keeps typed references to the twelve named views of the item_suggest_new_time_call layout, one
 * of which is a nested PartCallItemBinding over the subtree found under partLayout. inflate builds
 * the view tree and passes it to bind. bind searches for the views in a fixed order and binds the
 * nested subtree as soon as its container is found. It constructs the object only after all
 * lookups succeed, and a missing view makes it throw a NullPointerException naming that id.
 * getRoot returns the root as a CardView.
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

public final class ItemSuggestNewTimeCallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton acceptBtn;

  @NonNull
  public final TextView callDateTv;

  /**
   * Typed as plain View, so only View methods such as visibility or layout changes are reachable
   * without a cast; lineView is the same.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView notificationIv;

  /**
   * Wraps the view found under R.id.partLayout; the views inside that subtree are reached through
   * this object's own fields, not through this class.
   */
  @NonNull
  public final PartCallItemBinding partLayout;

  @NonNull
  public final MaterialButton rejectBtn;

  @NonNull
  public final TextView remainTimeToRespondTv;

  @NonNull
  public final CardView rescheduleReasonCardView;

  @NonNull
  public final TextView rescheduleReasonTv;

  @NonNull
  public final TextView rescheduleStartTimeTv;

  @NonNull
  public final TextView statusTv;

  /**
   * Only bind calls this, once every lookup, including the nested bind, has returned.
   */
  private ItemSuggestNewTimeCallBinding(@NonNull CardView rootView,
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
  public static ItemSuggestNewTimeCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the card gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuggestNewTimeCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens through addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_suggest_new_time_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuggestNewTimeCallBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested binding made on the next step.
      View partLayout = ViewBindings.findChildViewById(rootView, id);
      if (partLayout == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out from this point, before the lookups from
      // rejectBtn onward run, so a problem inside the subtree is not reported through this
      // method's own missing-id message.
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

      // The cast throws ClassCastException if the root is not a CardView; subclasses of CardView
      // pass.
      return new ItemSuggestNewTimeCallBinding((CardView) rootView, acceptBtn, callDateTv, line,
          lineView, notificationIv, binding_partLayout, rejectBtn, remainTimeToRespondTv,
          rescheduleReasonCardView, rescheduleReasonTv, rescheduleStartTimeTv, statusTv);
    }
    // If acceptBtn and statusTv are both absent, the first lookup breaks out with id set to
    // R.id.acceptBtn, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
