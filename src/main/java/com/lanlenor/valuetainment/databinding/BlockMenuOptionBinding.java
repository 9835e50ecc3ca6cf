/*
 * Wraps a layout whose root ConstraintLayout is also its one exposed view, so bind does no child
 * lookups and getRoot and layoutBlockMenu return the same object.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lanlenor.valuetainment.R;

public final class BlockMenuOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutBlockMenu;

  private BlockMenuOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutBlockMenu) {
    this.rootView = rootView;
    this.layoutBlockMenu = layoutBlockMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_menu_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockMenuOptionBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below and yield a binding with null
    // fields; the check makes bind fail at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is needed: the root itself is the named view, and a root that is not a
    // ConstraintLayout throws ClassCastException here.
    ConstraintLayout layoutBlockMenu = (ConstraintLayout) rootView;

    return new BlockMenuOptionBinding((ConstraintLayout) rootView, layoutBlockMenu);
  }
}
