/*
 * Inflates or wraps the bottom_sheet_list_options layout and holds typed final references to its
 * ConstraintLayout root and ten child views, among them a RecyclerView, a ShapeableImageView and a
 * LinearLayoutCompat. Both inflate overloads end in bind, which looks each child up by id in a
 * fixed order and builds the instance only when every lookup succeeds. On the first absent id it
 * throws a NullPointerException naming that id, and no instance is made. The fields are set once
 * and the class holds no other state.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class BottomSheetListOptionsBinding implements ViewBinding {
  /**
   * The inflated layout's root, handed out by getRoot; bind casts the given view to
   * ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final CardView cardViewProfileImageContainer;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; the other
   * fields need a matching class or the assignment in bind throws.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final ImageView imageViewDeletePicture;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final RecyclerView recyclerViewOptions;

  @NonNull
  public final MaterialButton saveBtn;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private BottomSheetListOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull CardView cardViewProfileImageContainer, @NonNull View divider,
      @NonNull ImageView imageViewClose, @NonNull ImageView imageViewDeletePicture,
      @NonNull ShapeableImageView imageViewProfile, @NonNull RecyclerView recyclerViewOptions,
      @NonNull MaterialButton saveBtn, @NonNull TextView textViewInfo,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.cardViewProfileImageContainer = cardViewProfileImageContainer;
    this.divider = divider;
    this.imageViewClose = imageViewClose;
    this.imageViewDeletePicture = imageViewDeletePicture;
    this.imageViewProfile = imageViewProfile;
    this.recyclerViewOptions = recyclerViewOptions;
    this.saveBtn = saveBtn;
    this.textViewInfo = textViewInfo;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes are not turned into params for any
    // ViewGroup and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's own root; the parent, when given,
    // is used only to build its layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_list_options, parent, false);
    if (attachToParent) {
      // Done after inflating so the return value stays the layout root; attachToParent true with a
      // null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListOptionsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error below.
    int id;
    missingId: {
      id = R.id.buttonsLayout;
      // findChildViewById looks below rootView, not at rootView itself, and returns null when no
      // such id exists.
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.card_view_profile_image_container;
      CardView cardViewProfileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileImageContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.image_view_delete_picture;
      ImageView imageViewDeletePicture = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDeletePicture == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.recycler_view_options;
      RecyclerView recyclerViewOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewOptions == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      MaterialButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast then needs the root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new BottomSheetListOptionsBinding((ConstraintLayout) rootView, buttonsLayout,
          cardViewProfileImageContainer, divider, imageViewClose, imageViewDeletePicture,
          imageViewProfile, recyclerViewOptions, saveBtn, textViewInfo, textViewTitle);
    }
    // id holds the first missing id in the order above; with both divider and saveBtn absent, for
    // example, only divider is reported, since the block is left at that step.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
