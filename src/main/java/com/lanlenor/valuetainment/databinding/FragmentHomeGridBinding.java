/*
 * Holds typed, non-null references to the views of the fragment_home_grid layout, so callers read
 * fields instead of searching by id. inflate builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by id in a fixed order and passes them all to
 * the private constructor. A missing child stops bind with a NullPointerException naming the first
 * id not found, so an instance exists only when every field is set. One field wraps a nested
 * layout in its own LayoutEmailVerifyBinding, and constraintContainer is the root itself rather
 * than a child.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Every view reference is final and set once in the constructor, so a binding stays tied to the
 * one view tree it was built from; inflating again gives a new binding with new views.
 */
public final class FragmentHomeGridBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it holds the root passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id like the other children, so the layout must contain this Barrier even though a
   * barrier draws nothing itself.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView cancelPricesIc;

  @NonNull
  public final ImageView cancelRatingIc;

  @NonNull
  public final ImageView cancelSortingIc;

  /**
   * Filled by casting the root rather than by a child lookup, so it refers to the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final SearchView editTextSearch;

  @NonNull
  public final ImageView filteredDotIv;

  /**
   * Not a plain view but the binding of a nested layout; its child views are reached through that
   * object's own fields.
   */
  @NonNull
  public final LayoutEmailVerifyBinding frameAccountVerify;

  @NonNull
  public final LinearLayoutCompat frameCategoryTitle;

  @NonNull
  public final HorizontalScrollView frameFilter;

  @NonNull
  public final ConstraintLayout frameHeader;

  @NonNull
  public final ConstraintLayout frameProfile;

  @NonNull
  public final LinearLayoutCompat framePushNotificationDisabled;

  @NonNull
  public final LinearLayoutCompat frameSearch;

  @NonNull
  public final ImageView imageViewClearFilter;

  @NonNull
  public final ImageView imageViewFilters;

  @NonNull
  public final ImageView imageViewNotificationsBadge;

  @NonNull
  public final LinearLayoutCompat linearLayoutEmptyState;

  @NonNull
  public final LinearLayoutCompat linearLayoutWhiteSearchFrame;

  @NonNull
  public final MaterialButton materialButtonJoinNow;

  @NonNull
  public final ConstraintLayout pricesFilterLayout;

  @NonNull
  public final TextView pricesFilterText;

  @NonNull
  public final ConstraintLayout ratingFilterLayout;

  @NonNull
  public final TextView ratingFilterText;

  @NonNull
  public final RecyclerView recyclerViewContact;

  @NonNull
  public final RecyclerView recyclerViewExpertsSearch;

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
  public final TextView textViewInfo;

  @NonNull
  public final TextView textViewScheduleReminder;

  @NonNull
  public final TextView textViewSearchExpertsLength;

  @NonNull
  public final TextView textViewSearchExpertsTitle;

  @NonNull
  public final TextView textViewTapReminderNotifications;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores the references as given and makes no checks of its own.
   */
  private FragmentHomeGridBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView cancelPricesIc, @NonNull ImageView cancelRatingIc,
      @NonNull ImageView cancelSortingIc, @NonNull ConstraintLayout constraintContainer,
      @NonNull SearchView editTextSearch, @NonNull ImageView filteredDotIv,
      @NonNull LayoutEmailVerifyBinding frameAccountVerify,
      @NonNull LinearLayoutCompat frameCategoryTitle, @NonNull HorizontalScrollView frameFilter,
      @NonNull ConstraintLayout frameHeader, @NonNull ConstraintLayout frameProfile,
      @NonNull LinearLayoutCompat framePushNotificationDisabled,
      @NonNull LinearLayoutCompat frameSearch, @NonNull ImageView imageViewClearFilter,
      @NonNull ImageView imageViewFilters, @NonNull ImageView imageViewNotificationsBadge,
      @NonNull LinearLayoutCompat linearLayoutEmptyState,
      @NonNull LinearLayoutCompat linearLayoutWhiteSearchFrame,
      @NonNull MaterialButton materialButtonJoinNow, @NonNull ConstraintLayout pricesFilterLayout,
      @NonNull TextView pricesFilterText, @NonNull ConstraintLayout ratingFilterLayout,
      @NonNull TextView ratingFilterText, @NonNull RecyclerView recyclerViewContact,
      @NonNull RecyclerView recyclerViewExpertsSearch,
      @NonNull ConstraintLayout sortingFilterLayout, @NonNull TextView sortingFilterText,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textViewCancel,
      @NonNull TextView textViewCategoryLength, @NonNull TextView textViewCategoryTitle,
      @NonNull TextView textViewInfo, @NonNull TextView textViewScheduleReminder,
      @NonNull TextView textViewSearchExpertsLength, @NonNull TextView textViewSearchExpertsTitle,
      @NonNull TextView textViewTapReminderNotifications) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cancelPricesIc = cancelPricesIc;
    this.cancelRatingIc = cancelRatingIc;
    this.cancelSortingIc = cancelSortingIc;
    this.constraintContainer = constraintContainer;
    this.editTextSearch = editTextSearch;
    this.filteredDotIv = filteredDotIv;
    this.frameAccountVerify = frameAccountVerify;
    this.frameCategoryTitle = frameCategoryTitle;
    this.frameFilter = frameFilter;
    this.frameHeader = frameHeader;
    this.frameProfile = frameProfile;
    this.framePushNotificationDisabled = framePushNotificationDisabled;
    this.frameSearch = frameSearch;
    this.imageViewClearFilter = imageViewClearFilter;
    this.imageViewFilters = imageViewFilters;
    this.imageViewNotificationsBadge = imageViewNotificationsBadge;
    this.linearLayoutEmptyState = linearLayoutEmptyState;
    this.linearLayoutWhiteSearchFrame = linearLayoutWhiteSearchFrame;
    this.materialButtonJoinNow = materialButtonJoinNow;
    this.pricesFilterLayout = pricesFilterLayout;
    this.pricesFilterText = pricesFilterText;
    this.ratingFilterLayout = ratingFilterLayout;
    this.ratingFilterText = ratingFilterText;
    this.recyclerViewContact = recyclerViewContact;
    this.recyclerViewExpertsSearch = recyclerViewExpertsSearch;
    this.sortingFilterLayout = sortingFilterLayout;
    this.sortingFilterText = sortingFilterText;
    this.swipeRefresh = swipeRefresh;
    this.textViewCancel = textViewCancel;
    this.textViewCategoryLength = textViewCategoryLength;
    this.textViewCategoryTitle = textViewCategoryTitle;
    this.textViewInfo = textViewInfo;
    this.textViewScheduleReminder = textViewScheduleReminder;
    this.textViewSearchExpertsLength = textViewSearchExpertsLength;
    this.textViewSearchExpertsTitle = textViewSearchExpertsTitle;
    this.textViewTapReminderNotifications = textViewTapReminderNotifications;
  }

  /**
   * Satisfies ViewBinding by returning the top-level view that the caller displays or attaches.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; without a parent, layout
   * attributes on the layout's root that depend on a parent are not turned into layout parameters,
   * and the caller must attach the root itself.
   */
  @NonNull
  public static FragmentHomeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is used directly in addView;
   * when false, parent may be null and only guides the layout parameters.
   */
  @NonNull
  public static FragmentHomeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout
    // parameters suited to that parent, and attaching is done separately so that bind receives the
    // same root either way.
    View root = inflater.inflate(R.layout.fragment_home_grid, parent, false);
    // The root is added before bind runs, so it is already in the parent's hierarchy even if bind
    // then throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated view whose subtree matches fragment_home_grid, not only on views
   * from inflate. Each required id is looked up beneath rootView. The first miss jumps out of the
   * labelled block, and id then still holds that missing id for the error message. bind either
   * returns a complete binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentHomeGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives every lookup one shared exit: break skips the return and lands on
    // the error code after the block.
    missingId: {
      // id is reassigned before each lookup, so at any break it names the view that just failed.
      // Because lookups run in this order, a layout that has the barrier but lacks
      // cancel_prices_ic produces an error naming cancel_prices_ic, and no later ids are checked.
      id = R.id.barrier;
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

      // The root itself is the container, so it is cast rather than looked up. The cast runs only
      // after the four lookups above succeed, and a root that is not a ConstraintLayout fails here
      // with ClassCastException instead of the missing-id error.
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

      // This lookup yields a plain View because the id marks the root of a nested layout; it gets
      // the same null check as the others before it is wrapped.
      id = R.id.frame_account_verify;
      View frameAccountVerify = ViewBindings.findChildViewById(rootView, id);
      if (frameAccountVerify == null) {
        break missingId;
      }
      // The nested binding is built at once from the found view, and only that binding, not the
      // raw view, goes to the constructor.
      LayoutEmailVerifyBinding binding_frameAccountVerify = LayoutEmailVerifyBinding.bind(frameAccountVerify);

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

      id = R.id.frame_profile;
      ConstraintLayout frameProfile = ViewBindings.findChildViewById(rootView, id);
      if (frameProfile == null) {
        break missingId;
      }

      id = R.id.framePushNotificationDisabled;
      LinearLayoutCompat framePushNotificationDisabled = ViewBindings.findChildViewById(rootView, id);
      if (framePushNotificationDisabled == null) {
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

      id = R.id.image_view_notifications_badge;
      ImageView imageViewNotificationsBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageViewNotificationsBadge == null) {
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

      id = R.id.materialButton_join_now;
      MaterialButton materialButtonJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJoinNow == null) {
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

      id = R.id.recycler_view_contact;
      RecyclerView recyclerViewContact = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewContact == null) {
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

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_reminder;
      TextView textViewScheduleReminder = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleReminder == null) {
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

      // This is the last lookup, so reaching the return below means every required id was found
      // and every constructor argument is non-null.
      id = R.id.textViewTapReminderNotifications;
      TextView textViewTapReminderNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textViewTapReminderNotifications == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object already held in
      // constraintContainer, so both fields end up identical.
      return new FragmentHomeGridBinding((ConstraintLayout) rootView, barrier, cancelPricesIc,
          cancelRatingIc, cancelSortingIc, constraintContainer, editTextSearch, filteredDotIv,
          binding_frameAccountVerify, frameCategoryTitle, frameFilter, frameHeader, frameProfile,
          framePushNotificationDisabled, frameSearch, imageViewClearFilter, imageViewFilters,
          imageViewNotificationsBadge, linearLayoutEmptyState, linearLayoutWhiteSearchFrame,
          materialButtonJoinNow, pricesFilterLayout, pricesFilterText, ratingFilterLayout,
          ratingFilterText, recyclerViewContact, recyclerViewExpertsSearch, sortingFilterLayout,
          sortingFilterText, swipeRefresh, textViewCancel, textViewCategoryLength,
          textViewCategoryTitle, textViewInfo, textViewScheduleReminder, textViewSearchExpertsLength,
          textViewSearchExpertsTitle, textViewTapReminderNotifications);
    }
    // This runs only after a break. getResourceName gives the "package:type/entry" form, for
    // example "com.lanlenor.valuetainment:id/barrier". The local variable shares the label's name;
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name of the first missing id. The
    // exception passes through inflate to the caller, so a partly filled binding never escapes.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
