/*
 * Binds the views of the transactions layout, whose root is a FrameLayout, to typed final fields.
 * inflate builds the tree and passes it to bind. bind checks each required child by id, wraps the
 * nested logo layout in its own binding, and throws an exception naming the first id it could not
 * find. Unlike the other fields, spRandomId is not searched for: it is the root view itself, so it
 * and getRoot return the same object.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentTransactionsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogoLayout;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final SwipeRefreshLayout refreshTransaction;

  @NonNull
  public final RecyclerView rvTransaction;

  /**
   * Same object as rootView, not a separate child view.
   */
  @NonNull
  public final FrameLayout spRandomId;

  @NonNull
  public final TextView txtNoTxnMsg;

  @NonNull
  public final TextView txtTransactionLoadFail;

  /**
   * Private, so instances come only from bind after all its checks pass.
   */
  private FragmentTransactionsBinding(@NonNull FrameLayout rootView,
      @NonNull BbpsLogoLayoutBinding bbpsLogoLayout, @NonNull FrameLayout progressBar,
      @NonNull SwipeRefreshLayout refreshTransaction, @NonNull RecyclerView rvTransaction,
      @NonNull FrameLayout spRandomId, @NonNull TextView txtNoTxnMsg,
      @NonNull TextView txtTransactionLoadFail) {
    this.rootView = rootView;
    this.bbpsLogoLayout = bbpsLogoLayout;
    this.progressBar = progressBar;
    this.refreshTransaction = refreshTransaction;
    this.rvTransaction = rvTransaction;
    this.spRandomId = spRandomId;
    this.txtNoTxnMsg = txtNoTxnMsg;
    this.txtTransactionLoadFail = txtTransactionLoadFail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching happens in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, so the exception names the first missing id. rootView must
   * be a FrameLayout, since both spRandomId and the root field come from casting it.
   */
  @NonNull
  public static FragmentTransactionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bbps_logo_layout;
      View bbpsLogoLayout = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogoLayout == null) {
        break missingId;
      }
      // The logo view is wrapped in its own binding before the later lookups run.
      BbpsLogoLayoutBinding binding_bbpsLogoLayout = BbpsLogoLayoutBinding.bind(bbpsLogoLayout);

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.refreshTransaction;
      SwipeRefreshLayout refreshTransaction = ViewBindings.findChildViewById(rootView, id);
      if (refreshTransaction == null) {
        break missingId;
      }

      id = R.id.rv_transaction;
      RecyclerView rvTransaction = ViewBindings.findChildViewById(rootView, id);
      if (rvTransaction == null) {
        break missingId;
      }

      // Taken from rootView directly rather than searched for, so this field can never trigger the
      // missing-view path; a root of another type throws ClassCastException here, before the
      // remaining lookups.
      FrameLayout spRandomId = (FrameLayout) rootView;

      id = R.id.txt_no_txn_msg;
      TextView txtNoTxnMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoTxnMsg == null) {
        break missingId;
      }

      id = R.id.txt_transaction_load_fail;
      TextView txtTransactionLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionLoadFail == null) {
        break missingId;
      }

      return new FragmentTransactionsBinding((FrameLayout) rootView, binding_bbpsLogoLayout,
          progressBar, refreshTransaction, rvTransaction, spRandomId, txtNoTxnMsg,
          txtTransactionLoadFail);
    }
    // id names the lookup that failed, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
