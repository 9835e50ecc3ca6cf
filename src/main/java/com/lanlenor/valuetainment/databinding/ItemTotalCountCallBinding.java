/*
 * Wraps the item_total_count_call layout, whose root is itself the only bound view: one TextView
 * that getRoot and countTitleTv both return. bind does no id search; it only checks the root for
 * null and casts it.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanlenor.valuetainment.R;

public final class ItemTotalCountCallBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView countTitleTv;

  private ItemTotalCountCallBinding(@NonNull TextView rootView, @NonNull TextView countTitleTv) {
    this.rootView = rootView;
    this.countTitleTv = countTitleTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTotalCountCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTotalCountCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_total_count_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTotalCountCallBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null argument would produce a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, and a root that is not a TextView throws
    // ClassCastException here.
    TextView countTitleTv = (TextView) rootView;

    return new ItemTotalCountCallBinding((TextView) rootView, countTitleTv);
  }
}
