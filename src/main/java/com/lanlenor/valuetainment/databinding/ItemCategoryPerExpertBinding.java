/*
 * Binds the item_category_per_expert layout, a ConstraintLayout root around one required TextView
 * found by text_view_category_text. Callers get an instance from inflate, which inflates and then
 * calls bind, or from bind on a view they already hold; the constructor is private.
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

import com.lanlenor.valuetainment.R;

public final class ItemCategoryPerExpertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCategoryText;

  private ItemCategoryPerExpertBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewCategoryText) {
    this.rootView = rootView;
    this.textViewCategoryText = textViewCategoryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryPerExpertBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a detached view: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryPerExpertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the root is added to it afterwards if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category_per_expert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryPerExpertBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children, so this id must sit below the
      // root, not on the root itself.
      id = R.id.text_view_category_text;
      TextView textViewCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryText == null) {
        break missingId;
      }

      return new ItemCategoryPerExpertBinding((ConstraintLayout) rootView, textViewCategoryText);
    }
    // Only reached through the break, with id still holding text_view_category_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
