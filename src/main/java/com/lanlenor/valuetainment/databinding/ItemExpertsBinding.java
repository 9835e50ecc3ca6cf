/*
 * Binds the item_experts layout, a CardView root whose children include a ConstraintLayout
 * Barrier, a ComposeView, a LinearLayout rate row, a star ImageView and several TextViews. inflate
 * always inflates detached, optionally adds the root to a given parent and then calls bind. bind
 * looks up all nine children in field order, leaves the labelled block at the first one missing
 * and throws with its resource name; otherwise it returns an instance whose fields are all
 * non-null.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ItemExpertsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * A layout helper rather than a drawn view, yet still required: removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as ComposeView, so its content is set through Compose rather than through XML children.
   */
  @NonNull
  public final ComposeView cardViewImageContainer;

  @NonNull
  public final TextView consultationCountTv;

  @NonNull
  public final TextView expertBioTv;

  @NonNull
  public final TextView expertRatingTv;

  /**
   * bind assigns whatever view has id rateLayout to a LinearLayout, so the layout must declare it
   * as one or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rateLayout;

  @NonNull
  public final ImageView starIv;

  @NonNull
  public final TextView textViewExpertMoneyRate;

  @NonNull
  public final TextView textViewExpertName;

  private ItemExpertsBinding(@NonNull CardView rootView, @NonNull Barrier barrier,
      @NonNull ComposeView cardViewImageContainer, @NonNull TextView consultationCountTv,
      @NonNull TextView expertBioTv, @NonNull TextView expertRatingTv,
      @NonNull LinearLayout rateLayout, @NonNull ImageView starIv,
      @NonNull TextView textViewExpertMoneyRate, @NonNull TextView textViewExpertName) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.cardViewImageContainer = cardViewImageContainer;
    this.consultationCountTv = consultationCountTv;
    this.expertBioTv = expertBioTv;
    this.expertRatingTv = expertRatingTv;
    this.rateLayout = rateLayout;
    this.starIv = starIv;
    this.textViewExpertMoneyRate = textViewExpertMoneyRate;
    this.textViewExpertName = textViewExpertName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only gives layout parameters here; attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_experts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpertsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // e.g. with barrier, card_view_image_container and consultationCountTv found but expertBioTv
    // missing, id is R.id.expertBioTv when the break runs and the later lookups are skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.card_view_image_container;
      ComposeView cardViewImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardViewImageContainer == null) {
        break missingId;
      }

      id = R.id.consultationCountTv;
      TextView consultationCountTv = ViewBindings.findChildViewById(rootView, id);
      if (consultationCountTv == null) {
        break missingId;
      }

      id = R.id.expertBioTv;
      TextView expertBioTv = ViewBindings.findChildViewById(rootView, id);
      if (expertBioTv == null) {
        break missingId;
      }

      id = R.id.expertRatingTv;
      TextView expertRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (expertRatingTv == null) {
        break missingId;
      }

      id = R.id.rateLayout;
      LinearLayout rateLayout = ViewBindings.findChildViewById(rootView, id);
      if (rateLayout == null) {
        break missingId;
      }

      id = R.id.starIv;
      ImageView starIv = ViewBindings.findChildViewById(rootView, id);
      if (starIv == null) {
        break missingId;
      }

      id = R.id.text_view_expert_money_rate;
      TextView textViewExpertMoneyRate = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertMoneyRate == null) {
        break missingId;
      }

      id = R.id.text_view_expert_name;
      TextView textViewExpertName = ViewBindings.findChildViewById(rootView, id);
      if (textViewExpertName == null) {
        break missingId;
      }

      // All nine lookups succeeded; the root must be a CardView for this cast.
      return new ItemExpertsBinding((CardView) rootView, barrier, cardViewImageContainer,
          consultationCountTv, expertBioTv, expertRatingTv, rateLayout, starIv,
          textViewExpertMoneyRate, textViewExpertName);
    }
    // Turns the int id into a name such as com.lanlenor.valuetainment:id/starIv so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
