/*
 * Exposes the expert balance card as typed fields: four progress bars, nine text views and four
 * separator views, plus the card itself. inflate builds the tree and passes its root to bind. bind
 * casts the root, then looks up the seventeen children in a fixed order and fails on the first one
 * that is absent. Only when all are found does the private constructor run, so a returned instance
 * never holds a null field. getRoot() and cardExpertBalance return the same MaterialCardView.
 */
package com.lanlenor.valuetainment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lanlenor.valuetainment.R;

public final class LayoutExpertAccountBalanceBinding implements ViewBinding {
  /**
   * Private reference to the root; callers reach it through getRoot(), typed as MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up by id: bind assigns the cast root here, so this field can never trigger the
   * missing-view error.
   */
  @NonNull
  public final MaterialCardView cardExpertBalance;

  /**
   * The four progress bars are looked up before any text view, so if both kinds are absent, a
   * progress bar id is the one reported.
   */
  @NonNull
  public final ProgressBar progressBarLoadingTotal;

  @NonNull
  public final ProgressBar progressBarMissedEarnings;

  @NonNull
  public final ProgressBar progressBarPendingCallEarning;

  @NonNull
  public final ProgressBar progressBarPendingEarningChat;

  @NonNull
  public final TextView textViewAccountBalanceLabel;

  @NonNull
  public final TextView textViewMissedEarnings;

  @NonNull
  public final TextView textViewMissedEarningsLabel;

  @NonNull
  public final TextView textViewPendingCallEarningLabel;

  @NonNull
  public final TextView textViewPendingEarningCall;

  @NonNull
  public final TextView textViewPendingEarningChat;

  @NonNull
  public final TextView textViewPendingEarningChatLabel;

  @NonNull
  public final TextView textViewTotalEarning;

  @NonNull
  public final TextView textViewTotalLabel;

  /**
   * The four separators are typed as plain View, so any widget with these ids is accepted; only
   * its absence makes bind fail.
   */
  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  @NonNull
  public final View viewSeparator3;

  @NonNull
  public final View viewSeparator4;

