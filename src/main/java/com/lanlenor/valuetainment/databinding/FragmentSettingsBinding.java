/*
 * Maps the fragment_settings layout onto thirty-four typed, non-null child view fields plus its
 * ConstraintLayout root. The children are a mix of TextViews, CardViews, a ComposeView, a
 * ConstraintLayout Group, a Material switch and a progress bar. Both inflate overloads inflate the
 * layout unattached, optionally add it to a parent, and pass it to bind. bind resolves every child
 * by ID in declaration order and builds the object only when all of them succeed. One absent ID
 * aborts with a NullPointerException naming it, so any change to the layout's IDs, view types or
 * root type must be matched here.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanlenor.valuetainment.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Its ConstraintLayout type follows from the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved independently of imageViewProfile. findChildViewById searches the whole subtree, so
   * both IDs need to exist, wherever they sit in the hierarchy.
   */
  @NonNull
  public final CardView cardViewProfileImageContainer;

  /**
   * A ComposeView, which hosts Compose UI inside this View hierarchy. The binding only locates it;
   * content is supplied by whoever calls setContent on it. bind looks it up as
   * compose_view_user_settingsr, so the field and the layout ID must stay in step.
   */
  @NonNull
  public final ComposeView composeViewUserSettingsr;

  /**
   * A second ConstraintLayout, separate from rootView. findChildViewById searches only the root's
   * descendants, so this ID cannot belong to the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutElevatedSpace;

  @NonNull
  public final TextView detailsSettings;

  /**
   * This field and the five divider fields after it are plain View. The layout may use any widget
   * under these IDs, but callers get only View methods.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View dividerLogout;

  /**
   * Typed as TextView, like every frame field except frameSwitchAccount. A different element type
   * under this ID fails the typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final TextView frameBecameAsExpert;

  @NonNull
  public final TextView frameGeneralAccount;

  @NonNull
  public final TextView framePrivacyPolicy;

  @NonNull
  public final TextView frameSupport;

  /**
   * The only frame field typed as CardView. Swapping its layout element for a TextView, or the
   * reverse, throws in bind before any instance exists.
   */
  @NonNull
  public final CardView frameSwitchAccount;

  @NonNull
  public final TextView frameTermsAndConditions;

  @NonNull
  public final TextView frameTransactions;

  @NonNull
  public final TextView frameTwoFactorAuth;

  /**
   * A ConstraintLayout Group is a View with no children of its own. It applies its visibility and
   * elevation to the views it references, so hiding it hides all of them together.
   */
  @NonNull
  public final Group groupLogout;

  @NonNull
  public final ImageView imageViewBack;

  /**
   * ShapeableImageView is a Material ImageView subclass that clips its content to a shape
   * appearance. Ordinary ImageView calls work on it.
   */
  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final ProgressBar progressBarLoadingPush;

  /**
   * MaterialSwitch is a CompoundButton, so its checked state and change listener follow that
   * class's API.
   */
  @NonNull
  public final MaterialSwitch switchNotifications;

  @NonNull
  public final TextView textViewAccountSettingsLabel;

  @NonNull
  public final TextView textViewEmail;

  @NonNull
  public final TextView textViewLegalSettingsLabel;

  @NonNull
  public final TextView textViewNotificationsLabel;

  @NonNull
  public final TextView textViewPreferencesSettingsLabel;

  @NonNull
  public final TextView textViewSearchTitle;

  @NonNull
  public final TextView textViewSignOut;

  @NonNull
  public final TextView textViewSupportLabel;

  @NonNull
  public final TextView textViewUserName;

  @NonNull
  public final TextView textViewVersion;

  /**
   * Typed as TextView rather than plain View, so both text and click APIs are available without a
   * cast.
   */
  @NonNull
  public final TextView viewProfile;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewProfileImageContainer,
      @NonNull ComposeView composeViewUserSettingsr,
      @NonNull ConstraintLayout constraintLayoutElevatedSpace, @NonNull TextView detailsSettings,
      @NonNull View divider, @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View dividerLogout, @NonNull TextView frameBecameAsExpert,
      @NonNull TextView frameGeneralAccount, @NonNull TextView framePrivacyPolicy,
      @NonNull TextView frameSupport, @NonNull CardView frameSwitchAccount,
      @NonNull TextView frameTermsAndConditions, @NonNull TextView frameTransactions,
      @NonNull TextView frameTwoFactorAuth, @NonNull Group groupLogout,
      @NonNull ImageView imageViewBack, @NonNull ShapeableImageView imageViewProfile,
      @NonNull ProgressBar progressBarLoadingPush, @NonNull MaterialSwitch switchNotifications,
      @NonNull TextView textViewAccountSettingsLabel, @NonNull TextView textViewEmail,
      @NonNull TextView textViewLegalSettingsLabel, @NonNull TextView textViewNotificationsLabel,
      @NonNull TextView textViewPreferencesSettingsLabel, @NonNull TextView textViewSearchTitle,
      @NonNull TextView textViewSignOut, @NonNull TextView textViewSupportLabel,
      @NonNull TextView textViewUserName, @NonNull TextView textViewVersion,
      @NonNull TextView viewProfile) {
    // Only bind calls this constructor, after its null checks, so every field assigned here is
    // non-null for the object's lifetime.
    this.rootView = rootView;
    this.cardViewProfileImageContainer = cardViewProfileImageContainer;
    this.composeViewUserSettingsr = composeViewUserSettingsr;
    this.constraintLayoutElevatedSpace = constraintLayoutElevatedSpace;
    this.detailsSettings = detailsSettings;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerLogout = dividerLogout;
    this.frameBecameAsExpert = frameBecameAsExpert;
    this.frameGeneralAccount = frameGeneralAccount;
    this.framePrivacyPolicy = framePrivacyPolicy;
    this.frameSupport = frameSupport;
    this.frameSwitchAccount = frameSwitchAccount;
    this.frameTermsAndConditions = frameTermsAndConditions;
    this.frameTransactions = frameTransactions;
    this.frameTwoFactorAuth = frameTwoFactorAuth;
    this.groupLogout = groupLogout;
    this.imageViewBack = imageViewBack;
    this.imageViewProfile = imageViewProfile;
    this.progressBarLoadingPush = progressBarLoadingPush;
    this.switchNotifications = switchNotifications;
    this.textViewAccountSettingsLabel = textViewAccountSettingsLabel;
    this.textViewEmail = textViewEmail;
    this.textViewLegalSettingsLabel = textViewLegalSettingsLabel;
    this.textViewNotificationsLabel = textViewNotificationsLabel;
    this.textViewPreferencesSettingsLabel = textViewPreferencesSettingsLabel;
    this.textViewSearchTitle = textViewSearchTitle;
    this.textViewSignOut = textViewSignOut;
    this.textViewSupportLabel = textViewSupportLabel;
    this.textViewUserName = textViewUserName;
    this.textViewVersion = textViewVersion;
    this.viewProfile = viewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received. Inflate callers should hand this to the fragment or
    // container rather than any child.
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that the returned view is the layout root that bind expects.
    // With attachToParent true, LayoutInflater would return the parent instead. The optional
    // attach follows separately.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the same order as the fields are declared. Among several absent IDs, the
      // first one in this sequence is the one reported.
      id = R.id.card_view_profile_image_container;
      CardView cardViewProfileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileImageContainer == null) {
        break missingId;
      }

      id = R.id.compose_view_user_settingsr;
      ComposeView composeViewUserSettingsr = ViewBindings.findChildViewById(rootView, id);
      if (composeViewUserSettingsr == null) {
        break missingId;
      }

      id = R.id.constraint_layout_elevated_space;
      ConstraintLayout constraintLayoutElevatedSpace = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutElevatedSpace == null) {
        break missingId;
      }

      id = R.id.detailsSettings;
      TextView detailsSettings = ViewBindings.findChildViewById(rootView, id);
      if (detailsSettings == null) {
        break missingId;
      }

      // Layout IDs here use underscores (divider_1) while the fields drop them (divider1). The
      // pairing is fixed by each assignment, not derived from the names.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider_4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider_logout;
      View dividerLogout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLogout == null) {
        break missingId;
      }

      // The frame IDs are camelCase in R.id, unlike most IDs in this layout. The reference must
      // match the layout spelling exactly, or the code will not compile.
      id = R.id.frameBecameAsExpert;
      TextView frameBecameAsExpert = ViewBindings.findChildViewById(rootView, id);
      if (frameBecameAsExpert == null) {
        break missingId;
      }

      id = R.id.frameGeneralAccount;
      TextView frameGeneralAccount = ViewBindings.findChildViewById(rootView, id);
      if (frameGeneralAccount == null) {
        break missingId;
      }

      id = R.id.framePrivacyPolicy;
      TextView framePrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (framePrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.frameSupport;
      TextView frameSupport = ViewBindings.findChildViewById(rootView, id);
      if (frameSupport == null) {
        break missingId;
      }

      // The cast to CardView happens when the result is assigned to this local. A mismatched
      // widget throws ClassCastException here instead of reaching the missing-view path.
      id = R.id.frameSwitchAccount;
      CardView frameSwitchAccount = ViewBindings.findChildViewById(rootView, id);
      if (frameSwitchAccount == null) {
        break missingId;
      }

      id = R.id.frameTermsAndConditions;
      TextView frameTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (frameTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.frameTransactions;
      TextView frameTransactions = ViewBindings.findChildViewById(rootView, id);
      if (frameTransactions == null) {
        break missingId;
      }

      id = R.id.frameTwoFactorAuth;
      TextView frameTwoFactorAuth = ViewBindings.findChildViewById(rootView, id);
      if (frameTwoFactorAuth == null) {
        break missingId;
      }

      id = R.id.group_logout;
      // A Group is found like any other child because it is itself a View placed in the hierarchy.
      Group groupLogout = ViewBindings.findChildViewById(rootView, id);
      if (groupLogout == null) {
        break missingId;
      }

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.image_view_profile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_push;
      ProgressBar progressBarLoadingPush = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingPush == null) {
        break missingId;
      }

      id = R.id.switch_notifications;
      MaterialSwitch switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.text_view_account_settings_label;
      TextView textViewAccountSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_email;
      TextView textViewEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmail == null) {
        break missingId;
      }

      id = R.id.text_view_legal_settings_label;
      TextView textViewLegalSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewLegalSettingsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_notifications_label;
      TextView textViewNotificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewNotificationsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_preferences_settings_label;
      TextView textViewPreferencesSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewPreferencesSettingsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_search_title;
      TextView textViewSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSearchTitle == null) {
        break missingId;
      }

      id = R.id.text_view_sign_out;
      TextView textViewSignOut = ViewBindings.findChildViewById(rootView, id);
      if (textViewSignOut == null) {
        break missingId;
      }

      id = R.id.text_view_support_label;
      TextView textViewSupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewSupportLabel == null) {
        break missingId;
      }

      // Another camelCase ID among snake_case neighbours. Renaming it in the layout requires
      // changing this R.id reference as well.
      id = R.id.textViewUserName;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      id = R.id.text_view_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      // Last of thirty-four checks. Reaching the constructor requires every earlier lookup to have
      // returned non-null.
      id = R.id.view_profile;
      TextView viewProfile = ViewBindings.findChildViewById(rootView, id);
      if (viewProfile == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Many neighbours share a type
      // (TextView or View), so a swap would compile yet bind views to the wrong fields.
      return new FragmentSettingsBinding((ConstraintLayout) rootView,
          cardViewProfileImageContainer, composeViewUserSettingsr, constraintLayoutElevatedSpace,
          detailsSettings, divider, divider1, divider2, divider3, divider4, dividerLogout,
          frameBecameAsExpert, frameGeneralAccount, framePrivacyPolicy, frameSupport,
          frameSwitchAccount, frameTermsAndConditions, frameTransactions, frameTwoFactorAuth,
          groupLogout, imageViewBack, imageViewProfile, progressBarLoadingPush,
          switchNotifications, textViewAccountSettingsLabel, textViewEmail,
          textViewLegalSettingsLabel, textViewNotificationsLabel,
          textViewPreferencesSettingsLabel, textViewSearchTitle, textViewSignOut,
          textViewSupportLabel, textViewUserName, textViewVersion, viewProfile);
    }
    // Example: if switch_notifications is absent, id still holds R.id.switch_notifications when
    // the break lands here. The message then ends with that resource's full name, in the form
    // package:id/switch_notifications.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
