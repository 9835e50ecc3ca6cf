/*
 * Binds the participants list screen's root ConstraintLayout to nine required child views: a back
 * image, the expert avatar, a card, the participants RecyclerView, four text views and a divider.
 * inflate builds the view tree and hands its root to bind. bind looks up every child by id and
 * fails fast on the first one it cannot find, so a returned binding never holds a null field. The
 * fields are final and set once in the private constructor, so callers read them but cannot swap
 * views.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.lanlenor.valuetainment.R;

public final class ActivityVideoCallParticipantsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bntBack;

  @NonNull
  public final ShapeableImageView imageViewExpertAvatar;

  @NonNull
  public final CardView linearLayoutCompat4;

  @NonNull
  public final RecyclerView recyclerParticipants;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textViewExpertDesc;

  @NonNull
  public final TextView textViewExpertName;

  @NonNull
  public final TextView textViewTotalParticipants;

  @NonNull
  public final View viewDivider;

  private ActivityVideoCallParticipantsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bntBack, @NonNull ShapeableImageView imageViewExpertAvatar,
      @NonNull CardView linearLayoutCompat4, @NonNull RecyclerView recyclerParticipants,
      @NonNull TextView textView5, @NonNull TextView textViewExpertDesc,
      @NonNull TextView textViewExpertName, @NonNull TextView textViewTotalParticipants,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bntBack = bntBack;
    this.imageViewExpertAvatar = imageViewExpertAvatar;
    this.linearLayoutCompat4 = linearLayoutCompat4;
    this.recyclerParticipants = recyclerParticipants;
    this.textView5 = textView5;
    this.textViewExpertDesc = textViewExpertDesc;
    this.textViewExpertName = textViewExpertName;
    this.textViewTotalParticipants = textViewTotalParticipants;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoCallParticipantsListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCallParticipantsListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_call_participants_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoCallParticipantsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if both textView5
    // and viewDivider are absent, only textView5's resource name appears in the message, because
    // the block is left before viewDivider is searched.
    missingId: {
      id = R.id.bnt_back;
      ImageView bntBack = ViewBindings.findChildViewById(rootView, id);
      if (bntBack == null) {
        break missingId;
      }

      id = R.id.imageViewExpertAvatar;
      // findChildViewById returns a generic type, so a view with this id that is not a
      // ShapeableImageView causes a ClassCastException at this assignment, not a null.
      ShapeableImageView imageViewExpertAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpertAvatar == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat4;
      CardView linearLayoutCompat4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat4 == null) {
        break missingId;
      }

      id = R.id.recyclerParticipants;
      RecyclerView recyclerParticipants = ViewBindings.findChildViewById(rootView, id);
      if (recyclerParticipants == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textViewExpertDesc;
      TextView textViewExpertDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertDesc == null) {
        break missingId;
      }

      id = R.id.textViewExpertName;
      TextView textViewExpertName = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertName == null) {
        break missingId;
      }

      id = R.id.textViewTotalParticipants;
      TextView textViewTotalParticipants = ViewBindings.findChildViewById(rootView, id);
      if (textViewTotalParticipants == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the declared type of getRoot; any other
      // root type throws ClassCastException.
      return new ActivityVideoCallParticipantsListBinding((ConstraintLayout) rootView, bntBack,
          imageViewExpertAvatar, linearLayoutCompat4, recyclerParticipants, textView5,
          textViewExpertDesc, textViewExpertName, textViewTotalParticipants, viewDivider);
    }
    // Reached only through a break, when id holds the resource that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
