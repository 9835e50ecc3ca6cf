/*
 * Gives typed access to the back image, the two FrameLayouts, the status text and the appcompat
 * Toolbar of the activity_call_detail layout. inflate creates the tree and hands the root to bind,
 * which can also bind a tree that already exists. bind checks the five ids in order and builds the
 * instance only if every view is present. If a view is missing it throws an exception naming it.
 * The toolbar is looked up directly as a Toolbar, not through a nested binding.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_call_detail.
 */
public final class ActivityCallDetailBinding implements ViewBinding {
  /**
   * Holds the root that bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout progressBarLayout;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor is private, so only bind creates instances, and it does so after every lookup
   * has succeeded.
   */
  private ActivityCallDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn,
      @NonNull FrameLayout container, @NonNull FrameLayout progressBarLayout,
      @NonNull TextView statusTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.container = container;
    this.progressBarLayout = progressBarLayout;
    this.statusTv = statusTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attachment is done afterwards by addView.
    // Calling this with attachToParent true and a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_call_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order backBtn, container, progressBarLayout, statusTv, toolbar. If
    // statusTv is the first missing view, id equals R.id.statusTv when the block exits, so the
    // message names statusTv and toolbar is never looked up.
    missingId: {
      id = R.id.backBtn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      FrameLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view with this id must be an androidx Toolbar for the typed lookup to match.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the root of the tree to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ActivityCallDetailBinding((ConstraintLayout) rootView, backBtn, container,
          progressBarLayout, statusTv, toolbar);
    }
    // Resolves the id of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
