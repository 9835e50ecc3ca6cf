/*
 * Binds the small item_invited_guest layout, exposing its profile image and participant name text.
 * inflate produces the root, and bind finds both children and casts the root to ConstraintLayout.
 * A missing child stops the process with a NullPointerException that names it.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class ItemInvitedGuestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final TextView textViewParticipantName;

  private ItemInvitedGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewProfile, @NonNull TextView textViewParticipantName) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.textViewParticipantName = textViewParticipantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitedGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitedGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the same bind call runs whether or not
    // the row is attached.
    View root = inflater.inflate(R.layout.item_invited_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitedGuestBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The id image_view_profile also appears in the guest and calendar item layouts. The lookup
      // is scoped to this rootView, so only the profile image inside this row is found.
      id = R.id.image_view_profile;
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.text_view_participant_name;
      TextView textViewParticipantName = ViewBindings.findChildViewById(rootView, id);
      if (textViewParticipantName == null) {
        break missingId;
      }

      return new ItemInvitedGuestBinding((ConstraintLayout) rootView, imageViewProfile,
          textViewParticipantName);
    }
    // Building the message from the resource name keeps the report readable. For example, an
    // absent name text is reported by its text_view_participant_name entry rather than by a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
