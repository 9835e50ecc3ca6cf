/*
 * Holds the views of one participant row: a ConstraintLayout root with a name TextView and a
 * Twilio VideoView. Both inflate overloads build the row from R.layout.item_participant and pass
 * it to bind. bind looks up the two children and stores them in final fields, and it also works on
 * a row inflated elsewhere. If either child is absent, bind throws instead of returning a partly
 * filled holder.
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

import com.lanlenor.valuetainment.R;
import com.twilio.video.VideoView;

public final class ItemParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewParticipantName;

  @NonNull
  public final VideoView thumbnailVideoView;

  private ItemParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewParticipantName, @NonNull VideoView thumbnailVideoView) {
    this.rootView = rootView;
    this.textViewParticipantName = textViewParticipantName;
    this.thumbnailVideoView = thumbnailVideoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag still lets a non-null parent supply the root's LayoutParams. Attaching
    // happens on the next lines, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParticipantBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.text_view_participant_name;
      TextView textViewParticipantName = ViewBindings.findChildViewById(rootView, id);
      if (textViewParticipantName == null) {
        break missingId;
      }

      id = R.id.thumbnailVideoView;
      VideoView thumbnailVideoView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailVideoView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after both lookups pass.
      return new ItemParticipantBinding((ConstraintLayout) rootView, textViewParticipantName,
          thumbnailVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
