/*
 * Binds the item_category_experts layout: a ConstraintLayout root with a single required TextView.
 * Its id, text_view_category_text, is the same one the other category layouts use, but each lookup
 * searches only the given root's children. inflate always ends in bind, which returns an instance
 * only when that view is present.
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

public final class ItemCategoryExpertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewCategoryText;

  private ItemCategoryExpertsBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCategoryExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root's XML layout parameters are not applied to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater; a true flag with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.item_category_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryExpertsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.text_view_category_text;
      TextView textViewCategoryText = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryText == null) {
        break missingId;
      }

      // Built only after the lookup succeeded, so the field is never null; the root must be a
      // ConstraintLayout for the cast.
      return new ItemCategoryExpertsBinding((ConstraintLayout) rootView, textViewCategoryText);
    }
    // On a miss the int id is turned into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
