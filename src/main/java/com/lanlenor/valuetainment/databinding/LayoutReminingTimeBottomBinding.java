/*
 * Binds the layout_remining_time_bottom view tree, whose root is a CardView, to a TextView and an
 * ImageView. The root is also exposed as cardViewTimeLeft. Both inflate methods end in bind. bind
 * checks two child ids in order and throws a NullPointerException naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class LayoutReminingTimeBottomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and this field are interchangeable.
   */
  @NonNull
  public final CardView cardViewTimeLeft;

  @NonNull
  public final TextView textViewTimeBottom;

  @NonNull
  public final ImageView timerIcon;

  private LayoutReminingTimeBottomBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewTimeLeft, @NonNull TextView textViewTimeBottom,
      @NonNull ImageView timerIcon) {
    this.rootView = rootView;
    this.cardViewTimeLeft = cardViewTimeLeft;
    this.textViewTimeBottom = textViewTimeBottom;
    this.timerIcon = timerIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReminingTimeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached with no parent layout params; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReminingTimeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_remining_time_bottom, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReminingTimeBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the time-left card.
      CardView cardViewTimeLeft = (CardView) rootView;

      id = R.id.text_view_time_bottom;
      TextView textViewTimeBottom = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeBottom == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
      if (timerIcon == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardViewTimeLeft.
      return new LayoutReminingTimeBottomBinding((CardView) rootView, cardViewTimeLeft,
          textViewTimeBottom, timerIcon);
    }
    // id is assigned before either break can happen, so it always names the child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
