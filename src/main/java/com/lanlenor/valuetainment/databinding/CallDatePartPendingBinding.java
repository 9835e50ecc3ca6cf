/*
 * Holds typed references to the views of the call_date_part_pending layout, which has the same
 * views as the confirmed variant plus an edit-status image. Both inflate overloads inflate the
 * layout and hand the root to bind, which resolves each child view once by id and stores it in a
 * final field. Callers then reach the whole tree through getRoot and the public fields.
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

public final class CallDatePartPendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat dateLl;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final ImageView editStatusIv;

  @NonNull
  public final View lineViewBottom;

  @NonNull
  public final View lineViewTop;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView tvCallDuration;

  private CallDatePartPendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat dateLl, @NonNull TextView dateTv, @NonNull ImageView editStatusIv,
      @NonNull View lineViewBottom, @NonNull View lineViewTop, @NonNull TextView timeTv,
      @NonNull TextView tvCallDuration) {
    this.rootView = rootView;
    this.dateLl = dateLl;
    this.dateTv = dateTv;
    this.editStatusIv = editStatusIv;
    this.lineViewBottom = lineViewBottom;
    this.lineViewTop = lineViewTop;
    this.timeTv = timeTv;
    this.tvCallDuration = tvCallDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallDatePartPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so LayoutInflater creates no layout parameters for
    // the root from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallDatePartPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_date_part_pending, parent, false);
    // Attaching is done here rather than by the inflater, so the root is added exactly once.
    // Parent must not be null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallDatePartPendingBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.dateLl;
      LinearLayoutCompat dateLl = ViewBindings.findChildViewById(rootView, id);
      if (dateLl == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      // editStatusIv is the one required view this layout adds over the confirmed one, so a layout
      // lacking it fails at this step.
      id = R.id.editStatusIv;
      ImageView editStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (editStatusIv == null) {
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

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.tv_call_duration;
      TextView tvCallDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvCallDuration == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout root to be a
      // ConstraintLayout.
      return new CallDatePartPendingBinding((ConstraintLayout) rootView, dateLl, dateTv, editStatusIv,
          lineViewBottom, lineViewTop, timeTv, tvCallDuration);
    }
    // Converts the numeric id held at the break into its full resource name, so the message names
    // the missing view instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this throws, bind never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
