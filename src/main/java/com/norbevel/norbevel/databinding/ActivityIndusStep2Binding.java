/*
 * Maps the views of the activity_indus_step2 layout onto typed fields: personal-detail inputs,
 * selection spinners, id-proof images, PAN views and two progress overlays. inflate creates the
 * view tree and hands its root to bind; bind can also be called on a tree inflated elsewhere. bind
 * looks up every required child in a fixed order and reports the first one it cannot find. The
 * root must be a CoordinatorLayout, and clParent is a separate child found by id.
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

public final class ActivityIndusStep2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is cast from the view handed to bind only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  @NonNull
  public final Button btnSubmit;

  /**
   * Found by id below the root, so unlike the step-one container it is a different view from
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etIdNumber;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etMotherName;

  @NonNull
  public final EditText etPanNumber;

  @NonNull
  public final EditText etPincode;

  /**
   * Both this overlay and flProgressbar are required, and bind fails if either id is absent from
   * the layout.
   */
  @NonNull
  public final FrameLayout flPaymentProgressbar;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivIdProofBack and ivIdProofFront are two separate required views; neither can stand in for the
   * other.
   */
  @NonNull
  public final ImageView ivIdProofBack;

  @NonNull
  public final ImageView ivIdProofFront;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPan;

  @NonNull
  public final LinearLayout llPayment;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerCity;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerIdProof;

  @NonNull
  public final Spinner spinnerRegion;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final TextView tvPanBack;

  @NonNull
  public final TextView tvPanFront;

  @NonNull
  public final TextView tvPanNumber;

  /**
   * Only bind calls this, and only once all lookups have returned views, so every field is
   * non-null; the fields are final and are never reassigned.
   */
  private ActivityIndusStep2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button BtnReferralNo, @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clParent, @NonNull EditText etAddress, @NonNull EditText etDob,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etIdNumber,
      @NonNull EditText etLastName, @NonNull EditText etMotherName, @NonNull EditText etPanNumber,
      @NonNull EditText etPincode, @NonNull FrameLayout flPaymentProgressbar,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivIdProofBack, @NonNull ImageView ivIdProofFront,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llPan,
      @NonNull LinearLayout llPayment, @NonNull LinearLayout llReferralYesorno,
      @NonNull LinearLayout llVehicleDetails, @NonNull ScrollView scrollview,
      @NonNull Spinner spinnerCity, @NonNull Spinner spinnerGender, @NonNull Spinner spinnerIdProof,
      @NonNull Spinner spinnerRegion, @NonNull Spinner spinnerState, @NonNull TextView tvPanBack,
      @NonNull TextView tvPanFront, @NonNull TextView tvPanNumber) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etAddress = etAddress;
    this.etDob = etDob;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etIdNumber = etIdNumber;
    this.etLastName = etLastName;
    this.etMotherName = etMotherName;
    this.etPanNumber = etPanNumber;
    this.etPincode = etPincode;
    this.flPaymentProgressbar = flPaymentProgressbar;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivIdProofBack = ivIdProofBack;
    this.ivIdProofFront = ivIdProofFront;
    this.llContainer = llContainer;
    this.llPan = llPan;
    this.llPayment = llPayment;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerCity = spinnerCity;
    this.spinnerGender = spinnerGender;
    this.spinnerIdProof = spinnerIdProof;
    this.spinnerRegion = spinnerRegion;
    this.spinnerState = spinnerState;
    this.tvPanBack = tvPanBack;
    this.tvPanFront = tvPanFront;
    this.tvPanNumber = tvPanNumber;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndusStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching, so the returned
    // root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndusStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the call returns the layout root itself; parent only
    // shapes the root's layout params. Attaching happens by hand below when requested.
    View root = inflater.inflate(R.layout.activity_indus_step2, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndusStep2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it holding the missing view's id. For
    // example, if everything through spinner_gender and spinner_id_proof is found but
    // spinner_region is absent, id equals R.id.spinner_region at the break and the message names
    // that resource. Views found before the failure are discarded.
    missingId: {
      id = R.id._btn_referral_no;
      // The found view is cast to the declared type on assignment, so a view with this id but
      // another class throws ClassCastException rather than taking the missing-view path.
      Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralYes == null) {
        break missingId;
      }

      // This constant is read from a dependency's R class rather than the app's own; the search
      // matches whatever integer it holds.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Like every other child, it must be a ConstraintLayout or the assignment throws
      // ClassCastException.
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.et_mother_name;
      EditText etMotherName = ViewBindings.findChildViewById(rootView, id);
      if (etMotherName == null) {
        break missingId;
      }

      id = R.id.et_pan_number;
      EditText etPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPanNumber == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      // Two separate overlays are looked up: this one and flProgressbar below. The lookup order
      // decides which one is reported if both are missing.
      id = R.id.fl_payment_progressbar;
      FrameLayout flPaymentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flPaymentProgressbar == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      // Not the same id as the back button of the first step.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_id_proof_back;
      ImageView ivIdProofBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdProofBack == null) {
        break missingId;
      }

      id = R.id.iv_id_proof_front;
      ImageView ivIdProofFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdProofFront == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      // Looking up the PAN container does not depend on the PAN text views further down; each id
      // is checked on its own.
      id = R.id.ll_pan;
      LinearLayout llPan = ViewBindings.findChildViewById(rootView, id);
      if (llPan == null) {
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

      // The five spinners are checked in this order: city, gender, id proof, region, state. A
      // layout missing several of them reports only the first.
      id = R.id.spinner_city;
      Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCity == null) {
        break missingId;
      }

      id = R.id.spinner_gender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinner_id_proof;
      Spinner spinnerIdProof = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIdProof == null) {
        break missingId;
      }

      id = R.id.spinner_region;
      Spinner spinnerRegion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegion == null) {
        break missingId;
      }

      id = R.id.spinner_state;
      Spinner spinnerState = ViewBindings.findChildViewById(rootView, id);
      if (spinnerState == null) {
        break missingId;
      }

      id = R.id.tv_pan_back;
      TextView tvPanBack = ViewBindings.findChildViewById(rootView, id);
      if (tvPanBack == null) {
        break missingId;
      }

      id = R.id.tv_pan_front;
      TextView tvPanFront = ViewBindings.findChildViewById(rootView, id);
      if (tvPanFront == null) {
        break missingId;
      }

      id = R.id.tv_pan_number;
      TextView tvPanNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPanNumber == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a CoordinatorLayout throws
      // ClassCastException after every child was found, instead of the missing-view exception.
      return new ActivityIndusStep2Binding((CoordinatorLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnSubmit, clParent, etAddress, etDob, etEmail, etFirstName, etIdNumber,
          etLastName, etMotherName, etPanNumber, etPincode, flPaymentProgressbar, flProgressbar,
          ivBack, ivIdProofBack, ivIdProofFront, llContainer, llPan, llPayment, llReferralYesorno,
          llVehicleDetails, scrollview, spinnerCity, spinnerGender, spinnerIdProof, spinnerRegion,
          spinnerState, tvPanBack, tvPanFront, tvPanNumber);
    }
    // getResourceName gives the id's package:type/name form for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, which reaches callers of
    // both bind and inflate unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
