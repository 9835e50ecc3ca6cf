/*
 * Gives typed access to the views of a save-buttons layout whose root is a LinearLayoutCompat: a
 * container of action buttons, save-draft and send buttons, and a separator view. inflate inflates
 * the layout detached and hands its root to bind, which looks up each required child by ID and
 * throws, naming the first one not found. One public field, constraintEditTextExpertAnswer, is
 * never looked up by ID. bind stores the root view itself there, so that field and getRoot() refer
 * to the same object. All references are final and set once in the private constructor.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

public final class LayoutExpertSaveButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final LinearLayoutCompat constraintEditTextExpertAnswer;

  @NonNull
  public final LinearLayoutCompat linearLayoutExpertActionButtons;

  @NonNull
  public final MaterialButton materialButtonSaveDraft;

  @NonNull
  public final MaterialButton materialButtonSend;

  @NonNull
  public final View viewSeparator;

  private LayoutExpertSaveButtonsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat constraintEditTextExpertAnswer,
      @NonNull LinearLayoutCompat linearLayoutExpertActionButtons,
      @NonNull MaterialButton materialButtonSaveDraft, @NonNull MaterialButton materialButtonSend,
      @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.constraintEditTextExpertAnswer = constraintEditTextExpertAnswer;
    this.linearLayoutExpertActionButtons = linearLayoutExpertActionButtons;
    this.materialButtonSaveDraft = materialButtonSaveDraft;
    this.materialButtonSend = materialButtonSend;
    this.viewSeparator = viewSeparator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertSaveButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertSaveButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the manual addView below keeps bind working on the
    // inflated root rather than on parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_expert_save_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertSaveButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup happens here because the root itself becomes this field. The cast runs before
      // any ID is checked, so a root of another type throws a ClassCastException rather than the
      // missing-view error.
      LinearLayoutCompat constraintEditTextExpertAnswer = (LinearLayoutCompat) rootView;

      id = R.id.linear_layout_expert_action_buttons;
      LinearLayoutCompat linearLayoutExpertActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutExpertActionButtons == null) {
        break missingId;
      }

      id = R.id.material_button_save_draft;
      MaterialButton materialButtonSaveDraft = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonSaveDraft == null) {
        break missingId;
      }

      id = R.id.material_button_send;
      MaterialButton materialButtonSend = ViewBindings.findChildViewById(rootView, id);
      if (materialButtonSend == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as the named container
      // field.
      return new LayoutExpertSaveButtonsBinding((LinearLayoutCompat) rootView,
          constraintEditTextExpertAnswer, linearLayoutExpertActionButtons, materialButtonSaveDraft,
          materialButtonSend, viewSeparator);
    }
    // id still holds the value set just before the failing lookup. If only view_separator is
    // absent, the message names that ID after the action-button container and both button lookups
    // have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
