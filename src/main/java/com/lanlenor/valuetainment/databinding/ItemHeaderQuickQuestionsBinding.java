/*
 * Binds the item_header_quick_questions layout, which pairs an earning block and a question-count
 * block split by a guideline. Each block has an icon, a title and a count text. Both inflate
 * overloads funnel into bind, which checks seven children one after another. It either builds the
 * holder with all of them or throws a NullPointerException naming the first missing id.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class ItemHeaderQuickQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView earningCountTv;

  @NonNull
  public final ImageView earningIcon;

  @NonNull
  public final TextView earningTitleTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView questionCountIcon;

  @NonNull
  public final TextView questionCountTv;

  @NonNull
  public final TextView questionTitleTv;

  private ItemHeaderQuickQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView earningCountTv, @NonNull ImageView earningIcon,
      @NonNull TextView earningTitleTv, @NonNull Guideline guideline,
      @NonNull ImageView questionCountIcon, @NonNull TextView questionCountTv,
      @NonNull TextView questionTitleTv) {
    this.rootView = rootView;
    this.earningCountTv = earningCountTv;
    this.earningIcon = earningIcon;
    this.earningTitleTv = earningTitleTv;
    this.guideline = guideline;
    this.questionCountIcon = questionCountIcon;
    this.questionCountTv = questionCountTv;
    this.questionTitleTv = questionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderQuickQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root element's layout_ attributes, so layout
    // params must be supplied when the view is added somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderQuickQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_quick_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderQuickQuestionsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The order here is the order of failure reporting. If earningCountTv and questionTitleTv
      // were both missing, id would hold earningCountTv when the break happens.
      id = R.id.earningCountTv;
      TextView earningCountTv = ViewBindings.findChildViewById(rootView, id);
      if (earningCountTv == null) {
        break missingId;
      }

      id = R.id.earningIcon;
      ImageView earningIcon = ViewBindings.findChildViewById(rootView, id);
      if (earningIcon == null) {
        break missingId;
      }

      id = R.id.earningTitleTv;
      TextView earningTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (earningTitleTv == null) {
        break missingId;
      }

      // A Guideline is a View subclass, so it is found the same way as the visible children even
      // though it draws nothing.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.questionCountIcon;
      ImageView questionCountIcon = ViewBindings.findChildViewById(rootView, id);
      if (questionCountIcon == null) {
        break missingId;
      }

      id = R.id.questionCountTv;
      TextView questionCountTv = ViewBindings.findChildViewById(rootView, id);
      if (questionCountTv == null) {
        break missingId;
      }

      id = R.id.questionTitleTv;
      TextView questionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (questionTitleTv == null) {
        break missingId;
      }

      // All seven references are non-null by the time this runs, which is what lets every field
      // carry @NonNull.
      return new ItemHeaderQuickQuestionsBinding((ConstraintLayout) rootView, earningCountTv,
          earningIcon, earningTitleTv, guideline, questionCountIcon, questionCountTv,
          questionTitleTv);
    }
    // This point is reached only through a break, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
