/*
 * Holds the views of one pending-call card whose root is a CardView. Inflating
 * R.layout.item_pending_call and binding happen in one pass. bind looks up ten direct views plus
 * the partLayout container, wraps that container in a PartCallItemBinding, and builds the holder
 * with every reference final. Callers keep the returned object and reach the three buttons, the
 * text fields and the line views through it; the holder sets no text or listeners itself. A layout
 * that lacks any required id ends in an exception instead of a holder.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ItemPendingCallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final MaterialButton addToCalendarBtn;

  @NonNull
  public final View bottomLineView;

  @NonNull
  public final TextView callDateTv;

  @NonNull
  public final TextView callStartTimeTv;

  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final View lineView;

  /**
   * Unlike the other fields this is a nested binding, so callers reach the included layout's views
   * through partLayout's own fields, not through a View.
   */
  @NonNull
  public final PartCallItemBinding partLayout;

  @NonNull
  public final MaterialButton rescheduleBtn;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final View topLineView;

  private ItemPendingCallBinding(@NonNull CardView rootView,
      @NonNull LinearLayout actionButtonsContainer, @NonNull MaterialButton addToCalendarBtn,
      @NonNull View bottomLineView, @NonNull TextView callDateTv,
      @NonNull TextView callStartTimeTv, @NonNull MaterialButton cancelBtn,
      @NonNull View lineView, @NonNull PartCallItemBinding partLayout,
      @NonNull MaterialButton rescheduleBtn, @NonNull TextView statusTv, @NonNull View topLineView) {
    this.rootView = rootView;
    this.actionButtonsContainer = actionButtonsContainer;
    this.addToCalendarBtn = addToCalendarBtn;
    this.bottomLineView = bottomLineView;
    this.callDateTv = callDateTv;
    this.callStartTimeTv = callStartTimeTv;
    this.cancelBtn = cancelBtn;
    this.lineView = lineView;
    this.partLayout = partLayout;
    this.rescheduleBtn = rescheduleBtn;
    this.statusTv = statusTv;
    this.topLineView = topLineView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPendingCallBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is built without parent LayoutParams, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPendingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView keeps attachment under this method's control,
    // while a non-null parent still shapes the root's LayoutParams; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_pending_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPendingCallBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names, so when several ids are absent
      // the alphabetically first one is reported. For example, with callDateTv and topLineView
      // both missing, the message names callDateTv.
      id = R.id.actionButtonsContainer;
      LinearLayout actionButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonsContainer == null) {
        break missingId;
      }

      id = R.id.addToCalendarBtn;
      MaterialButton addToCalendarBtn = ViewBindings.findChildViewById(rootView, id);
      if (addToCalendarBtn == null) {
        break missingId;
      }

      id = R.id.bottomLineView;
      View bottomLineView = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineView == null) {
        break missingId;
      }

      id = R.id.callDateTv;
      TextView callDateTv = ViewBindings.findChildViewById(rootView, id);
      if (callDateTv == null) {
        break missingId;
      }

      id = R.id.callStartTimeTv;
      TextView callStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (callStartTimeTv == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      MaterialButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.partLayout;
      View partLayout = ViewBindings.findChildViewById(rootView, id);
      if (partLayout == null) {
        break missingId;
      }
      // The nested binding is made right after its container is found, so anything it throws
      // leaves this method before rescheduleBtn is looked up.
      PartCallItemBinding binding_partLayout = PartCallItemBinding.bind(partLayout);

      id = R.id.rescheduleBtn;
      MaterialButton rescheduleBtn = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleBtn == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; otherwise ClassCastException is thrown
      // after all eleven lookups pass.
      return new ItemPendingCallBinding((CardView) rootView, actionButtonsContainer,
          addToCalendarBtn, bottomLineView, callDateTv, callStartTimeTv, cancelBtn, lineView,
          binding_partLayout, rescheduleBtn, statusTv, topLineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
