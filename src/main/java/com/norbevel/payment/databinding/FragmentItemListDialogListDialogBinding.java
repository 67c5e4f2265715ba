/*
 * Binds the views of the fragment_item_list_dialog_list_dialog layout to typed fields, so callers
 * avoid repeated lookups. Both inflate overloads inflate the layout and hand its root to bind.
 * bind looks up seventeen child IDs in a fixed order and throws at the first one not found;
 * otherwise it passes every view to the private constructor. The resulting object keeps final
 * references to those views, and getRoot returns the top FrameLayout.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.payment.R;

public final class FragmentItemListDialogListDialogBinding implements ViewBinding {
  /**
   * bind casts the view it receives to FrameLayout, so the layout's top element must be a
   * FrameLayout or bind fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView ccfMessage;

  @NonNull
  public final MaterialTextView closeBottomSheet;

  @NonNull
  public final LinearLayoutCompat llWallet;

  @NonNull
  public final MaterialButton loadWalletBtn;

  @NonNull
  public final MaterialTextView noServiceMessage;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final LinearLayoutCompat pgCashfree;

  @NonNull
  public final ConstraintLayout pgParent;

  @NonNull
  public final LinearLayoutCompat pgRazorpay;

  /**
   * Typed as FrameLayout, not as a progress widget, so callers get container methods through this
   * field.
   */
  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final MaterialTextView rechargeAmount;

  @NonNull
  public final MaterialTextView selectPaymentOption;

  @NonNull
  public final MaterialTextView tvWalletBalance;

  @NonNull
  public final AppCompatImageView upiIntentIcon;

  @NonNull
  public final ConstraintLayout upiSection;

  @NonNull
  public final ConstraintLayout walletContainer;

  @NonNull
  public final MaterialTextView youArePayingText;

  /**
   * Private, so instances come only from bind, directly or through inflate, after every argument
   * has been found non-null.
   */
  private FragmentItemListDialogListDialogBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView ccfMessage, @NonNull MaterialTextView closeBottomSheet,
      @NonNull LinearLayoutCompat llWallet, @NonNull MaterialButton loadWalletBtn,
      @NonNull MaterialTextView noServiceMessage, @NonNull ConstraintLayout parent,
      @NonNull LinearLayoutCompat pgCashfree, @NonNull ConstraintLayout pgParent,
      @NonNull LinearLayoutCompat pgRazorpay, @NonNull FrameLayout progressBar,
      @NonNull MaterialTextView rechargeAmount, @NonNull MaterialTextView selectPaymentOption,
      @NonNull MaterialTextView tvWalletBalance, @NonNull AppCompatImageView upiIntentIcon,
      @NonNull ConstraintLayout upiSection, @NonNull ConstraintLayout walletContainer,
      @NonNull MaterialTextView youArePayingText) {
    this.rootView = rootView;
    this.ccfMessage = ccfMessage;
    this.closeBottomSheet = closeBottomSheet;
    this.llWallet = llWallet;
    this.loadWalletBtn = loadWalletBtn;
    this.noServiceMessage = noServiceMessage;
    this.parent = parent;
    this.pgCashfree = pgCashfree;
    this.pgParent = pgParent;
    this.pgRazorpay = pgRazorpay;
    this.progressBar = progressBar;
    this.rechargeAmount = rechargeAmount;
    this.selectPaymentOption = selectPaymentOption;
    this.tvWalletBalance = tvWalletBalance;
    this.upiIntentIcon = upiIntentIcon;
    this.upiSection = upiSection;
    this.walletContainer = walletContainer;
    this.youArePayingText = youArePayingText;
  }

  /**
   * Returns the very view stored by the constructor, which is the one bind received, not a copy.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no container, so the root gets no layout params from a parent and is not
   * attached; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListDialogListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. A non-null parent still supplies layout params. Attaching is done below only on
    // request, so bind never searches or casts the parent.
    View root = inflater.inflate(R.layout.fragment_item_list_dialog_list_dialog, parent, false);
    // When attachToParent is true, parent must be non-null here, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A returned binding never holds a null field, because every lookup must succeed or the method
   * throws instead of returning.
   */
  @NonNull
  public static FragmentItemListDialogListDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Labeled block: any failed lookup breaks out with id still holding that view's ID and skips
    // the return. If ccfMessage is found but close_bottom_sheet is not, the block exits at the
    // second check and only close_bottom_sheet is reported.
    missingId: {
      id = R.id.ccfMessage;
      // findChildViewById searches beneath rootView, and the declared local type fixes the cast. A
      // view with this ID but another class therefore throws ClassCastException rather than
      // yielding null.
      MaterialTextView ccfMessage = ViewBindings.findChildViewById(rootView, id);
      if (ccfMessage == null) {
        break missingId;
      }

      id = R.id.close_bottom_sheet;
      MaterialTextView closeBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeBottomSheet == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayoutCompat llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.loadWalletBtn;
      MaterialButton loadWalletBtn = ViewBindings.findChildViewById(rootView, id);
      if (loadWalletBtn == null) {
        break missingId;
      }

      id = R.id.noServiceMessage;
      MaterialTextView noServiceMessage = ViewBindings.findChildViewById(rootView, id);
      if (noServiceMessage == null) {
        break missingId;
      }

      // This parent ID names a ConstraintLayout inside the layout and is unrelated to the parent
      // parameter of inflate.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.pg_cashfree;
      LinearLayoutCompat pgCashfree = ViewBindings.findChildViewById(rootView, id);
      if (pgCashfree == null) {
        break missingId;
      }

      id = R.id.pg_parent;
      ConstraintLayout pgParent = ViewBindings.findChildViewById(rootView, id);
      if (pgParent == null) {
        break missingId;
      }

      id = R.id.pg_razorpay;
      LinearLayoutCompat pgRazorpay = ViewBindings.findChildViewById(rootView, id);
      if (pgRazorpay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recharge_amount;
      MaterialTextView rechargeAmount = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAmount == null) {
        break missingId;
      }

      id = R.id.select_payment_option;
      MaterialTextView selectPaymentOption = ViewBindings.findChildViewById(rootView, id);
      if (selectPaymentOption == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      MaterialTextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      id = R.id.upi_intent_icon;
      AppCompatImageView upiIntentIcon = ViewBindings.findChildViewById(rootView, id);
      if (upiIntentIcon == null) {
        break missingId;
      }

      id = R.id.upi_section;
      ConstraintLayout upiSection = ViewBindings.findChildViewById(rootView, id);
      if (upiSection == null) {
        break missingId;
      }

      id = R.id.wallet_container;
      ConstraintLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.you_are_paying_text;
      MaterialTextView youArePayingText = ViewBindings.findChildViewById(rootView, id);
      if (youArePayingText == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeeded. The arguments must stay in
      // constructor-parameter order, since several neighbours share a type and a swap would still
      // compile.
      return new FragmentItemListDialogListDialogBinding((FrameLayout) rootView, ccfMessage,
          closeBottomSheet, llWallet, loadWalletBtn, noServiceMessage, parent, pgCashfree, pgParent,
          pgRazorpay, progressBar, rechargeAmount, selectPaymentOption, tvWalletBalance,
          upiIntentIcon, upiSection, walletContainer, youArePayingText);
    }
    // Reached only through break. getResourceName turns the numeric ID into its package:type/entry
    // form; for example, a missing llWallet gives a name ending in id/llWallet.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind or inflate never need a null
    // check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
