/*
 * Binds the layout `activity_online_fastag_registration` to typed, final references for its
 * button, text fields, scroll view, frame layout, image views, spinners and text views, so callers
 * need no lookups of their own. Both inflate overloads build the view tree and pass its root to
 * bind, and bind can also be called directly on a root that already exists. bind resolves the
 * views in a fixed order and stops at the first one that is absent, throwing an exception that
 * carries that view's resource name. It reaches the private constructor only when every lookup has
 * returned a view, so each public field is non-null for the life of the instance. The root must be
 * a ConstraintLayout, and the same object also serves as clParent.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Every field is final, so an instance stays tied to the one view tree it was bound to; inflating
 * the layout again produces a new tree and a new instance.
 */
public final class ActivityOnlineFastagRegistrationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; clParent refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id constant comes from the com.cashfree.pg.ui R class, not from the app's own R (see
   * bind).
   */
  @NonNull
  public final Button btnSubmit;

  /**
   * No id lookup fills this field: bind casts the root to it, so clParent == getRoot() for every
   * instance.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etBuildingName;

  @NonNull
  public final EditText etBuildingNo;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etDocNumber;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreet;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final ScrollView fastagScrollview;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

  @NonNull
  public final ImageView ivRcBack;

  @NonNull
  public final ImageView ivRcFront;

  @NonNull
  public final Spinner spinnerBank;

  @NonNull
  public final Spinner spinnerDocument;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvIdFront;

  @NonNull
  public final TextView tvProcessingFee;

  @NonNull
  public final TextView tvRcBack;

  @NonNull
  public final TextView tvRcFront;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotalAmount;

  private ActivityOnlineFastagRegistrationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent, @NonNull EditText etArea,
      @NonNull EditText etBuildingName, @NonNull EditText etBuildingNo, @NonNull EditText etCity,
      @NonNull EditText etDistrict, @NonNull EditText etDob, @NonNull EditText etDocNumber,
      @NonNull EditText etEmail, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull EditText etPhoneNumber, @NonNull EditText etPincode, @NonNull EditText etState,
      @NonNull EditText etStreet, @NonNull EditText etVrn, @NonNull ScrollView fastagScrollview,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivIdBack,
      @NonNull ImageView ivIdFront, @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront,
      @NonNull Spinner spinnerBank, @NonNull Spinner spinnerDocument, @NonNull Spinner spinnerGender,
      @NonNull TextView tvBalance, @NonNull TextView tvDocBack, @NonNull TextView tvDocument,
      @NonNull TextView tvGst, @NonNull TextView tvIdFront, @NonNull TextView tvProcessingFee,
      @NonNull TextView tvRcBack, @NonNull TextView tvRcFront, @NonNull TextView tvState,
      @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etArea = etArea;
    this.etBuildingName = etBuildingName;
    this.etBuildingNo = etBuildingNo;
    this.etCity = etCity;
    this.etDistrict = etDistrict;
    this.etDob = etDob;
    this.etDocNumber = etDocNumber;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhoneNumber = etPhoneNumber;
    this.etPincode = etPincode;
    this.etState = etState;
    this.etStreet = etStreet;
    this.etVrn = etVrn;
    this.fastagScrollview = fastagScrollview;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.spinnerBank = spinnerBank;
    this.spinnerDocument = spinnerDocument;
    this.spinnerGender = spinnerGender;
    this.tvBalance = tvBalance;
    this.tvDocBack = tvDocBack;
    this.tvDocument = tvDocument;
    this.tvGst = tvGst;
    this.tvIdFront = tvIdFront;
    this.tvProcessingFee = tvProcessingFee;
    this.tvRcBack = tvRcBack;
    this.tvRcFront = tvRcFront;
    this.tvState = tvState;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * The return type is narrowed from View to ConstraintLayout, so callers can use ConstraintLayout
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container; the caller attaches getRoot() itself, for example as an activity's content view.
   */
  @NonNull
  public static ActivityOnlineFastagRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineFastagRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type;
    // passing false defers attaching, which happens in the next step.
    View root = inflater.inflate(R.layout.activity_online_fastag_registration, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException before
    // any binding takes place.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is already in the parent by the time of this call, but bind searches only beneath
    // root, so attaching does not change which views are found.
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineFastagRegistrationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the return and lands on the throw below; because id is
    // assigned before each lookup, it then holds the id of the first view that was not found.
    missingId: {
      // The constant is read from the com.cashfree.pg.ui R class, so this lookup matches whichever
      // view under rootView carries that constant's value.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This is a cast, not a lookup. A root that is not a ConstraintLayout throws a
      // ClassCastException here, after the submit button has been found, instead of the
      // missing-view message.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // The order of lookups decides which absence is reported: if et_area and et_vrn are both
      // missing, the message names et_area and the later lookups never run.
      id = R.id.et_area;
      EditText etArea = ViewBindings.findChildViewById(rootView, id);
      if (etArea == null) {
        break missingId;
      }

      id = R.id.et_building_name;
      EditText etBuildingName = ViewBindings.findChildViewById(rootView, id);
      if (etBuildingName == null) {
        break missingId;
      }

      id = R.id.et_building_no;
      EditText etBuildingNo = ViewBindings.findChildViewById(rootView, id);
      if (etBuildingNo == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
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

      id = R.id.et_doc_number;
      EditText etDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDocNumber == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // Resource ids here mix camelCase and snake_case. Each constant must match the layout's id
      // exactly; otherwise R has no such field and the class does not compile.
      id = R.id.etFirstName;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.et_street;
      EditText etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.et_vrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast happens on assignment; a view with this id that
      // is not a ScrollView throws a ClassCastException rather than being reported as missing.
      id = R.id.fastagScrollview;
      ScrollView fastagScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fastagScrollview == null) {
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

      id = R.id.iv_id_back;
      ImageView ivIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.iv_id_front;
      ImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdFront == null) {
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

      // The three spinners are bound the same way as the other views; a null from any of them ends
      // binding here, and the text views below are not looked up.
      id = R.id.spinner_bank;
      Spinner spinnerBank = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBank == null) {
        break missingId;
      }

      id = R.id.spinner_document;
      Spinner spinnerDocument = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDocument == null) {
        break missingId;
      }

      id = R.id.spinner_gender;
      Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (spinnerGender == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_doc_back;
      TextView tvDocBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDocBack == null) {
        break missingId;
      }

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tvGst;
      TextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tv_id_front;
      TextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      id = R.id.tvProcessingFee;
      TextView tvProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingFee == null) {
        break missingId;
      }

      id = R.id.tv_rc_back;
      TextView tvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (tvRcBack == null) {
        break missingId;
      }

      id = R.id.tv_rc_front;
      TextView tvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (tvRcFront == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTotalAmount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already stored as
      // clParent, so this cast cannot fail after the earlier one succeeded.
      return new ActivityOnlineFastagRegistrationBinding((ConstraintLayout) rootView, btnSubmit,
          clParent, etArea, etBuildingName, etBuildingNo, etCity, etDistrict, etDob, etDocNumber,
          etEmail, etFirstName, etLastName, etPhoneNumber, etPincode, etState, etStreet, etVrn,
          fastagScrollview, flProgressbar, ivBack, ivIdBack, ivIdFront, ivRcBack, ivRcFront,
          spinnerBank, spinnerDocument, spinnerGender, tvBalance, tvDocBack, tvDocument, tvGst,
          tvIdFront, tvProcessingFee, tvRcBack, tvRcFront, tvState, tvTotalAmount);
    }
    // getResourceName returns the full "package:type/name" form. A missing et_vrn is reported as
    // "Missing required view with ID: com.norbevel.norbevel:id/et_vrn".
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so it propagates out of either inflate overload to
    // whoever called it, and no partially bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
