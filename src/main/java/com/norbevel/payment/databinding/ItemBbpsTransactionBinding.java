/*
 * Holds typed references to the views of a transaction row: five LinearLayoutCompat rows and their
 * five TextViews, all under a LinearLayoutCompat root. Callers either use inflate, which builds
 * the layout and then calls bind, or pass an already inflated view straight to bind. bind looks up
 * all ten children before it builds anything, so a binding exists only when every view was found.
 * Otherwise it throws, naming the first id it could not find.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

/**
 * Instances cannot be changed after creation: every field is final and set once by the private
 * constructor, which only bind calls.
 */
public final class ItemBbpsTransactionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llAmount;

  @NonNull
  public final LinearLayoutCompat llBillerId;

  @NonNull
  public final LinearLayoutCompat llStatus;

  @NonNull
  public final LinearLayoutCompat llTxnDate;

  @NonNull
  public final LinearLayoutCompat llTxnRefId;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBillerId;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTxnDate;

  @NonNull
  public final TextView txtTxnRefId;

  private ItemBbpsTransactionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llAmount, @NonNull LinearLayoutCompat llBillerId,
      @NonNull LinearLayoutCompat llStatus, @NonNull LinearLayoutCompat llTxnDate,
      @NonNull LinearLayoutCompat llTxnRefId, @NonNull TextView txtAmount,
      @NonNull TextView txtBillerId, @NonNull TextView txtStatus, @NonNull TextView txtTxnDate,
      @NonNull TextView txtTxnRefId) {
    this.rootView = rootView;
    this.llAmount = llAmount;
    this.llBillerId = llBillerId;
    this.llStatus = llStatus;
    this.llTxnDate = llTxnDate;
    this.llTxnRefId = llTxnRefId;
    this.txtAmount = txtAmount;
    this.txtBillerId = txtBillerId;
    this.txtStatus = txtStatus;
    this.txtTxnDate = txtTxnDate;
    this.txtTxnRefId = txtTxnRefId;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBbpsTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBbpsTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // attachToRoot is false, so the returned view is the row's own root and not the parent.
    View root = inflater.inflate(R.layout.item_bbps_transaction, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBbpsTransactionBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so each call reports only one
      // missing id. For example, if llAmount is found but llBillerId is not, id still holds
      // R.id.llBillerId when the block is left.
      id = R.id.llAmount;
      LinearLayoutCompat llAmount = ViewBindings.findChildViewById(rootView, id);
      if (llAmount == null) {
        break missingId;
      }

      id = R.id.llBillerId;
      LinearLayoutCompat llBillerId = ViewBindings.findChildViewById(rootView, id);
      if (llBillerId == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayoutCompat llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.llTxnDate;
      LinearLayoutCompat llTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (llTxnDate == null) {
        break missingId;
      }

      id = R.id.llTxnRefId;
      LinearLayoutCompat llTxnRefId = ViewBindings.findChildViewById(rootView, id);
      if (llTxnRefId == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtBillerId;
      TextView txtBillerId = ViewBindings.findChildViewById(rootView, id);
      if (txtBillerId == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTxnDate;
      TextView txtTxnDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTxnDate == null) {
        break missingId;
      }

      id = R.id.txtTxnRefId;
      TextView txtTxnRefId = ViewBindings.findChildViewById(rootView, id);
      if (txtTxnRefId == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. If the layout's root is not a
      // LinearLayoutCompat, the cast throws ClassCastException.
      return new ItemBbpsTransactionBinding((LinearLayoutCompat) rootView, llAmount, llBillerId,
          llStatus, llTxnDate, llTxnRefId, txtAmount, txtBillerId, txtStatus, txtTxnDate,
          txtTxnRefId);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
