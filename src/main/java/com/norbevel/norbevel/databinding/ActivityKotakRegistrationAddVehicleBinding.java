/*
 * Holds direct references to the views of the activity_kotak_registration_add_vehicle layout,
 * whose root is a CoordinatorLayout. Both inflate overloads build the layout and pass its root to
 * bind. bind can also be called on a view already inflated from that layout. It looks up each
 * required child by ID in a fixed order and stops at the first that is absent, naming it in the
 * exception. Otherwise it hands every view to the private constructor. Unlike its sibling
 * bindings, here clParent is a nested child found by ID, while the root itself is exposed as
 * fastagRcClContainer.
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

public final class ActivityKotakRegistrationAddVehicleBinding implements ViewBinding {
  /**
   * Outermost view; bind casts the view it receives to CoordinatorLayout, so passing a view whose
   * root is another type throws ClassCastException before any instance exists.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnAddVehicle;

  @NonNull
  public final Button btnValidate;

  /**
   * A child found by ID under the root, not the root itself, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etFirstTimeLoad;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etSecurityDeposit;

  @NonNull
  public final EditText etTagCost;

  @NonNull
  public final EditText etVehicleNumber;

  /**
   * Refers to the same object as rootView, because bind fills it from the cast root instead of an
   * ID lookup.
   */
  @NonNull
  public final CoordinatorLayout fastagRcClContainer;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final Spinner spinnerCommercial;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleIdentificationNumber;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the fields never
   * change afterwards.
   */
  private ActivityKotakRegistrationAddVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnAddVehicle, @NonNull Button btnValidate,
      @NonNull ConstraintLayout clParent, @NonNull EditText etAgentId,
      @NonNull EditText etFirstTimeLoad, @NonNull EditText etPhoneNumber, @NonNull EditText etPrice,
      @NonNull EditText etSecurityDeposit, @NonNull EditText etTagCost,
      @NonNull EditText etVehicleNumber, @NonNull CoordinatorLayout fastagRcClContainer,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReferral,
      @NonNull Spinner spinnerCommercial, @NonNull Spinner spinnerReferralCode,
      @NonNull Spinner spinnerVehicleClass, @NonNull TextView tvReferralCode,
      @NonNull TextView tvVehicleIdentificationNumber) {
    this.rootView = rootView;
    this.btnAddVehicle = btnAddVehicle;
    this.btnValidate = btnValidate;
    this.clParent = clParent;
    this.etAgentId = etAgentId;
    this.etFirstTimeLoad = etFirstTimeLoad;
    this.etPhoneNumber = etPhoneNumber;
    this.etPrice = etPrice;
    this.etSecurityDeposit = etSecurityDeposit;
    this.etTagCost = etTagCost;
    this.etVehicleNumber = etVehicleNumber;
    this.fastagRcClContainer = fastagRcClContainer;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.llReferral = llReferral;
    this.spinnerCommercial = spinnerCommercial;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleIdentificationNumber = tvVehicleIdentificationNumber;
  }

  /**
   * Returns the root as its concrete CoordinatorLayout type, narrowing the View type that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against a container
   * and nothing is attached.
   */
  @NonNull
  public static ActivityKotakRegistrationAddVehicleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotakRegistrationAddVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach whatever the caller asked: with true, LayoutInflater returns the
    // parent rather than the layout root, and bind must receive the root. The parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_kotak_registration_add_vehicle, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotakRegistrationAddVehicleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break out of this labeled block skips the return and lands on the throw, with id left at
    // the ID that was just tried.
    missingId: {
      id = R.id.btn_add_vehicle;
      Button btnAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVehicle == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor parameters; when several views are
      // absent, only the first in this order is reported.
      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      // Unlike the sibling layouts, clParent here is looked up like any other child, so a layout
      // without it fails bind with its name in the message.
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.et_first_time_load;
      EditText etFirstTimeLoad = ViewBindings.findChildViewById(rootView, id);
      if (etFirstTimeLoad == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_security_deposit;
      EditText etSecurityDeposit = ViewBindings.findChildViewById(rootView, id);
      if (etSecurityDeposit == null) {
        break missingId;
      }

      id = R.id.et_tag_cost;
      EditText etTagCost = ViewBindings.findChildViewById(rootView, id);
      if (etTagCost == null) {
        break missingId;
      }

      id = R.id.et_vehicle_number;
      EditText etVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleNumber == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id keeps its previous value and no missing-view
      // check applies to this field.
      CoordinatorLayout fastagRcClContainer = (CoordinatorLayout) rootView;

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

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_referral;
      LinearLayout llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
        break missingId;
      }

      id = R.id.spinner_commercial;
      Spinner spinnerCommercial = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCommercial == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReferralCode == null) {
        break missingId;
      }

      id = R.id.spinner_vehicle_class;
      Spinner spinnerVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleClass == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_identification_number;
      TextView tvVehicleIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleIdentificationNumber == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; rootView and fastagRcClContainer receive the same
      // cast root.
      return new ActivityKotakRegistrationAddVehicleBinding((CoordinatorLayout) rootView,
          btnAddVehicle, btnValidate, clParent, etAgentId, etFirstTimeLoad, etPhoneNumber, etPrice,
          etSecurityDeposit, etTagCost, etVehicleNumber, fastagRcClContainer, flProgressbar, ivBack,
          llContainer, llReferral, spinnerCommercial, spinnerReferralCode, spinnerVehicleClass,
          tvReferralCode, tvVehicleIdentificationNumber);
    }
    // getResourceName gives the package:type/name form, so a missing et_price would not appear;
    // instead the message names the ID that failed, e.g. one ending in :id/etPrice.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name surfaces a layout without a required view at bind time
    // instead of at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
