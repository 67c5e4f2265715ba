/*
 * Gives an activity typed access to the views of the activity_fastag_activation_customer_info
 * layout without repeated id lookups. Both inflate overloads end in bind, which can also be called
 * on a root that was inflated elsewhere. bind looks up every required view by id in a fixed order
 * and only when all are present passes them to the private constructor. Once built, the object
 * holds final references and changes no state, so it can be kept for as long as its view tree
 * lives.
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
 * Instances exist only through bind, so every public field refers to a view that was found under
 * the same root.
 */
public final class ActivityFastagActivationCustomerInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  /**
   * Its id comes from com.cashfree.pg.ui.R rather than the app's own R, as bind shows, so a lookup
   * can only find this button if the layout's button carries that class's btn_submit value.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etDocNumber;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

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

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerDocument;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocFront;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvState;

  private ActivityFastagActivationCustomerInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button BtnReferralNo, @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clParent, @NonNull EditText etDistrict,
      @NonNull EditText etDocNumber, @NonNull EditText etFirstName, @NonNull EditText etLastName,
      @NonNull EditText etPincode, @NonNull EditText etState, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReferralYesorno,
      @NonNull LinearLayout llVehicleDetails, @NonNull ScrollView scrollview,
      @NonNull Spinner spinnerDocument, @NonNull TextView tvDocBack, @NonNull TextView tvDocFront,
      @NonNull TextView tvDocument, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etDistrict = etDistrict;
    this.etDocNumber = etDocNumber;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPincode = etPincode;
    this.etState = etState;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.llContainer = llContainer;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerDocument = spinnerDocument;
    this.tvDocBack = tvDocBack;
    this.tvDocFront = tvDocFront;
    this.tvDocument = tvDocument;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a container or
   * set it as content itself.
   */
  @NonNull
  public static ActivityFastagActivationCustomerInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagActivationCustomerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards, because
    // LayoutInflater returns the parent instead of the layout's root when it attaches, and bind
    // needs the root. Passing parent still lets the inflater build layout params that suit that
    // parent.
    View root = inflater.inflate(R.layout.activity_fastag_activation_customer_info, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, because the views are searched under it and it is
   * later cast to CoordinatorLayout.
   */
  @NonNull
  public static ActivityFastagActivationCustomerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so when a break leaves the block, id still names the view that
    // was not found. The checks stop at the first gap, so when several views are absent only the
    // earliest in this order is reported.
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

      // Unlike the other lookups, this constant is read from the library's R class, not
      // com.norbevel.norbevel.R.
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

      id = R.id.et_district;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_doc_number;
      EditText etDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDocNumber == null) {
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

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_document;
      Spinner spinnerDocument = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDocument == null) {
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

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeeded; the cast throws ClassCastException if the root
      // is some other layout type.
      return new ActivityFastagActivationCustomerInfoBinding((CoordinatorLayout) rootView,
          BtnReferralNo, BtnReferralYes, btnSubmit, clParent, etDistrict, etDocNumber, etFirstName,
          etLastName, etPincode, etState, flProgressbar, ivBack, ivRcBack, ivRcFront, llContainer,
          llReferralYesorno, llVehicleDetails, scrollview, spinnerDocument, tvDocBack, tvDocFront,
          tvDocument, tvState);
    }
    // Example: if et_pincode is absent and every earlier view is present, id holds R.id.et_pincode
    // here, getResourceName turns it into the full "package:id/et_pincode" form, and that name is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
