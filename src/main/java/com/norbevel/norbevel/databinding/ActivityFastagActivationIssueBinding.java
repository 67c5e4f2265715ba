/*
 * Collects the views of the activity_fastag_activation_issue layout into one object so that an
 * activity can reach its barcode and vehicle identification fields, the vehicle type spinner, its
 * images and the progress overlay by field name. inflate creates the view tree and hands its root
 * to bind. bind checks 22 ids in a fixed order and fails fast on the first absent one, otherwise
 * it calls the private constructor with every view. Nothing is looked up again after construction,
 * since the fields are final.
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
 * The constructor is private, so the only way to get an instance is through bind, directly or by
 * way of inflate.
 */
public final class ActivityFastagActivationIssueBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  @NonNull
  public final Button btnScanBarcode;

  /**
   * bind resolves this button with the btn_submit constant of com.cashfree.pg.ui.R, not the app's
   * R.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etBarcode;

  @NonNull
  public final EditText etVehicleIdentificationNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRcBack;

  @NonNull
  public final ImageView ivRcFront;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  /**
   * The only RelativeLayout in the layout that bind requires; it is located by R.id.rl_doc_back
   * like the rest.
   */
  @NonNull
  public final RelativeLayout rlDocBack;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerVehicleType;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocFront;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvVehicleIdentificationNumber;

  /**
   * Only bind calls this, after each argument has been checked for null, so no field can end up
   * holding null.
   */
  private ActivityFastagActivationIssueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button BtnReferralNo, @NonNull Button BtnReferralYes, @NonNull Button btnScanBarcode,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent, @NonNull EditText etBarcode,
      @NonNull EditText etVehicleIdentificationNumber, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReferralYesorno,
      @NonNull LinearLayout llVehicleDetails, @NonNull RelativeLayout rlDocBack,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerVehicleType,
      @NonNull TextView tvDocBack, @NonNull TextView tvDocFront, @NonNull TextView tvDocName,
      @NonNull TextView tvDocument, @NonNull TextView tvVehicleIdentificationNumber) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnScanBarcode = btnScanBarcode;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etBarcode = etBarcode;
    this.etVehicleIdentificationNumber = etVehicleIdentificationNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.llContainer = llContainer;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.rlDocBack = rlDocBack;
    this.scrollview = scrollview;
    this.spinnerVehicleType = spinnerVehicleType;
    this.tvDocBack = tvDocBack;
    this.tvDocFront = tvDocFront;
    this.tvDocName = tvDocName;
    this.tvDocument = tvDocument;
    this.tvVehicleIdentificationNumber = tvVehicleIdentificationNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The overload without a parent inflates the root on its own; adding it to a window or container
   * is left to the caller.
   */
  @NonNull
  public static ActivityFastagActivationIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagActivationIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, because the inflater would otherwise return parent
    // instead of the new root, and bind has to search under the root. parent is still passed so
    // that the root gets layout params of the parent's type.
    View root = inflater.inflate(R.layout.activity_fastag_activation_issue, parent, false);
    // Adding by hand happens only on request, and it requires parent to be non-null; a null parent
    // with attachToParent true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastagActivationIssueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, then searches; a null result breaks out with that id kept,
    // for the error below.
    missingId: {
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

      id = R.id.btn_scan_barcode;
      Button btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      // This id constant is taken from the library class com.cashfree.pg.ui.R.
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

      id = R.id.et_barcode;
      EditText etBarcode = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode == null) {
        break missingId;
      }

      id = R.id.et_vehicle_identification_number;
      EditText etVehicleIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleIdentificationNumber == null) {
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

      id = R.id.iv_rc_back;
      ImageView ivRcBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRcBack == null) {
        break missingId;
      }

      id = R.id.iv_rc_front;
      ImageView ivRcFront = ViewBindings.findChildViewById(rootView, id);
      if (ivRcFront == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.rl_doc_back;
      RelativeLayout rlDocBack = ViewBindings.findChildViewById(rootView, id);
      if (rlDocBack == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_vehicle_type;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_doc_back;
      TextView tvDocBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDocBack == null) {
        break missingId;
      }

      id = R.id.tv_doc_front;
      TextView tvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFront == null) {
        break missingId;
      }

      // This id is named in camel case, unlike the snake_case ids around it, so it matches only a
      // view declared with exactly that name.
      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_identification_number;
      TextView tvVehicleIdentificationNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleIdentificationNumber == null) {
        break missingId;
      }

      // Runs only once all 22 views were found; if the root is not a CoordinatorLayout the cast
      // throws ClassCastException instead.
      return new ActivityFastagActivationIssueBinding((CoordinatorLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnScanBarcode, btnSubmit, clParent, etBarcode,
          etVehicleIdentificationNumber, flProgressbar, ivBack, ivRcBack, ivRcFront, llContainer,
          llReferralYesorno, llVehicleDetails, rlDocBack, scrollview, spinnerVehicleType, tvDocBack,
          tvDocFront, tvDocName, tvDocument, tvVehicleIdentificationNumber);
    }
    // Example: with etBarcode present but et_vehicle_identification_number absent, id is
    // R.id.et_vehicle_identification_number when the block ends. The exception message then
    // carries its full resource name, and no later view is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
