/*
 * Wraps the view tree of the activity_filters layout and holds typed references to the root and 18
 * named child views. inflate builds the tree from the layout resource and passes its root to bind.
 * bind resolves each child id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. Fields are final and set only by the
 * private constructor, so a binding always points at the one tree it was built from.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ActivityFiltersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnShowFilterResults;

  @NonNull
  public final AppCompatCheckBox checkBox11Videocall;

  @NonNull
  public final AppCompatCheckBox checkBox15Videocall;

  @NonNull
  public final AppCompatCheckBox checkBoxExtraUser;

  @NonNull
  public final AppCompatCheckBox checkBoxQuickQuestion;

  @NonNull
  public final EditText editTextRateMaximum;

  @NonNull
  public final EditText editTextRateMinimum;

  /**
   * A Guideline draws nothing, yet it is a required lookup like any other view: removing it from
   * the layout makes bind fail.
   */
  @NonNull
  public final Guideline guideline11;

  @NonNull
  public final LinearLayoutCompat linearLayoutRates;

  @NonNull
  public final RecyclerView recyclerViewTopCategories;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewCategoryLabel;

  @NonNull
  public final TextView textViewFiltersTitle;

  @NonNull
  public final TextView textViewRateLabel;

  @NonNull
  public final TextView textViewSortLabel;

  @NonNull
  public final TextView textViewSortSelected;

  @NonNull
  public final TextView textViewViewAll;

  /**
   * Typed as plain View, so a view of any class under toolbar_view satisfies the lookup.
   */
  @NonNull
  public final View toolbarView;

  /**
   * Only bind calls this. Many arguments share the TextView or AppCompatCheckBox type, so
   * reordering them would still compile while wiring the wrong views to fields.
   */
  private ActivityFiltersBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnShowFilterResults,
      @NonNull AppCompatCheckBox checkBox11Videocall,
      @NonNull AppCompatCheckBox checkBox15Videocall,
      @NonNull AppCompatCheckBox checkBoxExtraUser,
      @NonNull AppCompatCheckBox checkBoxQuickQuestion, @NonNull EditText editTextRateMaximum,
      @NonNull EditText editTextRateMinimum, @NonNull Guideline guideline11,
      @NonNull LinearLayoutCompat linearLayoutRates,
      @NonNull RecyclerView recyclerViewTopCategories, @NonNull TextView textViewCancel,
      @NonNull TextView textViewCategoryLabel, @NonNull TextView textViewFiltersTitle,
      @NonNull TextView textViewRateLabel, @NonNull TextView textViewSortLabel,
      @NonNull TextView textViewSortSelected, @NonNull TextView textViewViewAll,
      @NonNull View toolbarView) {
    this.rootView = rootView;
    this.btnShowFilterResults = btnShowFilterResults;
    this.checkBox11Videocall = checkBox11Videocall;
    this.checkBox15Videocall = checkBox15Videocall;
    this.checkBoxExtraUser = checkBoxExtraUser;
    this.checkBoxQuickQuestion = checkBoxQuickQuestion;
    this.editTextRateMaximum = editTextRateMaximum;
    this.editTextRateMinimum = editTextRateMinimum;
    this.guideline11 = guideline11;
    this.linearLayoutRates = linearLayoutRates;
    this.recyclerViewTopCategories = recyclerViewTopCategories;
    this.textViewCancel = textViewCancel;
    this.textViewCategoryLabel = textViewCategoryLabel;
    this.textViewFiltersTitle = textViewFiltersTitle;
    this.textViewRateLabel = textViewRateLabel;
    this.textViewSortLabel = textViewSortLabel;
    this.textViewSortSelected = textViewSortSelected;
    this.textViewViewAll = textViewViewAll;
    this.toolbarView = toolbarView;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind; every public field is a descendant of
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for an unparented, unattached inflation; the root receives no container layout
   * params, and the caller is responsible for placing the view.
   */
  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with true it would return the parent, while
    // bind must receive the layout root. parent is still passed so that the root gets layout
    // params matching the container.
    View root = inflater.inflate(R.layout.activity_filters, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in turn. findChildViewById skips rootView itself,
   * so an id placed on the root element never satisfies a lookup. A null result sends control to
   * the error path below, with id still set to the failing lookup.
   */
  @NonNull
  public static ActivityFiltersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_show_filter_results;
      MaterialButton btnShowFilterResults = ViewBindings.findChildViewById(rootView, id);
      if (btnShowFilterResults == null) {
        break missingId;
      }

      // Digits in an id are joined into the field name unchanged: check_box_1_1_videocall is
      // reached through checkBox11Videocall.
      id = R.id.check_box_1_1_videocall;
      AppCompatCheckBox checkBox11Videocall = ViewBindings.findChildViewById(rootView, id);
      if (checkBox11Videocall == null) {
        break missingId;
      }

      id = R.id.check_box_1_5_videocall;
      AppCompatCheckBox checkBox15Videocall = ViewBindings.findChildViewById(rootView, id);
      if (checkBox15Videocall == null) {
        break missingId;
      }

      id = R.id.check_box_extra_user;
      AppCompatCheckBox checkBoxExtraUser = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxExtraUser == null) {
        break missingId;
      }

      id = R.id.check_box_quick_question;
      AppCompatCheckBox checkBoxQuickQuestion = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxQuickQuestion == null) {
        break missingId;
      }

      id = R.id.edit_text_rate_maximum;
      EditText editTextRateMaximum = ViewBindings.findChildViewById(rootView, id);
      if (editTextRateMaximum == null) {
        break missingId;
      }

      id = R.id.edit_text_rate_minimum;
      EditText editTextRateMinimum = ViewBindings.findChildViewById(rootView, id);
      if (editTextRateMinimum == null) {
        break missingId;
      }

      id = R.id.guideline11;
      Guideline guideline11 = ViewBindings.findChildViewById(rootView, id);
      if (guideline11 == null) {
        break missingId;
      }

      id = R.id.linear_layout_rates;
      LinearLayoutCompat linearLayoutRates = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRates == null) {
        break missingId;
      }

      id = R.id.recycler_view_top_categories;
      RecyclerView recyclerViewTopCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTopCategories == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_category_label;
      TextView textViewCategoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCategoryLabel == null) {
        break missingId;
      }

      id = R.id.text_view_filters_title;
      TextView textViewFiltersTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewFiltersTitle == null) {
        break missingId;
      }

      id = R.id.text_view_rate_label;
      TextView textViewRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewRateLabel == null) {
        break missingId;
      }

      id = R.id.text_view_sort_label;
      TextView textViewSortLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortLabel == null) {
        break missingId;
      }

      id = R.id.text_view_sort_selected;
      TextView textViewSortSelected = ViewBindings.findChildViewById(rootView, id);
      if (textViewSortSelected == null) {
        break missingId;
      }

      id = R.id.text_view_view_all;
      TextView textViewViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textViewViewAll == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      // Because the expected type is View, this lookup fails only when the id is absent, never
      // because of a class mismatch.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // Runs only after all 18 lookups have passed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityFiltersBinding((ConstraintLayout) rootView, btnShowFilterResults,
          checkBox11Videocall, checkBox15Videocall, checkBoxExtraUser, checkBoxQuickQuestion,
          editTextRateMaximum, editTextRateMinimum, guideline11, linearLayoutRates,
          recyclerViewTopCategories, textViewCancel, textViewCategoryLabel, textViewFiltersTitle,
          textViewRateLabel, textViewSortLabel, textViewSortSelected, textViewViewAll, toolbarView);
    }
    // id still holds the value from the lookup that broke out, for example R.id.guideline11 if the
    // guideline was removed; getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message is the only detail that shows which of the 18 lookups failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
