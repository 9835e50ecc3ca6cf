/*
 * Binds the item_dropdown_text layout, a ConstraintLayout row with a check ImageView and a
 * TextView. The root itself is also exposed as itemContainer, so getRoot and itemContainer return
 * the same object. bind looks up the two children in order and throws naming the first one
 * missing.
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

import com.lanlenor.valuetainment.R;

public final class ItemDropdownTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkIv;

  /**
   * Same object as rootView; bind assigns it from the root rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView spinnerTv;

  private ItemDropdownTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView checkIv,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView spinnerTv) {
    this.rootView = rootView;
    this.checkIv = checkIv;
    this.itemContainer = itemContainer;
    this.spinnerTv = spinnerTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDropdownTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDropdownTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dropdown_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDropdownTextBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      // No search: ViewBindings.findChildViewById only looks inside the root's children, so the
      // root's own id would not be found that way; the root is cast and reused instead.
      ConstraintLayout itemContainer = (ConstraintLayout) rootView;

      // If spinner_tv is missing, id now holds R.id.spinner_tv rather than check_iv, so the
      // message names spinner_tv.
      id = R.id.spinner_tv;
      TextView spinnerTv = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTv == null) {
        break missingId;
      }

      return new ItemDropdownTextBinding((ConstraintLayout) rootView, checkIv, itemContainer,
          spinnerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
