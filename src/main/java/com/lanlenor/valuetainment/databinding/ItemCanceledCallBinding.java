/*
 * Holds typed references to the views of the item_canceled_call layout, whose root is a CardView,
 * plus a nested binding for its included partLayout. Both inflate overloads end in bind, which can
 * also wrap a view inflated elsewhere. bind looks up each required child by id in a fixed order
 * and throws on the first one it cannot find, so a returned instance has every field set.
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

public final class ItemCanceledCallBinding implements ViewBinding {
  /**
   * bind casts the root to CardView, so the layout's root must be a CardView or the cast throws.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView callDateTv;

  @NonNull
  public final CardView canceledReasonCardView;

  @NonNull
  public final TextView canceledReasonTv;

  @NonNull
  public final View displayStatusLineView;

  @NonNull
  public final TextView displayStatusTV;

  @NonNull
  public final View lineView;

  /**
   * Not a view but the binding that PartCallItemBinding.bind returns for the child found under id
   * partLayout; that part's own views are reached through it.
   */
  @NonNull
  public final PartCallItemBinding partLayout;

  @NonNull
  public final TextView statusTv;

  private ItemCanceledCallBinding(@NonNull CardView rootView, @NonNull TextView callDateTv,
      @NonNull CardView canceledReasonCardView, @NonNull TextView canceledReasonTv,
      @NonNull View displayStatusLineView, @NonNull TextView displayStatusTV,
      @NonNull View lineView, @NonNull PartCallItemBinding partLayout,
      @NonNull TextView statusTv) {
    this.rootView = rootView;
    this.callDateTv = callDateTv;
    this.canceledReasonCardView = canceledReasonCardView;
    this.canceledReasonTv = canceledReasonTv;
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
  public static ItemCanceledCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCanceledCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout parameters and attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_canceled_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCanceledCallBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // id is set before each search, so a break carries the first missing id in this order; e.g.
    // with callDateTv and canceledReasonCardView found but canceledReasonTv absent, the message
    // names canceledReasonTv and the later lookups never run.
    missingId: {
      id = R.id.callDateTv;
      TextView callDateTv = ViewBindings.findChildViewById(rootView, id);
      if (callDateTv == null) {
        break missingId;
      }

      id = R.id.canceledReasonCardView;
      CardView canceledReasonCardView = ViewBindings.findChildViewById(rootView, id);
      if (canceledReasonCardView == null) {
        break missingId;
      }

      id = R.id.canceledReasonTv;
      TextView canceledReasonTv = ViewBindings.findChildViewById(rootView, id);
      if (canceledReasonTv == null) {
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
      // Reached only once the included view has been found, so PartCallItemBinding.bind always
      // gets a non-null view.
      PartCallItemBinding binding_partLayout = PartCallItemBinding.bind(partLayout);

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      return new ItemCanceledCallBinding((CardView) rootView, callDateTv, canceledReasonCardView,
          canceledReasonTv, displayStatusLineView, displayStatusTV, lineView, binding_partLayout,
          statusTv);
    }
    // Reached only by a break; getResourceName turns the int id into a name such as
    // com.lanlenor.valuetainment:id/statusTv for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
