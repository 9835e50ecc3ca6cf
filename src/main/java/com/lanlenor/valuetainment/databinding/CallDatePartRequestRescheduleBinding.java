/*
 * Holds typed references to the views of the call_date_part_request_reschedule layout: day, time
 * and duration texts for a current and for a proposed call, a title, a notification image, a
 * container, a vertical line and top and bottom line views. Both inflate overloads go through
 * bind, which resolves all twelve child views in field order. It either returns a fully filled
 * binding or throws for the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CallDatePartRequestRescheduleBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as ConstraintLayout instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentCallDurationTv;

  @NonNull
  public final TextView currentDateDayTv;

  @NonNull
  public final TextView currentDateTimeTv;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  @NonNull
  public final ImageView notificationIv;

  @NonNull
  public final TextView proposedCallDurationTv;

  @NonNull
  public final TextView proposedDateDayTv;

  @NonNull
  public final TextView proposedDateTimeTv;

  /**
   * The lookup result is cast to this type, so a view of another class under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat rescheduleTimeBody;

  @NonNull
  public final TextView rescheduleTitle;

  @NonNull
  public final View verticalLine;

  private CallDatePartRequestRescheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentCallDurationTv, @NonNull TextView currentDateDayTv,
      @NonNull TextView currentDateTimeTv, @NonNull View lineViewBottom, @NonNull View lineViewTop,
      @NonNull ImageView notificationIv, @NonNull TextView proposedCallDurationTv,
      @NonNull TextView proposedDateDayTv, @NonNull TextView proposedDateTimeTv,
      @NonNull LinearLayoutCompat rescheduleTimeBody, @NonNull TextView rescheduleTitle,
      @NonNull View verticalLine) {
    this.rootView = rootView;
    this.currentCallDurationTv = currentCallDurationTv;
    this.currentDateDayTv = currentDateDayTv;
    this.currentDateTimeTv = currentDateTimeTv;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
    this.notificationIv = notificationIv;
    this.proposedCallDurationTv = proposedCallDurationTv;
    this.proposedDateDayTv = proposedDateDayTv;
    this.proposedDateTimeTv = proposedDateTimeTv;
    this.rescheduleTimeBody = rescheduleTimeBody;
    this.rescheduleTitle = rescheduleTitle;
    this.verticalLine = verticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartRequestRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so LayoutInflater creates no layout parameters for
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartRequestRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is wanted, passing parent only so the root's layout
    // parameters are generated for it. Attaching is done afterwards. When attachToParent is true,
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.call_date_part_request_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartRequestRescheduleBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // If the first five lookups succeed but notificationIv is absent, the break happens with id
    // equal to R.id.notificationIv. The six later lookups are skipped, and the exception message
    // names notificationIv.
    missingId: {
      id = R.id.currentCallDurationTv;
      TextView currentCallDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (currentCallDurationTv == null) {
        break missingId;
      }

      id = R.id.currentDateDayTv;
      TextView currentDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateDayTv == null) {
        break missingId;
      }

      id = R.id.currentDateTimeTv;
      TextView currentDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentDateTimeTv == null) {
        break missingId;
      }

      id = R.id.lineViewBottom;
      View lineViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineViewBottom == null) {
        break missingId;
      }

      id = R.id.lineViewTop;
      View lineViewTop = ViewBindings.findChildViewById(rootView, id);
      if (lineViewTop == null) {
        break missingId;
      }

      id = R.id.notificationIv;
      ImageView notificationIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationIv == null) {
        break missingId;
      }

      id = R.id.proposedCallDurationTv;
      TextView proposedCallDurationTv = ViewBindings.findChildViewById(rootView, id);
      if (proposedCallDurationTv == null) {
        break missingId;
      }

      id = R.id.proposedDateDayTv;
      TextView proposedDateDayTv = ViewBindings.findChildViewById(rootView, id);
      if (proposedDateDayTv == null) {
        break missingId;
      }

      id = R.id.proposedDateTimeTv;
      TextView proposedDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (proposedDateTimeTv == null) {
        break missingId;
      }

      // Looked up like the text views. Only this container is bound; any views inside it that are
      // not listed here are not given fields.
      id = R.id.rescheduleTimeBody;
      LinearLayoutCompat rescheduleTimeBody = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTimeBody == null) {
        break missingId;
      }

      id = R.id.rescheduleTitle;
      TextView rescheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleTitle == null) {
        break missingId;
      }

      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so no field is null. The cast requires a
      // ConstraintLayout root.
      return new CallDatePartRequestRescheduleBinding((ConstraintLayout) rootView,
          currentCallDurationTv, currentDateDayTv, currentDateTimeTv, lineViewBottom, lineViewTop,
          notificationIv, proposedCallDurationTv, proposedDateDayTv, proposedDateTimeTv,
          rescheduleTimeBody, rescheduleTitle, verticalLine);
    }
    // Turns the id left by the break into its full resource name, so the message identifies the
    // missing view by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding; callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
