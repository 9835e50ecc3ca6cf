/*
 * Gives typed access to the save button, the back image, the included profile form, the scroll
 * view and the title text of the activity_edit_expert_details layout. inflate creates the tree and
 * hands the root to bind, and bind can also bind an existing tree. bind resolves the five ids in
 * order and throws an exception naming the first one it cannot find. The include_biography view is
 * wrapped by LayoutProfileFormExpertBinding.bind, so the form's fields are reached through
 * includeBiography rather than through this class.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_edit_expert_details. includeBiography bound through its nested binding.
 */
public final class ActivityEditExpertDetailsBinding implements ViewBinding {
  /**
   * Holds the root that bind received, cast to ConstraintLayout, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSaveProfile;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final LayoutProfileFormExpertBinding includeBiography;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textViewProfile;

  /**
   * The constructor is private, so instances come only from bind, once all five lookups have
   * succeeded.
   */
  private ActivityEditExpertDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSaveProfile, @NonNull ImageView imageViewBack,
      @NonNull LayoutProfileFormExpertBinding includeBiography,
      @NonNull NestedScrollView scrollView, @NonNull TextView textViewProfile) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.imageViewBack = imageViewBack;
    this.includeBiography = includeBiography;
    this.scrollView = scrollView;
    this.textViewProfile = textViewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditExpertDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no attachment happens.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditExpertDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params, and addView attaches it separately. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_edit_expert_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditExpertDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order btn_save_profile, image_view_back, include_biography, scroll_view,
    // text_view_profile. If scroll_view is the first missing view, the nested form binding has
    // already been built but is discarded, and the message names scroll_view.
    missingId: {
      id = R.id.btn_save_profile;
      MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.include_biography;
      View includeBiography = ViewBindings.findChildViewById(rootView, id);
      if (includeBiography == null) {
        break missingId;
      }
      // Runs only after the include view has been found. Any exception thrown while binding the
      // form propagates before scroll_view and text_view_profile are checked.
      LayoutProfileFormExpertBinding binding_includeBiography = LayoutProfileFormExpertBinding.bind(includeBiography);

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.text_view_profile;
      TextView textViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (textViewProfile == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityEditExpertDetailsBinding((ConstraintLayout) rootView, btnSaveProfile,
          imageViewBack, binding_includeBiography, scrollView, textViewProfile);
    }
    // Converts the id left from the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
