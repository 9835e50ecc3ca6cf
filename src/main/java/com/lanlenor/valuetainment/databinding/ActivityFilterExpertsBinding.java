/*
 * Wraps the view tree of the activity_filter_experts layout and keeps a typed reference to the
 * root and to each of its 23 named child views. Both inflate overloads turn the layout resource
 * into views and pass the root to bind. bind resolves every child by id in a fixed order and
 * builds the instance only if all of them are found; otherwise it throws with the resource name of
 * the first absent id. The constructor is private and called only from bind, and all fields are
 * final, so a binding never changes which views it points to.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;
import com.lanlenor.valuetainment.R;

public final class ActivityFilterExpertsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the children, which are public fields;
   * it is the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once from bind and is never null, since bind refuses to
   * construct the binding while any lookup has returned null.
   */
  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  @NonNull
  public final MaterialRadioButton callPriceAscending;

  @NonNull
  public final ImageView cancelActionBtn;

  @NonNull
  public final RadioGroup expertRatesRadioGroup;

  @NonNull
  public final NestedScrollView filterScrollView;

  @NonNull
  public final LinearLayoutCompat framPrices;

  @NonNull
  public final ConstraintLayout frameHeader;

  @NonNull
  public final MaterialRadioButton greatExpertsBtn;

  @NonNull
  public final MaterialRadioButton highestRatedBtn;

  @NonNull
  public final TextInputEditText maxPriceEt;

  @NonNull
  public final TextInputEditText minPriceEt;

  @NonNull
  public final MaterialRadioButton nameAscending;

  @NonNull
  public final MaterialRadioButton questionPriceAscending;

  @NonNull
  public final RadioGroup ratingRadioGroup;

  @NonNull
  public final MaterialButton resetBtn;

  @NonNull
  public final MaterialButton showResultBtn;

  @NonNull
  public final RadioGroup sortingRadioGroup;

  @NonNull
  public final MaterialRadioButton textAnswerBtn;

  @NonNull
  public final TextView textViewScreenTitle;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final MaterialRadioButton topRatedBtn;

  @NonNull
  public final MaterialRadioButton videoAnswerBtn;

  @NonNull
  public final MaterialRadioButton videoCallBtn;

  /**
   * Only bind calls this. Several parameters share a type, such as the nine MaterialRadioButton
   * arguments, so passing them in a different order would still compile but would wire the wrong
   * views.
   */
  private ActivityFilterExpertsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat buttonsLayout, @NonNull MaterialRadioButton callPriceAscending,
      @NonNull ImageView cancelActionBtn, @NonNull RadioGroup expertRatesRadioGroup,
      @NonNull NestedScrollView filterScrollView, @NonNull LinearLayoutCompat framPrices,
      @NonNull ConstraintLayout frameHeader, @NonNull MaterialRadioButton greatExpertsBtn,
      @NonNull MaterialRadioButton highestRatedBtn, @NonNull TextInputEditText maxPriceEt,
      @NonNull TextInputEditText minPriceEt, @NonNull MaterialRadioButton nameAscending,
      @NonNull MaterialRadioButton questionPriceAscending, @NonNull RadioGroup ratingRadioGroup,
      @NonNull MaterialButton resetBtn, @NonNull MaterialButton showResultBtn,
      @NonNull RadioGroup sortingRadioGroup, @NonNull MaterialRadioButton textAnswerBtn,
      @NonNull TextView textViewScreenTitle, @NonNull TextView textViewToolbarTitle,
      @NonNull MaterialRadioButton topRatedBtn, @NonNull MaterialRadioButton videoAnswerBtn,
      @NonNull MaterialRadioButton videoCallBtn) {
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.callPriceAscending = callPriceAscending;
    this.cancelActionBtn = cancelActionBtn;
    this.expertRatesRadioGroup = expertRatesRadioGroup;
    this.filterScrollView = filterScrollView;
    this.framPrices = framPrices;
    this.frameHeader = frameHeader;
    this.greatExpertsBtn = greatExpertsBtn;
    this.highestRatedBtn = highestRatedBtn;
    this.maxPriceEt = maxPriceEt;
    this.minPriceEt = minPriceEt;
    this.nameAscending = nameAscending;
    this.questionPriceAscending = questionPriceAscending;
    this.ratingRadioGroup = ratingRadioGroup;
    this.resetBtn = resetBtn;
    this.showResultBtn = showResultBtn;
    this.sortingRadioGroup = sortingRadioGroup;
    this.textAnswerBtn = textAnswerBtn;
    this.textViewScreenTitle = textViewScreenTitle;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.topRatedBtn = topRatedBtn;
    this.videoAnswerBtn = videoAnswerBtn;
    this.videoCallBtn = videoCallBtn;
  }

  /**
   * Returns the layout's top view; every child field is a descendant of it, because bind searches
   * only below this root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller places it.
   */
  @NonNull
  public static ActivityFilterExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true the inflater returns the parent instead
    // of the layout root, and bind needs the root. Passing parent still lets the inflater build
    // layout params for the root that suit the parent's type.
    View root = inflater.inflate(R.layout.activity_filter_experts, parent, false);
    // Attaching happens here by hand after inflation; if attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView but not rootView itself, and returns the
   * match as the declared variable type. A view of another class under a known id therefore fails
   * with ClassCastException at the assignment, not with the missing-id error.
   */
  @NonNull
  public static ActivityFilterExpertsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last id tried. When a lookup fails, the break leaves this labeled block, and
    // the code after it can still name the view that was absent; the block's only normal exit is
    // the return.
    missingId: {
      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.callPriceAscending;
      MaterialRadioButton callPriceAscending = ViewBindings.findChildViewById(rootView, id);
      if (callPriceAscending == null) {
        break missingId;
      }

      id = R.id.cancelActionBtn;
      ImageView cancelActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelActionBtn == null) {
        break missingId;
      }

      id = R.id.expertRatesRadioGroup;
      RadioGroup expertRatesRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (expertRatesRadioGroup == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, for example filter_scroll_view to filterScrollView
      // and fram_prices to framPrices.
      id = R.id.filter_scroll_view;
      NestedScrollView filterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filterScrollView == null) {
        break missingId;
      }

      id = R.id.fram_prices;
      LinearLayoutCompat framPrices = ViewBindings.findChildViewById(rootView, id);
      if (framPrices == null) {
        break missingId;
      }

      id = R.id.frame_header;
      ConstraintLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.greatExpertsBtn;
      MaterialRadioButton greatExpertsBtn = ViewBindings.findChildViewById(rootView, id);
      if (greatExpertsBtn == null) {
        break missingId;
      }

      id = R.id.highestRatedBtn;
      MaterialRadioButton highestRatedBtn = ViewBindings.findChildViewById(rootView, id);
      if (highestRatedBtn == null) {
        break missingId;
      }

      id = R.id.maxPriceEt;
      TextInputEditText maxPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceEt == null) {
        break missingId;
      }

      id = R.id.minPriceEt;
      TextInputEditText minPriceEt = ViewBindings.findChildViewById(rootView, id);
      if (minPriceEt == null) {
        break missingId;
      }

      id = R.id.nameAscending;
      MaterialRadioButton nameAscending = ViewBindings.findChildViewById(rootView, id);
      if (nameAscending == null) {
        break missingId;
      }

      id = R.id.questionPriceAscending;
      MaterialRadioButton questionPriceAscending = ViewBindings.findChildViewById(rootView, id);
      if (questionPriceAscending == null) {
        break missingId;
      }

      id = R.id.ratingRadioGroup;
      RadioGroup ratingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ratingRadioGroup == null) {
        break missingId;
      }

      id = R.id.resetBtn;
      MaterialButton resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.showResultBtn;
      MaterialButton showResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (showResultBtn == null) {
        break missingId;
      }

      id = R.id.sortingRadioGroup;
      RadioGroup sortingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortingRadioGroup == null) {
        break missingId;
      }

      id = R.id.textAnswerBtn;
      MaterialRadioButton textAnswerBtn = ViewBindings.findChildViewById(rootView, id);
      if (textAnswerBtn == null) {
        break missingId;
      }

      id = R.id.text_view_screen_title;
      TextView textViewScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewScreenTitle == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.topRatedBtn;
      MaterialRadioButton topRatedBtn = ViewBindings.findChildViewById(rootView, id);
      if (topRatedBtn == null) {
        break missingId;
      }

      id = R.id.videoAnswerBtn;
      MaterialRadioButton videoAnswerBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoAnswerBtn == null) {
        break missingId;
      }

      id = R.id.videoCallBtn;
      MaterialRadioButton videoCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoCallBtn == null) {
        break missingId;
      }

      // Reached only when all 23 lookups have succeeded. The cast assumes the layout's root is a
      // ConstraintLayout; any other root type throws ClassCastException here.
      return new ActivityFilterExpertsBinding((ConstraintLayout) rootView, buttonsLayout,
          callPriceAscending, cancelActionBtn, expertRatesRadioGroup, filterScrollView, framPrices,
          frameHeader, greatExpertsBtn, highestRatedBtn, maxPriceEt, minPriceEt, nameAscending,
          questionPriceAscending, ratingRadioGroup, resetBtn, showResultBtn, sortingRadioGroup,
          textAnswerBtn, textViewScreenTitle, textViewToolbarTitle, topRatedBtn, videoAnswerBtn,
          videoCallBtn);
    }
    // After a break, id still holds the failing lookup's value, for example R.id.resetBtn if that
    // button was absent, and getResourceName renders it in the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message ends with that resource
    // name, so only the message tells which lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
