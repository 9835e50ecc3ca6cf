/*
 * Binds the cancel_call_description_layout layout's text input, counter text, reason container,
 * progress bar, continue button and its card to typed fields. inflate hands the inflated root to
 * bind, which resolves the seven ids in field order. It returns a binding whose fields are all
 * non-null, or throws naming the first missing id.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class CancelCallDescriptionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancelBtnContainer;

  @NonNull
  public final TextView cancellationTitleTv;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView counterTv;

  /**
   * Typed as EditText, so callers can read the entered text through getText without a cast.
   */
  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as LinearLayout, so child views can be added or removed through ViewGroup methods
   * without a cast.
   */
  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * Arguments follow the field order, and bind is the only caller.
   */
  private CancelCallDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cancelBtnContainer, @NonNull TextView cancellationTitleTv,
      @NonNull MaterialButton continueBtn, @NonNull TextView counterTv,
      @NonNull EditText descriptionEt, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout reasonLayout) {
    this.rootView = rootView;
    this.cancelBtnContainer = cancelBtnContainer;
    this.cancellationTitleTv = cancellationTitleTv;
    this.continueBtn = continueBtn;
    this.counterTv = counterTv;
    this.descriptionEt = descriptionEt;
    this.progressBar = progressBar;
    this.reasonLayout = reasonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelCallDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CancelCallDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the attach is done by hand below and throws
    // NullPointerException when attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.cancel_call_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CancelCallDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id set.
    int id;
    // If both counterTv and progressBar are missing, the block stops at counterTv, the fourth
    // lookup, so progressBar is never searched and the message names counterTv.
    missingId: {
      id = R.id.cancelBtnContainer;
      CardView cancelBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnContainer == null) {
        break missingId;
      }

      id = R.id.cancellationTitleTv;
      TextView cancellationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTitleTv == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      // The root is cast only once all seven views are found; a non-ConstraintLayout root then
      // fails with ClassCastException.
      return new CancelCallDescriptionLayoutBinding((ConstraintLayout) rootView, cancelBtnContainer,
          cancellationTitleTv, continueBtn, counterTv, descriptionEt, progressBar, reasonLayout);
    }
    // Reached only by a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
