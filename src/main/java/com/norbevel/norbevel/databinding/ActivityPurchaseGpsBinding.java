/*
 * Holds typed references to the views of the activity_purchase_gps layout, so callers can reach
 * each widget without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. Callers that already have an inflated tree can call bind directly. bind looks up each
 * required id under the root and calls the private constructor only if every one is found. The
 * instance holds nothing but these final references, and a missing view ends binding with a
 * NullPointerException that names the absent id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Implements ViewBinding through getRoot. Every public field is final and non-null once the
 * constructor runs, because bind never reaches the constructor while any lookup result is null.
 */
public final class ActivityPurchaseGpsBinding implements ViewBinding {
  /**
   * The top-level view that bind received, kept private and exposed through getRoot. It is the
   * same object as purchaseGpsClParent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button purchaseGpsBtnReferralValidate;

  @NonNull
  public final Button purchaseGpsBtnSubmit;

  /**
   * Not found by lookup: bind fills this by casting the root itself, so it refers to the same
   * object as rootView.
   */
  @NonNull
  public final CoordinatorLayout purchaseGpsClParent;

  @NonNull
  public final EditText purchaseGpsEtAddress;

  @NonNull
  public final EditText purchaseGpsEtAgentCode;

  @NonNull
  public final EditText purchaseGpsEtAlternatePhone;

  @NonNull
  public final EditText purchaseGpsEtCompanyName;

  @NonNull
  public final EditText purchaseGpsEtCustomerName;

  @NonNull
  public final EditText purchaseGpsEtEmail;

