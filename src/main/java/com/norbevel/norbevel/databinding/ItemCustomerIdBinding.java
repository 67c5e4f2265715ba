/*
 * Binds the item_customer_id layout, rooted at a CardView, to four TextViews and one LinearLayout
 * found by id. Both inflate overloads end in bind. bind checks the five ids in a fixed order and
 * stops at the first one it cannot find, so only that id's name appears in the thrown
 * NullPointerException. A binding is returned only when every lookup succeeds.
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

public final class ItemCustomerIdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView fastagorderItemLabelBarcode;

  @NonNull
  public final TextView fastagorderItemLabelVhn;

  @NonNull
  public final LinearLayout itemCusidLlContainer;

  @NonNull
  public final TextView itemCusidTvId;

  @NonNull
  public final TextView itemCusidTvName;

  private ItemCustomerIdBinding(@NonNull CardView rootView,
      @NonNull TextView fastagorderItemLabelBarcode, @NonNull TextView fastagorderItemLabelVhn,
      @NonNull LinearLayout itemCusidLlContainer, @NonNull TextView itemCusidTvId,
      @NonNull TextView itemCusidTvName) {
    this.rootView = rootView;
    this.fastagorderItemLabelBarcode = fastagorderItemLabelBarcode;
    this.fastagorderItemLabelVhn = fastagorderItemLabelVhn;
    this.itemCusidLlContainer = itemCusidLlContainer;
    this.itemCusidTvId = itemCusidTvId;
    this.itemCusidTvName = itemCusidTvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomerIdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and gets no layout parameters from a
    // container; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomerIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_customer_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomerIdBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Example: if item_cusid_tv_id is missing, id holds R.id.item_cusid_tv_id when the break runs,
    // so the message names that id even if item_cusid_tv_name is missing too.
    missingId: {
      id = R.id.fastagorder_item_label_barcode;
      // findChildViewById is generic in its return type, so a view with this id that is not a
      // TextView fails with ClassCastException here rather than returning null.
      TextView fastagorderItemLabelBarcode = ViewBindings.findChildViewById(rootView, id);
      if (fastagorderItemLabelBarcode == null) {
        break missingId;
      }

      id = R.id.fastagorder_item_label_vhn;
      TextView fastagorderItemLabelVhn = ViewBindings.findChildViewById(rootView, id);
      if (fastagorderItemLabelVhn == null) {
        break missingId;
      }

      id = R.id.item_cusid_ll_container;
      LinearLayout itemCusidLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemCusidLlContainer == null) {
        break missingId;
      }

      id = R.id.item_cusid_tv_id;
      TextView itemCusidTvId = ViewBindings.findChildViewById(rootView, id);
      if (itemCusidTvId == null) {
        break missingId;
      }

      id = R.id.item_cusid_tv_name;
      TextView itemCusidTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemCusidTvName == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed; a root that is not a CardView throws
      // ClassCastException.
      return new ItemCustomerIdBinding((CardView) rootView, fastagorderItemLabelBarcode,
          fastagorderItemLabelVhn, itemCusidLlContainer, itemCusidTvId, itemCusidTvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
