/*
 * Binds the video call screen's root ConstraintLayout to four nested bindings, one for each
 * included sub-layout. Callers either inflate the layout, which passes the new root to bind, or
 * hand an existing root to bind. bind resolves each include by id in a fixed order and builds its
 * nested binding, so a returned object holds four non-null sub-bindings that all live in the one
 * root view tree.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ActivityVideoCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutEndCallOptionsBinding includeEndCallOptions;

  @NonNull
  public final LayoutExtraTimeAlertsBinding includeExtraTimeAlerts;

  @NonNull
  public final ToolbarVideoCallBinding includeToolbar;

  @NonNull
  public final ContentVideoCallBinding includeVideoContent;

  private ActivityVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutEndCallOptionsBinding includeEndCallOptions,
      @NonNull LayoutExtraTimeAlertsBinding includeExtraTimeAlerts,
      @NonNull ToolbarVideoCallBinding includeToolbar,
      @NonNull ContentVideoCallBinding includeVideoContent) {
    this.rootView = rootView;
    this.includeEndCallOptions = includeEndCallOptions;
    this.includeExtraTimeAlerts = includeExtraTimeAlerts;
    this.includeToolbar = includeToolbar;
    this.includeVideoContent = includeVideoContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the inflater use the
    // parent's layout params while this method decides on attachment; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it still holds the id that was not found;
    // the first missing id in this order is the one reported.
    missingId: {
      id = R.id.include_end_call_options;
      View includeEndCallOptions = ViewBindings.findChildViewById(rootView, id);
      if (includeEndCallOptions == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required views, so a gap inside an
      // include is reported from that call.
      LayoutEndCallOptionsBinding binding_includeEndCallOptions = LayoutEndCallOptionsBinding.bind(includeEndCallOptions);

      id = R.id.include_extra_time_alerts;
      View includeExtraTimeAlerts = ViewBindings.findChildViewById(rootView, id);
      if (includeExtraTimeAlerts == null) {
        break missingId;
      }
      LayoutExtraTimeAlertsBinding binding_includeExtraTimeAlerts = LayoutExtraTimeAlertsBinding.bind(includeExtraTimeAlerts);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarVideoCallBinding binding_includeToolbar = ToolbarVideoCallBinding.bind(includeToolbar);

      id = R.id.include_video_content;
      View includeVideoContent = ViewBindings.findChildViewById(rootView, id);
      if (includeVideoContent == null) {
        break missingId;
      }
      ContentVideoCallBinding binding_includeVideoContent = ContentVideoCallBinding.bind(includeVideoContent);

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ActivityVideoCallBinding((ConstraintLayout) rootView, binding_includeEndCallOptions,
          binding_includeExtraTimeAlerts, binding_includeToolbar, binding_includeVideoContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
