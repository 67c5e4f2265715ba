/*
 * Binds a transaction list item whose root is a CardView and which holds the date, name and status
 * TextViews. inflate creates the item layout and passes it to bind. bind finds the three TextViews
 * by id and throws with the first id it cannot find. The root doubles as itemParent, so itemParent
 * and getRoot return the same CardView.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class RecyclerTransactionItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemParent;

  @NonNull
  public final TextView txtTransactionDate;

  @NonNull
  public final TextView txtTransactionName;

  @NonNull
  public final TextView txtTransactionStatus;

  private RecyclerTransactionItemBinding(@NonNull CardView rootView, @NonNull CardView itemParent,
      @NonNull TextView txtTransactionDate, @NonNull TextView txtTransactionName,
      @NonNull TextView txtTransactionStatus) {
    this.rootView = rootView;
    this.itemParent = itemParent;
    this.txtTransactionDate = txtTransactionDate;
    this.txtTransactionName = txtTransactionName;
    this.txtTransactionStatus = txtTransactionStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerTransactionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. attachToRoot stays false, so the item's own root
    // is returned and bound.
    View root = inflater.inflate(R.layout.recycler_transaction_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerTransactionItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id` for the error message.
    int id;
    missingId: {
      // The cast runs before the lookups, so a root of the wrong type fails with
      // ClassCastException rather than the missing-view message.
      CardView itemParent = (CardView) rootView;

      // The order date, name, status decides which id is reported when more than one is absent.
      // With name and status both missing, the message names txt_transaction_name.
      id = R.id.txt_transaction_date;
      TextView txtTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionDate == null) {
        break missingId;
      }

      id = R.id.txt_transaction_name;
      TextView txtTransactionName = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionName == null) {
        break missingId;
      }

      id = R.id.txt_transaction_status;
      TextView txtTransactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTransactionStatus == null) {
        break missingId;
      }

      return new RecyclerTransactionItemBinding((CardView) rootView, itemParent, txtTransactionDate,
          txtTransactionName, txtTransactionStatus);
    }
    // getResourceName turns the id stored in id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
