/*
 * Wraps the views of the fragment_experts_categories layout in one object, with a typed, non-null
 * field per view, so callers reach them without doing their own lookups. Both inflate overloads
 * build the view tree from the layout resource and hand its root to bind. Bind is also the entry
 * point when the tree already exists. Bind looks up every required child by resource id in a fixed
 * order, then passes them all to the private constructor, so an object is only built when every
 * field can be filled. If any lookup fails, no object is built and a NullPointerException names
 * the first absent id. The object holds no other state, and getRoot returns the same root view
 * that bind received.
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
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * Instances come only from bind, since the constructor is private, and every field is final and
 * set once from bind's lookups.
 */
public final class FragmentExpertsCategoriesBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. Bind casts the view it is given to
   * ConstraintLayout, so the layout's root must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView cancelPricesIc;

  @NonNull
  public final ImageView cancelRatingIc;

  @NonNull
  public final ImageView cancelSortingIc;

  /**
   * Same object as rootView: bind assigns the cast root to this field as well, instead of looking
   * up a child.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final SearchView editTextSearch;

  @NonNull
  public final ImageView filteredDotIv;

  @NonNull
  public final LinearLayoutCompat frameCategoryTitle;

  @NonNull
  public final HorizontalScrollView frameFilter;

  @NonNull
  public final ConstraintLayout frameHeader;

  @NonNull
  public final LinearLayoutCompat frameHome;

  @NonNull
  public final LinearLayoutCompat frameSearch;

  @NonNull
  public final ImageView imageViewClearFilter;

  @NonNull
  public final ImageView imageViewFilters;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyState;

  @NonNull
  public final LinearLayoutCompat linearLayoutWhiteSearchFrame;

  @NonNull
  public final ConstraintLayout pricesFilterLayout;

  @NonNull
  public final TextView pricesFilterText;

  @NonNull
  public final ConstraintLayout ratingFilterLayout;

  @NonNull
  public final TextView ratingFilterText;

  @NonNull
  public final RecyclerView recyclerviewCategories;

  @NonNull
  public final RecyclerView recyclerviewExpertsSearch;

  @NonNull
  public final NestedScrollView scrollView2;

  @NonNull
  public final ConstraintLayout sortingFilterLayout;

  @NonNull
  public final TextView sortingFilterText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewCategoryLength;

  @NonNull
  public final TextView textViewCategoryTitle;

  @NonNull
  public final TextView textViewChooseCategoryTitle;

  @NonNull
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewSearchExpertsLength;

  @NonNull
  public final TextView textViewSearchExpertsTitle;

  private FragmentExpertsCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView cancelPricesIc, @NonNull ImageView cancelRatingIc,
      @NonNull ImageView cancelSortingIc, @NonNull ConstraintLayout constraintContainer,
      @NonNull SearchView editTextSearch, @NonNull ImageView filteredDotIv,
      @NonNull LinearLayoutCompat frameCategoryTitle, @NonNull HorizontalScrollView frameFilter,
      @NonNull ConstraintLayout frameHeader, @NonNull LinearLayoutCompat frameHome,
      @NonNull LinearLayoutCompat frameSearch, @NonNull ImageView imageViewClearFilter,
      @NonNull ImageView imageViewFilters, @NonNull LinearLayoutCompat linearLayoutEmptyState,
      @NonNull LinearLayoutCompat linearLayoutWhiteSearchFrame,
      @NonNull ConstraintLayout pricesFilterLayout, @NonNull TextView pricesFilterText,
      @NonNull ConstraintLayout ratingFilterLayout, @NonNull TextView ratingFilterText,
      @NonNull RecyclerView recyclerviewCategories, @NonNull RecyclerView recyclerviewExpertsSearch,
      @NonNull NestedScrollView scrollView2, @NonNull ConstraintLayout sortingFilterLayout,
      @NonNull TextView sortingFilterText, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textViewCancel, @NonNull TextView textViewCategoryLength,
      @NonNull TextView textViewCategoryTitle, @NonNull TextView textViewChooseCategoryTitle,
      @NonNull TextView textViewInfo, @NonNull TextView textViewSearchExpertsLength,
      @NonNull TextView textViewSearchExpertsTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelPricesIc = cancelPricesIc;
    this.cancelRatingIc = cancelRatingIc;
    this.cancelSortingIc = cancelSortingIc;
    this.constraintContainer = constraintContainer;
    this.editTextSearch = editTextSearch;
    this.filteredDotIv = filteredDotIv;
    this.frameCategoryTitle = frameCategoryTitle;
    this.frameFilter = frameFilter;
    this.frameHeader = frameHeader;
    this.frameHome = frameHome;
    this.frameSearch = frameSearch;
    this.imageViewClearFilter = imageViewClearFilter;
    this.imageViewFilters = imageViewFilters;
    this.linearLayoutEmptyState = linearLayoutEmptyState;
    this.linearLayoutWhiteSearchFrame = linearLayoutWhiteSearchFrame;
    this.pricesFilterLayout = pricesFilterLayout;
    this.pricesFilterText = pricesFilterText;
    this.ratingFilterLayout = ratingFilterLayout;
    this.ratingFilterText = ratingFilterText;
    this.recyclerviewCategories = recyclerviewCategories;
    this.recyclerviewExpertsSearch = recyclerviewExpertsSearch;
    this.scrollView2 = scrollView2;
    this.sortingFilterLayout = sortingFilterLayout;
    this.sortingFilterText = sortingFilterText;
    this.swipeRefresh = swipeRefresh;
    this.textViewCancel = textViewCancel;
    this.textViewCategoryLength = textViewCategoryLength;
    this.textViewCategoryTitle = textViewCategoryTitle;
    this.textViewChooseCategoryTitle = textViewChooseCategoryTitle;
    this.textViewInfo = textViewInfo;
    this.textViewSearchExpertsLength = textViewSearchExpertsLength;
    this.textViewSearchExpertsTitle = textViewSearchExpertsTitle;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use the root's
   * constraint features without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root's layout_* attributes have no parent to
   * apply to, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentExpertsCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertsCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so LayoutInflater returns this layout's own root rather than
    // parent. Parent, when given, still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.fragment_experts_categories, parent, false);
    // Parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated anywhere, as long as it is a ConstraintLayout that contains every id
   * looked up below.
   */
  @NonNull
  public static FragmentExpertsCategoriesBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so that after a break it still holds the id of the view that
    // was not found, for the message below.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it. Reaching the
    // return at the end of the block means every view was found.
    missingId: {
      id = R.id.barrier;
      // The first null ends the search, so when several views are absent only the earliest in this
      // order is reported. For example, if cancel_rating_ic and text_view_info are both missing,
      // the message names cancel_rating_ic.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      // No lookup is needed, because the container is the root itself. If the root is not a
      // ConstraintLayout, this cast throws ClassCastException, but only once the four lookups
      // above have succeeded.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.edit_text_search;
      SearchView editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.filteredDotIv;
      ImageView filteredDotIv = ViewBindings.findChildViewById(rootView, id);
      if (filteredDotIv == null) {
        break missingId;
      }

      id = R.id.frame_category_title;
      LinearLayoutCompat frameCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (frameCategoryTitle == null) {
        break missingId;
      }

      id = R.id.frame_filter;
      HorizontalScrollView frameFilter = ViewBindings.findChildViewById(rootView, id);
      if (frameFilter == null) {
        break missingId;
      }

      id = R.id.frame_header;
      ConstraintLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.frame_home;
      LinearLayoutCompat frameHome = ViewBindings.findChildViewById(rootView, id);
      if (frameHome == null) {
        break missingId;
      }

      id = R.id.frame_search;
      LinearLayoutCompat frameSearch = ViewBindings.findChildViewById(rootView, id);
      if (frameSearch == null) {
        break missingId;
      }

      id = R.id.image_view_clear_filter;
      ImageView imageViewClearFilter = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClearFilter == null) {
        break missingId;
      }

      id = R.id.image_view_filters;
      ImageView imageViewFilters = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFilters == null) {
        break missingId;
      }

      id = R.id.linearLayout_empty_state;
      LinearLayoutCompat linearLayoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutEmptyState == null) {
        break missingId;
      }

      id = R.id.linearLayout__white_search_frame;
      LinearLayoutCompat linearLayoutWhiteSearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutWhiteSearchFrame == null) {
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

      id = R.id.recyclerview_categories;
      RecyclerView recyclerviewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewCategories == null) {
        break missingId;
      }

      id = R.id.recyclerview_experts_search;
      RecyclerView recyclerviewExpertsSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewExpertsSearch == null) {
        break missingId;
      }

      id = R.id.scrollView2;
      NestedScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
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

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_category_length;
      TextView textViewCategoryLength = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryLength == null) {
        break missingId;
      }

      id = R.id.text_view_category_title;
      TextView textViewCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryTitle == null) {
        break missingId;
      }

      id = R.id.text_view_choose_category_title;
      TextView textViewChooseCategoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewChooseCategoryTitle == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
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

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as the ImageViews and TextViews, so swapping two would still compile and silently
      // bind the wrong view to a field.
      return new FragmentExpertsCategoriesBinding((ConstraintLayout) rootView, barrier,
          cancelPricesIc, cancelRatingIc, cancelSortingIc, constraintContainer, editTextSearch,
          filteredDotIv, frameCategoryTitle, frameFilter, frameHeader, frameHome, frameSearch,
          imageViewClearFilter, imageViewFilters, linearLayoutEmptyState,
          linearLayoutWhiteSearchFrame, pricesFilterLayout, pricesFilterText, ratingFilterLayout,
          ratingFilterText, recyclerviewCategories, recyclerviewExpertsSearch, scrollView2,
          sortingFilterLayout, sortingFilterText, swipeRefresh, textViewCancel,
          textViewCategoryLength, textViewCategoryTitle, textViewChooseCategoryTitle, textViewInfo,
          textViewSearchExpertsLength, textViewSearchExpertsTitle);
    }
    // Turns the numeric ID back into its full name, e.g.
    // "com.lanlenor.valuetainment:id/text_view_info", so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException reports a layout that lacks a required view, not a null argument,
    // and it stands in for returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
