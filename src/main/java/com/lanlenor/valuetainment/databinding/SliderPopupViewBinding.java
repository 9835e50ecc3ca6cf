package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlenor.valuetainment.R;

/**
 * A view binding created for the {@code slider_popup_view.xml} layout resource.
 *
 * <p> Usage:
 *
 * <p> In an Activity:
 * <pre> {@code
 * &#64;Override protected void onCreate(&#64;Nullable Bundle savedInstanceState) {
 *   super.onCreate(savedInstanceState);
 *   set the activity content to the root view of the inflated layout
 *   SliderPopupViewBinding binding = SliderPopupViewBinding.inflate(getLayoutInflater());
 *   setContentView(binding.getRoot());
 * }
 * }</pre>
 *
 * <p>In a Fragment:
 * <pre> {@code
 * &#64;Override public View onCreateView(&#64;NonNull LayoutInflater inflater, &#64;Nullable ViewGroup container,
 *     &#64;Nullable Bundle savedInstanceState) {
 *   SliderPopupViewBinding binding = SliderPopupViewBinding.inflate(inflater);
 *   return binding.getRoot();
 * }
 * }</pre>
 *
 * <p>In a custom View:
 * <pre> {@code
 * &#64;Override protected void onFinishInflate() {
 *   super.onFinishInflate();
 *   SliderPopupViewBinding binding = SliderPopupViewBinding.bind(this);
 * }
 * }</pre>
 */
@SuppressWarnings("ALL")
public final class SliderPopupViewBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final FrameLayout btnLearnMore;

  @NonNull
  public final FrameLayout btnToggleHidden;

  @NonNull
  public final CardView card;

  /**
   * Never looked up among children; bind sets it to the root view.
   */
  @NonNull
  public final MotionLayout container;

  @NonNull
  public final ImageView icDoubleArrows;

  private SliderPopupViewBinding(@NonNull MotionLayout rootView,
      @NonNull ImageView backgroundImg, @NonNull FrameLayout btnLearnMore,
      @NonNull FrameLayout btnToggleHidden, @NonNull CardView card,
      @NonNull MotionLayout container, @NonNull ImageView icDoubleArrows) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.btnLearnMore = btnLearnMore;
    this.btnToggleHidden = btnToggleHidden;
    this.card = card;
    this.container = container;
    this.icDoubleArrows = icDoubleArrows;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SliderPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params; the addView below attaches
    // it once.
    View root = inflater.inflate(R.layout.slider_popup_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SliderPopupViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out with id holding the missing view, skipping the return.
    missingId: {
      id = R.id.backgroundImg;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.btnLearnMore;
      FrameLayout btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btnToggleHidden;
      FrameLayout btnToggleHidden = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleHidden == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // container is the root itself, taken by cast rather than looked up. A root that is not a
      // MotionLayout throws ClassCastException here, before icDoubleArrows is checked.
      MotionLayout container = (MotionLayout) rootView;

      id = R.id.icDoubleArrows;
      ImageView icDoubleArrows = ViewBindings.findChildViewById(rootView, id);
      if (icDoubleArrows == null) {
        break missingId;
      }

      // rootView and container refer to the same view, so getRoot() and container return one
      // object.
      return new SliderPopupViewBinding((MotionLayout) rootView, backgroundImg, btnLearnMore,
          btnToggleHidden, card, container, icDoubleArrows);
    }
    // Puts the resource name of the missing ID into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
