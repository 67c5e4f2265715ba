/*
 * Binds a CardView item layout holding a LinearLayout container and four TextViews. inflate
 * creates the tree and calls bind, which searches the five children in declaration order. bind
 * throws with the name of the first one not found; otherwise it passes all of them and the root to
 * the private constructor. The container id and tvAmount, tvDate and tvDetails are the same R.id
 * constants the debit item binding in this package uses, so both layouts expose fields with
 * matching names.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemKotakCreditBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Found by search like the text views, not taken from the root, so it is a distinct view inside
   * the card.
   */
  @NonNull
  public final LinearLayout fastagTxnLlContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvTxnNumber;

  private ItemKotakCreditBinding(@NonNull CardView rootView,
      @NonNull LinearLayout fastagTxnLlContainer, @NonNull TextView tvAmount,
      @NonNull TextView tvDate, @NonNull TextView tvDetails, @NonNull TextView tvTxnNumber) {
    this.rootView = rootView;
    this.fastagTxnLlContainer = fastagTxnLlContainer;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvTxnNumber = tvTxnNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKotakCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKotakCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent while the card stays detached. addView below attaches it
    // only on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_kotak_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKotakCreditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fastag_txn_ll_container;
      LinearLayout fastagTxnLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastagTxnLlContainer == null) {
        break missingId;
      }

      // Only reached after the container was found. Setting id first lets a failed search here
      // report tvAmount by name.
      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvTxnNumber;
      TextView tvTxnNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTxnNumber == null) {
        break missingId;
      }

      // The root is cast to CardView only now, so a root of another type gives ClassCastException
      // rather than the missing-view message.
      return new ItemKotakCreditBinding((CardView) rootView, fastagTxnLlContainer, tvAmount, tvDate,
          tvDetails, tvTxnNumber);
    }
    // id holds the constant from the failing step, for example R.id.tvDate if the date view was
    // the first missing. getResourceName turns it into its package:type/entry string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
