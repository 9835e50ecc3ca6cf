/*
 * Holds typed references to the four text views of the call_detail_body layout under a
 * ConstraintLayout root: a title and value pair for a subject, and another pair for a description.
 * The inflate overloads create the layout and delegate to bind, which looks each text view up once
 * by id and returns a binding whose fields are never null.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class CallDetailBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTitleTv;

  @NonNull
  public final TextView descriptionValueTv;

  @NonNull
  public final TextView subjectTitleTv;

  @NonNull
  public final TextView subjectValueTv;

  private CallDetailBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTitleTv, @NonNull TextView descriptionValueTv,
      @NonNull TextView subjectTitleTv, @NonNull TextView subjectValueTv) {
    this.rootView = rootView;
    this.descriptionTitleTv = descriptionTitleTv;
    this.descriptionValueTv = descriptionValueTv;
    this.subjectTitleTv = subjectTitleTv;
    this.subjectValueTv = subjectValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDetailBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDetailBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with parent used only for the root's layout parameters. Attaching is done
    // separately, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.call_detail_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDetailBodyBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order. For example, if descriptionTitleTv and descriptionValueTv exist
    // but subjectTitleTv does not, id is R.id.subjectTitleTv and subjectValueTv is never looked
    // up.
    missingId: {
      id = R.id.descriptionTitleTv;
      TextView descriptionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTitleTv == null) {
        break missingId;
      }

      id = R.id.descriptionValueTv;
      TextView descriptionValueTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionValueTv == null) {
        break missingId;
      }

      id = R.id.subjectTitleTv;
      TextView subjectTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectTitleTv == null) {
        break missingId;
      }

      id = R.id.subjectValueTv;
      TextView subjectValueTv = ViewBindings.findChildViewById(rootView, id);
      if (subjectValueTv == null) {
        break missingId;
      }

      return new CallDetailBodyBinding((ConstraintLayout) rootView, descriptionTitleTv,
          descriptionValueTv, subjectTitleTv, subjectValueTv);
    }
    // Converts the id left by the break into its full resource name, so the thrown message names
    // the missing view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
