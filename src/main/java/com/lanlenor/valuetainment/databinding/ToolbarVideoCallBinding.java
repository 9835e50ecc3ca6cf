/*
 * Binds the toolbar_video_call layout: it finds a FloatingActionButton and a TextView under a
 * ConstraintLayout root and keeps them in final public fields. The inflate overloads end in bind,
 * and bind throws NullPointerException naming the first ID it cannot find. Otherwise it returns a
 * binding whose fields are all non-null.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanlenor.valuetainment.R;

public final class ToolbarVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton fabDisconnect;

  @NonNull
  public final TextView textViewToolbarTitle;

  private ToolbarVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fabDisconnect, @NonNull TextView textViewToolbarTitle) {
    this.rootView = rootView;
    this.fabDisconnect = fabDisconnect;
    this.textViewToolbarTitle = textViewToolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarVideoCallBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The button is looked up first, so if both views are absent, only R.id.fab_disconnect is
      // reported.
      id = R.id.fab_disconnect;
      FloatingActionButton fabDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (fabDisconnect == null) {
        break missingId;
      }

      // This is the same ID constant that ToolbarBinding uses; the lookups are scoped to each
      // root, so the two layouts do not interfere.
      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      return new ToolbarVideoCallBinding((ConstraintLayout) rootView, fabDisconnect,
          textViewToolbarTitle);
    }
    // id is R.id.fab_disconnect or R.id.text_view_toolbar_title, whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
