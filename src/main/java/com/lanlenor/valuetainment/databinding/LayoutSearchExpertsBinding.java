/*
 * Keeps typed references to the views of the R.layout.layout_search_experts tree so callers can
 * reach them without looking each one up. Either inflate overload builds the tree and hands its
 * root to bind. bind can also be called directly on a tree that already exists. It looks up
 * fourteen required children by id and passes them, with the root, to the private constructor. A
 * missing child ends the lookup at once with a NullPointerException naming that id, so an instance
 * only exists when every field holds a view.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the views
 * it was built from for its whole life.
 */
public final class LayoutSearchExpertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelPricesIc;

  @NonNull
  public final ImageView cancelRatingIc;

  @NonNull
  public final ImageView cancelSortingIc;

  @NonNull
  public final HorizontalScrollView frameFilter;

  @NonNull
  public final LinearLayoutCompat frameSearch;

  @NonNull
  public final ConstraintLayout pricesFilterLayout;

  @NonNull
  public final TextView pricesFilterText;

  @NonNull
  public final ConstraintLayout ratingFilterLayout;

  @NonNull
  public final TextView ratingFilterText;

  @NonNull
  public final RecyclerView recyclerViewExpertsSearch;

  @NonNull
  public final ConstraintLayout sortingFilterLayout;

  @NonNull
  public final TextView sortingFilterText;

  @NonNull
  public final TextView textViewSearchExpertsLength;

  @NonNull
  public final TextView textViewSearchExpertsTitle;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private LayoutSearchExpertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelPricesIc, @NonNull ImageView cancelRatingIc,
      @NonNull ImageView cancelSortingIc, @NonNull HorizontalScrollView frameFilter,
      @NonNull LinearLayoutCompat frameSearch, @NonNull ConstraintLayout pricesFilterLayout,
      @NonNull TextView pricesFilterText, @NonNull ConstraintLayout ratingFilterLayout,
      @NonNull TextView ratingFilterText, @NonNull RecyclerView recyclerViewExpertsSearch,
      @NonNull ConstraintLayout sortingFilterLayout, @NonNull TextView sortingFilterText,
      @NonNull TextView textViewSearchExpertsLength,
      @NonNull TextView textViewSearchExpertsTitle) {
    this.rootView = rootView;
    this.cancelPricesIc = cancelPricesIc;
    this.cancelRatingIc = cancelRatingIc;
    this.cancelSortingIc = cancelSortingIc;
    this.frameFilter = frameFilter;
    this.frameSearch = frameSearch;
    this.pricesFilterLayout = pricesFilterLayout;
    this.pricesFilterText = pricesFilterText;
    this.ratingFilterLayout = ratingFilterLayout;
    this.ratingFilterText = ratingFilterText;
    this.recyclerViewExpertsSearch = recyclerViewExpertsSearch;
    this.sortingFilterLayout = sortingFilterLayout;
    this.sortingFilterText = sortingFilterText;
    this.textViewSearchExpertsLength = textViewSearchExpertsLength;
    this.textViewSearchExpertsTitle = textViewSearchExpertsTitle;
  }

  /**
   * Returns the same view that bind received, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is built without a parent's layout params and the caller must
   * add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutSearchExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static LayoutSearchExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for it. Attaching
    // is kept false here and done by hand below, so bind receives the inflated root rather than
    // the parent, and the root is added exactly once.
    View root = inflater.inflate(R.layout.layout_search_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds all fourteen ids. The root itself must be a
   * ConstraintLayout, or the cast at the return throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static LayoutSearchExpertsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
    missingId: {
      // id is reassigned before each lookup, so when a lookup returns null and control leaves the
      // block, it still holds the id that was not found.
      id = R.id.cancel_prices_ic;
      ImageView cancelPricesIc = ViewBindings.findChildViewById(rootView, id);
      if (cancelPricesIc == null) {
        break missingId;
      }

      id = R.id.cancel_rating_ic;
      ImageView cancelRatingIc = ViewBindings.findChildViewById(rootView, id);
      if (cancelRatingIc == null) {
        break missingId;
      }

      id = R.id.cancel_sorting_ic;
      ImageView cancelSortingIc = ViewBindings.findChildViewById(rootView, id);
      if (cancelSortingIc == null) {
        break missingId;
      }

      id = R.id.frame_filter;
      HorizontalScrollView frameFilter = ViewBindings.findChildViewById(rootView, id);
      if (frameFilter == null) {
        break missingId;
      }

      id = R.id.frame_search;
      LinearLayoutCompat frameSearch = ViewBindings.findChildViewById(rootView, id);
      if (frameSearch == null) {
        break missingId;
      }

      id = R.id.prices_filter_layout;
      ConstraintLayout pricesFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (pricesFilterLayout == null) {
        break missingId;
      }

      id = R.id.prices_filter_text;
      TextView pricesFilterText = ViewBindings.findChildViewById(rootView, id);
      if (pricesFilterText == null) {
        break missingId;
      }

      id = R.id.rating_filter_layout;
      ConstraintLayout ratingFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratingFilterLayout == null) {
        break missingId;
      }

      id = R.id.rating_filter_text;
      TextView ratingFilterText = ViewBindings.findChildViewById(rootView, id);
      if (ratingFilterText == null) {
        break missingId;
      }

      id = R.id.recycler_view_experts_search;
      RecyclerView recyclerViewExpertsSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewExpertsSearch == null) {
        break missingId;
      }

      id = R.id.sorting_filter_layout;
      ConstraintLayout sortingFilterLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortingFilterLayout == null) {
        break missingId;
      }

      id = R.id.sorting_filter_text;
      TextView sortingFilterText = ViewBindings.findChildViewById(rootView, id);
      if (sortingFilterText == null) {
        break missingId;
      }

      id = R.id.text_view_search_experts_length;
      TextView textViewSearchExpertsLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchExpertsLength == null) {
        break missingId;
      }

      id = R.id.text_view_search_experts_title;
      TextView textViewSearchExpertsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchExpertsTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view, so every argument passed here is
      // non-null.
      return new LayoutSearchExpertsBinding((ConstraintLayout) rootView, cancelPricesIc,
          cancelRatingIc, cancelSortingIc, frameFilter, frameSearch, pricesFilterLayout,
          pricesFilterText, ratingFilterLayout, ratingFilterText, recyclerViewExpertsSearch,
          sortingFilterLayout, sortingFilterText, textViewSearchExpertsLength,
          textViewSearchExpertsTitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // names the view rather than a number. Lookups run in the fixed order above: with both
    // cancel_rating_ic and frame_filter missing, only cancel_rating_ic is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
