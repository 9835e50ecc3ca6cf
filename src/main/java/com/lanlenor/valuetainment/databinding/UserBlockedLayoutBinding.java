/*
 * Wraps the user_blocked_layout layout in typed references to its two text views and its root
 * view. Callers either use inflate, which always ends in bind, or pass an already inflated view
 * straight to bind. bind looks up each child by id and throws if one is absent, so a returned
 * binding never holds a null view.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * A view binding class for the 'user_blocked_layout' xml layout file.
 */
public final class UserBlockedLayoutBinding implements ViewBinding {

  /**
   * The same object as userBlockLayout; getRoot hands it out.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The title label view.
   */
  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final TextView blockedScreenContent;

  /**
   * The root layout itself.
   */
  @NonNull
  public final ConstraintLayout userBlockLayout;

  private UserBlockedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockTitle, @NonNull TextView blockedScreenContent,
      @NonNull ConstraintLayout userBlockLayout) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.blockedScreenContent = blockedScreenContent;
    this.userBlockLayout = userBlockLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBlockedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBlockedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent,
    // which is what bind needs; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.user_blocked_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBlockedLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The labeled block lets each failed lookup jump to the error path below. Success leaves by
    // the return inside the block.
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = ViewBindings.findChildViewById(rootView, id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.blocked_screen_content;
      TextView blockedScreenContent = ViewBindings.findChildViewById(rootView, id);
      if (blockedScreenContent == null) {
        break missingId;
      }

      // The root itself is the userBlockLayout view, so it needs no lookup. A root that is not a
      // ConstraintLayout throws ClassCastException here and again in the constructor call.
      ConstraintLayout userBlockLayout = (ConstraintLayout) rootView;

      return new UserBlockedLayoutBinding((ConstraintLayout) rootView, blockTitle,
          blockedScreenContent, userBlockLayout);
    }
    // Reached only through a break. It turns the numeric id back into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
