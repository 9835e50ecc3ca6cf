/*
 * Binds the call_detail_header layout's two image views and two text views to typed fields, and is
 * also bound by CallDetailFragmentBinding for its included header view. inflate hands off to bind,
 * which checks each id in turn and throws naming the first one that is absent.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CallDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind sets both from one cast of the root, so the
   * two are interchangeable.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView profileDetailImv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final ImageView userImageView;

  @NonNull
  public final TextView userNameTv;

  private CallDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView profileDetailImv,
      @NonNull TextView statusTv, @NonNull ImageView userImageView, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.container = container;
    this.profileDetailImv = profileDetailImv;
    this.statusTv = statusTv;
    this.userImageView = userImageView;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and the attach is done below; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.call_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDetailHeaderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // Unlike the other bindings, the cast runs before any lookup, so a root that is not a
      // ConstraintLayout fails with ClassCastException even when child views are missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.profileDetailImv;
      ImageView profileDetailImv = ViewBindings.findChildViewById(rootView, id);
      if (profileDetailImv == null) {
        break missingId;
      }

      id = R.id.statusTv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // This cast yields the same instance already held in container.
      return new CallDetailHeaderBinding((ConstraintLayout) rootView, container, profileDetailImv,
          statusTv, userImageView, userNameTv);
    }
    // Reached only through a break, when id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
