/*
 * Binds the user_reschedule_request_layout layout: a frame container, a fragment host for
 * navigation and an included toolbar that gets its own nested ToolbarBinding. inflate always
 * passes its root to bind. bind resolves the three ids in a fixed order (container,
 * rescheduleNavHost, toolbarLayout) and reports only the first one it cannot find. A finished
 * binding therefore always holds non-null views.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * A view binding class for the 'user_reschedule_request_layout' xml layout file.
 */
public final class UserRescheduleRequestLayoutBinding implements ViewBinding {

  /**
   * Root view of the inflated layout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView rescheduleNavHost;

  /**
   * A toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private UserRescheduleRequestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FragmentContainerView rescheduleNavHost,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.rescheduleNavHost = rescheduleNavHost;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRescheduleRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRescheduleRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root and not parent; parent only
    // shapes the layout parameters.
    View root = inflater.inflate(R.layout.user_reschedule_request_layout, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRescheduleRequestLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rescheduleNavHost;
      FragmentContainerView rescheduleNavHost = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleNavHost == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Fetched as a plain View because it is only a container for the nested binding built on the
      // next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind is applied to the found subtree, so any failure in its own lookups
      // comes from that call rather than from this method's error path.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast requires the layout's root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new UserRescheduleRequestLayoutBinding((ConstraintLayout) rootView, container,
          rescheduleNavHost, binding_toolbarLayout);
    }
    // Only reached through a break. id still holds the id whose lookup returned null, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
