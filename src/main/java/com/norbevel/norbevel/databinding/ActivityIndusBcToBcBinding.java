/*
 * Holds typed references to the twenty-five views of the activity_indus_bc_to_bc layout, whose
 * root must be a CoordinatorLayout. Both inflate methods end in bind; callers with an inflated
 * root can call bind directly. bind looks up each view by ID in a fixed order and builds the
 * object through the private constructor only when all are present. The first absent ID stops the
 * lookups and is reported in a thrown exception. The object is read-only after construction, since
 * every field is final.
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
 * The constructor is private, so bind is the only way to get an instance, and each one wraps
 * exactly one inflated view tree.
 */
public final class ActivityIndusBcToBcBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the narrower CoordinatorLayout type; bind casts the given root to
   * this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  /**
   * Looked up with an ID from the com.cashfree.pg.ui R class, not the app's own R, so the layout's
   * submit button must carry that resource ID.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etVrn;

  /**
   * Both flPaymentProgressbar and flProgressbar are required; a layout missing either one makes
   * bind throw, even if the other is present.
   */
  @NonNull
  public final FrameLayout flPaymentProgressbar;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivAddressBack;

  @NonNull
  public final ImageView ivAddressFront;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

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
  public final Spinner spinnerIdProof;

  @NonNull
  public final Spinner spinnerReason;

  /**
   * Bound from the camel-case ID spinnerVehicleType, while spinnerIdProof and spinnerReason use
   * snake-case IDs; each name must match the layout exactly.
   */
  @NonNull
  public final Spinner spinnerVehicleType;

  @NonNull
  public final TextView tvIdFront;

  private ActivityIndusBcToBcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button BtnReferralNo, @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clParent, @NonNull EditText etFirstName, @NonNull EditText etIdNumber,
      @NonNull EditText etLastName, @NonNull EditText etPhoneNumber, @NonNull EditText etVrn,
      @NonNull FrameLayout flPaymentProgressbar, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivAddressBack, @NonNull ImageView ivAddressFront,
      @NonNull ImageView ivBack, @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerIdProof, @NonNull Spinner spinnerReason,
      @NonNull Spinner spinnerVehicleType, @NonNull TextView tvIdFront) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etFirstName = etFirstName;
    this.etIdNumber = etIdNumber;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.etVrn = etVrn;
    this.flPaymentProgressbar = flPaymentProgressbar;
    this.flProgressbar = flProgressbar;
    this.ivAddressBack = ivAddressBack;
    this.ivAddressFront = ivAddressFront;
    this.ivBack = ivBack;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.llContainer = llContainer;
    this.llPayment = llPayment;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerIdProof = spinnerIdProof;
    this.spinnerReason = spinnerReason;
    this.spinnerVehicleType = spinnerVehicleType;
    this.tvIdFront = tvIdFront;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root's layout_ attributes produce no
   * LayoutParams; the caller must place the returned root itself.
   */
  @NonNull
  public static ActivityIndusBcToBcBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndusBcToBcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater regardless of attachToParent, so the call returns the layout's
    // own root, which bind then needs; parent still supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_indus_bc_to_bc, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding holding every required view or throws; a layout missing one view
   * never yields a partly filled object.
   */
  @NonNull
  public static ActivityIndusBcToBcBinding bind(@NonNull View rootView) {
    // Overwritten before each lookup, so at the throw it holds the ID of the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and reaching the throw
    // below. Lookups run in the order listed, so with spinner_reason and tvIdFront both absent,
    // only spinner_reason is reported.
    missingId: {
      id = R.id._btn_referral_no;
      // findChildViewById searches beneath rootView for the ID and yields null when nothing
      // matches, which is the only case these checks handle.
      Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralYes == null) {
        break missingId;
      }

      // The single lookup using another package's R class; if its btn_submit does not match the ID
      // used in this layout, the lookup fails and bind throws naming that ID.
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

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      // etPhoneNumber, etVrn, ivIdFront, llPayment and tvIdFront use camel-case IDs, unlike the
      // snake-case IDs around them, so renaming either style in the layout breaks the lookup.
      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etVrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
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

      id = R.id.iv_address_back;
      ImageView ivAddressBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressBack == null) {
        break missingId;
      }

      id = R.id.iv_address_front;
      ImageView ivAddressFront = ViewBindings.findChildViewById(rootView, id);
      if (ivAddressFront == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_id_back;
      ImageView ivIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.ivIdFront;
      ImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdFront == null) {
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

      id = R.id.spinner_id_proof;
      Spinner spinnerIdProof = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIdProof == null) {
        break missingId;
      }

      id = R.id.spinner_reason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleType;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.tvIdFront;
      TextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      // The cast needs the layout root to be a CoordinatorLayout; any other root type fails here
      // with a ClassCastException rather than with the missing-view message.
      return new ActivityIndusBcToBcBinding((CoordinatorLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnSubmit, clParent, etFirstName, etIdNumber, etLastName, etPhoneNumber,
          etVrn, flPaymentProgressbar, flProgressbar, ivAddressBack, ivAddressFront, ivBack,
          ivIdBack, ivIdFront, llContainer, llPayment, llReferralYesorno, llVehicleDetails,
          scrollview, spinnerIdProof, spinnerReason, spinnerVehicleType, tvIdFront);
    }
    // Converts the failing numeric ID to its full package:type/entry resource name, so the message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose text is the fixed prefix followed by that name, so
    // a layout without et_vrn would fail on etVrn's ID name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
