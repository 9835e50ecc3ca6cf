/*
 * Binds the expert availability layout so callers get typed fields instead of repeated id lookups.
 * inflate loads the layout and passes its root to bind. bind finds a save button, a button row,
 * two included time-block layouts and an included toolbar by id. Each include is wrapped in its
 * own binding object, so its inner views are reached through that field. bind stops at the first
 * view it cannot find and throws, so any binding it returns has every field filled.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ActivityExpertAvailabilityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSaveChanges;

  @NonNull
  public final LinearLayoutCompat buttonsLayout;

  /**
   * Wraps the included week time block, so its inner views are reached through this object rather
   * than looked up again from the root.
   */
  @NonNull
  public final LayoutAvailabilityTimeBlockBinding includeAvailabilityWeekTimeBlock;

  /**
   * Wraps the included weekend block in the same way, with its own binding type because that
   * include uses a different layout.
   */
  @NonNull
  public final LayoutAvailabilityWeekendTimeBlockBinding includeAvailabilityWeekendTimeBlock;

  @NonNull
  public final ToolbarBinding includeToolbar;

  private ActivityExpertAvailabilityBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSaveChanges, @NonNull LinearLayoutCompat buttonsLayout,
      @NonNull LayoutAvailabilityTimeBlockBinding includeAvailabilityWeekTimeBlock,
      @NonNull LayoutAvailabilityWeekendTimeBlockBinding includeAvailabilityWeekendTimeBlock,
      @NonNull ToolbarBinding includeToolbar) {
    this.rootView = rootView;
    this.btnSaveChanges = btnSaveChanges;
    this.buttonsLayout = buttonsLayout;
    this.includeAvailabilityWeekTimeBlock = includeAvailabilityWeekTimeBlock;
    this.includeAvailabilityWeekendTimeBlock = includeAvailabilityWeekendTimeBlock;
    this.includeToolbar = includeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and attachToParent false, so the root gets no
    // layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // is false and attaching is done explicitly below. With attachToParent true and a null parent,
    // parent.addView throws a NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.activity_expert_availability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same checks as any view given to bind directly.
    return bind(root);
  }

  @NonNull
  public static ActivityExpertAvailabilityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A break leaves this block at the first missing view, with id still holding that view's id.
    // Reaching the return at the end means every lookup succeeded.
    missingId: {
      id = R.id.btn_save_changes;
      // findChildViewById searches the root's descendants and returns null when nothing has the
      // id; the result is cast to the declared type on assignment.
      MaterialButton btnSaveChanges = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayoutCompat buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.include_availability_week_time_block;
      View includeAvailabilityWeekTimeBlock = ViewBindings.findChildViewById(rootView, id);
      if (includeAvailabilityWeekTimeBlock == null) {
        break missingId;
      }
      // Only the include's root is checked here; the nested binding's own bind deals with the
      // views inside it.
      LayoutAvailabilityTimeBlockBinding binding_includeAvailabilityWeekTimeBlock = LayoutAvailabilityTimeBlockBinding.bind(includeAvailabilityWeekTimeBlock);

      id = R.id.include_availability_weekend_time_block;
      View includeAvailabilityWeekendTimeBlock = ViewBindings.findChildViewById(rootView, id);
      if (includeAvailabilityWeekendTimeBlock == null) {
        break missingId;
      }
      LayoutAvailabilityWeekendTimeBlockBinding binding_includeAvailabilityWeekendTimeBlock = LayoutAvailabilityWeekendTimeBlockBinding.bind(includeAvailabilityWeekendTimeBlock);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      // The cast assumes bind was given a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityExpertAvailabilityBinding((ConstraintLayout) rootView, btnSaveChanges,
          buttonsLayout, binding_includeAvailabilityWeekTimeBlock,
          binding_includeAvailabilityWeekendTimeBlock, binding_includeToolbar);
    }
    // Turns the failing numeric id into its resource name, e.g. a missing toolbar include gives a
    // message ending in something like package:id/include_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
