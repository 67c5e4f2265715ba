/*
 * Gives typed access to the item_wallet_transaction layout, a LinearLayout root holding a
 * MaterialLetterIcon and five TextViews. The inflate overloads inflate the layout detached and
 * pass the root to bind. bind resolves the six ids in a fixed order and builds the object only
 * once all are found, so no field of an instance is null. When an id is absent, bind throws a
 * NullPointerException that names the first one not found.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.ivbaranov.mli.MaterialLetterIcon;
import com.norbevel.norbevel.R;

public final class ItemWalletTransactionBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This view class comes from the com.github.ivbaranov.mli library and is found by id like the
   * TextViews.
   */
  @NonNull
  public final MaterialLetterIcon ivLabel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvMerchantId;

  @NonNull
  public final TextView tvStatus;

  private ItemWalletTransactionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialLetterIcon ivLabel, @NonNull TextView tvAmount,
      @NonNull TextView tvCategory, @NonNull TextView tvDate, @NonNull TextView tvMerchantId,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivLabel = ivLabel;
    this.tvAmount = tvAmount;
    this.tvCategory = tvCategory;
    this.tvDate = tvDate;
    this.tvMerchantId = tvMerchantId;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and parent only provides layout parameters. A true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_wallet_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletTransactionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id behind.
    int id;
    missingId: {
      id = R.id.ivLabel;
      // findChildViewById returns whatever view carries the ivLabel id, typed by the assignment. A
      // view of another class with that id throws ClassCastException here rather than reaching the
      // null check.
      MaterialLetterIcon ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMerchantId;
      TextView tvMerchantId = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantId == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        // Suppose tvDate and tvStatus are both absent. The lookups for ivLabel, tvAmount and
        // tvCategory succeed, then id is set to R.id.tvDate and the block is left, so only tvDate
        // is named.
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all six
      // children exist.
      return new ItemWalletTransactionBinding((LinearLayout) rootView, ivLabel, tvAmount,
          tvCategory, tvDate, tvMerchantId, tvStatus);
    }
    // This is reached only by a break, with id holding the first id not found, and getResourceName
    // turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
