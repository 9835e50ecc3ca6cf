/*
 * Holds typed references to the views of the two-factor settings layout: a back image, a switch, a
 * phone-number text and four more text views, under a ConstraintLayout root. Both inflate methods
 * end in bind, which can also be called on a view already inflated from the same layout. bind
 * fetches the seven required children in a fixed order and throws a NullPointerException naming
 * the first one that is absent, so an object it returns has every field set and those fields never
 * change afterwards.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class FragmentTwoFactorAuthSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final SwitchCompat switchTwoFactor;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewPhoneNumber;

  private FragmentTwoFactorAuthSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bntBack, @NonNull SwitchCompat switchTwoFactor,
      @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textViewPhoneNumber) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.switchTwoFactor = switchTwoFactor;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textViewPhoneNumber = textViewPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFactorAuthSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes get no params from a container, and nothing
    // is attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFactorAuthSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even with a parent, because with true LayoutInflater would return the
    // parent instead of the inflated view, and bind needs the inflated view.
    View root = inflater.inflate(R.layout.fragment_two_factor_auth_settings, parent, false);
    // Only reached when attachToParent is true; parent must then be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFactorAuthSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported below.
    int id;
    // Each step stores the ID before searching, so when a break leaves the block id names the view
    // that was missing, and the views after it are not looked up.
    missingId: {
      id = R.id.bnt_back;
      ImageView bntBack = ViewBindings.findChildViewById(rootView, id);
      if (bntBack == null) {
        break missingId;
      }

      id = R.id.switchTwoFactor;
      SwitchCompat switchTwoFactor = ViewBindings.findChildViewById(rootView, id);
      if (switchTwoFactor == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textViewPhoneNumber;
      TextView textViewPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewPhoneNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentTwoFactorAuthSettingsBinding((ConstraintLayout) rootView, bntBack,
          switchTwoFactor, textView5, textView6, textView7, textView8, textViewPhoneNumber);
    }
    // getResourceName turns the numeric ID into its full resource name, e.g. if textView5 and
    // textView6 are found but textView7 is not, the message carries textView7's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
