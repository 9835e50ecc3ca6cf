/*
 * Holds typed, non-null references to the child views of the fragment_expert_settings layout, so
 * callers can reach each widget without repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * view straight to bind. bind looks up every required child by resource ID in a fixed order and
 * stops at the first one that is absent, throwing an exception that names that ID. Only when all
 * lookups succeed does it build the object through the private constructor, so every instance has
 * all of its fields set. The layout root must be a ConstraintLayout, because bind casts it and
 * getRoot returns it with that type.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.lanlenor.valuetainment.R;

/**
 * Immutable once built: every reference is final and is set once in the constructor, so an
 * instance stays tied to the one view tree it was bound from.
 */
public final class FragmentExpertSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, unlike the child references, which are public
   * fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is one descendant of the root, found by its resource ID in bind; the
   * non-null promise holds because bind throws rather than construct with a missing view.
   */
  @NonNull
  public final CardView cardViewProfileImageContainer;

  @NonNull
  public final ComposeView composeViewSettings;

  /**
   * Despite its name, this field holds a LinearLayout, as the lookup in bind also expects.
   */
  @NonNull
  public final LinearLayout constraintLayoutElevatedSpace;

  /**
   * The divider fields are typed as plain View, so any view class in the layout satisfies them.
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

  @NonNull
  public final TextView expertEmailTv;

  @NonNull
  public final TextView expertNameTv;

  /**
   * Like every frame field except frameSwitchAccount, this one is a TextView, not a container.
   */
  @NonNull
  public final TextView frameExpertDetails;

  @NonNull
  public final TextView frameGeneralAccount;

  @NonNull
  public final TextView framePrivacyPolicy;

  @NonNull
  public final TextView frameSupport;

  /**
   * The only frame field typed as a card rather than a TextView.
   */
  @NonNull
  public final MaterialCardView frameSwitchAccount;

  @NonNull
  public final TextView frameTermsAndConditions;

  @NonNull
  public final TextView frameTransactions;

  @NonNull
  public final TextView frameTwoFactorAuth;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final TextView pricesTv;

  @NonNull
  public final ProgressBar progressBarLoadingPush;

  @NonNull
  public final TextView ratingReviewTv;

  @NonNull
  public final ImageView shareProfileIv;

  @NonNull
  public final MaterialSwitch switchNotifications;

  @NonNull
  public final TextView textViewAccountSettingsLabel;

  @NonNull
  public final TextView textViewAvailability;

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
  public final TextView textViewVersion;

  /**
   * A nested ConstraintLayout inside the root, distinct from the rootView reference.
   */
  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final TextView tvBankAccount;

  @NonNull
  public final TextView tvViewPublicProfile;

  @NonNull
  public final ShapeableImageView userImageView;

  /**
   * Private, so bind is the only way to get an instance; the parameter order must match the
   * argument order in bind's return statement exactly, since many parameters share the type
   * TextView or View and a swap would still compile.
   */
  private FragmentExpertSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewProfileImageContainer, @NonNull ComposeView composeViewSettings,
      @NonNull LinearLayout constraintLayoutElevatedSpace, @NonNull View divider,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View dividerLogout, @NonNull TextView expertEmailTv,
      @NonNull TextView expertNameTv, @NonNull TextView frameExpertDetails,
      @NonNull TextView frameGeneralAccount, @NonNull TextView framePrivacyPolicy,
      @NonNull TextView frameSupport, @NonNull MaterialCardView frameSwitchAccount,
      @NonNull TextView frameTermsAndConditions, @NonNull TextView frameTransactions,
      @NonNull TextView frameTwoFactorAuth, @NonNull ImageView imageViewBack,
      @NonNull TextView pricesTv, @NonNull ProgressBar progressBarLoadingPush,
      @NonNull TextView ratingReviewTv, @NonNull ImageView shareProfileIv,
      @NonNull MaterialSwitch switchNotifications,
      @NonNull TextView textViewAccountSettingsLabel, @NonNull TextView textViewAvailability,
      @NonNull TextView textViewLegalSettingsLabel, @NonNull TextView textViewNotificationsLabel,
      @NonNull TextView textViewPreferencesSettingsLabel, @NonNull TextView textViewSearchTitle,
      @NonNull TextView textViewSignOut, @NonNull TextView textViewSupportLabel,
      @NonNull TextView textViewVersion, @NonNull ConstraintLayout titleContainer,
      @NonNull TextView tvBankAccount, @NonNull TextView tvViewPublicProfile,
      @NonNull ShapeableImageView userImageView) {
    // Plain assignments with no checks; the non-null checks have already happened in bind.
    this.rootView = rootView;
    this.cardViewProfileImageContainer = cardViewProfileImageContainer;
    this.composeViewSettings = composeViewSettings;
    this.constraintLayoutElevatedSpace = constraintLayoutElevatedSpace;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.dividerLogout = dividerLogout;
    this.expertEmailTv = expertEmailTv;
    this.expertNameTv = expertNameTv;
    this.frameExpertDetails = frameExpertDetails;
    this.frameGeneralAccount = frameGeneralAccount;
    this.framePrivacyPolicy = framePrivacyPolicy;
    this.frameSupport = frameSupport;
    this.frameSwitchAccount = frameSwitchAccount;
    this.frameTermsAndConditions = frameTermsAndConditions;
    this.frameTransactions = frameTransactions;
    this.frameTwoFactorAuth = frameTwoFactorAuth;
    this.imageViewBack = imageViewBack;
    this.pricesTv = pricesTv;
    this.progressBarLoadingPush = progressBarLoadingPush;
    this.ratingReviewTv = ratingReviewTv;
    this.shareProfileIv = shareProfileIv;
    this.switchNotifications = switchNotifications;
    this.textViewAccountSettingsLabel = textViewAccountSettingsLabel;
    this.textViewAvailability = textViewAvailability;
    this.textViewLegalSettingsLabel = textViewLegalSettingsLabel;
    this.textViewNotificationsLabel = textViewNotificationsLabel;
    this.textViewPreferencesSettingsLabel = textViewPreferencesSettingsLabel;
    this.textViewSearchTitle = textViewSearchTitle;
    this.textViewSignOut = textViewSignOut;
    this.textViewSupportLabel = textViewSupportLabel;
    this.textViewVersion = textViewVersion;
    this.titleContainer = titleContainer;
    this.tvBankAccount = tvBankAccount;
    this.tvViewPublicProfile = tvViewPublicProfile;
    this.userImageView = userImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, narrowed from View to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static FragmentExpertSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into LayoutParams until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpertSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater returns the parent instead of the layout root, and bind needs the layout
    // root. The parent is still passed so that it can create matching LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_expert_settings, parent, false);
    // Attaching is done by hand instead; attachToParent true with a null parent makes the addView
    // call throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands the fresh root to bind, so inflating fails in the same way as binding if the layout
    // lacks a required view.
    return bind(root);
  }

  @NonNull
  public static FragmentExpertSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which is what the error message reports.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing at the
    // throw below. For example, if divider_2 is absent, the lookups from the card view through
    // divider_1 succeed, id is set to divider_2's constant, the lookup returns null, and the
    // exception names divider_2.
    missingId: {
      id = R.id.card_view_profile_image_container;
      // findChildViewById searches the descendants of rootView for the ID. It is generic, so the
      // result is cast to the declared type on assignment; a view with the right ID but an
      // incompatible class throws ClassCastException here instead of taking the missing-ID path.
      CardView cardViewProfileImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewProfileImageContainer == null) {
        break missingId;
      }

      id = R.id.compose_view_settings;
      ComposeView composeViewSettings = ViewBindings.findChildViewById(rootView, id);
      if (composeViewSettings == null) {
        break missingId;
      }

      id = R.id.constraint_layout_elevated_space;
      // The declared LinearLayout type, not the field name, decides what class the layout must use
      // for this ID.
      LinearLayout constraintLayoutElevatedSpace = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutElevatedSpace == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The snake_case ID divider_1 is held in the camelCase field divider1; at runtime only the R
      // constant matters for the lookup.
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

      // From here some IDs are already camelCase, such as expertEmailTv, so ID and field name read
      // the same.
      id = R.id.expertEmailTv;
      TextView expertEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (expertEmailTv == null) {
        break missingId;
      }

      id = R.id.expertNameTv;
      TextView expertNameTv = ViewBindings.findChildViewById(rootView, id);
      if (expertNameTv == null) {
        break missingId;
      }

      id = R.id.frameExpertDetails;
      TextView frameExpertDetails = ViewBindings.findChildViewById(rootView, id);
      if (frameExpertDetails == null) {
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

      id = R.id.frameSwitchAccount;
      // The view under this ID must be a MaterialCardView, unlike the TextViews looked up for the
      // other frame IDs.
      MaterialCardView frameSwitchAccount = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.image_view_back;
      ImageView imageViewBack = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBack == null) {
        break missingId;
      }

      id = R.id.pricesTv;
      TextView pricesTv = ViewBindings.findChildViewById(rootView, id);
      if (pricesTv == null) {
        break missingId;
      }

      id = R.id.progress_bar_loading_push;
      ProgressBar progressBarLoadingPush = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLoadingPush == null) {
        break missingId;
      }

      id = R.id.ratingReviewTv;
      TextView ratingReviewTv = ViewBindings.findChildViewById(rootView, id);
      if (ratingReviewTv == null) {
        break missingId;
      }

      id = R.id.share_profile_iv;
      ImageView shareProfileIv = ViewBindings.findChildViewById(rootView, id);
      if (shareProfileIv == null) {
        break missingId;
      }

      id = R.id.switch_notifications;
      // The view under this ID must be a MaterialSwitch; the binding holds the switch only, and
      // nothing here reads or sets its checked state.
      MaterialSwitch switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.text_view_account_settings_label;
      TextView textViewAccountSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccountSettingsLabel == null) {
        break missingId;
      }

      id = R.id.text_view_availability;
      TextView textViewAvailability = ViewBindings.findChildViewById(rootView, id);
      if (textViewAvailability == null) {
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

      id = R.id.text_view_version;
      TextView textViewVersion = ViewBindings.findChildViewById(rootView, id);
      if (textViewVersion == null) {
        break missingId;
      }

      id = R.id.title_container;
      // This lookup searches below the root, so it finds the nested title container and not
      // rootView itself.
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.tv_bank_account;
      TextView tvBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBankAccount == null) {
        break missingId;
      }

      id = R.id.tv_view_public_profile;
      TextView tvViewPublicProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewPublicProfile == null) {
        break missingId;
      }

      id = R.id.userImageView;
      // The last of the 39 lookups; reaching the return below means every required child was
      // found.
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of any other class throws ClassCastException
      // here, even after every child lookup has succeeded.
      return new FragmentExpertSettingsBinding((ConstraintLayout) rootView,
          cardViewProfileImageContainer, composeViewSettings, constraintLayoutElevatedSpace,
          divider, divider1, divider2, divider3, divider4, dividerLogout, expertEmailTv,
          expertNameTv, frameExpertDetails, frameGeneralAccount, framePrivacyPolicy, frameSupport,
          frameSwitchAccount, frameTermsAndConditions, frameTransactions, frameTwoFactorAuth,
          imageViewBack, pricesTv, progressBarLoadingPush, ratingReviewTv, shareProfileIv,
          switchNotifications, textViewAccountSettingsLabel, textViewAvailability,
          textViewLegalSettingsLabel, textViewNotificationsLabel, textViewPreferencesSettingsLabel,
          textViewSearchTitle, textViewSignOut, textViewSupportLabel, textViewVersion,
          titleContainer, tvBankAccount, tvViewPublicProfile, userImageView);
    }
    // getResourceName gives the package:type/entry form, so a missing divider_2 produces a name
    // ending in id/divider_2; this runs only after a break, when id holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that a required view would have been null, and the resource
    // name in its message says which one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
