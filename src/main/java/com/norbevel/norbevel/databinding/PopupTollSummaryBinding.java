/*
 * Binds the popup_toll_summary layout: a LinearLayout root with close and recharge buttons, a
 * balance container, a Spinner and three text views. inflate builds the tree and calls bind. bind
 * resolves the seven children in a fixed order and stops at the first absent one, throwing with
 * its resource name. No adapter or selection is set on the Spinner here. The fields are final, so
 * each binding stays tied to the one view tree it was built from.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class PopupTollSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button popTollBtnClose;

  @NonNull
  public final Button popTollBtnRecharge;

  /**
   * A LinearLayout found by id among the root's children, separate from the root itself, which is
   * reached only through getRoot.
   */
  @NonNull
  public final LinearLayout popTollLlBalanceContainer;

  @NonNull
  public final Spinner popTollSpinnerType;

  @NonNull
  public final TextView popTollTvBalance;

  @NonNull
  public final TextView popTollTvDouble;

  @NonNull
  public final TextView popTollTvSingle;

  private PopupTollSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull Button popTollBtnClose, @NonNull Button popTollBtnRecharge,
      @NonNull LinearLayout popTollLlBalanceContainer, @NonNull Spinner popTollSpinnerType,
      @NonNull TextView popTollTvBalance, @NonNull TextView popTollTvDouble,
      @NonNull TextView popTollTvSingle) {
    this.rootView = rootView;
    this.popTollBtnClose = popTollBtnClose;
    this.popTollBtnRecharge = popTollBtnRecharge;
    this.popTollLlBalanceContainer = popTollLlBalanceContainer;
    this.popTollSpinnerType = popTollSpinnerType;
    this.popTollTvBalance = popTollTvBalance;
    this.popTollTvDouble = popTollTvDouble;
    this.popTollTvSingle = popTollTvSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupTollSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called without a null
   * check. The overload above avoids this by passing null with false.
   */
  @NonNull
  public static PopupTollSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_toll_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTollSummaryBinding bind(@NonNull View rootView) {
    // Each step sets id before the lookup, so the value left in id after a break is exactly the
    // missing view. For example, a layout lacking pop_toll_tv_balance exits after five lookups
    // with that id.
    int id;
    missingId: {
      id = R.id.pop_toll_btn_close;
      Button popTollBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (popTollBtnClose == null) {
        break missingId;
      }

      id = R.id.pop_toll_btn_recharge;
      Button popTollBtnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (popTollBtnRecharge == null) {
        break missingId;
      }

      id = R.id.pop_toll_ll_balance_container;
      LinearLayout popTollLlBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (popTollLlBalanceContainer == null) {
        break missingId;
      }

      id = R.id.pop_toll_spinner_type;
      Spinner popTollSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (popTollSpinnerType == null) {
        break missingId;
      }

      id = R.id.pop_toll_tv_balance;
      TextView popTollTvBalance = ViewBindings.findChildViewById(rootView, id);
      if (popTollTvBalance == null) {
        break missingId;
      }

      id = R.id.pop_toll_tv_double;
      TextView popTollTvDouble = ViewBindings.findChildViewById(rootView, id);
      if (popTollTvDouble == null) {
        break missingId;
      }

      id = R.id.pop_toll_tv_single;
      TextView popTollTvSingle = ViewBindings.findChildViewById(rootView, id);
      if (popTollTvSingle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed, and the root is cast to LinearLayout here.
      return new PopupTollSummaryBinding((LinearLayout) rootView, popTollBtnClose,
          popTollBtnRecharge, popTollLlBalanceContainer, popTollSpinnerType, popTollTvBalance,
          popTollTvDouble, popTollTvSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
