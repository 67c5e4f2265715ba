/*
 * Binds the views of the activity_idfc_v4_pending_kyc layout, whose root is a CoordinatorLayout,
 * to twenty-five typed final fields. inflate produces the root and passes it to bind, which finds
 * all twenty-five children by id in a fixed order. bind creates the instance only if none is
 * missing; otherwise it throws a NullPointerException carrying the resource name of the first
 * absent view. Here clContainer is an ordinary child found by id, not the root, and getRoot
 * returns the CoordinatorLayout.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityIdfcV4PendingKycBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts to CoordinatorLayout only at the final construction
   * step, after all lookups, so a root of another type shows up as a ClassCastException only when
   * every child was found.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnFetchInfo;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnValidate;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etBarcode1;

  @NonNull
  public final EditText etBarcode2;

  @NonNull
  public final EditText etBarcode3;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Holds the view whose id is etPhoneNumber. The separate id et_phone_number already fills the
   * field etPhoneNumber, so this field carries the 1 suffix to stay distinct.
   */
  @NonNull
  public final EditText etPhoneNumber1;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etVehicleNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBarcodeContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llVrnContainer;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerRegType;

  /**
   * Holds the view whose id is spinnerRegType. The id spinner_reg_type already fills the field
   * spinnerRegType, hence the 1 suffix here.
   */
  @NonNull
  public final Spinner spinnerRegType1;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVehicleNumber;

  /**
   * Private, so instances come only from bind, and all twenty-six stored references are views that
   * were found.
   */
  private ActivityIdfcV4PendingKycBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnFetchInfo, @NonNull Button btnSubmit, @NonNull Button btnValidate,
      @NonNull ConstraintLayout clContainer, @NonNull EditText etAgentId,
      @NonNull EditText etBarcode1, @NonNull EditText etBarcode2, @NonNull EditText etBarcode3,
      @NonNull EditText etPhoneNumber, @NonNull EditText etPhoneNumber1, @NonNull EditText etPrice,
      @NonNull EditText etVehicleNumber, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull LinearLayout llBarcodeContainer,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llVrnContainer,
      @NonNull Spinner spinnerReferralCode, @NonNull Spinner spinnerRegType,
      @NonNull Spinner spinnerRegType1, @NonNull Spinner spinnerVehicleClass,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvReferralCode,
      @NonNull TextView tvVehicleClass, @NonNull TextView tvVehicleNumber) {
    this.rootView = rootView;
    this.btnFetchInfo = btnFetchInfo;
    this.btnSubmit = btnSubmit;
    this.btnValidate = btnValidate;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etBarcode1 = etBarcode1;
    this.etBarcode2 = etBarcode2;
    this.etBarcode3 = etBarcode3;
    this.etPhoneNumber = etPhoneNumber;
    this.etPhoneNumber1 = etPhoneNumber1;
    this.etPrice = etPrice;
    this.etVehicleNumber = etVehicleNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llBarcodeContainer = llBarcodeContainer;
    this.llContainer = llContainer;
    this.llVrnContainer = llVrnContainer;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerRegType = spinnerRegType;
    this.spinnerRegType1 = spinnerRegType1;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdfcV4PendingKycBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdfcV4PendingKycBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so it returns this layout's root rather than parent,
    // while parent can still supply layout params. Attachment, when asked for, happens by addView
    // here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_idfc_v4_pending_kyc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdfcV4PendingKycBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Every lookup assigns id before searching and breaks out of this block on a miss. Control
    // then falls to the throw below with id still naming that view, so the first absent view in
    // this order is the one reported.
    missingId: {
      id = R.id.btn_fetch_info;
      Button btnFetchInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnFetchInfo == null) {
        break missingId;
      }

      // This id comes from the com.cashfree.pg.ui R class rather than this app's R.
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

      id = R.id.clContainer;
      // Looked up like any other child. findChildViewById searches the children of rootView, so
      // this ConstraintLayout must sit somewhere below the CoordinatorLayout root.
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.et_barcode_1;
      EditText etBarcode1 = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode1 == null) {
        break missingId;
      }

      id = R.id.et_barcode_2;
      EditText etBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode2 == null) {
        break missingId;
      }

      id = R.id.et_barcode_3;
      EditText etBarcode3 = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode3 == null) {
        break missingId;
      }

      // et_phone_number and etPhoneNumber, checked next, are two different ids. Both views must
      // exist, and they fill etPhoneNumber and etPhoneNumber1 respectively.
      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber1 == null) {
        break missingId;
      }

      // The etPrice and et_vehicle_number lookups mix naming styles for their ids, but the field
      // names only follow whatever id each R constant holds.
      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_vehicle_number;
      EditText etVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleNumber == null) {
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

      // The three LinearLayout containers are required like every other view; a missing one stops
      // bind just as a missing input field would.
      id = R.id.ll_barcode_container;
      LinearLayout llBarcodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBarcodeContainer == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_vrn_container;
      LinearLayout llVrnContainer = ViewBindings.findChildViewById(rootView, id);
      if (llVrnContainer == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReferralCode == null) {
        break missingId;
      }

      // spinner_reg_type and the following spinnerRegType are distinct ids feeding spinnerRegType
      // and spinnerRegType1. Swapping the two constants would silently swap which spinner each
      // field refers to.
      id = R.id.spinner_reg_type;
      Spinner spinnerRegType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegType == null) {
        break missingId;
      }

      id = R.id.spinnerRegType;
      Spinner spinnerRegType1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegType1 == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleClass;
      Spinner spinnerVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleClass == null) {
        break missingId;
      }

      // tv_phone_number is a separate id from both phone EditTexts, so all three phone-related
      // views are checked independently.
      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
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

      id = R.id.tv_vehicle_number;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; this is the only place the root is
      // cast to CoordinatorLayout.
      return new ActivityIdfcV4PendingKycBinding((CoordinatorLayout) rootView, btnFetchInfo,
          btnSubmit, btnValidate, clContainer, etAgentId, etBarcode1, etBarcode2, etBarcode3,
          etPhoneNumber, etPhoneNumber1, etPrice, etVehicleNumber, flProgressbar, ivBack,
          llBarcodeContainer, llContainer, llVrnContainer, spinnerReferralCode, spinnerRegType,
          spinnerRegType1, spinnerVehicleClass, tvPhoneNumber, tvReferralCode, tvVehicleClass,
          tvVehicleNumber);
    }
    // Converts the failing numeric id into its package:type/entry name. For example, if
    // btnValidate were absent, the message would end in id/btnValidate.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding escapes; the caller receives this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
