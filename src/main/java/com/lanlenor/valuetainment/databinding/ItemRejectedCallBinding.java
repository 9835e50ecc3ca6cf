/*
 * Holds the views of a rejected-call card whose root is a CardView. Either inflate overload builds
 * R.layout.item_rejected_call and hands it to bind. bind resolves five direct children and the
 * partLayout container, turning the container into a nested PartCallItemBinding before it creates
 * the holder. The holder has no buttons, only text fields, separator views and the nested part,
 * and callers fill them in. A missing id makes bind throw.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ItemRejectedCallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView callDateTv;

  @NonNull
  public final View displayStatusLineView;

  @NonNull
  public final TextView displayStatusTV;

  @NonNull
  public final View lineView;

  /**
   * This is a nested binding, not a View, so the included layout's children are reached through
   * partLayout's fields.
   */
  @NonNull
  public final PartCallItemBinding partLayout;

  @NonNull
  public final TextView statusTv;

  private ItemRejectedCallBinding(@NonNull CardView rootView, @NonNull TextView callDateTv,
      @NonNull View displayStatusLineView, @NonNull TextView displayStatusTV,
      @NonNull View lineView, @NonNull PartCallItemBinding partLayout,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.callDateTv = callDateTv;
    this.displayStatusLineView = displayStatusLineView;
    this.displayStatusTV = displayStatusTV;
    this.lineView = lineView;
    this.partLayout = partLayout;
    this.statusTv = statusTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRejectedCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRejectedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only contributes LayoutParams at this step; attachToParent true
    // requires it to be non-null for addView.
    View root = inflater.inflate(R.layout.item_rejected_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRejectedCallBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups follow the alphabetical order of the field names. With both lineView and statusTv
      // missing, the earlier lineView lookup stops the block and its id is reported.
      id = R.id.callDateTv;
      TextView callDateTv = ViewBindings.findChildViewById(rootView, id);
      if (callDateTv == null) {
        break missingId;
      }

      id = R.id.displayStatusLineView;
      View displayStatusLineView = ViewBindings.findChildViewById(rootView, id);
      if (displayStatusLineView == null) {
        break missingId;
      }

      id = R.id.displayStatusTV;
      TextView displayStatusTV = ViewBindings.findChildViewById(rootView, id);
      if (displayStatusTV == null) {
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
      // The part binding is built as soon as its container is found, so an exception from it
      // surfaces before statusTv is checked.
      PartCallItemBinding binding_partLayout = PartCallItemBinding.bind(partLayout);

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      // The cast requires a CardView root; another root type throws ClassCastException after all
      // six lookups succeed.
      return new ItemRejectedCallBinding((CardView) rootView, callDateTv, displayStatusLineView,
          displayStatusTV, lineView, binding_partLayout, statusTv);
    }
    // If only statusTv is absent, id is still R.id.statusTv and the message ends with
    // com.lanlenor.valuetainment:id/statusTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
