/*
 * Wraps the activity_kokak_mitc layout, whose root is a CoordinatorLayout, in typed fields for its
 * buttons, inputs, signature images, containers and progress frames. The inflate methods create
 * the tree and call bind. bind can also wrap an existing tree. bind finds each view by id in field
 * order and throws a NullPointerException naming the first one absent. Unlike the root-typed
 * parent fields in the other layouts' bindings, clParent here is a separate child that must be
 * found by lookup.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityKokakMitcBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * These two fields start with a capital letter. The constructor receives them as _btnReferralNo
   * and _btnReferralYes, matching the layout ids.
   */
  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  /**
   * Its id comes from the com.cashfree.pg.ui package's R class, not the app's R, yet it is still
   * searched for under this layout's root.
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * A child found by id, not the root. bind fails if the layout lacks it.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etAgentName;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etPhoneNumber;

  /**
   * Two separate progress frames, looked up and checked independently.
   */
  @NonNull
  public final FrameLayout flPaymentProgressbar;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivAgentSignature;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCustomerSignature;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvPanFront;

  /**
   * Private; bind passes in all nineteen views after each has passed its null check.
   */
  private ActivityKokakMitcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button _btnReferralNo, @NonNull Button _btnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clParent, @NonNull EditText etAgentName,
      @NonNull EditText etCustomerName, @NonNull EditText etPhoneNumber,
      @NonNull FrameLayout flPaymentProgressbar, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivAgentSignature, @NonNull ImageView ivBack,
      @NonNull ImageView ivCustomerSignature, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPayment, @NonNull LinearLayout llReferralYesorno,
      @NonNull LinearLayout llVehicleDetails, @NonNull ScrollView scrollview,
      @NonNull TextView tvPanFront) {
    this.rootView = rootView;
    this.BtnReferralNo = _btnReferralNo;
    this.BtnReferralYes = _btnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etAgentName = etAgentName;
    this.etCustomerName = etCustomerName;
    this.etPhoneNumber = etPhoneNumber;
    this.flPaymentProgressbar = flPaymentProgressbar;
    this.flProgressbar = flProgressbar;
    this.ivAgentSignature = ivAgentSignature;
    this.ivBack = ivBack;
    this.ivCustomerSignature = ivCustomerSignature;
    this.llContainer = llContainer;
    this.llPayment = llPayment;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.tvPanFront = tvPanFront;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKokakMitcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKokakMitcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the CoordinatorLayout root for bind, instead of the
    // parent.
    View root = inflater.inflate(R.layout.activity_kokak_mitc, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKokakMitcBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A break from any check below carries the current id to the error message. With the yes
    // button and the phone field both missing, the message names _btn_referral_yes, since it is
    // checked first.
    missingId: {
      id = R.id._btn_referral_no;
      Button _btnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (_btnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button _btnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (_btnReferralYes == null) {
        break missingId;
      }

      // If this view is missing, getResourceName below resolves the id through that other package,
      // so the message shows that package's resource name.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.et_agent_name;
      EditText etAgentName = ViewBindings.findChildViewById(rootView, id);
      if (etAgentName == null) {
        break missingId;
      }

      id = R.id.et_customer_name;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fl_payment_progressbar;
      FrameLayout flPaymentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentProgressbar == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_agent_signature;
      ImageView ivAgentSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivAgentSignature == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_customer_signature;
      ImageView ivCustomerSignature = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerSignature == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llPayment;
      LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
      if (llPayment == null) {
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

      id = R.id.tv_pan_front;
      TextView tvPanFront = ViewBindings.findChildViewById(rootView, id);
      if (tvPanFront == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup has returned a view.
      return new ActivityKokakMitcBinding((CoordinatorLayout) rootView, _btnReferralNo,
          _btnReferralYes, btnSubmit, clParent, etAgentName, etCustomerName, etPhoneNumber,
          flPaymentProgressbar, flProgressbar, ivAgentSignature, ivBack, ivCustomerSignature,
          llContainer, llPayment, llReferralYesorno, llVehicleDetails, scrollview, tvPanFront);
    }
    // Runs only after a break, turning the unresolved id into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
