/*
 * Gives typed access to the views of the item_guest_calendar layout, whose root is a
 * LinearLayoutCompat. It exposes a profile image, two text views and a ConstraintLayout
 * participant block. Control runs inflate, then bind, then the private constructor. bind resolves
 * the four children in declaration order and throws a NullPointerException carrying the resource
 * name of the first one it cannot find.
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

public final class ItemGuestCalendarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ShapeableImageView imageViewProfile;

  @NonNull
  public final TextView textviewGuessName;

  @NonNull
  public final TextView textviewRoleTitle;

  @NonNull
  public final ConstraintLayout viewCalendarParticipant;

  private ItemGuestCalendarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ShapeableImageView imageViewProfile, @NonNull TextView textviewGuessName,
      @NonNull TextView textviewRoleTitle, @NonNull ConstraintLayout viewCalendarParticipant) {
    this.rootView = rootView;
    this.imageViewProfile = imageViewProfile;
    this.textviewGuessName = textviewGuessName;
    this.textviewRoleTitle = textviewRoleTitle;
    this.viewCalendarParticipant = viewCalendarParticipant;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only decides whether addView is called afterward. Either way, bind gets the
    // freshly inflated root, not the parent.
    View root = inflater.inflate(R.layout.item_guest_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestCalendarBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.image_view_profile;
      // findChildViewById searches below rootView and returns the result as whatever type the
      // variable declares. A view with this id but a different class would therefore fail on
      // assignment with ClassCastException.
      ShapeableImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }

      id = R.id.textview_guess_name;
      TextView textviewGuessName = ViewBindings.findChildViewById(rootView, id);
      if (textviewGuessName == null) {
        break missingId;
      }

      id = R.id.textview_role_title;
      TextView textviewRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewRoleTitle == null) {
        break missingId;
      }

      id = R.id.view_calendar_participant;
      ConstraintLayout viewCalendarParticipant = ViewBindings.findChildViewById(rootView, id);
      if (viewCalendarParticipant == null) {
        break missingId;
      }

      return new ItemGuestCalendarBinding((LinearLayoutCompat) rootView, imageViewProfile,
          textviewGuessName, textviewRoleTitle, viewCalendarParticipant);
    }
    // getResourceName turns the int id into its full package:type/entry form, so the message names
    // the view as written in the layout rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
