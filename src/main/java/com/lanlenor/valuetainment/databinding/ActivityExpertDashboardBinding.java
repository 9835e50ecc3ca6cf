/*
 * Binds the expert dashboard layout, which has a bottom navigation menu and a FrameLayout for
 * content, exposing both as fields on a wrapper around the root ConstraintLayout. inflate loads
 * the layout and hands it to bind. bind checks the two views in a fixed order and throws, naming
 * the first one it cannot find.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lanlenor.valuetainment.R;

public final class ActivityExpertDashboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMenu;

  /**
   * The FrameLayout with id frame_layout_content, held alongside the menu so callers can reach it
   * without another lookup.
   */
  @NonNull
  public final FrameLayout frameLayoutContent;

  private ActivityExpertDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationMenu,
      @NonNull FrameLayout frameLayoutContent) {
    this.rootView = rootView;
    this.bottomNavigationMenu = bottomNavigationMenu;
    this.frameLayoutContent = frameLayoutContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpertDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpertDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at this point, so a true attachToParent is handled by the
    // explicit addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_expert_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpertDashboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // The order matters for the error: if bottom_navigation_menu is missing, the break happens at
    // once and frame_layout_content is never searched for.
    missingId: {
      id = R.id.bottom_navigation_menu;
      BottomNavigationView bottomNavigationMenu = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationMenu == null) {
        break missingId;
      }

      id = R.id.frame_layout_content;
      FrameLayout frameLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutContent == null) {
        break missingId;
      }

      // Only reached when both lookups returned non-null; the root must really be a
      // ConstraintLayout or this cast throws.
      return new ActivityExpertDashboardBinding((ConstraintLayout) rootView, bottomNavigationMenu,
          frameLayoutContent);
    }
    // id still holds whichever of the two ids failed, so the NullPointerException message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
