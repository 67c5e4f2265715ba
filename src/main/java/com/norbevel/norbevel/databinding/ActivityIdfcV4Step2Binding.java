/*
 * Binds the views of the activity_idfc_v4_step2 layout to twenty-two typed final fields. Either
 * inflate overload inflates the layout and passes the root view to bind. bind finds twenty-one
 * children by id in a fixed order and uses the ConstraintLayout root itself as clContainer. The
 * instance is built only when every lookup succeeds. Otherwise bind throws a NullPointerException
 * naming the first view that could not be found, and getRoot returns the same root that
 * clContainer holds.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityIdfcV4Step2Binding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot. It is the same object as clContainer, because bind casts
   * the inflated root rather than searching for a child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etEngineNumber;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerRegType;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVrn;

  /**
   * Private, so bind is the only constructor path, and each of the twenty-three stored references
   * points to a found view.
   */
  private ActivityIdfcV4Step2Binding(@NonNull ConstraintLayout rootView, @NonNull Button BtnReferralNo,
      @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etAgentId,
      @NonNull EditText etEngineNumber, @NonNull EditText etPhoneNumber, @NonNull EditText etPrice,
      @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReferral,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerReferralCode,
      @NonNull Spinner spinnerRegType, @NonNull Spinner spinnerVehicleClass,
      @NonNull TextView tvReferralCode, @NonNull TextView tvVehicleClass, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etEngineNumber = etEngineNumber;
    this.etPhoneNumber = etPhoneNumber;
    this.etPrice = etPrice;
    this.etVrn = etVrn;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.llReferral = llReferral;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerRegType = spinnerRegType;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdfcV4Step2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root carries no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdfcV4Step2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns this layout's root, which bind
    // needs. When attachToParent is true, the root is then added with addView, so parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_idfc_v4_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdfcV4Step2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // id is set before each lookup, and a miss breaks out of this block, leaving id on the failing
    // view for the message below. Lookups run in this order, so only the first absent view is ever
    // reported.
    missingId: {
      // This check and the next cover the two referral buttons first; if either is absent, nothing
      // further is looked up.
      id = R.id._btn_referral_no;
      Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralYes == null) {
        break missingId;
      }

      // This id is taken from the com.cashfree.pg.ui R class rather than this app's R.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Uses the root rather than a child lookup, so there is no null check. The cast runs after
      // the three button lookups, so a missing button is reported before a root of the wrong type
      // causes a ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.etEngineNumber;
      EditText etEngineNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEngineNumber == null) {
        break missingId;
      }

      // Here the phone field comes from the id etPhoneNumber, and there is no second phone id, so
      // the field has no suffix.
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etVrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // llReferral and llReferralYesorno are separate required containers; both ids must be
      // present in the layout.
      id = R.id.ll_referral;
      LinearLayout llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
        break missingId;
      }

      id = R.id.ll_referral_yesorno;
      LinearLayout llReferralYesorno = ViewBindings.findChildViewById(rootView, id);
      if (llReferralYesorno == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_details;
      LinearLayout llVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleDetails == null) {
        break missingId;
      }

      // The ScrollView is a required child like the rest; findChildViewById searches only beneath
      // the root, so it cannot be the root itself.
      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReferralCode == null) {
        break missingId;
      }

      // This layout's spinnerRegType id fills the field spinnerRegType directly; there is no
      // spinner_reg_type id here to compete for the name.
      id = R.id.spinnerRegType;
      Spinner spinnerRegType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegType == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleClass;
      Spinner spinnerVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleClass == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvVehicleClass;
      TextView tvVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleClass == null) {
        break missingId;
      }

      // tvVrn is the last required lookup; reaching the line after it means all twenty-one
      // children were found.
      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clContainer, so both fields refer to one
      // ConstraintLayout.
      return new ActivityIdfcV4Step2Binding((ConstraintLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnSubmit, clContainer, etAgentId, etEngineNumber, etPhoneNumber, etPrice,
          etVrn, flProgressbar, ivBack, llContainer, llReferral, llReferralYesorno,
          llVehicleDetails, scrollview, spinnerReferralCode, spinnerRegType, spinnerVehicleClass,
          tvReferralCode, tvVehicleClass, tvVrn);
    }
    // getResourceName gives the failing id in package:type/entry form. For example, a missing
    // etVrn yields a name ending in id/etVrn.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any result, so no binding with absent views is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
