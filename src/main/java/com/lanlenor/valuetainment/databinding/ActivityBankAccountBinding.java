/*
 * Gives typed access to the button, the included toolbar, the linear progress indicator and the
 * description text of the activity_bank_account layout. inflate creates the view tree and forwards
 * its root to bind. bind resolves the four ids one after another, stops at the first one that is
 * missing, and throws an exception naming it. When all are present it wraps the toolbar view in a
 * ToolbarBinding and stores every view in a final field.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_bank_account. includeToolbar bound through its nested binding.
 */
public final class ActivityBankAccountBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is what getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnViewStripe;

  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final TextView tvCardDesc;

  /**
   * The constructor is private, so instances only come from bind, and only after all four lookups
   * have succeeded.
   */
  private ActivityBankAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnViewStripe, @NonNull ToolbarBinding includeToolbar,
      @NonNull LinearProgressIndicator linearProgress, @NonNull TextView tvCardDesc) {
    this.rootView = rootView;
    this.btnViewStripe = btnViewStripe;
    this.includeToolbar = includeToolbar;
    this.linearProgress = linearProgress;
    this.tvCardDesc = tvCardDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only affects the layout params the root receives. The real attachment is
    // the addView call, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(R.layout.activity_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btn_view_stripe, include_toolbar, linear_progress, tv_card_desc.
    // For example, if only tv_card_desc is missing, the ToolbarBinding has already been built but
    // is discarded, and the exception names tv_card_desc.
    missingId: {
      id = R.id.btn_view_stripe;
      MaterialButton btnViewStripe = ViewBindings.findChildViewById(rootView, id);
      if (btnViewStripe == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method before the remaining
      // views are checked.
      ToolbarBinding binding_includeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.linear_progress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.tv_card_desc;
      TextView tvCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCardDesc == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout; anything else throws
      // ClassCastException.
      return new ActivityBankAccountBinding((ConstraintLayout) rootView, btnViewStripe,
          binding_includeToolbar, linearProgress, tvCardDesc);
    }
    // id still holds the value from the failed lookup, so this resolves the name of the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
