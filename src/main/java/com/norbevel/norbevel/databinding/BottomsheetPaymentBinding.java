/*
 * Binds the bottomsheet_payment layout under a LinearLayout root and exposes that root a second
 * time as bottomsheetPayment. It also holds seventeen child views: five buttons, two EditTexts,
 * seven LinearLayouts and three TextViews. Either inflate overload reads the layout and delegates
 * to bind. bind looks the child ids up one by one in declared order and returns a holder only if
 * all are present. A missing id ends the lookup with a NullPointerException naming that id, so
 * callers never see a partly filled instance.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class BottomsheetPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child: bind sets it to the root view, so it and getRoot refer to the same object.
   */
  @NonNull
  public final LinearLayout bottomsheetPayment;

  @NonNull
  public final LinearLayout bsPaymentContainer;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final Button fastagBsBtnBack;

  @NonNull
  public final Button fastagBsBtnOtpBack;

  @NonNull
  public final Button fastagBsBtnPay;

  @NonNull
  public final Button fastagBsBtnReqOtp;

  @NonNull
  public final EditText fastagBsEtOtp;

  @NonNull
  public final EditText fastagBsEtVrn;

  @NonNull
  public final LinearLayout fastagBsLlOtp;

  @NonNull
  public final LinearLayout fastagBsLlVrn;

  /**
   * Typed as LinearLayout, as are the next two fields, whatever the name suggests; bind assigns
   * the lookup result to a LinearLayout, so changing this view's class in the layout breaks
   * binding with a ClassCastException.
   */
  @NonNull
  public final LinearLayout ivCashfree;

  @NonNull
  public final LinearLayout ivRazorpay;

  @NonNull
  public final LinearLayout ivUpi;

  @NonNull
  public final LinearLayout llWallet;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvWalletBalance;

  /**
   * The only constructor, private and reached from bind alone. Several runs of parameters share a
   * type (Buttons, LinearLayouts, TextViews), so the argument order in bind must match this list;
   * a swap between same-typed views would compile.
   */
  private BottomsheetPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomsheetPayment, @NonNull LinearLayout bsPaymentContainer,
      @NonNull Button btnAdd, @NonNull Button fastagBsBtnBack, @NonNull Button fastagBsBtnOtpBack,
      @NonNull Button fastagBsBtnPay, @NonNull Button fastagBsBtnReqOtp,
      @NonNull EditText fastagBsEtOtp, @NonNull EditText fastagBsEtVrn,
      @NonNull LinearLayout fastagBsLlOtp, @NonNull LinearLayout fastagBsLlVrn,
      @NonNull LinearLayout ivCashfree, @NonNull LinearLayout ivRazorpay,
      @NonNull LinearLayout ivUpi, @NonNull LinearLayout llWallet, @NonNull TextView tvAmount,
      @NonNull TextView tvClose, @NonNull TextView tvWalletBalance) {
    this.rootView = rootView;
    this.bottomsheetPayment = bottomsheetPayment;
    this.bsPaymentContainer = bsPaymentContainer;
    this.btnAdd = btnAdd;
    this.fastagBsBtnBack = fastagBsBtnBack;
    this.fastagBsBtnOtpBack = fastagBsBtnOtpBack;
    this.fastagBsBtnPay = fastagBsBtnPay;
    this.fastagBsBtnReqOtp = fastagBsBtnReqOtp;
    this.fastagBsEtOtp = fastagBsEtOtp;
    this.fastagBsEtVrn = fastagBsEtVrn;
    this.fastagBsLlOtp = fastagBsLlOtp;
    this.fastagBsLlVrn = fastagBsLlVrn;
    this.ivCashfree = ivCashfree;
    this.ivRazorpay = ivRazorpay;
    this.ivUpi = ivUpi;
    this.llWallet = llWallet;
    this.tvAmount = tvAmount;
    this.tvClose = tvClose;
    this.tvWalletBalance = tvWalletBalance;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, which bind needs, not the
    // parent. The parent, when given, still provides layout params. Asking to attach with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.bottomsheet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetPaymentBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Taken before any lookup and without a null check. It needs a LinearLayout root; any other
      // root type throws ClassCastException here, before the missing-view path.
      LinearLayout bottomsheetPayment = (LinearLayout) rootView;

      // Order decides the reported id. If bs_payment_container is present but btnAdd and tvAmount
      // are both absent, the block breaks at btnAdd and tvAmount is never searched.
      id = R.id.bs_payment_container;
      LinearLayout bsPaymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bsPaymentContainer == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.fastag_bs_btn_back;
      Button fastagBsBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsBtnBack == null) {
        break missingId;
      }

      id = R.id.fastag_bs_btn_otp_back;
      Button fastagBsBtnOtpBack = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsBtnOtpBack == null) {
        break missingId;
      }

      id = R.id.fastag_bs_btn_pay;
      Button fastagBsBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsBtnPay == null) {
        break missingId;
      }

      id = R.id.fastag_bs_btn_req_otp;
      Button fastagBsBtnReqOtp = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsBtnReqOtp == null) {
        break missingId;
      }

      id = R.id.fastag_bs_et_otp;
      EditText fastagBsEtOtp = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsEtOtp == null) {
        break missingId;
      }

      id = R.id.fastag_bs_et_vrn;
      EditText fastagBsEtVrn = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsEtVrn == null) {
        break missingId;
      }

      id = R.id.fastag_bs_ll_otp;
      LinearLayout fastagBsLlOtp = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsLlOtp == null) {
        break missingId;
      }

      id = R.id.fastag_bs_ll_vrn;
      LinearLayout fastagBsLlVrn = ViewBindings.findChildViewById(rootView, id);
      if (fastagBsLlVrn == null) {
        break missingId;
      }

      // This and the next two lookups assign to LinearLayout variables, so each id must name a
      // LinearLayout, or a subclass of it, in the layout.
      id = R.id.ivCashfree;
      LinearLayout ivCashfree = ViewBindings.findChildViewById(rootView, id);
      if (ivCashfree == null) {
        break missingId;
      }

      id = R.id.ivRazorpay;
      LinearLayout ivRazorpay = ViewBindings.findChildViewById(rootView, id);
      if (ivRazorpay == null) {
        break missingId;
      }

      id = R.id.ivUpi;
      LinearLayout ivUpi = ViewBindings.findChildViewById(rootView, id);
      if (ivUpi == null) {
        break missingId;
      }

      id = R.id.llWallet;
      LinearLayout llWallet = ViewBindings.findChildViewById(rootView, id);
      if (llWallet == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvWalletBalance;
      TextView tvWalletBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletBalance == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as bottomsheetPayment,
      // matching the assignment at the top of the block.
      return new BottomsheetPaymentBinding((LinearLayout) rootView, bottomsheetPayment,
          bsPaymentContainer, btnAdd, fastagBsBtnBack, fastagBsBtnOtpBack, fastagBsBtnPay,
          fastagBsBtnReqOtp, fastagBsEtOtp, fastagBsEtVrn, fastagBsLlOtp, fastagBsLlVrn, ivCashfree,
          ivRazorpay, ivUpi, llWallet, tvAmount, tvClose, tvWalletBalance);
    }
    // id holds the last id attempted, which is the first one that came back null; getResourceName
    // gives its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
