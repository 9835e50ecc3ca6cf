/*
 * Binds the fragment_on_boarding_step layout. inflate builds the view tree, and bind finds its
 * three required children by id in the order infoTv, onboardIv, titleTv, then passes them with the
 * root to the private constructor. A missing child ends bind with a NullPointerException naming
 * the first id not found. The root is cast to ConstraintLayout only after all three lookups
 * succeed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

public final class FragmentOnBoardingStepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final ImageView onboardIv;

  @NonNull
  public final TextView titleTv;

  private FragmentOnBoardingStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView infoTv, @NonNull ImageView onboardIv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.infoTv = infoTv;
    this.onboardIv = onboardIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoardingStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnBoardingStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only shapes the layout parameters, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_on_boarding_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoardingStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so the code after this block can report exactly the view whose
    // lookup returned null.
    missingId: {
      id = R.id.infoTv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.onboardIv;
      ImageView onboardIv = ViewBindings.findChildViewById(rootView, id);
      if (onboardIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentOnBoardingStepBinding((ConstraintLayout) rootView, infoTv, onboardIv,
          titleTv);
    }
    // Reached only by a break, for example with id still equal to R.id.onboardIv when infoTv was
    // found but onboardIv was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
