/*
 * Binds the date section of a call shown for accepting a reschedule, holding text views for the
 * current and the proposed day, start time and duration, plus separator lines, a notification
 * icon, a title and a comment button. Both inflate overloads funnel into bind, which resolves
 * thirteen ids one after another under the root. Any absent id ends the search with a
 * NullPointerException naming that id, so no partly filled binding is ever returned.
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

public final class CallDatePartAcceptRescheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, as are lineViewTop and verticalLine, so only View members are available
   * without a cast.
   */
  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  @NonNull
  public final ImageView notificationIv;

  @NonNull
  public final LinearLayoutCompat rescheduleTimeBody;

  @NonNull
  public final TextView rescheduleTitle;

  /**
   * Field names are camel-cased from the snake_case ids, so tv_current_call_day becomes
   * tvCurrentCallDay; renaming an id in the layout renames the field.
   */
  @NonNull
  public final TextView tvCurrentCallDay;

  @NonNull
  public final TextView tvCurrentCallDuration;

  @NonNull
  public final TextView tvCurrentStartTime;

  /**
   * The proposed fields mirror the three current ones, but the time view is tv_proposed_call_time
   * where the current one is tv_current_start_time.
   */
  @NonNull
  public final TextView tvProposedCallDay;

  @NonNull
  public final TextView tvProposedCallDuration;

  @NonNull
  public final TextView tvProposedCallTime;

  @NonNull
  public final View verticalLine;

  @NonNull
  public final TextView viewCommentTextBtn;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private CallDatePartAcceptRescheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineViewBottom, @NonNull View lineViewTop, @NonNull ImageView notificationIv,
      @NonNull LinearLayoutCompat rescheduleTimeBody, @NonNull TextView rescheduleTitle,
      @NonNull TextView tvCurrentCallDay, @NonNull TextView tvCurrentCallDuration,
      @NonNull TextView tvCurrentStartTime, @NonNull TextView tvProposedCallDay,
      @NonNull TextView tvProposedCallDuration, @NonNull TextView tvProposedCallTime,
      @NonNull View verticalLine, @NonNull TextView viewCommentTextBtn) {
    this.rootView = rootView;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
    this.notificationIv = notificationIv;
    this.rescheduleTimeBody = rescheduleTimeBody;
    this.rescheduleTitle = rescheduleTitle;
    this.tvCurrentCallDay = tvCurrentCallDay;
    this.tvCurrentCallDuration = tvCurrentCallDuration;
    this.tvCurrentStartTime = tvCurrentStartTime;
    this.tvProposedCallDay = tvProposedCallDay;
    this.tvProposedCallDuration = tvProposedCallDuration;
    this.tvProposedCallTime = tvProposedCallTime;
    this.verticalLine = verticalLine;
    this.viewCommentTextBtn = viewCommentTextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartAcceptRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartAcceptRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent, when asked, before bind runs, so a failed bind can leave the
    // inflated root already attached to parent.
    View root = inflater.inflate(R.layout.call_date_part_accept_reschedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartAcceptRescheduleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; only the first absent id is reported, even if several are
    // absent.
    missingId: {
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

      // From here on the ids are snake_case, unlike the camel-cased ids above; the lookup treats
      // both alike since only the generated constant is used.
      id = R.id.tv_current_call_day;
      TextView tvCurrentCallDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCallDay == null) {
        break missingId;
      }

      id = R.id.tv_current_call_duration;
      TextView tvCurrentCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_current_start_time;
      TextView tvCurrentStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStartTime == null) {
        break missingId;
      }

      id = R.id.tv_proposed_call_day;
      TextView tvProposedCallDay = ViewBindings.findChildViewById(rootView, id);
      if (tvProposedCallDay == null) {
        break missingId;
      }

      id = R.id.tv_proposed_call_duration;
      TextView tvProposedCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvProposedCallDuration == null) {
        break missingId;
      }

      id = R.id.tv_proposed_call_time;
      TextView tvProposedCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvProposedCallTime == null) {
        break missingId;
      }

      // Example: if tv_proposed_call_time and verticalLine are both absent, the break at the
      // tv_proposed_call_time lookup fires first and verticalLine is never searched.
      id = R.id.verticalLine;
      View verticalLine = ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      id = R.id.viewCommentTextBtn;
      TextView viewCommentTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentTextBtn == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the thirteen found views are passed
      // in declaration order.
      return new CallDatePartAcceptRescheduleBinding((ConstraintLayout) rootView, lineViewBottom,
          lineViewTop, notificationIv, rescheduleTimeBody, rescheduleTitle, tvCurrentCallDay,
          tvCurrentCallDuration, tvCurrentStartTime, tvProposedCallDay, tvProposedCallDuration,
          tvProposedCallTime, verticalLine, viewCommentTextBtn);
    }
    // getResourceName gives the full name of the failed id, package, type and entry, which the
    // message appends after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
