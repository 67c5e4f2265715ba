/*
 * Holds typed references to the agent screen's views: the root ConstraintLayout and the buttons,
 * text fields, images, scroll view and many row layouts beneath it, so callers read fields instead
 * of searching by id. Both inflate overloads build the views and pass the root to bind. bind
 * resolves each child by id in a fixed sequence and calls the private constructor only when every
 * lookup succeeded. The first lookup that finds nothing ends the sequence with a
 * NullPointerException that names that id. All fields are final, so a built instance keeps the
 * same views for its whole life.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityAgentBinding implements ViewBinding {
  /**
   * The same object as container; bind casts the passed view to ConstraintLayout, so the layout's
   * top view must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final Button btnVerify;

  /**
   * Not found by id: bind stores the root itself here, so container and getRoot always return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ScrollView layoutContent;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final RelativeLayout layoutLogout;

  @NonNull
  public final LinearLayout layoutUpdate;

  @NonNull
  public final LinearLayout llAgentOnboard;

  @NonNull
  public final LinearLayout llBank;

  @NonNull
  public final LinearLayout llBankAccount;

  @NonNull
  public final LinearLayout llBankLoan;

  @NonNull
  public final LinearLayout llCertificate;

  @NonNull
  public final LinearLayout llEv;

  @NonNull
  public final LinearLayout llGps;

  @NonNull
  public final LinearLayout llIdbi;

  @NonNull
  public final LinearLayout llIdfc;

  @NonNull
  public final LinearLayout llIdfcMax;

  @NonNull
  public final LinearLayout llIndus;

  @NonNull
  public final LinearLayout llInsuranceDekho;

  @NonNull
  public final LinearLayout llInventory;

  @NonNull
  public final LinearLayout llIssueRakshaqr;

  @NonNull
  public final LinearLayout llKotak;

  @NonNull
  public final LinearLayout llM2p;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llPolicyBazar;

  @NonNull
  public final LinearLayout llProbus;

  @NonNull
  public final LinearLayout llRaksha;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final LinearLayout llTapes;

  @NonNull
  public final LinearLayout llVehicleStatus;

  @NonNull
  public final TextView tvAgentId;

  @NonNull
  public final TextView tvAgentName;

  /**
   * Takes the views in the order bind supplies them. Adding a view means a new field, a parameter
   * here, a lookup in bind and an argument in the final call, all in matching position. Many
   * neighbouring parameters are LinearLayouts, so swapping two would still type-check while
   * binding the wrong rows.
   */
  private ActivityAgentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnUpdate, @NonNull Button btnVerify, @NonNull ConstraintLayout container,
      @NonNull EditText etAgentId, @NonNull EditText etOtp, @NonNull EditText etPhoneNumber,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivLogout,
      @NonNull ScrollView layoutContent, @NonNull LinearLayout layoutLogin,
      @NonNull RelativeLayout layoutLogout, @NonNull LinearLayout layoutUpdate,
      @NonNull LinearLayout llAgentOnboard, @NonNull LinearLayout llBank,
      @NonNull LinearLayout llBankAccount, @NonNull LinearLayout llBankLoan,
      @NonNull LinearLayout llCertificate, @NonNull LinearLayout llEv,
      @NonNull LinearLayout llGps, @NonNull LinearLayout llIdbi, @NonNull LinearLayout llIdfc,
      @NonNull LinearLayout llIdfcMax, @NonNull LinearLayout llIndus,
      @NonNull LinearLayout llInsuranceDekho, @NonNull LinearLayout llInventory,
      @NonNull LinearLayout llIssueRakshaqr, @NonNull LinearLayout llKotak,
      @NonNull LinearLayout llM2p, @NonNull LinearLayout llOtp,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llPolicyBazar,
      @NonNull LinearLayout llProbus, @NonNull LinearLayout llRaksha,
      @NonNull LinearLayout llSales, @NonNull LinearLayout llTapes,
      @NonNull LinearLayout llVehicleStatus, @NonNull TextView tvAgentId,
      @NonNull TextView tvAgentName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnUpdate = btnUpdate;
    this.btnVerify = btnVerify;
    this.container = container;
    this.etAgentId = etAgentId;
    this.etOtp = etOtp;
    this.etPhoneNumber = etPhoneNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivLogout = ivLogout;
    this.layoutContent = layoutContent;
    this.layoutLogin = layoutLogin;
    this.layoutLogout = layoutLogout;
    this.layoutUpdate = layoutUpdate;
    this.llAgentOnboard = llAgentOnboard;
    this.llBank = llBank;
    this.llBankAccount = llBankAccount;
    this.llBankLoan = llBankLoan;
    this.llCertificate = llCertificate;
    this.llEv = llEv;
    this.llGps = llGps;
    this.llIdbi = llIdbi;
    this.llIdfc = llIdfc;
    this.llIdfcMax = llIdfcMax;
    this.llIndus = llIndus;
    this.llInsuranceDekho = llInsuranceDekho;
    this.llInventory = llInventory;
    this.llIssueRakshaqr = llIssueRakshaqr;
    this.llKotak = llKotak;
    this.llM2p = llM2p;
    this.llOtp = llOtp;
    this.llPhoneNumber = llPhoneNumber;
    this.llPolicyBazar = llPolicyBazar;
    this.llProbus = llProbus;
    this.llRaksha = llRaksha;
    this.llSales = llSales;
    this.llTapes = llTapes;
    this.llVehicleStatus = llVehicleStatus;
    this.tvAgentId = tvAgentId;
    this.tvAgentName = tvAgentName;
  }

  /**
   * Returns the stored root directly; no lookup happens after bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot into a window or
   * container itself.
   */
  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand keeps root as the layout's own top view. Inflating
    // with attach set would return the parent instead, and bind would then search the wrong view.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agent, parent, false);
    if (attachToParent) {
      // addView runs before bind, so the root is already inside parent when the lookups run; if
      // bind then throws, the view stays attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, so when several views are missing the reported id depends on
   * that order. For example, with both the OTP field and the agent name text absent, the message
   * names the OTP field, because it is checked first.
   */
  @NonNull
  public static ActivityAgentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      // The field is btnUpdate but the id is btn_update. Ids here mix camelCase (btnLogin, llOtp)
      // and underscore (iv_back, ll_gps) forms, so renaming an id in the layout means changing its
      // matching line in this method.
      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The cast runs after the three button lookups. If a button is missing, the
      // NullPointerException path is taken first; otherwise a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etAgentId;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries the id, and the assignment casts it. If
      // the view with this id is not a ScrollView, the result is a ClassCastException, not the
      // missing-view message; the same holds for the RelativeLayout lookup below.
      id = R.id.layout_content;
      ScrollView layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // layoutLogin, layoutLogout and layoutUpdate are held side by side; this class changes no
      // visibility, so which of them shows is decided outside it.
      id = R.id.layout_login;
      LinearLayout layoutLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_logout;
      RelativeLayout layoutLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogout == null) {
        break missingId;
      }

      id = R.id.layout_update;
      LinearLayout layoutUpdate = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdate == null) {
        break missingId;
      }

      // Each row from here on is required like every other view: taking any one out of the layout
      // makes bind throw, even for a row no caller uses.
      id = R.id.ll_agent_onboard;
      LinearLayout llAgentOnboard = ViewBindings.findChildViewById(rootView, id);
      if (llAgentOnboard == null) {
        break missingId;
      }

      id = R.id.llBank;
      LinearLayout llBank = ViewBindings.findChildViewById(rootView, id);
      if (llBank == null) {
        break missingId;
      }

      id = R.id.llBankAccount;
      LinearLayout llBankAccount = ViewBindings.findChildViewById(rootView, id);
      if (llBankAccount == null) {
        break missingId;
      }

      id = R.id.llBankLoan;
      LinearLayout llBankLoan = ViewBindings.findChildViewById(rootView, id);
      if (llBankLoan == null) {
        break missingId;
      }

      id = R.id.ll_certificate;
      LinearLayout llCertificate = ViewBindings.findChildViewById(rootView, id);
      if (llCertificate == null) {
        break missingId;
      }

      id = R.id.ll_ev;
      LinearLayout llEv = ViewBindings.findChildViewById(rootView, id);
      if (llEv == null) {
        break missingId;
      }

      id = R.id.ll_gps;
      LinearLayout llGps = ViewBindings.findChildViewById(rootView, id);
      if (llGps == null) {
        break missingId;
      }

      id = R.id.ll_idbi;
      LinearLayout llIdbi = ViewBindings.findChildViewById(rootView, id);
      if (llIdbi == null) {
        break missingId;
      }

      id = R.id.ll_idfc;
      LinearLayout llIdfc = ViewBindings.findChildViewById(rootView, id);
      if (llIdfc == null) {
        break missingId;
      }

      id = R.id.ll_idfc_max;
      LinearLayout llIdfcMax = ViewBindings.findChildViewById(rootView, id);
      if (llIdfcMax == null) {
        break missingId;
      }

      id = R.id.ll_indus;
      LinearLayout llIndus = ViewBindings.findChildViewById(rootView, id);
      if (llIndus == null) {
        break missingId;
      }

      id = R.id.ll_insurance_dekho;
      LinearLayout llInsuranceDekho = ViewBindings.findChildViewById(rootView, id);
      if (llInsuranceDekho == null) {
        break missingId;
      }

      id = R.id.ll_inventory;
      LinearLayout llInventory = ViewBindings.findChildViewById(rootView, id);
      if (llInventory == null) {
        break missingId;
      }

      id = R.id.ll_issue_rakshaqr;
      LinearLayout llIssueRakshaqr = ViewBindings.findChildViewById(rootView, id);
      if (llIssueRakshaqr == null) {
        break missingId;
      }

      id = R.id.ll_kotak;
      LinearLayout llKotak = ViewBindings.findChildViewById(rootView, id);
      if (llKotak == null) {
        break missingId;
      }

      id = R.id.ll_m2p;
      LinearLayout llM2p = ViewBindings.findChildViewById(rootView, id);
      if (llM2p == null) {
        break missingId;
      }

      // These two ids use camelCase while the rows around them use underscores; the spelling must
      // match the layout exactly, and a mismatch surfaces only when bind runs.
      id = R.id.llOtp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.llPhoneNumber;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.ll_policy_bazar;
      LinearLayout llPolicyBazar = ViewBindings.findChildViewById(rootView, id);
      if (llPolicyBazar == null) {
        break missingId;
      }

      id = R.id.ll_probus;
      LinearLayout llProbus = ViewBindings.findChildViewById(rootView, id);
      if (llProbus == null) {
        break missingId;
      }

      id = R.id.ll_raksha;
      LinearLayout llRaksha = ViewBindings.findChildViewById(rootView, id);
      if (llRaksha == null) {
        break missingId;
      }

      id = R.id.ll_sales;
      LinearLayout llSales = ViewBindings.findChildViewById(rootView, id);
      if (llSales == null) {
        break missingId;
      }

      id = R.id.ll_tapes;
      LinearLayout llTapes = ViewBindings.findChildViewById(rootView, id);
      if (llTapes == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_status;
      LinearLayout llVehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleStatus == null) {
        break missingId;
      }

      // The two TextView lookups come last, so a missing agent id or name label is reported only
      // after every row above has been found.
      id = R.id.tvAgentId;
      TextView tvAgentId = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentId == null) {
        break missingId;
      }

      id = R.id.tvAgentName;
      TextView tvAgentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAgentName == null) {
        break missingId;
      }

      // container is the cast root again, so the constructor receives the same object as both
      // rootView and container.
      return new ActivityAgentBinding((ConstraintLayout) rootView, btnLogin, btnUpdate, btnVerify,
          container, etAgentId, etOtp, etPhoneNumber, flProgressbar, ivBack, ivLogout,
          layoutContent, layoutLogin, layoutLogout, layoutUpdate, llAgentOnboard, llBank,
          llBankAccount, llBankLoan, llCertificate, llEv, llGps, llIdbi, llIdfc, llIdfcMax, llIndus,
          llInsuranceDekho, llInventory, llIssueRakshaqr, llKotak, llM2p, llOtp, llPhoneNumber,
          llPolicyBazar, llProbus, llRaksha, llSales, llTapes, llVehicleStatus, tvAgentId,
          tvAgentName);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name, for example
    // one ending in id/iv_back for the back image, which can be matched against the layout file.
    // The local missingId does not clash with the block label of the same name because Java keeps
    // labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
