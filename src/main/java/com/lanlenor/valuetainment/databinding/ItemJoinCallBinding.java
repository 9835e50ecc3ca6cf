/*
 * Binds the item_join_call card, which shows a call date, a join button, a divider and an embedded
 * partLayout section. bind looks up the four children in order. The embedded section is found as a
 * plain View and then wrapped by PartCallItemBinding.bind, so its own children are reached through
 * the nested partLayout binding. A missing id at this level throws a NullPointerException naming
 * it.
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

public final class ItemJoinCallBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView callDateTv;

  @NonNull
  public final MaterialButton joinBtn;

  @NonNull
  public final View lineView;

  @NonNull
  public final PartCallItemBinding partLayout;

  private ItemJoinCallBinding(@NonNull CardView rootView, @NonNull TextView callDateTv,
      @NonNull MaterialButton joinBtn, @NonNull View lineView,
      @NonNull PartCallItemBinding partLayout) {
    this.rootView = rootView;
    this.callDateTv = callDateTv;
    this.joinBtn = joinBtn;
    this.lineView = lineView;
    this.partLayout = partLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJoinCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_join_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJoinCallBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.callDateTv;
      TextView callDateTv = ViewBindings.findChildViewById(rootView, id);
      if (callDateTv == null) {
        break missingId;
      }

      id = R.id.joinBtn;
      MaterialButton joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.lineView;
      // lineView is typed as plain View, so any view class with this id satisfies the lookup.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.partLayout;
      View partLayout = ViewBindings.findChildViewById(rootView, id);
      if (partLayout == null) {
        break missingId;
      }
      // Only the presence of the partLayout view is checked here; whatever
      // PartCallItemBinding.bind requires of that view is left to it. Any exception it raises
      // propagates out of this bind unchanged rather than through the missing-view message below.
      PartCallItemBinding binding_partLayout = PartCallItemBinding.bind(partLayout);

      // The cast fixes the layout's root as a CardView, matching the return type of getRoot.
      return new ItemJoinCallBinding((CardView) rootView, callDateTv, joinBtn, lineView,
          binding_partLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
