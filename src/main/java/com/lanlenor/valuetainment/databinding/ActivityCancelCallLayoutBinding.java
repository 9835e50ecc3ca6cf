/*
 * Gives typed access to the fragment container, the FrameLayout and the included toolbar of the
 * activity_cancel_call_layout layout. inflate creates the tree and calls bind, and bind works on
 * any tree that has the same ids. bind resolves the ids in order and throws an exception naming
 * the first id that is not found. The toolbar include is wrapped by ToolbarBinding.bind, so its
 * inner views are reached through toolbarLayout.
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
 * Typed handles to the views in activity_cancel_call_layout. toolbarLayout bound through its nested binding.
 */
public final class ActivityCancelCallLayoutBinding implements ViewBinding {
  /**
   * Holds the root passed to bind, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView cancelCallNavHost;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * The constructor is private, so bind is the only way to get an instance, and only once all
   * three views are found.
   */
  private ActivityCancelCallLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView cancelCallNavHost, @NonNull FrameLayout container,
      @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelCallNavHost = cancelCallNavHost;
    this.container = container;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelCallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no attachment happens and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelCallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent affects only the root's layout params. If attachToParent is true, parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_cancel_call_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelCallLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if cancelCallNavHost and container are found but toolbarLayout is not, the
    // block exits with id set to toolbarLayout, ToolbarBinding.bind is skipped, and the message
    // names toolbarLayout.
    missingId: {
      id = R.id.cancelCallNavHost;
      FragmentContainerView cancelCallNavHost = ViewBindings.findChildViewById(rootView, id);
      if (cancelCallNavHost == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested binding is created only after the include view has been found, and any
      // exception it throws propagates to the caller.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ActivityCancelCallLayoutBinding((ConstraintLayout) rootView, cancelCallNavHost,
          container, binding_toolbarLayout);
    }
    // Reports the id left from the failed lookup by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
