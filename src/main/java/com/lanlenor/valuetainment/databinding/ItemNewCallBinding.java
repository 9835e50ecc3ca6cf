/*
 * Binds the item_new_call card, which holds accept, reject, cancel and suggest-a-different-time
 * buttons. It also holds start-time, remaining-time and status texts, two divider views and an
 * embedded individualGroup section. Construction follows inflate then bind. bind resolves the ten
 * children in alphabetical order of their ids and wraps individualGroup in a PartCallItemBinding
 * as soon as it is found. If a child is absent, it throws a NullPointerException naming the first
 * missing id. Every reference is final, so the holder reflects the view tree as it was at binding.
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

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ItemNewCallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton acceptBtn;

  @NonNull
  public final TextView callStartTimeTv;

  @NonNull
  public final MaterialButton cancelBtn;

  /**
   * This is a nested binding, not a View; the section's children are reached through this object.
   */
  @NonNull
  public final PartCallItemBinding individualGroup;

  /**
   * line and lineView are separate ids and separate views, and both must exist for bind to
   * succeed.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineView;

  @NonNull
  public final MaterialButton rejectBtn;

  @NonNull
  public final TextView remainTimeTv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final MaterialButton suggestDifferentTimeBtn;

  private ItemNewCallBinding(@NonNull CardView rootView, @NonNull MaterialButton acceptBtn,
      @NonNull TextView callStartTimeTv, @NonNull MaterialButton cancelBtn,
      @NonNull PartCallItemBinding individualGroup, @NonNull View line, @NonNull View lineView,
      @NonNull MaterialButton rejectBtn, @NonNull TextView remainTimeTv,
      @NonNull TextView statusTv, @NonNull MaterialButton suggestDifferentTimeBtn) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.callStartTimeTv = callStartTimeTv;
    this.cancelBtn = cancelBtn;
    this.individualGroup = individualGroup;
    this.line = line;
    this.lineView = lineView;
    this.rejectBtn = rejectBtn;
    this.remainTimeTv = remainTimeTv;
    this.statusTv = statusTv;
    this.suggestDifferentTimeBtn = suggestDifferentTimeBtn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewCallBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.acceptBtn;
      MaterialButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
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

      id = R.id.individualGroup;
      View individualGroup = ViewBindings.findChildViewById(rootView, id);
      if (individualGroup == null) {
        break missingId;
      }
      // The nested bind runs before the remaining six lookups. If a later view such as rejectBtn
      // is missing, the nested binding is built and then discarded when the break jumps to the
      // throw. Exceptions from PartCallItemBinding.bind itself propagate unchanged.
      PartCallItemBinding binding_individualGroup = PartCallItemBinding.bind(individualGroup);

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

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.suggestDifferentTimeBtn;
      MaterialButton suggestDifferentTimeBtn = ViewBindings.findChildViewById(rootView, id);
      if (suggestDifferentTimeBtn == null) {
        break missingId;
      }

      // Argument order must match the private constructor, which takes the root first and then the
      // children in the same alphabetical order used for the lookups.
      return new ItemNewCallBinding((CardView) rootView, acceptBtn, callStartTimeTv, cancelBtn,
          binding_individualGroup, line, lineView, rejectBtn, remainTimeTv, statusTv,
          suggestDifferentTimeBtn);
    }
    // For example, a layout without suggestDifferentTimeBtn passes all nine earlier checks and
    // then reports that id, since it is the last value stored in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
