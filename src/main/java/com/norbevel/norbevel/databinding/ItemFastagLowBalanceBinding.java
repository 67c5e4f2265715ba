/*
 * Binds the item_fastag_low_balance layout to typed fields. Its CardView root holds a recharge
 * Button, five label TextViews, five value TextViews and a LinearLayout. inflate creates the view
 * tree from the layout resource and passes it to bind, which looks up all twelve ids one after
 * another. If every lookup finds a view the binding is built; otherwise the walk stops at the
 * first missing id and a NullPointerException carries its resource name. The root's type is
 * checked only by the final cast.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemFastagLowBalanceBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot(), which returns it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button itemLowbalanceItemBtnRecharge;

  /**
   * The label views are separate from the value views declared further down. bind requires both
   * sets, so removing a label from the layout breaks binding even if its value view remains.
   */
  @NonNull
  public final TextView itemLowbalanceItemLabelBarcode;

  @NonNull
  public final TextView itemLowbalanceItemLabelChassis;

  @NonNull
  public final TextView itemLowbalanceItemLabelCustid;

  @NonNull
  public final TextView itemLowbalanceItemLabelTagid;

  @NonNull
  public final TextView itemLowbalanceItemLabelVhn;

  /**
   * The only container among the bound children; a view with this id of another type fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout itemLowbalanceItemLayoutChassis;

  @NonNull
  public final TextView itemLowbalanceItemTvBarcode;

  @NonNull
  public final TextView itemLowbalanceItemTvChassis;

  @NonNull
  public final TextView itemLowbalanceItemTvCustomerid;

  @NonNull
  public final TextView itemLowbalanceItemTvTagid;

  @NonNull
  public final TextView itemLowbalanceItemTvVehicleNumber;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter.
   */
  private ItemFastagLowBalanceBinding(@NonNull CardView rootView,
      @NonNull Button itemLowbalanceItemBtnRecharge,
      @NonNull TextView itemLowbalanceItemLabelBarcode,
      @NonNull TextView itemLowbalanceItemLabelChassis,
      @NonNull TextView itemLowbalanceItemLabelCustid,
      @NonNull TextView itemLowbalanceItemLabelTagid,
      @NonNull TextView itemLowbalanceItemLabelVhn,
      @NonNull LinearLayout itemLowbalanceItemLayoutChassis,
      @NonNull TextView itemLowbalanceItemTvBarcode,
      @NonNull TextView itemLowbalanceItemTvChassis,
      @NonNull TextView itemLowbalanceItemTvCustomerid,
      @NonNull TextView itemLowbalanceItemTvTagid,
      @NonNull TextView itemLowbalanceItemTvVehicleNumber) {
    this.rootView = rootView;
    this.itemLowbalanceItemBtnRecharge = itemLowbalanceItemBtnRecharge;
    this.itemLowbalanceItemLabelBarcode = itemLowbalanceItemLabelBarcode;
    this.itemLowbalanceItemLabelChassis = itemLowbalanceItemLabelChassis;
    this.itemLowbalanceItemLabelCustid = itemLowbalanceItemLabelCustid;
    this.itemLowbalanceItemLabelTagid = itemLowbalanceItemLabelTagid;
    this.itemLowbalanceItemLabelVhn = itemLowbalanceItemLabelVhn;
    this.itemLowbalanceItemLayoutChassis = itemLowbalanceItemLayoutChassis;
    this.itemLowbalanceItemTvBarcode = itemLowbalanceItemTvBarcode;
    this.itemLowbalanceItemTvChassis = itemLowbalanceItemTvChassis;
    this.itemLowbalanceItemTvCustomerid = itemLowbalanceItemTvCustomerid;
    this.itemLowbalanceItemTvTagid = itemLowbalanceItemTvTagid;
    this.itemLowbalanceItemTvVehicleNumber = itemLowbalanceItemTvVehicleNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the result is not attached anywhere, and its root gets no
   * layout parameters from a container.
   */
  @NonNull
  public static ItemFastagLowBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFastagLowBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching goes through addView below, so
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.item_fastag_low_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastagLowBalanceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup so that, on break, it names the view that failed.
    missingId: {
      id = R.id.item_lowbalance_item_btn_recharge;
      // findChildViewById infers its return type from the variable, so a view with this id that is
      // not a Button throws ClassCastException instead of returning null.
      Button itemLowbalanceItemBtnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemBtnRecharge == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_label_barcode;
      TextView itemLowbalanceItemLabelBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemLabelBarcode == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_label_chassis;
      TextView itemLowbalanceItemLabelChassis = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemLabelChassis == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_label_custid;
      TextView itemLowbalanceItemLabelCustid = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemLabelCustid == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_label_tagid;
      TextView itemLowbalanceItemLabelTagid = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemLabelTagid == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_label_vhn;
      TextView itemLowbalanceItemLabelVhn = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemLabelVhn == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_layout_chassis;
      // Example: if this LinearLayout is missing, the first six lookups succeed, the break runs
      // with id equal to R.id.item_lowbalance_item_layout_chassis, and the last five views are
      // never searched.
      LinearLayout itemLowbalanceItemLayoutChassis = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemLayoutChassis == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_tv_barcode;
      TextView itemLowbalanceItemTvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemTvBarcode == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_tv_chassis;
      TextView itemLowbalanceItemTvChassis = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemTvChassis == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_tv_customerid;
      TextView itemLowbalanceItemTvCustomerid = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemTvCustomerid == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_tv_tagid;
      TextView itemLowbalanceItemTvTagid = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemTvTagid == null) {
        break missingId;
      }

      id = R.id.item_lowbalance_item_tv_vehicle_number;
      TextView itemLowbalanceItemTvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (itemLowbalanceItemTvVehicleNumber == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Most parameters are
      // TextViews, so swapping two of them still compiles but binds the wrong view to a field.
      return new ItemFastagLowBalanceBinding((CardView) rootView, itemLowbalanceItemBtnRecharge,
          itemLowbalanceItemLabelBarcode, itemLowbalanceItemLabelChassis,
          itemLowbalanceItemLabelCustid, itemLowbalanceItemLabelTagid, itemLowbalanceItemLabelVhn,
          itemLowbalanceItemLayoutChassis, itemLowbalanceItemTvBarcode, itemLowbalanceItemTvChassis,
          itemLowbalanceItemTvCustomerid, itemLowbalanceItemTvTagid, itemLowbalanceItemTvVehicleNumber);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message;
    // it throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
