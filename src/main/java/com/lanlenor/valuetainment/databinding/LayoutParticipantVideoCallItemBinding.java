/*
 * Binds a participant video item: a card, a text view and a Twilio VideoView, each found by id
 * under a ConstraintLayout root. The inflate overloads lead into bind, which checks the three ids
 * in order and throws at the first miss. LayoutOneParticipantVideoCallBinding calls this bind on a
 * frame it has already found, so this class works both as a standalone item and as a nested
 * binding.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;
import com.twilio.video.VideoView;

public final class LayoutParticipantVideoCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardViewVideoExpert;

  @NonNull
  public final TextView textViewIndividualOne;

  /**
   * Typed as the Twilio Video SDK view class; bind only finds this view and attaches nothing to
   * it.
   */
  @NonNull
  public final VideoView videoViewOneParticipant;

  private LayoutParticipantVideoCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardViewVideoExpert, @NonNull TextView textViewIndividualOne,
      @NonNull VideoView videoViewOneParticipant) {
    this.rootView = rootView;
    this.cardViewVideoExpert = cardViewVideoExpert;
    this.textViewIndividualOne = textViewIndividualOne;
    this.videoViewOneParticipant = videoViewOneParticipant;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutParticipantVideoCallItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutParticipantVideoCallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by addView only when attachToParent is true; the parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_participant_video_call_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutParticipantVideoCallItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If all three ids are missing, the error names cardViewVideoExpert, because it is tried first
    // and the block is left at once.
    missingId: {
      id = R.id.cardViewVideoExpert;
      CardView cardViewVideoExpert = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVideoExpert == null) {
        break missingId;
      }

      id = R.id.textViewIndividualOne;
      TextView textViewIndividualOne = ViewBindings.findChildViewById(rootView, id);
      if (textViewIndividualOne == null) {
        break missingId;
      }

      id = R.id.videoViewOneParticipant;
      VideoView videoViewOneParticipant = ViewBindings.findChildViewById(rootView, id);
      if (videoViewOneParticipant == null) {
        break missingId;
      }

      // Throws ClassCastException if the root, or the frame passed from the outer binding, is not
      // a ConstraintLayout.
      return new LayoutParticipantVideoCallItemBinding((ConstraintLayout) rootView,
          cardViewVideoExpert, textViewIndividualOne, videoViewOneParticipant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
