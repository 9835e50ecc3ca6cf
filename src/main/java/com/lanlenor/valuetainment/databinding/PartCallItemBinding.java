/*
 * Binds a call list item that has a user image, a user name, a title, a description and a rate
 * text. The inflate overloads build R.layout.part_call_item and pass it to bind, which checks the
 * five ids in a fixed order and fails on the first one absent. All fields are final, so an adapter
 * that reuses a row keeps the same binding and changes only the contents of the views.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class PartCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView rateTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ShapeableImageView userImageView;

  @NonNull
  public final TextView userNameTv;

  private PartCallItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionTv,
      @NonNull TextView rateTv, @NonNull TextView titleTv,
      @NonNull ShapeableImageView userImageView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.rateTv = rateTv;
    this.titleTv = titleTv;
    this.userImageView = userImageView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params come from it, with attachToRoot false. When
    // attachToParent is true, addView runs on it and a null parent fails there.
    View root = inflater.inflate(R.layout.part_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartCallItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set, so a break leaves it pointing at the first child not found.
    // For instance, if titleTv is missing, descriptionTv and rateTv are found first and the
    // exception names titleTv. userImageView and userNameTv are then not looked up.
    missingId: {
      id = R.id.descriptionTv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.rateTv;
      TextView rateTv = ViewBindings.findChildViewById(rootView, id);
      if (rateTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new PartCallItemBinding((ConstraintLayout) rootView, descriptionTv, rateTv, titleTv,
          userImageView, userNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
