/*
 * Gives typed access to the five views of the activity_became_as_expert_intro layout and to its
 * root ConstraintLayout. The two inflate overloads create the tree and delegate to bind, and bind
 * may also be called on an existing tree. bind finds each view by id in a fixed order, and the
 * first miss ends the search with an exception that names that id. No views here are wrapped in
 * nested bindings, so every field refers directly to a widget.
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

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * Typed handles to the views in activity_became_as_expert_intro.
 */
public final class ActivityBecameAsExpertIntroBinding implements ViewBinding {
  /**
   * Holds the root that bind received, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final MaterialButton btnBecameAsExpert;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewExpertIntro;

  @NonNull
  public final TextView textViewOnboardingInfo;

  /**
   * The constructor is private, so every instance is built in bind from views that were all found.
   */
  private ActivityBecameAsExpertIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull MaterialButton btnBecameAsExpert,
      @NonNull TextView textViewDescription, @NonNull TextView textViewExpertIntro,
      @NonNull TextView textViewOnboardingInfo) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBecameAsExpert = btnBecameAsExpert;
    this.textViewDescription = textViewDescription;
    this.textViewExpertIntro = textViewExpertIntro;
    this.textViewOnboardingInfo = textViewOnboardingInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBecameAsExpertIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBecameAsExpertIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. When attachToParent is true, parent must
    // be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_became_as_expert_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBecameAsExpertIntroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Only the first missing view is reported. For example, if both text_view_description and
    // text_view_onboarding_info are absent, the block exits at text_view_description with id set
    // to that view, and the later lookups never run.
    missingId: {
      id = R.id.btn_back;
      // btnBack is looked up as an ImageView, so the view with this id must be an ImageView or a
      // subclass of it.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_became_as_expert;
      MaterialButton btnBecameAsExpert = ViewBindings.findChildViewById(rootView, id);
      if (btnBecameAsExpert == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_expert_intro;
      TextView textViewExpertIntro = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertIntro == null) {
        break missingId;
      }

      id = R.id.text_view_onboarding_info;
      TextView textViewOnboardingInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewOnboardingInfo == null) {
        break missingId;
      }

      // This is reached only when all five lookups return non-null. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new ActivityBecameAsExpertIntroBinding((ConstraintLayout) rootView, btnBack,
          btnBecameAsExpert, textViewDescription, textViewExpertIntro, textViewOnboardingInfo);
    }
    // Turns the id left from the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
