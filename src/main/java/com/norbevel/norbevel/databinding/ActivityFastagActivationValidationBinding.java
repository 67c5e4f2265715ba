/*
 * Wraps one inflated R.layout.activity_fastag_activation_validation and keeps typed references to
 * twenty-one of its views plus the root ConstraintLayout. Each inflate overload inflates the
 * layout and passes the new root to bind. bind can also be used alone on a root that is already
 * inflated. bind looks up each child by id in a fixed order and calls the private constructor only
 * after every lookup has succeeded. The first view it cannot find aborts with a
 * NullPointerException that names that id, so a binding is never built with a field missing.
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

public final class ActivityFastagActivationValidationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind fills it with the same object it was given, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  /**
   * Unlike the other ids here, this one comes from com.cashfree.pg.ui.R, so bind matches whichever
   * descendant carries that library-declared id.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnValidate;

  /**
   * Not a child lookup: bind sets this to the root view itself, so clContainer and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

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
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVrn;

  private ActivityFastagActivationValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button BtnReferralNo, @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull Button btnValidate, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etAgentId, @NonNull EditText etPhoneNumber, @NonNull EditText etPrice,
      @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReferral,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerReferralCode,
      @NonNull Spinner spinnerVehicleClass, @NonNull TextView tvReferralCode,
      @NonNull TextView tvVehicleClass, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.btnValidate = btnValidate;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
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
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVrn = tvVrn;
  }

  /**
   * Returns the inflated root, never a parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so at this point the root gets no LayoutParams from its layout_
   * attributes.
   */
  @NonNull
  public static ActivityFastagActivationValidationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so that LayoutParams are built for it. Attach is always
   * false there, and addView is called here instead. With attachToParent true, parent must be
   * non-null, or addView throws.
   */
  @NonNull
  public static ActivityFastagActivationValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fastag_activation_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call builds a new binding and keeps no state between calls.
   */
  @NonNull
  public static ActivityFastagActivationValidationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // Each step writes id before searching, so after a break id names the first missing view in
    // this order. If etPrice and tvVrn were both absent, only etPrice would be reported.
    missingId: {
      id = R.id._btn_referral_no;
      // findChildViewById searches rootView's descendants and returns null when none has the id. A
      // found view of another type throws ClassCastException at this assignment instead of
      // breaking.
      Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralYes == null) {
        break missingId;
      }

      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // This cast runs after the four button lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here only if those four buttons were found.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.etAgentId;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.tvVehicleClass;
      TextView tvVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleClass == null) {
        break missingId;
      }

      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded.
      return new ActivityFastagActivationValidationBinding((ConstraintLayout) rootView,
          BtnReferralNo, BtnReferralYes, btnSubmit, btnValidate, clContainer, etAgentId,
          etPhoneNumber, etPrice, etVrn, flProgressbar, ivBack, llContainer, llReferral,
          llReferralYesorno, llVehicleDetails, scrollview, spinnerReferralCode, spinnerVehicleClass,
          tvReferralCode, tvVehicleClass, tvVrn);
    }
    // Converts the numeric id to its full resource name, of the form package:id/etPrice, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means no binding with a missing view can exist;
    // callers of either inflate get the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
