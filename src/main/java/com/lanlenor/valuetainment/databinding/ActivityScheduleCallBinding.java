/*
 * Binds the views of the schedule-call layout to typed, final fields so callers can reach each
 * widget without doing their own lookups. Callers either go through one of the two inflate
 * overloads, which both end in bind, or pass an already inflated root straight to bind. bind looks
 * up each required child by resource id in a fixed order, stops at the first one it cannot find,
 * and throws with that id's resource name. As a result, a binding object only exists when every
 * field holds a non-null view. The root itself must be a ConstraintLayout and is exposed both by
 * getRoot and by the constraintContainer field.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.kizitonwose.calendar.view.CalendarView;
import com.lanlenor.valuetainment.R;
import com.lanlenor.valuetainment.base.extensions.PlainEditText;

/**
 * Holds one reference per bound view of the layout. Instances come only from bind through the
 * private constructor, and every field is final. A binding therefore keeps pointing at the same
 * view objects for its whole life, even if views are later removed from or added to the hierarchy.
 */
public final class ActivityScheduleCallBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, returned by getRoot. bind passes this same object in again as
   * constraintContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final LinearLayout btnScheduleCall;

  @NonNull
  public final ImageView calendarNextBtn;

  @NonNull
  public final ImageView calendarPrevBtn;

  /**
   * Like the other fields whose type is narrower than View, this binds only if the layout's view
   * with this id is that class or a subclass. A mismatch surfaces in bind as a ClassCastException,
   * not as a missing-view error.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final AppCompatSpinner callDurationSpinner;

  @NonNull
  public final TextView cancellationPolicyInfoTv;

  /**
   * Same instance as rootView: bind casts the root rather than searching for it. This field and
   * getRoot therefore return one object, and changes made through either affect both.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ConstraintLayout dateLayout;

  @NonNull
  public final TextView descriptionCounterTv;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final ConstraintLayout durationLayout;

  @NonNull
  public final TextView durationTitleTv;

  /**
   * Typed as PlainEditText rather than EditText. The view declared in the layout for this id must
   * be a PlainEditText, or bind fails when it assigns the lookup result.
   */
  @NonNull
  public final PlainEditText editTextDescription;

  @NonNull
  public final EditText editTextSubject;

  @NonNull
  public final ConstraintLayout expertDetailLayout;

  @NonNull
  public final TextView expertNameTv;

  @NonNull
  public final TextView expertRatingTv;

  /**
   * Typed only as View, so any view class with this id passes the lookup; the same holds for line3
   * through line6 and topLine. bind checks only that these views are present.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final TextView minCallExplanationTv;

  @NonNull
  public final TextView noHoursTv;

  @NonNull
  public final TextView noShowPolicyInfoTv;

  @NonNull
  public final TextView reschedulePolicyInfoTv;

  @NonNull
  public final ConstraintLayout scheduleBtnContainer;

  @NonNull
  public final TextView scheduleInfoTv;

  @NonNull
  public final TextView selectedTimeTv;

  @NonNull
  public final FrameLayout spinnerLayout;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final TextView subjectCounterTv;

  @NonNull
  public final LinearLayout subjectLayout;

  @NonNull
  public final TextView textViewCallSubject;

  @NonNull
  public final TextView textViewCancel;

  @NonNull
  public final TextView textViewScheduleCallTitle;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final ImageView timeLayoutIcon;

  @NonNull
  public final TextView timeTitleTv;

  @NonNull
  public final LinearLayout toolbarView;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView totalTv;

  @NonNull
  public final ShapeableImageView userImageView;

  @NonNull
  public final ImageView videoCallIcon;

  @NonNull
  public final TextView videoCallPriceTv;

  @NonNull
  public final TextView videoCallRateTitleTv;

  private ActivityScheduleCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTv, @NonNull LinearLayout btnScheduleCall,
      @NonNull ImageView calendarNextBtn, @NonNull ImageView calendarPrevBtn,
      @NonNull CalendarView calendarView, @NonNull AppCompatSpinner callDurationSpinner,
      @NonNull TextView cancellationPolicyInfoTv, @NonNull ConstraintLayout constraintContainer,
      @NonNull ConstraintLayout dateLayout, @NonNull TextView descriptionCounterTv,
      @NonNull LinearLayout descriptionLayout, @NonNull ConstraintLayout durationLayout,
      @NonNull TextView durationTitleTv, @NonNull PlainEditText editTextDescription,
      @NonNull EditText editTextSubject, @NonNull ConstraintLayout expertDetailLayout,
      @NonNull TextView expertNameTv, @NonNull TextView expertRatingTv, @NonNull View line1,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull TextView minCallExplanationTv, @NonNull TextView noHoursTv,
      @NonNull TextView noShowPolicyInfoTv, @NonNull TextView reschedulePolicyInfoTv,
      @NonNull ConstraintLayout scheduleBtnContainer, @NonNull TextView scheduleInfoTv,
      @NonNull TextView selectedTimeTv, @NonNull FrameLayout spinnerLayout,
      @NonNull ImageView starIcon, @NonNull TextView subjectCounterTv,
      @NonNull LinearLayout subjectLayout, @NonNull TextView textViewCallSubject,
      @NonNull TextView textViewCancel, @NonNull TextView textViewScheduleCallTitle,
      @NonNull LinearLayout timeContainer, @NonNull ConstraintLayout timeLayout,
      @NonNull ImageView timeLayoutIcon, @NonNull TextView timeTitleTv,
      @NonNull LinearLayout toolbarView, @NonNull View topLine, @NonNull TextView totalTv,
      @NonNull ShapeableImageView userImageView, @NonNull ImageView videoCallIcon,
      @NonNull TextView videoCallPriceTv, @NonNull TextView videoCallRateTitleTv) {
    // Every field is assigned exactly once here, as final requires. A field added to the class
    // needs both a matching parameter and an assignment here, or the class will not compile.
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.btnScheduleCall = btnScheduleCall;
    this.calendarNextBtn = calendarNextBtn;
    this.calendarPrevBtn = calendarPrevBtn;
    this.calendarView = calendarView;
    this.callDurationSpinner = callDurationSpinner;
    this.cancellationPolicyInfoTv = cancellationPolicyInfoTv;
    this.constraintContainer = constraintContainer;
    this.dateLayout = dateLayout;
    this.descriptionCounterTv = descriptionCounterTv;
    this.descriptionLayout = descriptionLayout;
    this.durationLayout = durationLayout;
    this.durationTitleTv = durationTitleTv;
    this.editTextDescription = editTextDescription;
    this.editTextSubject = editTextSubject;
    this.expertDetailLayout = expertDetailLayout;
    this.expertNameTv = expertNameTv;
    this.expertRatingTv = expertRatingTv;
    this.line1 = line1;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.minCallExplanationTv = minCallExplanationTv;
    this.noHoursTv = noHoursTv;
    this.noShowPolicyInfoTv = noShowPolicyInfoTv;
    this.reschedulePolicyInfoTv = reschedulePolicyInfoTv;
    this.scheduleBtnContainer = scheduleBtnContainer;
    this.scheduleInfoTv = scheduleInfoTv;
    this.selectedTimeTv = selectedTimeTv;
    this.spinnerLayout = spinnerLayout;
    this.starIcon = starIcon;
    this.subjectCounterTv = subjectCounterTv;
    this.subjectLayout = subjectLayout;
    this.textViewCallSubject = textViewCallSubject;
    this.textViewCancel = textViewCancel;
    this.textViewScheduleCallTitle = textViewScheduleCallTitle;
    this.timeContainer = timeContainer;
    this.timeLayout = timeLayout;
    this.timeLayoutIcon = timeLayoutIcon;
    this.timeTitleTv = timeTitleTv;
    this.toolbarView = toolbarView;
    this.topLine = topLine;
    this.totalTv = totalTv;
    this.userImageView = userImageView;
    this.videoCallIcon = videoCallIcon;
    this.videoCallPriceTv = videoCallPriceTv;
    this.videoCallRateTitleTv = videoCallRateTitleTv;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use the root's
   * layout API without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and the caller
   * must place it in a hierarchy, for example through an activity's setContentView.
   */
  @NonNull
  public static ActivityScheduleCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch in the overload below is
    // never taken on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when the caller asks to attach. The inflater then uses
    // parent only to build layout params for the root and returns the layout's own root instead of
    // parent. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_schedule_call, parent, false);
    // When attachToParent is true, the parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails at inflate time
    // rather than when a field is first used.
    return bind(root);
  }

  /**
   * Each view is found with ViewBindings.findChildViewById and assigned to a typed local. That
   * assignment throws ClassCastException if a view has the right id but a different class. Lookups
   * run in field order, so when several views are missing, only the first is reported.
   */
  @NonNull
  public static ActivityScheduleCallBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the id of the missing view.
    int id;
    // The labeled block lets every failed check jump to the single throw after it. id is updated
    // before each lookup, so on a break it still holds the id that failed. Leaving the block only
    // happens through a break; on success the method returns from inside it.
    missingId: {
      // Example: if amount_tv is found but btn_schedule_call is not, id holds
      // R.id.btn_schedule_call when the second check breaks out, and none of the later lookups
      // run.
      id = R.id.amount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.btn_schedule_call;
      LinearLayout btnScheduleCall = ViewBindings.findChildViewById(rootView, id);
      if (btnScheduleCall == null) {
        break missingId;
      }

      id = R.id.calendarNextBtn;
      ImageView calendarNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarNextBtn == null) {
        break missingId;
      }

      id = R.id.calendarPrevBtn;
      ImageView calendarPrevBtn = ViewBindings.findChildViewById(rootView, id);
      if (calendarPrevBtn == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.callDurationSpinner;
      AppCompatSpinner callDurationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (callDurationSpinner == null) {
        break missingId;
      }

      id = R.id.cancellationPolicyInfoTv;
      TextView cancellationPolicyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationPolicyInfoTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it can never be the reported missing id. A root
      // that is not a ConstraintLayout throws ClassCastException here, but only after the seven
      // lookups above have succeeded, since a missing view among them breaks out first.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.dateLayout;
      ConstraintLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.descriptionCounterTv;
      TextView descriptionCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCounterTv == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.durationLayout;
      ConstraintLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.durationTitleTv;
      TextView durationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTitleTv == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      PlainEditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.edit_text_subject;
      EditText editTextSubject = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubject == null) {
        break missingId;
      }

      id = R.id.expertDetailLayout;
      ConstraintLayout expertDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (expertDetailLayout == null) {
        break missingId;
      }

      id = R.id.expertNameTv;
      TextView expertNameTv = ViewBindings.findChildViewById(rootView, id);
      if (expertNameTv == null) {
        break missingId;
      }

      id = R.id.expertRatingTv;
      TextView expertRatingTv = ViewBindings.findChildViewById(rootView, id);
      if (expertRatingTv == null) {
        break missingId;
      }

      // These divider views are fetched as plain View, so a null result is the only way their
      // lookups can fail.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.minCallExplanationTv;
      TextView minCallExplanationTv = ViewBindings.findChildViewById(rootView, id);
      if (minCallExplanationTv == null) {
        break missingId;
      }

      id = R.id.noHoursTv;
      TextView noHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (noHoursTv == null) {
        break missingId;
      }

      id = R.id.noShowPolicyInfoTv;
      TextView noShowPolicyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (noShowPolicyInfoTv == null) {
        break missingId;
      }

      id = R.id.reschedulePolicyInfoTv;
      TextView reschedulePolicyInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (reschedulePolicyInfoTv == null) {
        break missingId;
      }

      id = R.id.scheduleBtnContainer;
      ConstraintLayout scheduleBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBtnContainer == null) {
        break missingId;
      }

      id = R.id.scheduleInfoTv;
      TextView scheduleInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfoTv == null) {
        break missingId;
      }

      id = R.id.selectedTimeTv;
      TextView selectedTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (selectedTimeTv == null) {
        break missingId;
      }

      id = R.id.spinnerLayout;
      FrameLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinnerLayout == null) {
        break missingId;
      }

      id = R.id.starIcon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      id = R.id.subjectCounterTv;
      TextView subjectCounterTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectCounterTv == null) {
        break missingId;
      }

      id = R.id.subjectLayout;
      LinearLayout subjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (subjectLayout == null) {
        break missingId;
      }

      id = R.id.text_view_call_subject;
      TextView textViewCallSubject = ViewBindings.findChildViewById(rootView, id);
      if (textViewCallSubject == null) {
        break missingId;
      }

      id = R.id.text_view_cancel;
      TextView textViewCancel = ViewBindings.findChildViewById(rootView, id);
      if (textViewCancel == null) {
        break missingId;
      }

      id = R.id.text_view_schedule_call_title;
      TextView textViewScheduleCallTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewScheduleCallTitle == null) {
        break missingId;
      }

      id = R.id.timeContainer;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.timeLayoutIcon;
      ImageView timeLayoutIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeLayoutIcon == null) {
        break missingId;
      }

      id = R.id.timeTitleTv;
      TextView timeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTitleTv == null) {
        break missingId;
      }

      id = R.id.toolbar_view;
      LinearLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.topLine;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.total_tv;
      TextView totalTv = ViewBindings.findChildViewById(rootView, id);
      if (totalTv == null) {
        break missingId;
      }

      id = R.id.userImageView;
      ShapeableImageView userImageView = ViewBindings.findChildViewById(rootView, id);
      if (userImageView == null) {
        break missingId;
      }

      id = R.id.videoCallIcon;
      ImageView videoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoCallIcon == null) {
        break missingId;
      }

      id = R.id.videoCallPriceTv;
      TextView videoCallPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCallPriceTv == null) {
        break missingId;
      }

      // Last check: once this passes, every local handed to the constructor is known to be
      // non-null.
      id = R.id.videoCallRateTitleTv;
      TextView videoCallRateTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (videoCallRateTitleTv == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. The root is cast again here; this
      // cannot fail, because the same cast already succeeded for constraintContainer.
      return new ActivityScheduleCallBinding((ConstraintLayout) rootView, amountTv,
          btnScheduleCall, calendarNextBtn, calendarPrevBtn, calendarView, callDurationSpinner,
          cancellationPolicyInfoTv, constraintContainer, dateLayout, descriptionCounterTv,
          descriptionLayout, durationLayout, durationTitleTv, editTextDescription, editTextSubject,
          expertDetailLayout, expertNameTv, expertRatingTv, line1, line3, line4, line5, line6,
          minCallExplanationTv, noHoursTv, noShowPolicyInfoTv, reschedulePolicyInfoTv,
          scheduleBtnContainer, scheduleInfoTv, selectedTimeTv, spinnerLayout, starIcon,
          subjectCounterTv, subjectLayout, textViewCallSubject, textViewCancel,
          textViewScheduleCallTitle, timeContainer, timeLayout, timeLayoutIcon, timeTitleTv,
          toolbarView, topLine, totalTv, userImageView, videoCallIcon, videoCallPriceTv,
          videoCallRateTitleTv);
    }
    // Reached only through a break, so id is definitely assigned here. getResourceName turns the
    // integer into a name of the form package:type/entry, so the message names the missing view
    // instead of a raw number. This local shares its name with the block label, which Java allows
    // because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null or a partly filled binding, means any binding a
    // caller receives has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
