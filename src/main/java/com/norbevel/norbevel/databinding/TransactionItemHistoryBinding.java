/*
 * Ties the views of the transaction_item_history layout, whose root is a RelativeLayout, to typed,
 * non-null fields. inflate builds the tree from R.layout.transaction_item_history and passes the
 * root to bind. bind makes six id lookups in a fixed order and either constructs the binding or
 * throws naming the first missing id. The status icon is typed as AppCompatImageView, so the
 * layout must supply that class there.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class TransactionItemHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as AppCompatImageView rather than ImageView, so a plain ImageView with this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView transactionItemIvStatus;

  @NonNull
  public final LinearLayout transactionItemLlCard;

  @NonNull
  public final TextView transactionItemTvAmount;

  @NonNull
  public final TextView transactionItemTvDate;

  @NonNull
  public final TextView transactionItemTvMerchant;

  @NonNull
  public final TextView transactionItemTvTxnId;

  /**
   * Called only from bind once all six lookups have returned non-null views.
   */
  private TransactionItemHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView transactionItemIvStatus,
      @NonNull LinearLayout transactionItemLlCard, @NonNull TextView transactionItemTvAmount,
      @NonNull TextView transactionItemTvDate, @NonNull TextView transactionItemTvMerchant,
      @NonNull TextView transactionItemTvTxnId) {
    this.rootView = rootView;
    this.transactionItemIvStatus = transactionItemIvStatus;
    this.transactionItemLlCard = transactionItemLlCard;
    this.transactionItemTvAmount = transactionItemTvAmount;
    this.transactionItemTvDate = transactionItemTvDate;
    this.transactionItemTvMerchant = transactionItemTvMerchant;
    this.transactionItemTvTxnId = transactionItemTvTxnId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the new root; the parent, if given, only
    // affects layout parameters.
    View root = inflater.inflate(R.layout.transaction_item_history, parent, false);
    // A null parent combined with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionItemHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first, so a break leaves id at the missing view. If the status
    // icon and card are found but transaction_item_tv_amount is not, the exception names
    // transaction_item_tv_amount and the date, merchant and transaction id views are not searched.
    missingId: {
      id = R.id.transaction_item_iv_status;
      // findChildViewById returns a generic type, so a view of another class with this id fails
      // with ClassCastException at this assignment rather than returning null.
      AppCompatImageView transactionItemIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemIvStatus == null) {
        break missingId;
      }

      id = R.id.transaction_item_ll_card;
      LinearLayout transactionItemLlCard = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemLlCard == null) {
        break missingId;
      }

      id = R.id.transaction_item_tv_amount;
      TextView transactionItemTvAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemTvAmount == null) {
        break missingId;
      }

      id = R.id.transaction_item_tv_date;
      TextView transactionItemTvDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemTvDate == null) {
        break missingId;
      }

      id = R.id.transaction_item_tv_merchant;
      TextView transactionItemTvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemTvMerchant == null) {
        break missingId;
      }

      id = R.id.transaction_item_tv_txn_id;
      TextView transactionItemTvTxnId = ViewBindings.findChildViewById(rootView, id);
      if (transactionItemTvTxnId == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found, so missing children
      // are always reported before a wrong root type.
      return new TransactionItemHistoryBinding((RelativeLayout) rootView, transactionItemIvStatus,
          transactionItemLlCard, transactionItemTvAmount, transactionItemTvDate,
          transactionItemTvMerchant, transactionItemTvTxnId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers see a missing view the same way as a null view
    // reference, but with the resource name in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
