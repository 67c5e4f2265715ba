/*
 * Gives typed access to the views of the activity_fastag_intro layout, so callers need no
 * findViewById calls of their own. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up each required child by ID and then builds the binding through the private
 * constructor, or throws if any child is missing. The root is a CoordinatorLayout, returned by
 * getRoot and also stored in fastagIntroLlParent. Every field is final and set once, so a binding
 * is a fixed snapshot of one inflated view tree.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances come only from bind, since the constructor is private; a successful bind means every
 * field below refers to a real view. Implementing ViewBinding lets generic code reach the root
 * through getRoot without knowing the concrete class.
 */
public final class ActivityFastagIntroBinding implements ViewBinding {
  /**
   * Both bind and the return in bind cast the view they are given to CoordinatorLayout, so
   * whatever view is passed in must have that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This and the Button fields after it, 33 in all, are all non-null on any instance, because bind
   * builds no binding if a lookup returns null; none is ever reassigned after construction.
   */
  @NonNull
  public final Button fastagIntroBtn3mCert;

  @NonNull
  public final Button fastagIntroBtnAgentLogin;

  @NonNull
  public final Button fastagIntroBtnAutoLoan;

  @NonNull
  public final Button fastagIntroBtnBcToBc;

  @NonNull
  public final Button fastagIntroBtnBuyerSeller;

  @NonNull
  public final Button fastagIntroBtnChassis;

  @NonNull
  public final Button fastagIntroBtnChassisV2;

  @NonNull
  public final Button fastagIntroBtnCreditCard;

  @NonNull
  public final Button fastagIntroBtnExistingCustomer;

  @NonNull
  public final Button fastagIntroBtnFkyc;

  @NonNull
  public final Button fastagIntroBtnHdProducts;

  @NonNull
  public final Button fastagIntroBtnIdbiFastag;

  @NonNull
  public final Button fastagIntroBtnImmediateActivation;

  @NonNull
  public final Button fastagIntroBtnImmediateActivationV2;

  @NonNull
  public final Button fastagIntroBtnIndusExisting;

  @NonNull
  public final Button fastagIntroBtnIndusFastag;

  @NonNull
  public final Button fastagIntroBtnInsuranceAcko;

  @NonNull
  public final Button fastagIntroBtnInsuranceHdPartner;

  @NonNull
  public final Button fastagIntroBtnInventoryReport;

  @NonNull
  public final Button fastagIntroBtnKotakNewCustomer;

  @NonNull
  public final Button fastagIntroBtnLowBalance;

  @NonNull
  public final Button fastagIntroBtnM2p;

  @NonNull
  public final Button fastagIntroBtnMultipleVehicle;

  @NonNull
  public final Button fastagIntroBtnNearbyFastag;

  @NonNull
  public final Button fastagIntroBtnOnboard;

  @NonNull
  public final Button fastagIntroBtnRakshaQr;

  @NonNull
  public final Button fastagIntroBtnRegister;

  @NonNull
  public final Button fastagIntroBtnSalesReport;

  @NonNull
  public final Button fastagIntroBtnTagReplacement;

  @NonNull
  public final Button fastagIntroBtnUpdate;

  @NonNull
  public final Button fastagIntroBtnV4Activation;

  @NonNull
  public final Button fastagIntroBtnV4IncompleteKyc;

  @NonNull
  public final Button fastagIntroBtnVehStatus;

  /**
   * Like the buttons, this container must exist in the layout; a missing ID here stops the whole
   * bind.
   */
  @NonNull
  public final FrameLayout fastagIntroFlProgressbar;

  @NonNull
  public final ImageView fastagIntroIvBack;

  @NonNull
  public final LinearLayout fastagIntroLlAgent;

  /**
   * Unlike the other children this is never looked up by ID: bind assigns it the root view itself,
   * so it is the same object getRoot returns, and changes through either reference affect one
   * view.
   */
  @NonNull
  public final CoordinatorLayout fastagIntroLlParent;

  @NonNull
  public final LinearLayout fastagIntroLlUpdate;

