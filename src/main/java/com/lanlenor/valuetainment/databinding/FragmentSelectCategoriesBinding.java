/*
 * Gives typed access to the seven required child views of the fragment_select_categories layout: a
 * save button, a button container, a divider, a close image, a category list and two text views.
 * Callers get an instance from one of the inflate overloads, which both end in bind, or by calling
 * bind on an existing view tree. bind checks each ID in a fixed order and throws on the first
 * absent view. The constructor is private, so an instance exists only after every lookup has
 * passed and never holds a null reference.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class FragmentSelectCategoriesBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonSaveAllCategories;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  /**
   * Declared as plain View, so any widget type can carry this ID in the layout, but callers get
   * only View methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final RecyclerView recyclerViewAllCategories;

  @NonNull
  public final TextView textViewHintCategories;

  @NonNull
  public final TextView textViewTitle;

  private FragmentSelectCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonSaveAllCategories,
      @NonNull LinearLayoutCompat buttonsLayout, @NonNull View divider,
      @NonNull ImageView imageViewClose, @NonNull RecyclerView recyclerViewAllCategories,
      @NonNull TextView textViewHintCategories, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.buttonSaveAllCategories = buttonSaveAllCategories;
    this.buttonsLayout = buttonsLayout;
    this.divider = divider;
    this.imageViewClose = imageViewClose;
    this.recyclerViewAllCategories = recyclerViewAllCategories;
    this.textViewHintCategories = textViewHintCategories;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for when no container is known yet: no layout params are taken from a parent, and
    // the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so that inflate returns the layout's own root, not the
    // parent. When requested, the parent is attached separately below.
    View root = inflater.inflate(R.layout.fragment_select_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The save button is checked first, so if it and any later view are both absent, the
      // exception names the save button.
      id = R.id.button_save_all_categories;
      MaterialButton buttonSaveAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveAllCategories == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // Example: a layout missing both divider and image_view_close breaks out here with id still
      // set to R.id.divider. The message therefore names divider, and image_view_close is never
      // looked up.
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

      id = R.id.recycler_view_all_categories;
      RecyclerView recyclerViewAllCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAllCategories == null) {
        break missingId;
      }

      id = R.id.text_view_hint_categories;
      TextView textViewHintCategories = ViewBindings.findChildViewById(rootView, id);
      if (textViewHintCategories == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Two TextViews sit next to
      // each other, so swapping them would still compile but bind the wrong fields.
      return new FragmentSelectCategoriesBinding((ConstraintLayout) rootView,
          buttonSaveAllCategories, buttonsLayout, divider, imageViewClose,
          recyclerViewAllCategories, textViewHintCategories, textViewTitle);
    }
    // getResourceName converts the numeric id into its package:type/name form, making the
    // exception point at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