  /**
   * Arguments are positional and many share a type, so swapping two TextViews in the call from
   * bind would still compile but leave fields pointing at the wrong views.
   */
  private LayoutExpertAccountBalanceBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardExpertBalance, @NonNull ProgressBar progressBarLoadingTotal,
      @NonNull ProgressBar progressBarMissedEarnings,
      @NonNull ProgressBar progressBarPendingCallEarning,
      @NonNull ProgressBar progressBarPendingEarningChat,
      @NonNull TextView textViewAccountBalanceLabel, @NonNull TextView textViewMissedEarnings,
      @NonNull TextView textViewMissedEarningsLabel,
      @NonNull TextView textViewPendingCallEarningLabel,
      @NonNull TextView textViewPendingEarningCall, @NonNull TextView textViewPendingEarningChat,
      @NonNull TextView textViewPendingEarningChatLabel, @NonNull TextView textViewTotalEarning,
      @NonNull TextView textViewTotalLabel, @NonNull View viewSeparator1,
      @NonNull View viewSeparator2, @NonNull View viewSeparator3, @NonNull View viewSeparator4) {
    this.rootView = rootView;
    this.cardExpertBalance = cardExpertBalance;
    this.progressBarLoadingTotal = progressBarLoadingTotal;
    this.progressBarMissedEarnings = progressBarMissedEarnings;
    this.progressBarPendingCallEarning = progressBarPendingCallEarning;
    this.progressBarPendingEarningChat = progressBarPendingEarningChat;
    this.textViewAccountBalanceLabel = textViewAccountBalanceLabel;
    this.textViewMissedEarnings = textViewMissedEarnings;
    this.textViewMissedEarningsLabel = textViewMissedEarningsLabel;
    this.textViewPendingCallEarningLabel = textViewPendingCallEarningLabel;
    this.textViewPendingEarningCall = textViewPendingEarningCall;
    this.textViewPendingEarningChat = textViewPendingEarningChat;
    this.textViewPendingEarningChatLabel = textViewPendingEarningChatLabel;
    this.textViewTotalEarning = textViewTotalEarning;
    this.textViewTotalLabel = textViewTotalLabel;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
    this.viewSeparator3 = viewSeparator3;
    this.viewSeparator4 = viewSeparator4;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExpertAccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutExpertAccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for it, while attaching
    // stays manual so bind gets the card and not the parent. A true attachToParent requires a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_expert_account_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutExpertAccountBalanceBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a MaterialCardView throws ClassCastException before
    // any child lookup.
    MaterialCardView cardExpertBalance = (MaterialCardView) rootView;

    // Each missing child breaks out with its id for the error message below.
    int id;
    missingId: {
      // Each assignment casts the generic lookup result, so a view of the wrong type under an id
      // throws ClassCastException instead of counting as missing.
      ProgressBar progressBarLoadingTotal = ViewBindings.findChildViewById(rootView, R.id.progress_bar_loading_total);
      if (progressBarLoadingTotal == null) {
        id = R.id.progress_bar_loading_total;
        break missingId;
      }
      // Only the first absent id is reported, so after one missing view is restored, a second run
      // may name another.
      ProgressBar progressBarMissedEarnings = ViewBindings.findChildViewById(rootView, R.id.progress_bar_missed_earnings);
      if (progressBarMissedEarnings == null) {
        id = R.id.progress_bar_missed_earnings;
        break missingId;
      }
      ProgressBar progressBarPendingCallEarning = ViewBindings.findChildViewById(rootView, R.id.progress_bar_pending_call_earning);
      if (progressBarPendingCallEarning == null) {
        id = R.id.progress_bar_pending_call_earning;
        break missingId;
      }
      ProgressBar progressBarPendingEarningChat = ViewBindings.findChildViewById(rootView, R.id.progress_bar_pending_earning_chat);
      if (progressBarPendingEarningChat == null) {
        id = R.id.progress_bar_pending_earning_chat;
        break missingId;
      }
      // Text views follow the progress bars in field order; the order only decides which id the
      // error names when several are absent.
      TextView textViewAccountBalanceLabel = ViewBindings.findChildViewById(rootView, R.id.text_view_account_balance_label);
      if (textViewAccountBalanceLabel == null) {
        id = R.id.text_view_account_balance_label;
        break missingId;
      }
      TextView textViewMissedEarnings = ViewBindings.findChildViewById(rootView, R.id.text_view_missed_earnings);
      if (textViewMissedEarnings == null) {
        id = R.id.text_view_missed_earnings;
        break missingId;
      }
      TextView textViewMissedEarningsLabel = ViewBindings.findChildViewById(rootView, R.id.text_view_missed_earnings_label);
      if (textViewMissedEarningsLabel == null) {
        id = R.id.text_view_missed_earnings_label;
        break missingId;
      }
      TextView textViewPendingCallEarningLabel = ViewBindings.findChildViewById(rootView, R.id.text_view_pending_call_earning_label);
      if (textViewPendingCallEarningLabel == null) {
        id = R.id.text_view_pending_call_earning_label;
        break missingId;
      }
      TextView textViewPendingEarningCall = ViewBindings.findChildViewById(rootView, R.id.text_view_pending_earning_call);
      if (textViewPendingEarningCall == null) {
        id = R.id.text_view_pending_earning_call;
        break missingId;
      }
      TextView textViewPendingEarningChat = ViewBindings.findChildViewById(rootView, R.id.text_view_pending_earning_chat);
      if (textViewPendingEarningChat == null) {
        id = R.id.text_view_pending_earning_chat;
        break missingId;
      }
      TextView textViewPendingEarningChatLabel = ViewBindings.findChildViewById(rootView, R.id.text_view_pending_earning_chat_label);
      if (textViewPendingEarningChatLabel == null) {
        id = R.id.text_view_pending_earning_chat_label;
        break missingId;
      }
      TextView textViewTotalEarning = ViewBindings.findChildViewById(rootView, R.id.text_view_total_earning);
      if (textViewTotalEarning == null) {
        id = R.id.text_view_total_earning;
        break missingId;
      }
      TextView textViewTotalLabel = ViewBindings.findChildViewById(rootView, R.id.text_view_total_label);
      if (textViewTotalLabel == null) {
        id = R.id.text_view_total_label;
        break missingId;
      }
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, R.id.view_separator_1);
      if (viewSeparator1 == null) {
        id = R.id.view_separator_1;
        break missingId;
      }
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, R.id.view_separator_2);
      if (viewSeparator2 == null) {
        id = R.id.view_separator_2;
        break missingId;
      }
      // Example: a layout lacking only view_separator_3 passes fifteen checks, breaks here with
      // that id, and separator 4 is never looked up.
      View viewSeparator3 = ViewBindings.findChildViewById(rootView, R.id.view_separator_3);
      if (viewSeparator3 == null) {
        id = R.id.view_separator_3;
        break missingId;
      }
      View viewSeparator4 = ViewBindings.findChildViewById(rootView, R.id.view_separator_4);
      if (viewSeparator4 == null) {
        id = R.id.view_separator_4;
        break missingId;
      }
      // Reached only when all seventeen lookups succeed; the root is cast again for the rootView
      // parameter and passed a second time as cardExpertBalance.
      return new LayoutExpertAccountBalanceBinding((MaterialCardView) rootView, cardExpertBalance,
          progressBarLoadingTotal, progressBarMissedEarnings, progressBarPendingCallEarning,
          progressBarPendingEarningChat, textViewAccountBalanceLabel, textViewMissedEarnings,
          textViewMissedEarningsLabel, textViewPendingCallEarningLabel, textViewPendingEarningCall,
          textViewPendingEarningChat, textViewPendingEarningChatLabel, textViewTotalEarning,
          textViewTotalLabel, viewSeparator1, viewSeparator2, viewSeparator3, viewSeparator4);
    }
    // id holds the single child that broke out; getResourceName converts it to its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
