/*
 * Binds the fragment_complaint_dialog layout to typed fields: a card holding title and subtitle
 * labels, a close icon, a complaint text field and a submit button. inflate produces the view tree
 * and passes its root to bind. bind looks up the five children in order and constructs the binding
 * only when all of them are present.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding for fragment_complaint_dialog.xml
 */
public final class FragmentComplaintDialogBinding implements ViewBinding {
  /**
   * The root is typed CardView. bind casts to it only after the five lookups, so a root of another
   * type passes every check and then fails with ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnSubmitComplaint;

  @NonNull
  public final EditText editTextComplaint;

  @NonNull
  public final ImageView imageViewClose;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  private FragmentComplaintDialogBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnSubmitComplaint, @NonNull EditText editTextComplaint,
      @NonNull ImageView imageViewClose, @NonNull TextView textViewSubtitle,
      @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.btnSubmitComplaint = btnSubmitComplaint;
    this.editTextComplaint = editTextComplaint;
    this.imageViewClose = imageViewClose;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComplaintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComplaintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually after inflating with false, so the parent only supplies layout
    // params to the inflater. It must be non-null when attachToParent is true.
    android.view.View root = inflater.inflate(R.layout.fragment_complaint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComplaintDialogBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_submit_complaint;
      MaterialButton btnSubmitComplaint = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitComplaint == null) {
        break missingId;
      }

      id = R.id.edit_text_complaint;
      EditText editTextComplaint = ViewBindings.findChildViewById(rootView, id);
      if (editTextComplaint == null) {
        break missingId;
      }

      id = R.id.image_view_close;
      ImageView imageViewClose = ViewBindings.findChildViewById(rootView, id);
      if (imageViewClose == null) {
        break missingId;
      }

      id = R.id.text_view_subtitle;
      TextView textViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.text_view_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      // Reached only when none of the five lookups returned null.
      return new FragmentComplaintDialogBinding((CardView) rootView, btnSubmitComplaint,
          editTextComplaint, imageViewClose, textViewSubtitle, textViewTitle);
    }
    // Turns the failing id into its resource name. For example, if the submit button is found but
    // the complaint field is absent, the name is package:id/edit_text_complaint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
