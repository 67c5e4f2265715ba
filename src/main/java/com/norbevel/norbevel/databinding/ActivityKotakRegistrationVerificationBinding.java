/*
 * Holds typed references to the views of the registration-verification layout, so callers can use
 * them without repeated ID lookups. A caller gets an instance from one of the inflate methods,
 * which build the view tree from the layout resource, or from bind, which takes a tree that is
 * already inflated. Both paths end in bind. bind resolves every required child by ID and stops at
 * the first one that is absent, throwing with that view's resource name. Otherwise it passes all
 * references to the private constructor, and each reference is fixed once construction finishes.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Implements the ViewBinding contract, so getRoot supplies the view a screen uses as its content;
 * instances come only from the static factories because the constructor is private.
 */
public final class ActivityKotakRegistrationVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOtp;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final Button btnVerify;

  /**
   * Points at the same object as rootView, because bind assigns the cast root to it instead of
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etVehno;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVehicleIdentificationNumber;

  /**
   * Only stores references; bind has already found and type-checked every argument.
   */
  private ActivityKotakRegistrationVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOtp, @NonNull Button btnValidate, @NonNull Button btnVerify,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etAgentId,
      @NonNull EditText etMobileNo, @NonNull EditText etOtp, @NonNull EditText etPrice,
      @NonNull EditText etVehno, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llOtp, @NonNull LinearLayout llReferral,
      @NonNull Spinner spinnerReferralCode, @NonNull Spinner spinnerVehicleClass,
      @NonNull TextView tvReferralCode, @NonNull TextView tvVehicleClass,
      @NonNull TextView tvVehicleIdentificationNumber) {
    this.rootView = rootView;
    this.btnOtp = btnOtp;
    this.btnValidate = btnValidate;
    this.btnVerify = btnVerify;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etMobileNo = etMobileNo;
    this.etOtp = etOtp;
    this.etPrice = etPrice;
    this.etVehno = etVehno;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llOtp = llOtp;
    this.llReferral = llReferral;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVehicleIdentificationNumber = tvVehicleIdentificationNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static ActivityKotakRegistrationVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotakRegistrationVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachRoot false lets the inflater build layout params that suit parent,
    // while it still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_kotak_registration_verification, parent, false);
    // With attachToParent true the parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be the ConstraintLayout at the top of this layout; a root of another type
   * makes the cast throw ClassCastException, and an absent child ends in the NullPointerException
   * at the bottom.
   */
  @NonNull
  public static ActivityKotakRegistrationVerificationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID it is about to seek into id before the search, so a break out of
    // this block leaves id naming the first missing view and skips all later lookups.
    missingId: {
      id = R.id.btn_otp;
      // findChildViewById returns null when no view under rootView carries the ID; assigning the
      // result to a typed local casts it, so a view with the right ID but the wrong class throws
      // ClassCastException here.
      Button btnOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtp == null) {
        break missingId;
      }

      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The cast runs after the three button lookups, so a layout missing btn_otp reports that
      // missing ID before a wrong root type is detected.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.et_mobile_no;
      EditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_vehno;
      EditText etVehno = ViewBindings.findChildViewById(rootView, id);
      if (etVehno == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.ll_referral;
      LinearLayout llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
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

      id = R.id.tv_vehicle_identification_number;
      TextView tvVehicleIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleIdentificationNumber == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the root is passed twice, as rootView
      // and as clContainer.
      return new ActivityKotakRegistrationVerificationBinding((ConstraintLayout) rootView, btnOtp,
          btnValidate, btnVerify, clContainer, etAgentId, etMobileNo, etOtp, etPrice, etVehno,
          flProgressbar, ivBack, llOtp, llReferral, spinnerReferralCode, spinnerVehicleClass,
          tvReferralCode, tvVehicleClass, tvVehicleIdentificationNumber);
    }
    // Turns the stored ID into its full resource name. For example, if et_otp were absent, the
    // break fires right after id was set to R.id.et_otp, so the message ends with a name in the
    // form package:id/et_otp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
