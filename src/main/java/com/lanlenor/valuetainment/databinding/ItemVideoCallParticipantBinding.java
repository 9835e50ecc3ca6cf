/*
 * Binds the item_video_call_participant layout: a ConstraintLayout root with an avatar image, a
 * LinearLayoutCompat container and two TextViews. inflate builds the tree and passes it to bind.
 * bind fetches the four views in order and constructs the object only when all are present.
 * Otherwise it throws a NullPointerException naming the first id that was not found. getRoot
 * returns the root with its ConstraintLayout type.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class ItemVideoCallParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView imageViewIndividualAvatar;

  /**
   * Exposes the container itself, not its children, so callers can show, hide or add to that group
   * directly.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutCompat4;

  @NonNull
  public final TextView textViewIndividualHost;

  @NonNull
  public final TextView textViewIndividualName;

  /**
   * Called only from bind, once all four lookups have returned views.
   */
  private ItemVideoCallParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView imageViewIndividualAvatar,
      @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull TextView textViewIndividualHost,
      @NonNull TextView textViewIndividualName) {
    this.rootView = rootView;
    this.imageViewIndividualAvatar = imageViewIndividualAvatar;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.textViewIndividualHost = textViewIndividualHost;
    this.textViewIndividualName = textViewIndividualName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoCallParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to attach the returned root and supply its
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoCallParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_call_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoCallParticipantBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.imageViewIndividualAvatar;
      ShapeableImageView imageViewIndividualAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIndividualAvatar == null) {
        break missingId;
      }

      // The container is fetched as LinearLayoutCompat, so the field type depends on the view in
      // the layout being that class or a subclass.
      id = R.id.linearLayoutCompat4;
      LinearLayoutCompat linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.textViewIndividualHost;
      TextView textViewIndividualHost = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndividualHost == null) {
        break missingId;
      }

      id = R.id.textViewIndividualName;
      TextView textViewIndividualName = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndividualName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemVideoCallParticipantBinding((ConstraintLayout) rootView,
          imageViewIndividualAvatar, linearLayoutCompat4, textViewIndividualHost,
          textViewIndividualName);
    }
    // If the avatar is present but linearLayoutCompat4 is absent, id is left at
    // R.id.linearLayoutCompat4 and the two text view ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
