/*
 * Binds the views of the activity_idbi_step2 layout into typed, non-null fields, so callers can
 * reach them without doing their own lookups. Callers either use inflate, which builds the tree
 * and passes its root to bind, or call bind directly on a root that was inflated elsewhere. bind
 * looks up every required id in a fixed order. It builds an instance through the private
 * constructor only when all of them were found; otherwise it throws, naming the first absent id.
 * Every field is final and set once, so a binding stays tied to the single view tree it was built
 * from.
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

public final class ActivityIdbiStep2Binding implements ViewBinding {
  /**
   * Top view of the layout and the value getRoot returns. bind casts the view it is given to
   * CoordinatorLayout, so this must be the layout's outermost element rather than any inner view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field below is final and non-null once constructed, because bind reaches the
   * constructor only after every lookup has succeeded, so callers can use them without null
   * checks.
   */
  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etAddress1;

  @NonNull
  public final EditText etAddress2;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPan;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final FrameLayout flPaymentProgressbar;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIdCustomerPhoto;

  @NonNull
  public final ImageView ivIdProofFront;

  @NonNull
  public final ImageView ivPanBack;

  @NonNull
  public final ImageView ivVehicleId;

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
  public final Spinner spinnerGender;

  @NonNull
  public final Spinner spinnerTitle;

  @NonNull
  public final Spinner spinnerVehicleType;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvPanFront;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvVehicleId;

  /**
   * Private, so bind is the only way to create an instance. Each argument is stored unchanged in
   * its field, so the order of bind's arguments must match this list exactly; swapping two views
   * of the same type, such as two EditTexts, would still compile but fill the wrong fields.
   */
  private ActivityIdbiStep2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull Button _btnReferralNo, @NonNull Button _btnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clParent, @NonNull EditText etAddress1,
      @NonNull EditText etAddress2, @NonNull EditText etDistrict, @NonNull EditText etDob,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPan,
      @NonNull EditText etPincode, @NonNull EditText etState,
      @NonNull FrameLayout flPaymentProgressbar, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull ImageView ivIdCustomerPhoto,
      @NonNull ImageView ivIdProofFront, @NonNull ImageView ivPanBack,
      @NonNull ImageView ivVehicleId, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llPan, @NonNull LinearLayout llPayment,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerGender, @NonNull Spinner spinnerTitle,
      @NonNull Spinner spinnerVehicleType, @NonNull TextView tvDocument,
      @NonNull TextView tvPanFront, @NonNull TextView tvState, @NonNull TextView tvVehicleId) {
    this.rootView = rootView;
    this.BtnReferralNo = _btnReferralNo;
    this.BtnReferralYes = _btnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etAddress1 = etAddress1;
    this.etAddress2 = etAddress2;
    this.etDistrict = etDistrict;
    this.etDob = etDob;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPan = etPan;
    this.etPincode = etPincode;
    this.etState = etState;
    this.flPaymentProgressbar = flPaymentProgressbar;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivIdCustomerPhoto = ivIdCustomerPhoto;
    this.ivIdProofFront = ivIdProofFront;
    this.ivPanBack = ivPanBack;
    this.ivVehicleId = ivVehicleId;
    this.llContainer = llContainer;
    this.llPan = llPan;
    this.llPayment = llPayment;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerGender = spinnerGender;
    this.spinnerTitle = spinnerTitle;
    this.spinnerVehicleType = spinnerVehicleType;
    this.tvDocument = tvDocument;
    this.tvPanFront = tvPanFront;
    this.tvState = tvState;
    this.tvVehicleId = tvVehicleId;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, which is the tree holding every bound
    // field.
    return rootView;
  }

  @NonNull
  public static ActivityIdbiStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent and no attach, so the root is built without a container's layout
    // params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdbiStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested, so the call returns the
    // layout's own root rather than parent; a non-null parent still supplies layout params for
    // that root.
    View root = inflater.inflate(R.layout.activity_idbi_step2, parent, false);
    // Attaching here requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a lookup throws, the view has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityIdbiStep2Binding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // Lookups follow field order, and id is updated before each search so that after a break it
      // still holds the id that was not found. For example, if et_dob were absent, the seven views
      // before it would be found, id would be left at R.id.et_dob, and none of the later views
      // would be searched.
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

      // This id constant comes from the com.cashfree.pg.ui R class rather than the app's own R, so
      // the lookup succeeds only if the layout's submit button carries that same id.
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

      id = R.id.et_address_1;
      EditText etAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress1 == null) {
        break missingId;
      }

      id = R.id.et_address_2;
      EditText etAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddress2 == null) {
        break missingId;
      }

      id = R.id.et_district;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etPan;
      EditText etPan = ViewBindings.findChildViewById(rootView, id);
      if (etPan == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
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

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_id_customer_photo;
      ImageView ivIdCustomerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCustomerPhoto == null) {
        break missingId;
      }

      id = R.id.iv_id_proof_front;
      ImageView ivIdProofFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdProofFront == null) {
        break missingId;
      }

      id = R.id.iv_pan_back;
      ImageView ivPanBack = ViewBindings.findChildViewById(rootView, id);
      if (ivPanBack == null) {
        break missingId;
      }

      id = R.id.ivVehicleId;
      ImageView ivVehicleId = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleId == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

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

      id = R.id.spinner_gender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.spinner_title;
      Spinner spinnerTitle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTitle == null) {
        break missingId;
      }

      id = R.id.spinner_vehicle_type;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_pan_front;
      TextView tvPanFront = ViewBindings.findChildViewById(rootView, id);
      if (tvPanFront == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvVehicleId;
      TextView tvVehicleId = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleId == null) {
        break missingId;
      }

      // Reached only when all 33 lookups above found their views. The cast fails with
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityIdbiStep2Binding((CoordinatorLayout) rootView, _btnReferralNo,
          _btnReferralYes, btnSubmit, clParent, etAddress1, etAddress2, etDistrict, etDob,
          etFirstName, etLastName, etPan, etPincode, etState, flPaymentProgressbar, flProgressbar,
          ivBack, ivIdCustomerPhoto, ivIdProofFront, ivPanBack, ivVehicleId, llContainer, llPan,
          llPayment, llReferralYesorno, llVehicleDetails, scrollview, spinnerGender, spinnerTitle,
          spinnerVehicleType, tvDocument, tvPanFront, tvState, tvVehicleId);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException at bind time, rather than surfacing
    // later at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