  /**
   * Declared as a LinearLayout regardless of its name; the view found under R.id.imageView3 is
   * cast to this type on assignment in bind, so the layout element with that ID must be a
   * LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout imageView3;

  /**
   * Field types must match the layout's element types, because the generic result of each lookup
   * is cast when it is assigned; a mismatch fails at bind time rather than at first use.
   */
  @NonNull
  public final RelativeLayout rlCustomer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only bind calls this, and its arguments must come in exactly this order; many adjacent
   * parameters share the type Button, so swapping two of them would still compile but would wire
   * the wrong button to a field.
   */
  private ActivityFastagIntroBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button fastagIntroBtn3mCert, @NonNull Button fastagIntroBtnAgentLogin,
      @NonNull Button fastagIntroBtnAutoLoan, @NonNull Button fastagIntroBtnBcToBc,
      @NonNull Button fastagIntroBtnBuyerSeller, @NonNull Button fastagIntroBtnChassis,
      @NonNull Button fastagIntroBtnChassisV2, @NonNull Button fastagIntroBtnCreditCard,
      @NonNull Button fastagIntroBtnExistingCustomer, @NonNull Button fastagIntroBtnFkyc,
      @NonNull Button fastagIntroBtnHdProducts, @NonNull Button fastagIntroBtnIdbiFastag,
      @NonNull Button fastagIntroBtnImmediateActivation,
      @NonNull Button fastagIntroBtnImmediateActivationV2,
      @NonNull Button fastagIntroBtnIndusExisting, @NonNull Button fastagIntroBtnIndusFastag,
      @NonNull Button fastagIntroBtnInsuranceAcko,
      @NonNull Button fastagIntroBtnInsuranceHdPartner,
      @NonNull Button fastagIntroBtnInventoryReport,
      @NonNull Button fastagIntroBtnKotakNewCustomer, @NonNull Button fastagIntroBtnLowBalance,
      @NonNull Button fastagIntroBtnM2p, @NonNull Button fastagIntroBtnMultipleVehicle,
      @NonNull Button fastagIntroBtnNearbyFastag, @NonNull Button fastagIntroBtnOnboard,
      @NonNull Button fastagIntroBtnRakshaQr, @NonNull Button fastagIntroBtnRegister,
      @NonNull Button fastagIntroBtnSalesReport, @NonNull Button fastagIntroBtnTagReplacement,
      @NonNull Button fastagIntroBtnUpdate, @NonNull Button fastagIntroBtnV4Activation,
      @NonNull Button fastagIntroBtnV4IncompleteKyc, @NonNull Button fastagIntroBtnVehStatus,
      @NonNull FrameLayout fastagIntroFlProgressbar, @NonNull ImageView fastagIntroIvBack,
      @NonNull LinearLayout fastagIntroLlAgent, @NonNull CoordinatorLayout fastagIntroLlParent,
      @NonNull LinearLayout fastagIntroLlUpdate, @NonNull LinearLayout imageView3,
      @NonNull RelativeLayout rlCustomer, @NonNull TextView textView,
      @NonNull RelativeLayout toolbar) {
    // Plain assignments with no checks; the non-null guarantee comes entirely from the lookups in
    // bind.
    this.rootView = rootView;
    this.fastagIntroBtn3mCert = fastagIntroBtn3mCert;
    this.fastagIntroBtnAgentLogin = fastagIntroBtnAgentLogin;
    this.fastagIntroBtnAutoLoan = fastagIntroBtnAutoLoan;
    this.fastagIntroBtnBcToBc = fastagIntroBtnBcToBc;
    this.fastagIntroBtnBuyerSeller = fastagIntroBtnBuyerSeller;
    this.fastagIntroBtnChassis = fastagIntroBtnChassis;
    this.fastagIntroBtnChassisV2 = fastagIntroBtnChassisV2;
    this.fastagIntroBtnCreditCard = fastagIntroBtnCreditCard;
    this.fastagIntroBtnExistingCustomer = fastagIntroBtnExistingCustomer;
    this.fastagIntroBtnFkyc = fastagIntroBtnFkyc;
    this.fastagIntroBtnHdProducts = fastagIntroBtnHdProducts;
    this.fastagIntroBtnIdbiFastag = fastagIntroBtnIdbiFastag;
    this.fastagIntroBtnImmediateActivation = fastagIntroBtnImmediateActivation;
    this.fastagIntroBtnImmediateActivationV2 = fastagIntroBtnImmediateActivationV2;
    this.fastagIntroBtnIndusExisting = fastagIntroBtnIndusExisting;
    this.fastagIntroBtnIndusFastag = fastagIntroBtnIndusFastag;
    this.fastagIntroBtnInsuranceAcko = fastagIntroBtnInsuranceAcko;
    this.fastagIntroBtnInsuranceHdPartner = fastagIntroBtnInsuranceHdPartner;
    this.fastagIntroBtnInventoryReport = fastagIntroBtnInventoryReport;
    this.fastagIntroBtnKotakNewCustomer = fastagIntroBtnKotakNewCustomer;
    this.fastagIntroBtnLowBalance = fastagIntroBtnLowBalance;
    this.fastagIntroBtnM2p = fastagIntroBtnM2p;
    this.fastagIntroBtnMultipleVehicle = fastagIntroBtnMultipleVehicle;
    this.fastagIntroBtnNearbyFastag = fastagIntroBtnNearbyFastag;
    this.fastagIntroBtnOnboard = fastagIntroBtnOnboard;
    this.fastagIntroBtnRakshaQr = fastagIntroBtnRakshaQr;
    this.fastagIntroBtnRegister = fastagIntroBtnRegister;
    this.fastagIntroBtnSalesReport = fastagIntroBtnSalesReport;
    this.fastagIntroBtnTagReplacement = fastagIntroBtnTagReplacement;
    this.fastagIntroBtnUpdate = fastagIntroBtnUpdate;
    this.fastagIntroBtnV4Activation = fastagIntroBtnV4Activation;
    this.fastagIntroBtnV4IncompleteKyc = fastagIntroBtnV4IncompleteKyc;
    this.fastagIntroBtnVehStatus = fastagIntroBtnVehStatus;
    this.fastagIntroFlProgressbar = fastagIntroFlProgressbar;
    this.fastagIntroIvBack = fastagIntroIvBack;
    this.fastagIntroLlAgent = fastagIntroLlAgent;
    this.fastagIntroLlParent = fastagIntroLlParent;
    this.fastagIntroLlUpdate = fastagIntroLlUpdate;
    this.imageView3 = imageView3;
    this.rlCustomer = rlCustomer;
    this.textView = textView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the stored root, the top of the inflated tree that the binding's other views live
    // under.
    return rootView;
  }

  @NonNull
  public static ActivityFastagIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent from which to build layout params for
    // the root, so the root's layout_ attributes in the XML are not applied; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root rather than
    // the parent, which is what bind needs; passing parent still lets the inflater generate layout
    // params for the root from it.
    View root = inflater.inflate(R.layout.activity_fastag_intro, parent, false);
    // Attaching needs a real parent: with attachToParent true and parent null, the addView call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so if bind throws, the inflated root stays added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFastagIntroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break anywhere in the block skips the return and falls through to the error path below; id
    // still holds the last ID tried, so the message names exactly the lookup that failed. For
    // example, if the first two buttons exist but R.id.fastag_intro_btn_auto_loan does not, the
    // third check breaks with id equal to that ID and the exception names it.
    missingId: {
      id = R.id.fastag_intro_btn_3m_cert;
      // findChildViewById searches the root's descendants rather than matching the root itself,
      // and the result's type is inferred from the variable it is assigned to.
      Button fastagIntroBtn3mCert = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtn3mCert == null) {
        break missingId;
      }

      // Lookups run in the fixed order of this block, so when several views are missing, only the
      // first one in this order is reported; fixing it may reveal the next.
      id = R.id.fastag_intro_btn_agent_login;
      Button fastagIntroBtnAgentLogin = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnAgentLogin == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_auto_loan;
      Button fastagIntroBtnAutoLoan = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnAutoLoan == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_bc_to_bc;
      Button fastagIntroBtnBcToBc = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnBcToBc == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_buyer_seller;
      Button fastagIntroBtnBuyerSeller = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnBuyerSeller == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_chassis;
      Button fastagIntroBtnChassis = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnChassis == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_chassis_v2;
      Button fastagIntroBtnChassisV2 = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnChassisV2 == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_credit_card;
      Button fastagIntroBtnCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnCreditCard == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_existing_customer;
      Button fastagIntroBtnExistingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnExistingCustomer == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_fkyc;
      Button fastagIntroBtnFkyc = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnFkyc == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_hd_products;
      Button fastagIntroBtnHdProducts = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnHdProducts == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_idbi_fastag;
      Button fastagIntroBtnIdbiFastag = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnIdbiFastag == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_immediate_activation;
      Button fastagIntroBtnImmediateActivation = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnImmediateActivation == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_immediate_activation_v2;
      Button fastagIntroBtnImmediateActivationV2 = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnImmediateActivationV2 == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_indus_existing;
      Button fastagIntroBtnIndusExisting = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnIndusExisting == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_indus_fastag;
      Button fastagIntroBtnIndusFastag = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnIndusFastag == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_insurance_acko;
      Button fastagIntroBtnInsuranceAcko = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnInsuranceAcko == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_insurance_hd_partner;
      Button fastagIntroBtnInsuranceHdPartner = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnInsuranceHdPartner == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_inventory_report;
      Button fastagIntroBtnInventoryReport = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnInventoryReport == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_kotak_new_customer;
      Button fastagIntroBtnKotakNewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnKotakNewCustomer == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_low_balance;
      Button fastagIntroBtnLowBalance = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnLowBalance == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_m2p;
      Button fastagIntroBtnM2p = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnM2p == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_multiple_vehicle;
      Button fastagIntroBtnMultipleVehicle = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnMultipleVehicle == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_nearby_fastag;
      Button fastagIntroBtnNearbyFastag = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnNearbyFastag == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_onboard;
      Button fastagIntroBtnOnboard = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnOnboard == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_raksha_qr;
      Button fastagIntroBtnRakshaQr = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnRakshaQr == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_register;
      Button fastagIntroBtnRegister = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnRegister == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_sales_report;
      Button fastagIntroBtnSalesReport = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnSalesReport == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_tag_replacement;
      Button fastagIntroBtnTagReplacement = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnTagReplacement == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_update;
      Button fastagIntroBtnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnUpdate == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_v4_activation;
      Button fastagIntroBtnV4Activation = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnV4Activation == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_v4_incomplete_kyc;
      Button fastagIntroBtnV4IncompleteKyc = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnV4IncompleteKyc == null) {
        break missingId;
      }

      id = R.id.fastag_intro_btn_veh_status;
      Button fastagIntroBtnVehStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroBtnVehStatus == null) {
        break missingId;
      }

      // The same lookup-then-break pattern applies to the non-button views; their declared types
      // matter just as much, since each result is cast to the variable's type.
      id = R.id.fastag_intro_fl_progressbar;
      FrameLayout fastagIntroFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroFlProgressbar == null) {
        break missingId;
      }

      id = R.id.fastag_intro_iv_back;
      ImageView fastagIntroIvBack = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroIvBack == null) {
        break missingId;
      }

      id = R.id.fastag_intro_ll_agent;
      LinearLayout fastagIntroLlAgent = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroLlAgent == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is cast directly instead. Because this
      // cast comes after the earlier lookups, a root of the wrong type shows up as a
      // ClassCastException only when all preceding children were found; otherwise the missing-view
      // exception is thrown first.
      CoordinatorLayout fastagIntroLlParent = (CoordinatorLayout) rootView;

      id = R.id.fastag_intro_ll_update;
      LinearLayout fastagIntroLlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (fastagIntroLlUpdate == null) {
        break missingId;
      }

      // Cast to LinearLayout on assignment, matching the field's declared type.
      id = R.id.imageView3;
      LinearLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.rl_customer;
      RelativeLayout rlCustomer = ViewBindings.findChildViewById(rootView, id);
      if (rlCustomer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, and the argument order must mirror
      // the constructor's parameter list exactly, since same-typed arguments in the wrong slots
      // would not be caught by the compiler.
      return new ActivityFastagIntroBinding((CoordinatorLayout) rootView, fastagIntroBtn3mCert,
          fastagIntroBtnAgentLogin, fastagIntroBtnAutoLoan, fastagIntroBtnBcToBc,
          fastagIntroBtnBuyerSeller, fastagIntroBtnChassis, fastagIntroBtnChassisV2,
          fastagIntroBtnCreditCard, fastagIntroBtnExistingCustomer, fastagIntroBtnFkyc,
          fastagIntroBtnHdProducts, fastagIntroBtnIdbiFastag, fastagIntroBtnImmediateActivation,
          fastagIntroBtnImmediateActivationV2, fastagIntroBtnIndusExisting,
          fastagIntroBtnIndusFastag, fastagIntroBtnInsuranceAcko, fastagIntroBtnInsuranceHdPartner,
          fastagIntroBtnInventoryReport, fastagIntroBtnKotakNewCustomer, fastagIntroBtnLowBalance,
          fastagIntroBtnM2p, fastagIntroBtnMultipleVehicle, fastagIntroBtnNearbyFastag,
          fastagIntroBtnOnboard, fastagIntroBtnRakshaQr, fastagIntroBtnRegister,
          fastagIntroBtnSalesReport, fastagIntroBtnTagReplacement, fastagIntroBtnUpdate,
          fastagIntroBtnV4Activation, fastagIntroBtnV4IncompleteKyc, fastagIntroBtnVehStatus,
          fastagIntroFlProgressbar, fastagIntroIvBack, fastagIntroLlAgent, fastagIntroLlParent,
          fastagIntroLlUpdate, imageView3, rlCustomer, textView, toolbar);
    }
    // Reached only through a break; converts the numeric ID into its full resource name in
    // package:type/entry form, so the message identifies the view by name rather than by a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly built binding; the
    // message is the fixed prefix followed by the resolved resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
