/*
 * Gives typed access to the views of the activity_bc_to_bc_onboard layout, so screen code reads
 * public fields instead of looking each view up by id. The inflate overloads build the view tree
 * and pass its root to bind. bind looks up each child by id in a fixed order and hands them all to
 * the private constructor. Because bind either returns a fully populated instance or throws, no
 * public field is ever null once a binding exists. getRoot hands back the CoordinatorLayout root,
 * for example to pass to setContentView.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances come only from bind, since the constructor is private; the inflate overloads also end
 * in bind.
 */
public final class ActivityBcToBcOnboardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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
  public final EditText etArea;

  @NonNull
  public final EditText etBuildingName;

  @NonNull
  public final EditText etBuildingNo;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreet;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFkyc;

  @NonNull
  public final LinearLayout llPersonalDetails;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVehicleClass;

  /**
   * Only bind calls this, after every view has been found, so every argument is non-null. Thirteen
   * parameters share the EditText type and six share LinearLayout, so the argument order in bind
   * must match this parameter order exactly. A swap would still compile but would wire a field to
   * the wrong view.
   */
  private ActivityBcToBcOnboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button BtnReferralNo, @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etAgentId, @NonNull EditText etArea,
      @NonNull EditText etBuildingName, @NonNull EditText etBuildingNo,
      @NonNull EditText etDistrict, @NonNull EditText etDob, @NonNull EditText etEmail,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPincode,
      @NonNull EditText etPrice, @NonNull EditText etState, @NonNull EditText etStreet,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llFkyc,
      @NonNull LinearLayout llPersonalDetails, @NonNull LinearLayout llReferral,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerGender,
      @NonNull Spinner spinnerReferralCode, @NonNull Spinner spinnerVehicleClass,
      @NonNull TextView tvReferralCode, @NonNull TextView tvState,
      @NonNull TextView tvVehicleClass) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etArea = etArea;
    this.etBuildingName = etBuildingName;
    this.etBuildingNo = etBuildingNo;
    this.etDistrict = etDistrict;
    this.etDob = etDob;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPincode = etPincode;
    this.etPrice = etPrice;
    this.etState = etState;
    this.etStreet = etStreet;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.llFkyc = llFkyc;
    this.llPersonalDetails = llPersonalDetails;
    this.llReferral = llReferral;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerGender = spinnerGender;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvReferralCode = tvReferralCode;
    this.tvState = tvState;
    this.tvVehicleClass = tvVehicleClass;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBcToBcOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container; this suits an activity that calls setContentView with getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBcToBcOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the correct layout params for the root,
    // while attach is always false. When attach is true, LayoutInflater returns the parent rather
    // than the inflated view, and bind would then run on the wrong view. Attachment is therefore
    // done by hand just below.
    View root = inflater.inflate(R.layout.activity_bc_to_bc_onboard, parent, false);
    // The caller must supply a non-null parent whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBcToBcOnboardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A failed check breaks out of this labeled block, skipping the return and falling through to
    // the error path below. Reaching the return means all 32 lookups found a view.
    missingId: {
      // The check order decides which id is reported. For example, if both et_area and et_dob are
      // absent, the error names et_area, because it is checked first and the block exits there.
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

      // This id constant comes from another package's R class, not com.norbevel.norbevel.R. The
      // lookup matches whichever view in this layout carries that id value.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.et_area;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_building_name;
      EditText etBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (etBuildingName == null) {
        break missingId;
      }

      id = R.id.et_building_no;
      EditText etBuildingNo = ViewBindings.findChildViewById(rootView, id);
      if (etBuildingNo == null) {
        break missingId;
      }

      id = R.id.et_district;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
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

      id = R.id.ll_fkyc;
      LinearLayout llFkyc = ViewBindings.findChildViewById(rootView, id);
      if (llFkyc == null) {
        break missingId;
      }

      id = R.id.ll_personal_details;
      LinearLayout llPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalDetails == null) {
        break missingId;
      }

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

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_gender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReferralCode == null) {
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

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvVehicleClass;
      TextView tvVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleClass == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CoordinatorLayout. The
      // argument list must stay in the same order as the constructor's parameters.
      return new ActivityBcToBcOnboardBinding((CoordinatorLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnSubmit, clContainer, etAgentId, etArea, etBuildingName, etBuildingNo,
          etDistrict, etDob, etEmail, etFirstName, etLastName, etPincode, etPrice, etState,
          etStreet, flProgressbar, ivBack, llContainer, llFkyc, llPersonalDetails, llReferral,
          llReferralYesorno, llVehicleDetails, scrollview, spinnerGender, spinnerReferralCode,
          spinnerVehicleClass, tvReferralCode, tvState, tvVehicleClass);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into the readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, during inflate or bind, surfaces a layout mismatch at screen setup rather than
    // as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
