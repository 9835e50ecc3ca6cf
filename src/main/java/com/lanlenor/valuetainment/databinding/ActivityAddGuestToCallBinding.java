/*
 * Gives typed access to the views of the activity_add_guest_to_call layout and to its root
 * ConstraintLayout. A caller either inflates the layout, which builds the view tree and passes its
 * root to bind, or calls bind on a tree it already has. bind looks up each required view by id in
 * a fixed order and creates the instance only when all of them are found. If one is missing it
 * throws an exception naming the first id that was not found. The include_toolbar view is wrapped
 * by ToolbarBinding.bind, so the toolbar's own views are reached through includeToolbar.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_add_guest_to_call. includeToolbar bound through its nested binding.
 */
public final class ActivityAddGuestToCallBinding implements ViewBinding {
  /**
   * Holds the same view that bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final SearchView editTextSearch;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recyclerViewGuests;

  /**
   * The constructor is private, so every instance comes from bind, which passes only views it
   * actually found.
   */
  private ActivityAddGuestToCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull SearchView editTextSearch,
      @NonNull ToolbarBinding includeToolbar, @NonNull RecyclerView recyclerViewGuests) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.editTextSearch = editTextSearch;
    this.includeToolbar = includeToolbar;
    this.recyclerViewGuests = recyclerViewGuests;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGuestToCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always receives parent with attach set to false, so the root gets layout params
   * for that parent but attachment happens only through addView. When attachToParent is true,
   * parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityAddGuestToCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_guest_to_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGuestToCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so after a break it names the view that was missing. For
    // example, if btn_done is found but edit_text_search is not, the message carries the resource
    // name of edit_text_search.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.edit_text_search;
      SearchView editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // The nested binding is created before recycler_view_guests is checked, so a missing
      // recycler view still throws after this call.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.recycler_view_guests;
      RecyclerView recyclerViewGuests = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGuests == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the bound tree is not a ConstraintLayout.
      return new ActivityAddGuestToCallBinding((ConstraintLayout) rootView, btnDone, editTextSearch,
          binding_includeToolbar, recyclerViewGuests);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
