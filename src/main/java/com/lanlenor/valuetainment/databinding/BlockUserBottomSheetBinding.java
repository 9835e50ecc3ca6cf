/*
 * Binds a block-user bottom sheet: a root ConstraintLayout with a block button, a header card, two
 * text views and a user image. inflate builds the tree and routes it to bind, which resolves all
 * five children in a fixed order and throws on the first one missing. A returned binding therefore
 * has no null fields, and each field refers to a view inside the root it was built from.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class BlockUserBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnBlock;

  @NonNull
  public final MaterialCardView cardHeader;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ShapeableImageView userImageView;

  private BlockUserBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBlock, @NonNull MaterialCardView cardHeader,
      @NonNull TextView textView9, @NonNull TextView tvUserName,
      @NonNull ShapeableImageView userImageView) {
    this.rootView = rootView;
    this.btnBlock = btnBlock;
    this.cardHeader = cardHeader;
    this.textView9 = textView9;
    this.tvUserName = tvUserName;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false and attaching by hand gives parent-based layout params either way.
    View root = inflater.inflate(R.layout.block_user_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUserBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips construction and goes straight to the error path, carrying
    // the last id tried.
    missingId: {
      id = R.id.btn_block;
      // A view with this id that is not a MaterialButton throws ClassCastException at this
      // assignment instead of reaching the null check.
      MaterialButton btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.card_header;
      MaterialCardView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Every lookup above succeeded, so all constructor arguments are non-null; only the root
      // cast can still fail.
      return new BlockUserBottomSheetBinding((ConstraintLayout) rootView, btnBlock, cardHeader,
          textView9, tvUserName, userImageView);
    }
    // Reached only by a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
