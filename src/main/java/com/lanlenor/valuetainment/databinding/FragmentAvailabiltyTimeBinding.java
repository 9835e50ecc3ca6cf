/*
 * Wraps the fragment_availabilty_time layout so that its fourteen child views are held as typed
 * final fields: start and end time rows, a time picker, header, close icon, dividers and an update
 * button. Instances come only from inflate or bind. inflate builds the view tree and hands its
 * root to bind. bind looks up each child by id in a fixed order and stops at the first one that is
 * absent. The fields never change after construction, so one instance stays tied to the tree it
 * was bound against.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for fragment_availabilty_time.xml
 */
public final class FragmentAvailabiltyTimeBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts its root to ConstraintLayout only after every child
   * lookup succeeds, so a root of another type fails with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnUpdate;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout endContainer;

  @NonNull
  public final TextView endTimeTitleTv;

  @NonNull
  public final TextView endTimeValueTv;

  @NonNull
  public final ConstraintLayout frameHeader;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout startContainer;

  @NonNull
  public final TextView startTimeTitleTv;

  @NonNull
  public final TextView startTimeValueTv;

  @NonNull
  public final TextView textViewToolbarTitle;

  @NonNull
  public final LinearLayout timeViewContainer;

  @NonNull
  public final TimePicker timeViewPicker;

  /**
   * Private, so every instance comes from bind, which passes only non-null views.
   */
  private FragmentAvailabiltyTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnUpdate, @NonNull View divider1, @NonNull View divider2,
      @NonNull LinearLayout endContainer, @NonNull TextView endTimeTitleTv,
      @NonNull TextView endTimeValueTv, @NonNull ConstraintLayout frameHeader,
      @NonNull ImageView imgClose, @NonNull LinearLayout startContainer,
      @NonNull TextView startTimeTitleTv, @NonNull TextView startTimeValueTv,
      @NonNull TextView textViewToolbarTitle, @NonNull LinearLayout timeViewContainer,
      @NonNull TimePicker timeViewPicker) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.endContainer = endContainer;
    this.endTimeTitleTv = endTimeTitleTv;
    this.endTimeValueTv = endTimeValueTv;
    this.frameHeader = frameHeader;
    this.imgClose = imgClose;
    this.startContainer = startContainer;
    this.startTimeTitleTv = startTimeTitleTv;
    this.startTimeValueTv = startTimeValueTv;
    this.textViewToolbarTitle = textViewToolbarTitle;
    this.timeViewContainer = timeViewContainer;
    this.timeViewPicker = timeViewPicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvailabiltyTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvailabiltyTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it, but attaching is done
    // by hand just below. When attachToParent is true, parent must not be null, because addView is
    // then called on it.
    android.view.View root = inflater.inflate(R.layout.fragment_availabilty_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvailabiltyTimeBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw, skipping
    // construction. The return runs only when all fourteen lookups succeed.
    missingId: {
      id = R.id.btn_update;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      // It yields null when nothing matches or when the root is not a ViewGroup.
      MaterialButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.end_container;
      LinearLayout endContainer = ViewBindings.findChildViewById(rootView, id);
      if (endContainer == null) {
        break missingId;
      }

      id = R.id.end_time_title_tv;
      TextView endTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.end_time_value_tv;
      TextView endTimeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeValueTv == null) {
        break missingId;
      }

      id = R.id.frame_header;
      ConstraintLayout frameHeader = ViewBindings.findChildViewById(rootView, id);
      if (frameHeader == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.start_container;
      LinearLayout startContainer = ViewBindings.findChildViewById(rootView, id);
      if (startContainer == null) {
        break missingId;
      }

      id = R.id.start_time_title_tv;
      TextView startTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.start_time_value_tv;
      TextView startTimeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeValueTv == null) {
        break missingId;
      }

      id = R.id.text_view_toolbar_title;
      TextView textViewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.time_view_container;
      LinearLayout timeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeViewContainer == null) {
        break missingId;
      }

      id = R.id.time_view_picker;
      TimePicker timeViewPicker = ViewBindings.findChildViewById(rootView, id);
      if (timeViewPicker == null) {
        break missingId;
      }

      return new FragmentAvailabiltyTimeBinding((ConstraintLayout) rootView, btnUpdate, divider1,
          divider2, endContainer, endTimeTitleTv, endTimeValueTv, frameHeader, imgClose,
          startContainer, startTimeTitleTv, startTimeValueTv, textViewToolbarTitle,
          timeViewContainer, timeViewPicker);
    }
    // For example, if end_container is absent, the first three checks pass and id still holds
    // R.id.end_container, so the name returned has the form package:id/end_container.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are gone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
