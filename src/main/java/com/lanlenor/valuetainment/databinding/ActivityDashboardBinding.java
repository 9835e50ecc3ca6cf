/*
 * Gives typed access to the bottom navigation bar and the content FrameLayout of the
 * activity_dashboard layout, along with its root ConstraintLayout. inflate creates the tree and
 * forwards the root to bind. bind looks up the two ids in order and either returns an instance
 * holding both views or throws an exception naming the one that was missing.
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

/**
 * Typed handles to the views in activity_dashboard.
 */
public final class ActivityDashboardBinding implements ViewBinding {
  /**
   * Holds the same view bind received, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationMenu;

  @NonNull
  public final FrameLayout frameLayoutContent;

  /**
   * The constructor is private, so instances only come from bind, and only after both views are
   * found.
   */
  private ActivityDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bottomNavigationMenu, @NonNull FrameLayout frameLayoutContent) {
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
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. addView attaches the root when asked, and it throws
    // NullPointerException if parent is null at that point.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If bottom_navigation_menu is missing, the search stops there and frame_layout_content is
    // never checked. The message then names bottom_navigation_menu even if both views are absent.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityDashboardBinding((ConstraintLayout) rootView, bottomNavigationMenu,
          frameLayoutContent);
    }
    // Turns the id of the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
