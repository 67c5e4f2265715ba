/*
 * Binds a CardView item layout with a LinearLayout container and six TextViews, among them
 * tvBalance, tvPlazaName and tvVrn. inflate builds the tree and passes it to bind, which searches
 * the seven children in declaration order and throws naming the first absent one. Only a full set
 * reaches the private constructor. It reuses four child ids of the credit item binding in this
 * package, plus tvVrn, which the tag item binding also looks up.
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

public final class ItemKotakDebitBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout fastagTxnLlContainer;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDetails;

  @NonNull
  public final TextView tvPlazaName;

  @NonNull
  public final TextView tvVrn;

  /**
   * Parameters after rootView follow the order bind passes them. Six are TextViews, so a
   * reordering here would still compile while binding the wrong views.
   */
  private ItemKotakDebitBinding(@NonNull CardView rootView,
      @NonNull LinearLayout fastagTxnLlContainer, @NonNull TextView tvAmount,
      @NonNull TextView tvBalance, @NonNull TextView tvDate, @NonNull TextView tvDetails,
      @NonNull TextView tvPlazaName, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.fastagTxnLlContainer = fastagTxnLlContainer;
    this.tvAmount = tvAmount;
    this.tvBalance = tvBalance;
    this.tvDate = tvDate;
    this.tvDetails = tvDetails;
    this.tvPlazaName = tvPlazaName;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKotakDebitBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and its own layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKotakDebitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters during inflation. Attaching is done by addView when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_kotak_debit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKotakDebitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fastag_txn_ll_container;
      LinearLayout fastagTxnLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (fastagTxnLlContainer == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The balance and plaza-name lookups are the steps this binding has beyond the credit one. A
      // layout with only the credit item's children, handed to bind, fails here with tvBalance as
      // the reported name.
      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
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

      id = R.id.tvPlazaName;
      TextView tvPlazaName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlazaName == null) {
        break missingId;
      }

      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // The cast to CardView happens last, after every child was found.
      return new ItemKotakDebitBinding((CardView) rootView, fastagTxnLlContainer, tvAmount,
          tvBalance, tvDate, tvDetails, tvPlazaName, tvVrn);
    }
    // getResourceName maps the stored id to its package:type/entry name. The exception is a
    // NullPointerException whichever view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
