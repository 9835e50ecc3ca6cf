/*
 * Binds the seven required children of reschedule_call_description_layout, among them an EditText,
 * a counter TextView and a continue button, to public final fields of a ConstraintLayout-rooted
 * binding. inflate produces the layout root, adds it to a parent if asked, and passes it to bind.
 * bind finds each child by ID and either constructs the binding or throws, naming the first absent
 * ID.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lanlenor.valuetainment.R;

/**
 * A view binding created for the {@code reschedule_call_description_layout.xml} layout resource.
 *
 * <p> Usage:
 *
 * <p> In an Activity:
 * <pre> {@code
 * &#64;Override protected void onCreate(&#64;Nullable Bundle savedInstanceState) {
 *   super.onCreate(savedInstanceState);
 *   set the activity content to the root view of the inflated layout
 *   RescheduleCallDescriptionLayoutBinding binding = RescheduleCallDescriptionLayoutBinding.inflate(getLayoutInflater());
 *   setContentView(binding.getRoot());
 * }
 * }</pre>
 *
 * <p>In a Fragment:
 * <pre> {@code
 * &#64;Override public View onCreateView(&#64;NonNull LayoutInflater inflater, &#64;Nullable ViewGroup container,
 *     &#64;Nullable Bundle savedInstanceState) {
 *   RescheduleCallDescriptionLayoutBinding binding = RescheduleCallDescriptionLayoutBinding.inflate(inflater);
 *   return binding.getRoot();
 * }
 * }</pre>
 *
 * <p>In a custom View:
 * <pre> {@code
 * &#64;Override protected void onFinishInflate() {
 *   super.onFinishInflate();
 *   RescheduleCallDescriptionLayoutBinding binding = RescheduleCallDescriptionLayoutBinding.bind(this);
 * }
 * }</pre>
 */
@SuppressWarnings("ALL")
public final class RescheduleCallDescriptionLayoutBinding implements ViewBinding {
  /**
   * Held privately; getRoot returns it typed as ConstraintLayout, the same view that bind
   * received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cancelBtnContainer;

  @NonNull
  public final TextView cancellationTitleTv;

  @NonNull
  public final MaterialButton continueBtn;

  @NonNull
  public final TextView counterTv;

  /**
   * Typed as EditText, so callers can read and change the entered text through this reference
   * without a cast.
   */
  @NonNull
  public final EditText descriptionEt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout reasonLayout;

  /**
   * Only bind calls this, after checking that each of the seven views exists.
   */
  private RescheduleCallDescriptionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cancelBtnContainer, @NonNull TextView cancellationTitleTv,
      @NonNull MaterialButton continueBtn, @NonNull TextView counterTv,
      @NonNull EditText descriptionEt, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout reasonLayout) {
    this.rootView = rootView;
    this.cancelBtnContainer = cancelBtnContainer;
    this.cancellationTitleTv = cancellationTitleTv;
    this.continueBtn = continueBtn;
    this.counterTv = counterTv;
    this.descriptionEt = descriptionEt;
    this.progressBar = progressBar;
    this.reasonLayout = reasonLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RescheduleCallDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RescheduleCallDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind needs;
    // the parent only supplies layout params, and attaching happens in the next step.
    View root = inflater.inflate(R.layout.reschedule_call_description_layout, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws if any required child is missing, so a broken layout fails here rather than at a
    // later field access.
    return bind(root);
  }

  @NonNull
  public static RescheduleCallDescriptionLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each null result jumps past the constructor call to the code after this block, with id left
    // at the value whose lookup failed.
    missingId: {
      // Lookups run in field order; for example, if both continueBtn and reasonLayout are absent,
      // the error names continueBtn.
      id = R.id.cancelBtnContainer;
      CardView cancelBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtnContainer == null) {
        break missingId;
      }

      id = R.id.cancellationTitleTv;
      TextView cancellationTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (cancellationTitleTv == null) {
        break missingId;
      }

      id = R.id.continueBtn;
      MaterialButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.counterTv;
      TextView counterTv = ViewBindings.findChildViewById(rootView, id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.descriptionEt;
      EditText descriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reasonLayout;
      // If several descendants share this ID, only one of them is bound here.
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though every child was found.
      return new RescheduleCallDescriptionLayoutBinding((ConstraintLayout) rootView,
          cancelBtnContainer, cancellationTitleTv, continueBtn, counterTv, descriptionEt,
          progressBar, reasonLayout);
    }
    // Converts the failed ID into a readable resource name for the message; this call throws
    // Resources.NotFoundException if the ID does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
