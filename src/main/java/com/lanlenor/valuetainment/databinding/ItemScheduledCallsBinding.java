/*
 * Holds the views of one scheduled-call row rooted at a ConstraintLayout. These are a call-type
 * image, title, date, description and expert-name text, a RecyclerView for participants, a
 * container, and seven MaterialButtons. Either inflate overload builds
 * R.layout.item_scheduled_calls and passes it to bind, which resolves all fourteen children and
 * builds a holder with final references. The holder sets no adapter, text or visibility; callers
 * configure all of these. A row lacking any of the fourteen ids makes bind throw.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class ItemScheduledCallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All fourteen public fields are final and non-null once bind returns, so a holder can be kept
   * per row and reused.
   */
  @NonNull
  public final ImageView imageViewCallType;

  /**
   * Typed as LinearLayoutCompat, so the element with this id must be that class or a subclass, or
   * the lookup's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat linearLayoutRequestedAnswer;

  @NonNull
  public final MaterialButton materialButtonAccept;

  @NonNull
  public final MaterialButton materialButtonDeclined;

  @NonNull
  public final MaterialButton materialButtonJoinNow;

  @NonNull
  public final MaterialButton materialButtonPending;

  @NonNull
  public final MaterialButton materialButtonReject;

  @NonNull
  public final MaterialButton materialButtonScheduled;

  @NonNull
  public final MaterialButton materialButtonSuggest;

  /**
   * Only the RecyclerView reference is held. No adapter or layout manager is attached here, so the
   * list shows no items until the caller supplies them.
   */
  @NonNull
  public final RecyclerView recyclerViewParticipants;

  @NonNull
  public final TextView textViewCallTitle;

  @NonNull
  public final TextView textViewDate;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewExpertName;

  private ItemScheduledCallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCallType,
      @NonNull LinearLayoutCompat linearLayoutRequestedAnswer,
      @NonNull MaterialButton materialButtonAccept, @NonNull MaterialButton materialButtonDeclined,
      @NonNull MaterialButton materialButtonJoinNow,
      @NonNull MaterialButton materialButtonPending, @NonNull MaterialButton materialButtonReject,
      @NonNull MaterialButton materialButtonScheduled,
      @NonNull MaterialButton materialButtonSuggest,
      @NonNull RecyclerView recyclerViewParticipants, @NonNull TextView textViewCallTitle,
      @NonNull TextView textViewDate, @NonNull TextView textViewDescription,
      @NonNull TextView textViewExpertName) {
    this.rootView = rootView;
    this.imageViewCallType = imageViewCallType;
    this.linearLayoutRequestedAnswer = linearLayoutRequestedAnswer;
    this.materialButtonAccept = materialButtonAccept;
    this.materialButtonDeclined = materialButtonDeclined;
    this.materialButtonJoinNow = materialButtonJoinNow;
    this.materialButtonPending = materialButtonPending;
    this.materialButtonReject = materialButtonReject;
    this.materialButtonScheduled = materialButtonScheduled;
    this.materialButtonSuggest = materialButtonSuggest;
    this.recyclerViewParticipants = recyclerViewParticipants;
    this.textViewCallTitle = textViewCallTitle;
    this.textViewDate = textViewDate;
    this.textViewDescription = textViewDescription;
    this.textViewExpertName = textViewExpertName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduledCallsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no parent LayoutParams and the view is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduledCallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView separately leaves attachment to attachToParent,
    // which requires a non-null parent when true; a non-null parent still shapes the LayoutParams.
    View root = inflater.inflate(R.layout.item_scheduled_calls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduledCallsBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    missingId: {
      // Lookups run in the alphabetical order of the field names. If materialButton_pending and
      // text_view_date are both absent, the pending lookup comes first and its id is the one
      // reported.
      id = R.id.image_view_call_type;
      ImageView imageViewCallType = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCallType == null) {
        break missingId;
      }

      id = R.id.linearLayout_requested_answer;
      LinearLayoutCompat linearLayoutRequestedAnswer = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRequestedAnswer == null) {
        break missingId;
      }

      // Field names are camel case while the ids keep the layout's spelling, so
      // materialButtonAccept reads R.id.material_button_accept but materialButtonDeclined reads
      // R.id.materialButton_declined. An id renamed in the layout needs the matching constant
      // here.
      id = R.id.material_button_accept;
      MaterialButton materialButtonAccept = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonAccept == null) {
        break missingId;
      }

      id = R.id.materialButton_declined;
      MaterialButton materialButtonDeclined = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonDeclined == null) {
        break missingId;
      }

      id = R.id.materialButton_join_now;
      MaterialButton materialButtonJoinNow = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonJoinNow == null) {
        break missingId;
      }

      id = R.id.materialButton_pending;
      MaterialButton materialButtonPending = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonPending == null) {
        break missingId;
      }

      id = R.id.material_button_reject;
      MaterialButton materialButtonReject = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonReject == null) {
        break missingId;
      }

      id = R.id.materialButton_scheduled;
      MaterialButton materialButtonScheduled = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonScheduled == null) {
        break missingId;
      }

      id = R.id.material_button_suggest;
      MaterialButton materialButtonSuggest = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonSuggest == null) {
        break missingId;
      }

      // Every button lookup has passed by this point, so a failure from here on reports a list or
      // text id.
      id = R.id.recycler_view_participants;
      RecyclerView recyclerViewParticipants = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewParticipants == null) {
        break missingId;
      }

      id = R.id.text_view_call_title;
      TextView textViewCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallTitle == null) {
        break missingId;
      }

      id = R.id.text_view_date;
      TextView textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.text_view_description;
      TextView textViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.text_view_expert_name;
      TextView textViewExpertName = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root type throws ClassCastException after
      // all fourteen lookups pass.
      return new ItemScheduledCallsBinding((ConstraintLayout) rootView, imageViewCallType,
          linearLayoutRequestedAnswer, materialButtonAccept, materialButtonDeclined,
          materialButtonJoinNow, materialButtonPending, materialButtonReject, materialButtonScheduled,
          materialButtonSuggest, recyclerViewParticipants, textViewCallTitle, textViewDate,
          textViewDescription, textViewExpertName);
    }
    // With only textViewExpertName missing, every earlier lookup has passed and id is
    // R.id.text_view_expert_name. The message then ends with
    // com.lanlenor.valuetainment:id/text_view_expert_name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers that want to catch a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
