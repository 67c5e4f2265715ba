/*
 * Gives typed access to the item_vehicle_history layout, a CardView root holding ten TextViews,
 * through final fields. Both inflate overloads inflate the layout without attaching it and pass
 * the root to bind. bind searches for the ten ids in a fixed order and builds the object only
 * after all are found. The constructor is private and bind checks each lookup, so every field of
 * an instance is non-null. A layout that lacks any id instead raises a NullPointerException naming
 * the first absent id.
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

public final class ItemVehicleHistoryBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Each public field refers to a descendant of rootView found by the id of the same name. The
   * references are fixed once bind succeeds, and no later lookup happens.
   */
  @NonNull
  public final TextView vehStatusTvBankId;

  @NonNull
  public final TextView vehStatusTvBankName;

  @NonNull
  public final TextView vehStatusTvCloseDate;

  @NonNull
  public final TextView vehStatusTvCommveh;

  @NonNull
  public final TextView vehStatusTvExcCode;

  @NonNull
  public final TextView vehStatusTvIssueDate;

  @NonNull
  public final TextView vehStatusTvTagStatus;

  @NonNull
  public final TextView vehStatusTvTagid;

  @NonNull
  public final TextView vehStatusTvVehClass;

  @NonNull
  public final TextView vehStatusTvVehno;

  private ItemVehicleHistoryBinding(@NonNull CardView rootView,
      @NonNull TextView vehStatusTvBankId, @NonNull TextView vehStatusTvBankName,
      @NonNull TextView vehStatusTvCloseDate, @NonNull TextView vehStatusTvCommveh,
      @NonNull TextView vehStatusTvExcCode, @NonNull TextView vehStatusTvIssueDate,
      @NonNull TextView vehStatusTvTagStatus, @NonNull TextView vehStatusTvTagid,
      @NonNull TextView vehStatusTvVehClass, @NonNull TextView vehStatusTvVehno) {
    this.rootView = rootView;
    this.vehStatusTvBankId = vehStatusTvBankId;
    this.vehStatusTvBankName = vehStatusTvBankName;
    this.vehStatusTvCloseDate = vehStatusTvCloseDate;
    this.vehStatusTvCommveh = vehStatusTvCommveh;
    this.vehStatusTvExcCode = vehStatusTvExcCode;
    this.vehStatusTvIssueDate = vehStatusTvIssueDate;
    this.vehStatusTvTagStatus = vehStatusTvTagStatus;
    this.vehStatusTvTagid = vehStatusTvTagid;
    this.vehStatusTvVehClass = vehStatusTvVehClass;
    this.vehStatusTvVehno = vehStatusTvVehno;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as the three-argument form with no parent and no attaching, so the root's
    // XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching, while a non-null parent still lets the
    // root's layout parameters be built. Because addView is called directly afterwards,
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vehicle_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id behind.
    int id;
    missingId: {
      id = R.id.vehStatusTvBankId;
      TextView vehStatusTvBankId = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvBankId == null) {
        // Here id still holds R.id.vehStatusTvBankId, the first id tried, so a layout without it
        // is reported under that name whatever else is absent.
        break missingId;
      }

      id = R.id.vehStatusTvBankName;
      TextView vehStatusTvBankName = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvBankName == null) {
        break missingId;
      }

      id = R.id.vehStatusTvCloseDate;
      TextView vehStatusTvCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCloseDate == null) {
        break missingId;
      }

      id = R.id.vehStatusTvCommveh;
      TextView vehStatusTvCommveh = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCommveh == null) {
        break missingId;
      }

      id = R.id.vehStatusTvExcCode;
      TextView vehStatusTvExcCode = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvExcCode == null) {
        break missingId;
      }

      id = R.id.vehStatusTvIssueDate;
      TextView vehStatusTvIssueDate = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvIssueDate == null) {
        break missingId;
      }

      id = R.id.vehStatusTvTagStatus;
      TextView vehStatusTvTagStatus = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvTagStatus == null) {
        break missingId;
      }

      id = R.id.vehStatusTvTagid;
      TextView vehStatusTvTagid = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvTagid == null) {
        break missingId;
      }

      id = R.id.vehStatusTvVehClass;
      TextView vehStatusTvVehClass = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvVehClass == null) {
        break missingId;
      }

      id = R.id.vehStatusTvVehno;
      TextView vehStatusTvVehno = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvVehno == null) {
        // vehStatusTvVehno is checked last, so its absence is reported only when the nine earlier
        // ids were all found. If vehStatusTvBankId is also absent, the message names
        // vehStatusTvBankId instead.
        break missingId;
      }

      // The argument order must match the constructor's parameters. All ten are TextViews, so
      // swapping two would still compile but bind the wrong views. A root that is not a CardView
      // throws ClassCastException at the cast.
      return new ItemVehicleHistoryBinding((CardView) rootView, vehStatusTvBankId,
          vehStatusTvBankName, vehStatusTvCloseDate, vehStatusTvCommveh, vehStatusTvExcCode,
          vehStatusTvIssueDate, vehStatusTvTagStatus, vehStatusTvTagid, vehStatusTvVehClass,
          vehStatusTvVehno);
    }
    // Every break leaves id set to the first view not found, so the message ends with that view's
    // id entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
