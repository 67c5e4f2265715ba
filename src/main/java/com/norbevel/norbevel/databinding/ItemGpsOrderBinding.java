/*
 * Gives typed access to the sixteen TextViews of the item_gps_order layout, whose root is a
 * CardView. inflate creates the view tree and passes it to bind, which looks up each child in the
 * order the fields are declared. bind stops at the first absent child and throws with its resource
 * name; otherwise it passes all sixteen plus the root to the private constructor. Instances are
 * only made through bind, so every public field is non-null once an instance exists. Four of the
 * views carry a label_ id and twelve a tv_ id, and bind treats them alike.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemGpsOrderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same CardView that bind received, cast to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemGpsOrderLabelBarcode;

  @NonNull
  public final TextView itemGpsOrderLabelCustid;

  @NonNull
  public final TextView itemGpsOrderLabelTagid;

  @NonNull
  public final TextView itemGpsOrderLabelVhn;

  @NonNull
  public final TextView itemGpsOrderTvAddress;

  @NonNull
  public final TextView itemGpsOrderTvAgentId;

  @NonNull
  public final TextView itemGpsOrderTvCusName;

  @NonNull
  public final TextView itemGpsOrderTvCusTypeName;

  @NonNull
  public final TextView itemGpsOrderTvDate;

  @NonNull
  public final TextView itemGpsOrderTvDeviceQty;

  @NonNull
  public final TextView itemGpsOrderTvDeviceTypeName;

  @NonNull
  public final TextView itemGpsOrderTvId;

  @NonNull
  public final TextView itemGpsOrderTvInstallationType;

  @NonNull
  public final TextView itemGpsOrderTvReferralCode;

  @NonNull
  public final TextView itemGpsOrderTvTotalAmount;

  @NonNull
  public final TextView itemGpsOrderTvVehicleTypeName;

  /**
   * Argument order must match the call at the end of bind. All sixteen parameters share the
   * TextView type, so a swapped pair would compile and bind the wrong views.
   */
  private ItemGpsOrderBinding(@NonNull CardView rootView,
      @NonNull TextView itemGpsOrderLabelBarcode, @NonNull TextView itemGpsOrderLabelCustid,
      @NonNull TextView itemGpsOrderLabelTagid, @NonNull TextView itemGpsOrderLabelVhn,
      @NonNull TextView itemGpsOrderTvAddress, @NonNull TextView itemGpsOrderTvAgentId,
      @NonNull TextView itemGpsOrderTvCusName, @NonNull TextView itemGpsOrderTvCusTypeName,
      @NonNull TextView itemGpsOrderTvDate, @NonNull TextView itemGpsOrderTvDeviceQty,
      @NonNull TextView itemGpsOrderTvDeviceTypeName, @NonNull TextView itemGpsOrderTvId,
      @NonNull TextView itemGpsOrderTvInstallationType,
      @NonNull TextView itemGpsOrderTvReferralCode, @NonNull TextView itemGpsOrderTvTotalAmount,
      @NonNull TextView itemGpsOrderTvVehicleTypeName) {
    this.rootView = rootView;
    this.itemGpsOrderLabelBarcode = itemGpsOrderLabelBarcode;
    this.itemGpsOrderLabelCustid = itemGpsOrderLabelCustid;
    this.itemGpsOrderLabelTagid = itemGpsOrderLabelTagid;
    this.itemGpsOrderLabelVhn = itemGpsOrderLabelVhn;
    this.itemGpsOrderTvAddress = itemGpsOrderTvAddress;
    this.itemGpsOrderTvAgentId = itemGpsOrderTvAgentId;
    this.itemGpsOrderTvCusName = itemGpsOrderTvCusName;
    this.itemGpsOrderTvCusTypeName = itemGpsOrderTvCusTypeName;
    this.itemGpsOrderTvDate = itemGpsOrderTvDate;
    this.itemGpsOrderTvDeviceQty = itemGpsOrderTvDeviceQty;
    this.itemGpsOrderTvDeviceTypeName = itemGpsOrderTvDeviceTypeName;
    this.itemGpsOrderTvId = itemGpsOrderTvId;
    this.itemGpsOrderTvInstallationType = itemGpsOrderTvInstallationType;
    this.itemGpsOrderTvReferralCode = itemGpsOrderTvReferralCode;
    this.itemGpsOrderTvTotalAmount = itemGpsOrderTvTotalAmount;
    this.itemGpsOrderTvVehicleTypeName = itemGpsOrderTvVehicleTypeName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the card's layout_ attributes have no parent to resolve against.
   * The card stays detached until a caller adds it.
   */
  @NonNull
  public static ItemGpsOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGpsOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the card pick up layout parameters suited
    // to that parent. It is attached only through addView below when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_gps_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGpsOrderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id first and only then searches, so when a search returns null the id
      // variable already names the missing view.
      id = R.id.item_gps_order_label_barcode;
      // The search is by id among the root card's children and their subtrees, so a match nested
      // deeper in the card also satisfies the check.
      TextView itemGpsOrderLabelBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderLabelBarcode == null) {
        break missingId;
      }

      // Lookups continue only while all previous ones succeeded. If both the custid and tagid
      // labels were absent, only the custid one is reported.
      id = R.id.item_gps_order_label_custid;
      TextView itemGpsOrderLabelCustid = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderLabelCustid == null) {
        break missingId;
      }

      id = R.id.item_gps_order_label_tagid;
      TextView itemGpsOrderLabelTagid = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderLabelTagid == null) {
        break missingId;
      }

      id = R.id.item_gps_order_label_vhn;
      TextView itemGpsOrderLabelVhn = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderLabelVhn == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_address;
      TextView itemGpsOrderTvAddress = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvAddress == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_agent_id;
      TextView itemGpsOrderTvAgentId = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvAgentId == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_cus_name;
      TextView itemGpsOrderTvCusName = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvCusName == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_cus_type_name;
      TextView itemGpsOrderTvCusTypeName = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvCusTypeName == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_date;
      TextView itemGpsOrderTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvDate == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_device_qty;
      TextView itemGpsOrderTvDeviceQty = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvDeviceQty == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_device_type_name;
      TextView itemGpsOrderTvDeviceTypeName = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvDeviceTypeName == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_id;
      TextView itemGpsOrderTvId = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvId == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_installation_type;
      TextView itemGpsOrderTvInstallationType = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvInstallationType == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_referral_code;
      TextView itemGpsOrderTvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvReferralCode == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_total_amount;
      TextView itemGpsOrderTvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvTotalAmount == null) {
        break missingId;
      }

      id = R.id.item_gps_order_tv_vehicle_type_name;
      TextView itemGpsOrderTvVehicleTypeName = ViewBindings.findChildViewById(rootView, id);
      if (itemGpsOrderTvVehicleTypeName == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The root is cast to CardView here, so
      // a root of another type throws ClassCastException after the searches.
      return new ItemGpsOrderBinding((CardView) rootView, itemGpsOrderLabelBarcode,
          itemGpsOrderLabelCustid, itemGpsOrderLabelTagid, itemGpsOrderLabelVhn,
          itemGpsOrderTvAddress, itemGpsOrderTvAgentId, itemGpsOrderTvCusName,
          itemGpsOrderTvCusTypeName, itemGpsOrderTvDate, itemGpsOrderTvDeviceQty,
          itemGpsOrderTvDeviceTypeName, itemGpsOrderTvId, itemGpsOrderTvInstallationType,
          itemGpsOrderTvReferralCode, itemGpsOrderTvTotalAmount, itemGpsOrderTvVehicleTypeName);
    }
    // id still holds the value from the failed step, and getResourceName expands it to
    // package:type/entry form. For example, a missing date view yields a message ending in
    // id/item_gps_order_tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
