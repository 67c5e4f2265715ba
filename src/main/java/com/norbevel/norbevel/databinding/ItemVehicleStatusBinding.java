/*
 * Gives typed access to the item_vehicle_status layout, a CardView root holding one LinearLayout
 * and fourteen TextViews. The two inflate overloads inflate the layout detached and pass its root
 * to bind. bind looks up all fifteen ids in a fixed order before calling the private constructor,
 * so every instance has all fields non-null. A layout lacking any id fails in bind with a
 * NullPointerException naming the first id not found. Nine TextView fields share their R.id names
 * with ItemVehicleHistoryBinding, all but vehStatusTvBankName. This class adds vehStatusTvActDate,
 * vehStatusTvCardStage, vehStatusTvCch, vehStatusTvExempt and vehStatusTvTvc, plus
 * vehStatusLlContainer.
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

public final class ItemVehicleStatusBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to CardView, and getRoot returns it unchanged.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is the only child held as a ViewGroup; it is found by id exactly like the TextViews, and
   * its own children are reachable only through the fields below.
   */
  @NonNull
  public final LinearLayout vehStatusLlContainer;

  /**
   * Each TextView field is the descendant whose id has the field's name. Because ids are shared
   * with the history item, renaming one of those ids in XML affects both bindings.
   */
  @NonNull
  public final TextView vehStatusTvActDate;

  @NonNull
  public final TextView vehStatusTvBankId;

  @NonNull
  public final TextView vehStatusTvCardStage;

  @NonNull
  public final TextView vehStatusTvCch;

  @NonNull
  public final TextView vehStatusTvCloseDate;

  @NonNull
  public final TextView vehStatusTvCommveh;

  @NonNull
  public final TextView vehStatusTvExcCode;

  @NonNull
  public final TextView vehStatusTvExempt;

  @NonNull
  public final TextView vehStatusTvIssueDate;

  @NonNull
  public final TextView vehStatusTvTagStatus;

  @NonNull
  public final TextView vehStatusTvTagid;

  @NonNull
  public final TextView vehStatusTvTvc;

  @NonNull
  public final TextView vehStatusTvVehClass;

  @NonNull
  public final TextView vehStatusTvVehno;

  private ItemVehicleStatusBinding(@NonNull CardView rootView,
      @NonNull LinearLayout vehStatusLlContainer, @NonNull TextView vehStatusTvActDate,
      @NonNull TextView vehStatusTvBankId, @NonNull TextView vehStatusTvCardStage,
      @NonNull TextView vehStatusTvCch, @NonNull TextView vehStatusTvCloseDate,
      @NonNull TextView vehStatusTvCommveh, @NonNull TextView vehStatusTvExcCode,
      @NonNull TextView vehStatusTvExempt, @NonNull TextView vehStatusTvIssueDate,
      @NonNull TextView vehStatusTvTagStatus, @NonNull TextView vehStatusTvTagid,
      @NonNull TextView vehStatusTvTvc, @NonNull TextView vehStatusTvVehClass,
      @NonNull TextView vehStatusTvVehno) {
    this.rootView = rootView;
    this.vehStatusLlContainer = vehStatusLlContainer;
    this.vehStatusTvActDate = vehStatusTvActDate;
    this.vehStatusTvBankId = vehStatusTvBankId;
    this.vehStatusTvCardStage = vehStatusTvCardStage;
    this.vehStatusTvCch = vehStatusTvCch;
    this.vehStatusTvCloseDate = vehStatusTvCloseDate;
    this.vehStatusTvCommveh = vehStatusTvCommveh;
    this.vehStatusTvExcCode = vehStatusTvExcCode;
    this.vehStatusTvExempt = vehStatusTvExempt;
    this.vehStatusTvIssueDate = vehStatusTvIssueDate;
    this.vehStatusTvTagStatus = vehStatusTvTagStatus;
    this.vehStatusTvTagid = vehStatusTvTagid;
    this.vehStatusTvTvc = vehStatusTvTvc;
    this.vehStatusTvVehClass = vehStatusTvVehClass;
    this.vehStatusTvVehno = vehStatusTvVehno;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the result is detached and has no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching, and the manual addView that follows means a true
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_vehicle_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleStatusBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id behind.
    int id;
    missingId: {
      id = R.id.vehStatusLlContainer;
      LinearLayout vehStatusLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusLlContainer == null) {
        // vehStatusLlContainer is tried first, so a layout lacking it is reported under that id
        // even if TextViews are also absent.
        break missingId;
      }

      id = R.id.vehStatusTvActDate;
      TextView vehStatusTvActDate = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvActDate == null) {
        break missingId;
      }

      id = R.id.vehStatusTvBankId;
      TextView vehStatusTvBankId = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvBankId == null) {
        break missingId;
      }

      id = R.id.vehStatusTvCardStage;
      TextView vehStatusTvCardStage = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCardStage == null) {
        break missingId;
      }

      id = R.id.vehStatusTvCch;
      TextView vehStatusTvCch = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvCch == null) {
        // Suppose vehStatusTvCch and vehStatusTvExempt are both absent. The first four lookups
        // succeed, this one sets id to R.id.vehStatusTvCch and breaks, and vehStatusTvExempt is
        // never checked, so only the Cch id is named.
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

      id = R.id.vehStatusTvExempt;
      TextView vehStatusTvExempt = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvExempt == null) {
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

      id = R.id.vehStatusTvTvc;
      TextView vehStatusTvTvc = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusTvTvc == null) {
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
        break missingId;
      }

      // The sixteen arguments must follow the constructor's parameter order. Fourteen are
      // TextViews, so a misplaced one compiles yet binds the wrong view. A root that is not a
      // CardView fails the cast with ClassCastException.
      return new ItemVehicleStatusBinding((CardView) rootView, vehStatusLlContainer,
          vehStatusTvActDate, vehStatusTvBankId, vehStatusTvCardStage, vehStatusTvCch,
          vehStatusTvCloseDate, vehStatusTvCommveh, vehStatusTvExcCode, vehStatusTvExempt,
          vehStatusTvIssueDate, vehStatusTvTagStatus, vehStatusTvTagid, vehStatusTvTvc,
          vehStatusTvVehClass, vehStatusTvVehno);
    }
    // Only a break reaches here, so id is the first id not found and getResourceName yields its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
