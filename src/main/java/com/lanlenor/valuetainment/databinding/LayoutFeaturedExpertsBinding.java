/*
 * Binds a featured-experts section: a ConstraintLayout root holding a RecyclerView for the experts
 * list and a title text view. inflate inflates the layout without attaching and passes the root to
 * bind. bind finds the list first and the title second, and throws with the resource name of the
 * first missing ID. The fields are final, so a binding keeps the views it found at bind time.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutFeaturedExpertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewFeaturedExperts;

  @NonNull
  public final TextView textViewFeaturedExpertsTitle;

  private LayoutFeaturedExpertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerViewFeaturedExperts,
      @NonNull TextView textViewFeaturedExpertsTitle) {
    this.rootView = rootView;
    this.recyclerViewFeaturedExperts = recyclerViewFeaturedExperts;
    this.textViewFeaturedExpertsTitle = textViewFeaturedExpertsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeaturedExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeaturedExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by addView below, so bind always receives this layout's root. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_featured_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeaturedExpertsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view_featured_experts;
      RecyclerView recyclerViewFeaturedExperts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFeaturedExperts == null) {
        break missingId;
      }

      id = R.id.text_view_featured_experts_title;
      TextView textViewFeaturedExpertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFeaturedExpertsTitle == null) {
        break missingId;
      }

      // Both views were found, and casting the root assumes it is a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new LayoutFeaturedExpertsBinding((ConstraintLayout) rootView,
          recyclerViewFeaturedExperts, textViewFeaturedExpertsTitle);
    }
    // id is whichever of the two IDs was assigned last, which is the lookup that returned null. If
    // the RecyclerView is missing, the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
