/*
 * Gives typed access to the suggest_new_time_description_layout tree. It inflates the layout or
 * takes an existing root, resolves seven descendants by ID, including an EditText and a
 * LinearLayout, and keeps them in final public fields. Every route ends in bind. bind throws
 * NullPointerException naming the first ID it fails to find, and otherwise builds the binding.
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

public final class SuggestNewTimeDescriptionLayoutBinding implements ViewBinding {
  /**
   * The root is stored privately and handed out through getRoot; bind's cast requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancelBtnContainer;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView counterTv;

  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final TextView suggestTitleTv;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded, so every field is
   * non-null from construction on.
   */
  private SuggestNewTimeDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cancelBtnContainer, @NonNull MaterialButton continueBtn,
      @NonNull TextView counterTv, @NonNull EditText descriptionEt,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout reasonLayout,
      @NonNull TextView suggestTitleTv) {
    this.rootView = rootView;
    this.cancelBtnContainer = cancelBtnContainer;
    this.continueBtn = continueBtn;
    this.counterTv = counterTv;
    this.descriptionEt = descriptionEt;
    this.progressBar = progressBar;
    this.reasonLayout = reasonLayout;
    this.suggestTitleTv = suggestTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestNewTimeDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestNewTimeDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, and it needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.suggest_new_time_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestNewTimeDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing ID is reported.
    int id;
    // id stays in scope after the labeled block, so the throw can name the exact lookup that
    // failed. Example: if descriptionEt is absent, id equals R.id.descriptionEt when the break
    // runs, and the three views found before it are dropped.
    missingId: {
      id = R.id.cancelBtnContainer;
      CardView cancelBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnContainer == null) {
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

      id = R.id.suggestTitleTv;
      TextView suggestTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (suggestTitleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs last, so a wrong root type surfaces only after every child
      // has been found.
      return new SuggestNewTimeDescriptionLayoutBinding((ConstraintLayout) rootView,
          cancelBtnContainer, continueBtn, counterTv, descriptionEt, progressBar, reasonLayout,
          suggestTitleTv);
    }
    // A message like com.lanlenor.valuetainment:id/counterTv names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resource name for the absent ID, so the failing view can be
    // identified when the binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
