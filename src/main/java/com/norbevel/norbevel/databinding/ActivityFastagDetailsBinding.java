/*
 * Binds R.layout.activity_fastag_details to twenty-one typed child views and its ConstraintLayout
 * root. Both inflate overloads inflate the layout without attaching it, optionally add it to a
 * parent, and then hand the root to bind. bind finds each child by id in declaration order and
 * calls the private constructor only once all of them exist. If any child is absent, bind throws a
 * NullPointerException carrying that view's resource name. The fields are final and set once, so
 * callers can hold them for as long as they hold the view tree.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityFastagDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFitmentChallan;

  /**
   * Declared as TextView, as are btnTagReplace, btnTransactionHistory and btnVehicleStatus. The
   * layout element with this id must be a TextView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextView btnKycUpdate;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final TextView btnTagReplace;

  @NonNull
  public final TextView btnTransactionHistory;

  @NonNull
  public final TextView btnVehicleStatus;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBarcode;

  /**
   * A RelativeLayout, while llPdf and llServices are LinearLayouts; the declared type must match
   * the layout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llBalance;

  @NonNull
  public final LinearLayout llPdf;

  @NonNull
  public final LinearLayout llServices;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvBarcode;

  @NonNull
  public final TextView tvChassisNumber;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvSecurityDeposit;

  @NonNull
  public final TextView tvTagId;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Called only from bind with all twenty-one views found; rootView is the only parameter not
   * looked up by id.
   */
  private ActivityFastagDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFitmentChallan, @NonNull TextView btnKycUpdate,
      @NonNull Button btnRecharge, @NonNull TextView btnTagReplace,
      @NonNull TextView btnTransactionHistory, @NonNull TextView btnVehicleStatus,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivBarcode,
      @NonNull RelativeLayout llBalance, @NonNull LinearLayout llPdf,
      @NonNull LinearLayout llServices, @NonNull TextView tvBalance, @NonNull TextView tvBankName,
      @NonNull TextView tvBarcode, @NonNull TextView tvChassisNumber, @NonNull TextView tvCustomerId,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvSecurityDeposit,
      @NonNull TextView tvTagId, @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.btnFitmentChallan = btnFitmentChallan;
    this.btnKycUpdate = btnKycUpdate;
    this.btnRecharge = btnRecharge;
    this.btnTagReplace = btnTagReplace;
    this.btnTransactionHistory = btnTransactionHistory;
    this.btnVehicleStatus = btnVehicleStatus;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivBarcode = ivBarcode;
    this.llBalance = llBalance;
    this.llPdf = llPdf;
    this.llServices = llServices;
    this.tvBalance = tvBalance;
    this.tvBankName = tvBankName;
    this.tvBarcode = tvBarcode;
    this.tvChassisNumber = tvChassisNumber;
    this.tvCustomerId = tvCustomerId;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvSecurityDeposit = tvSecurityDeposit;
    this.tvTagId = tvTagId;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  /**
   * Returns the inflated root, typed as ConstraintLayout, never a parent it was added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is neither attached nor given LayoutParams
   * from its layout_ attributes.
   */
  @NonNull
  public static ActivityFastagDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true, the root is added with addView
   * afterwards, which needs a non-null parent. Passing the parent still lets the inflater build
   * LayoutParams suited to it.
   */
  @NonNull
  public static ActivityFastagDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fastag_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each view is searched once, and no state survives between calls; each call returns a new
   * binding or throws.
   */
  @NonNull
  public static ActivityFastagDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // id holds the most recent id tried, so after a break it names the first absent view in this
    // order. With ivBarcode and tvTagId both missing, the message names ivBarcode.
    missingId: {
      id = R.id.btnFitmentChallan;
      // Returns null when no descendant of rootView has the id, which leads to the break below. A
      // found view of the wrong type throws ClassCastException here instead.
      Button btnFitmentChallan = ViewBindings.findChildViewById(rootView, id);
      if (btnFitmentChallan == null) {
        break missingId;
      }

      id = R.id.btnKycUpdate;
      // findChildViewById takes its result type from the variable, so this lookup yields a
      // TextView even though the id has a btn prefix.
      TextView btnKycUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnKycUpdate == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnTagReplace;
      TextView btnTagReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnTagReplace == null) {
        break missingId;
      }

      id = R.id.btnTransactionHistory;
      TextView btnTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnTransactionHistory == null) {
        break missingId;
      }

      id = R.id.btnVehicleStatus;
      TextView btnVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnVehicleStatus == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      ImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.llBalance;
      RelativeLayout llBalance = ViewBindings.findChildViewById(rootView, id);
      if (llBalance == null) {
        break missingId;
      }

      id = R.id.llPdf;
      LinearLayout llPdf = ViewBindings.findChildViewById(rootView, id);
      if (llPdf == null) {
        break missingId;
      }

      id = R.id.llServices;
      LinearLayout llServices = ViewBindings.findChildViewById(rootView, id);
      if (llServices == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvBankName;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBarcode;
      TextView tvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarcode == null) {
        break missingId;
      }

      id = R.id.tvChassisNumber;
      TextView tvChassisNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChassisNumber == null) {
        break missingId;
      }

      id = R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumber;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvSecurityDeposit;
      TextView tvSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.tvTagId;
      TextView tvTagId = ViewBindings.findChildViewById(rootView, id);
      if (tvTagId == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException even when every child exists.
      return new ActivityFastagDetailsBinding((ConstraintLayout) rootView, btnFitmentChallan,
          btnKycUpdate, btnRecharge, btnTagReplace, btnTransactionHistory, btnVehicleStatus,
          flProgressbar, ivBack, ivBarcode, llBalance, llPdf, llServices, tvBalance, tvBankName,
          tvBarcode, tvChassisNumber, tvCustomerId, tvPhoneNumber, tvSecurityDeposit, tvTagId,
          tvVehicleNumber);
    }
    // Resolves the stored id to a full name such as package:id/tvTagId for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means the @NonNull fields can be relied on: no path returns a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
