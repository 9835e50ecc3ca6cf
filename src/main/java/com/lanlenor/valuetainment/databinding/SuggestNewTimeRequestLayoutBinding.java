/*
 * Binds the suggest_new_time_request_layout tree, which holds a FrameLayout, a
 * FragmentContainerView and a nested toolbar layout. The nested part is exposed as a
 * ToolbarBinding instead of a plain view. bind finds the toolbar's root by ID and then hands it to
 * ToolbarBinding.bind, so this binding can only be built if the nested layout's own required views
 * are present as well.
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

public final class SuggestNewTimeRequestLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FragmentContainerView suggestNavHost;

  /**
   * Holds the nested binding, not the included view itself; that view is reached through
   * toolbarLayout.getRoot().
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private SuggestNewTimeRequestLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull FragmentContainerView suggestNavHost,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.container = container;
    this.suggestNavHost = suggestNavHost;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestNewTimeRequestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestNewTimeRequestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.suggest_new_time_request_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestNewTimeRequestLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.suggestNavHost;
      FragmentContainerView suggestNavHost = ViewBindings.findChildViewById(rootView, id);
      if (suggestNavHost == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Looked up as a plain View because only the nested binding below knows the type of this
      // view.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // A failure inside this call is thrown by ToolbarBinding.bind and names the inner ID, such
      // as a title or button ID, not R.id.toolbarLayout. It also requires this view to be a
      // ConstraintLayout.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      return new SuggestNewTimeRequestLayoutBinding((ConstraintLayout) rootView, container,
          suggestNavHost, binding_toolbarLayout);
    }
    // id holds whichever of the three outer IDs was tried last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