  /**
   * Typed as TextView, so callers get only TextView methods through this field. The view under
   * this id must be a TextView or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView purchaseGpsEtInstallationType;

  @NonNull
  public final EditText purchaseGpsEtPhone;

  @NonNull
  public final EditText purchaseGpsEtPincode;

  @NonNull
  public final EditText purchaseGpsEtQuantity;

  @NonNull
  public final EditText purchaseGpsEtReferalCode;

  @NonNull
  public final FrameLayout purchaseGpsFlProgressbar;

  @NonNull
  public final ImageView purchaseGpsIvBack;

  @NonNull
  public final LinearLayout purchaseGpsLlAgent;

  @NonNull
  public final LinearLayout purchaseGpsLlContainer;

  @NonNull
  public final LinearLayout purchaseGpsLlReferral;

  @NonNull
  public final Spinner purchaseGpsSpinnerCustomerType;

  @NonNull
  public final Spinner purchaseGpsSpinnerDeviceType;

  @NonNull
  public final Spinner purchaseGpsSpinnerState;

  @NonNull
  public final Spinner purchaseGpsSpinnerVehicleType;

  @NonNull
  public final TextView purchaseGpsTvCouponApplied;

  @NonNull
  public final TextView purchaseGpsTvReferralFlag;

  @NonNull
  public final TextView purchaseGpsTvState;

  /**
   * Private, so bind is the only way to get an instance, and it passes the checked views in
   * exactly this parameter order. Adding a view means extending this list, the fields and the call
   * in bind together.
   */
  private ActivityPurchaseGpsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button purchaseGpsBtnReferralValidate, @NonNull Button purchaseGpsBtnSubmit,
      @NonNull CoordinatorLayout purchaseGpsClParent, @NonNull EditText purchaseGpsEtAddress,
      @NonNull EditText purchaseGpsEtAgentCode, @NonNull EditText purchaseGpsEtAlternatePhone,
      @NonNull EditText purchaseGpsEtCompanyName, @NonNull EditText purchaseGpsEtCustomerName,
      @NonNull EditText purchaseGpsEtEmail, @NonNull TextView purchaseGpsEtInstallationType,
      @NonNull EditText purchaseGpsEtPhone, @NonNull EditText purchaseGpsEtPincode,
      @NonNull EditText purchaseGpsEtQuantity, @NonNull EditText purchaseGpsEtReferalCode,
      @NonNull FrameLayout purchaseGpsFlProgressbar, @NonNull ImageView purchaseGpsIvBack,
      @NonNull LinearLayout purchaseGpsLlAgent, @NonNull LinearLayout purchaseGpsLlContainer,
      @NonNull LinearLayout purchaseGpsLlReferral, @NonNull Spinner purchaseGpsSpinnerCustomerType,
      @NonNull Spinner purchaseGpsSpinnerDeviceType, @NonNull Spinner purchaseGpsSpinnerState,
      @NonNull Spinner purchaseGpsSpinnerVehicleType,
      @NonNull TextView purchaseGpsTvCouponApplied, @NonNull TextView purchaseGpsTvReferralFlag,
      @NonNull TextView purchaseGpsTvState) {
    this.rootView = rootView;
    this.purchaseGpsBtnReferralValidate = purchaseGpsBtnReferralValidate;
    this.purchaseGpsBtnSubmit = purchaseGpsBtnSubmit;
    this.purchaseGpsClParent = purchaseGpsClParent;
    this.purchaseGpsEtAddress = purchaseGpsEtAddress;
    this.purchaseGpsEtAgentCode = purchaseGpsEtAgentCode;
    this.purchaseGpsEtAlternatePhone = purchaseGpsEtAlternatePhone;
    this.purchaseGpsEtCompanyName = purchaseGpsEtCompanyName;
    this.purchaseGpsEtCustomerName = purchaseGpsEtCustomerName;
    this.purchaseGpsEtEmail = purchaseGpsEtEmail;
    this.purchaseGpsEtInstallationType = purchaseGpsEtInstallationType;
    this.purchaseGpsEtPhone = purchaseGpsEtPhone;
    this.purchaseGpsEtPincode = purchaseGpsEtPincode;
    this.purchaseGpsEtQuantity = purchaseGpsEtQuantity;
    this.purchaseGpsEtReferalCode = purchaseGpsEtReferalCode;
    this.purchaseGpsFlProgressbar = purchaseGpsFlProgressbar;
    this.purchaseGpsIvBack = purchaseGpsIvBack;
    this.purchaseGpsLlAgent = purchaseGpsLlAgent;
    this.purchaseGpsLlContainer = purchaseGpsLlContainer;
    this.purchaseGpsLlReferral = purchaseGpsLlReferral;
    this.purchaseGpsSpinnerCustomerType = purchaseGpsSpinnerCustomerType;
    this.purchaseGpsSpinnerDeviceType = purchaseGpsSpinnerDeviceType;
    this.purchaseGpsSpinnerState = purchaseGpsSpinnerState;
    this.purchaseGpsSpinnerVehicleType = purchaseGpsSpinnerVehicleType;
    this.purchaseGpsTvCouponApplied = purchaseGpsTvCouponApplied;
    this.purchaseGpsTvReferralFlag = purchaseGpsTvReferralFlag;
    this.purchaseGpsTvState = purchaseGpsTvState;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPurchaseGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so the inflater returns the layout's own root rather than
    // the parent. The parent, if any, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.activity_purchase_gps, parent, false);
    // Attaches by hand after inflation. parent must be non-null when attachToParent is true,
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseGpsBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when a check breaks out it still holds the id that failed and
    // can be named in the exception.
    int id;
    // A labelled block that serves as the single exit for all failures: any null result breaks to
    // the code after the block, and full success returns from inside it. Checks run in this fixed
    // order, so the first absent id is the one reported. For example, if both
    // purchase_gps_et_email and purchase_gps_tv_state are missing, the message names
    // purchase_gps_et_email.
    missingId: {
      id = R.id.purchase_gps_btn_referral_validate;
      // findChildViewById is generic, so its result is cast to Button on assignment. A view with
      // this id but of another type throws ClassCastException rather than breaking out.
      Button purchaseGpsBtnReferralValidate = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsBtnReferralValidate == null) {
        break missingId;
      }

      id = R.id.purchase_gps_btn_submit;
      Button purchaseGpsBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsBtnSubmit == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. If the inflated root is not a CoordinatorLayout
      // this throws ClassCastException, but only after both buttons above have been found.
      CoordinatorLayout purchaseGpsClParent = (CoordinatorLayout) rootView;

      id = R.id.purchase_gps_et_address;
      EditText purchaseGpsEtAddress = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtAddress == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_agent_code;
      EditText purchaseGpsEtAgentCode = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtAgentCode == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_alternate_phone;
      EditText purchaseGpsEtAlternatePhone = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtAlternatePhone == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_company_name;
      EditText purchaseGpsEtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtCompanyName == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_customer_name;
      EditText purchaseGpsEtCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtCustomerName == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_email;
      EditText purchaseGpsEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtEmail == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_installation_type;
      TextView purchaseGpsEtInstallationType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtInstallationType == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_phone;
      EditText purchaseGpsEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtPhone == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_pincode;
      EditText purchaseGpsEtPincode = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtPincode == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_quantity;
      EditText purchaseGpsEtQuantity = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtQuantity == null) {
        break missingId;
      }

      id = R.id.purchase_gps_et_referal_code;
      EditText purchaseGpsEtReferalCode = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsEtReferalCode == null) {
        break missingId;
      }

      id = R.id.purchase_gps_fl_progressbar;
      FrameLayout purchaseGpsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.purchase_gps_iv_back;
      ImageView purchaseGpsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsIvBack == null) {
        break missingId;
      }

      id = R.id.purchase_gps_ll_agent;
      LinearLayout purchaseGpsLlAgent = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsLlAgent == null) {
        break missingId;
      }

      id = R.id.purchase_gps_ll_container;
      LinearLayout purchaseGpsLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsLlContainer == null) {
        break missingId;
      }

      id = R.id.purchase_gps_ll_referral;
      LinearLayout purchaseGpsLlReferral = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsLlReferral == null) {
        break missingId;
      }

      id = R.id.purchase_gps_spinner_customer_type;
      Spinner purchaseGpsSpinnerCustomerType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsSpinnerCustomerType == null) {
        break missingId;
      }

      id = R.id.purchase_gps_spinner_device_type;
      Spinner purchaseGpsSpinnerDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsSpinnerDeviceType == null) {
        break missingId;
      }

      id = R.id.purchase_gps_spinner_state;
      Spinner purchaseGpsSpinnerState = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsSpinnerState == null) {
        break missingId;
      }

      id = R.id.purchase_gps_spinner_vehicle_type;
      Spinner purchaseGpsSpinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsSpinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.purchase_gps_tv_coupon_applied;
      TextView purchaseGpsTvCouponApplied = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsTvCouponApplied == null) {
        break missingId;
      }

      id = R.id.purchase_gps_tv_referral_flag;
      TextView purchaseGpsTvReferralFlag = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsTvReferralFlag == null) {
        break missingId;
      }

      id = R.id.purchase_gps_tv_state;
      TextView purchaseGpsTvState = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGpsTvState == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the rootView
      // field, which therefore matches purchaseGpsClParent.
      return new ActivityPurchaseGpsBinding((CoordinatorLayout) rootView,
          purchaseGpsBtnReferralValidate, purchaseGpsBtnSubmit, purchaseGpsClParent,
          purchaseGpsEtAddress, purchaseGpsEtAgentCode, purchaseGpsEtAlternatePhone,
          purchaseGpsEtCompanyName, purchaseGpsEtCustomerName, purchaseGpsEtEmail,
          purchaseGpsEtInstallationType, purchaseGpsEtPhone, purchaseGpsEtPincode,
          purchaseGpsEtQuantity, purchaseGpsEtReferalCode, purchaseGpsFlProgressbar,
          purchaseGpsIvBack, purchaseGpsLlAgent, purchaseGpsLlContainer, purchaseGpsLlReferral,
          purchaseGpsSpinnerCustomerType, purchaseGpsSpinnerDeviceType, purchaseGpsSpinnerState,
          purchaseGpsSpinnerVehicleType, purchaseGpsTvCouponApplied, purchaseGpsTvReferralFlag,
          purchaseGpsTvState);
    }
    // getResourceName returns the "package:type/entry" form, e.g.
    // "com.norbevel.norbevel:id/purchase_gps_et_email".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
