/*
 * Binds the widgets of one activity layout to typed final fields, so callers reach each view
 * without repeated lookups. The inflate methods build the view tree from the layout resource and
 * hand its root to bind. bind looks up every required child by id in a fixed order and stops at
 * the first one that is absent. When all are found, it builds the holder, whose root is the
 * inflated ConstraintLayout. Otherwise it throws with the resource name of the missing id. Callers
 * must pass a tree inflated from this same layout, because bind casts the root to ConstraintLayout
 * and expects each id below it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances exist only through bind, and each one covers a single inflated tree; the fields keep
 * the references that were found when the binding was made.
 */
public final class ActivityFastagImmediateValidationBinding implements ViewBinding {
  /**
   * This is the same object as clContainer, because bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnValidate;

  /**
   * This field is not found by a child lookup; it is the root view itself, reached under a second
   * name.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final ImageView fastagImmediateValidateIvBack;

  @NonNull
  public final Button fastagImmediateValidationBtnReferralNo;

  @NonNull
  public final Button fastagImmediateValidationBtnReferralYes;

  @NonNull
  public final LinearLayout fastagImmediateValidationLlReferral;

  @NonNull
  public final LinearLayout fastagImmediateValidationLlReferralYesorno;

  @NonNull
  public final LinearLayout fastagImmediateValidationLlVehicleDetails;

  @NonNull
  public final ScrollView fastagImmediateValidationScrollview;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVrn;

  /**
   * The constructor is private and copies each reference without checking it, relying on bind to
   * have already rejected any null lookup.
   */
  private ActivityFastagImmediateValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull Button btnValidate, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etAgentId, @NonNull EditText etPhoneNumber, @NonNull EditText etPrice,
      @NonNull EditText etVrn, @NonNull ImageView fastagImmediateValidateIvBack,
      @NonNull Button fastagImmediateValidationBtnReferralNo,
      @NonNull Button fastagImmediateValidationBtnReferralYes,
      @NonNull LinearLayout fastagImmediateValidationLlReferral,
      @NonNull LinearLayout fastagImmediateValidationLlReferralYesorno,
      @NonNull LinearLayout fastagImmediateValidationLlVehicleDetails,
      @NonNull ScrollView fastagImmediateValidationScrollview, @NonNull FrameLayout flProgressbar,
      @NonNull LinearLayout llContainer, @NonNull Spinner spinnerReferralCode,
      @NonNull Spinner spinnerVehicleClass, @NonNull TextView tvPhoneNumber,
      @NonNull TextView tvReferralCode, @NonNull TextView tvVehicleClass,
      @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnValidate = btnValidate;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etPhoneNumber = etPhoneNumber;
    this.etPrice = etPrice;
    this.etVrn = etVrn;
    this.fastagImmediateValidateIvBack = fastagImmediateValidateIvBack;
    this.fastagImmediateValidationBtnReferralNo = fastagImmediateValidationBtnReferralNo;
    this.fastagImmediateValidationBtnReferralYes = fastagImmediateValidationBtnReferralYes;
    this.fastagImmediateValidationLlReferral = fastagImmediateValidationLlReferral;
    this.fastagImmediateValidationLlReferralYesorno = fastagImmediateValidationLlReferralYesorno;
    this.fastagImmediateValidationLlVehicleDetails = fastagImmediateValidationLlVehicleDetails;
    this.fastagImmediateValidationScrollview = fastagImmediateValidationScrollview;
    this.flProgressbar = flProgressbar;
    this.llContainer = llContainer;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVrn = tvVrn;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout params against, so the root's own
   * layout attributes are not turned into params until the view is added somewhere.
   */
  @NonNull
  public static ActivityFastagImmediateValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagImmediateValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent is used only to build layout params;
    // attaching, if asked for, happens through addView below.
    View root = inflater.inflate(R.layout.activity_fastag_immediate_validation, parent, false);
    // Passing true for attachToParent requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same id checks apply whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ActivityFastagImmediateValidationBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the id being sought, so after a break it still holds the
    // first missing id for the error message.
    int id;
    // A break from this labelled block skips the return and falls through to the throw, so the
    // first null lookup stops the rest of the search.
    missingId: {
      // This id comes from a library's generated R class instead of the app's own, and
      // findChildViewById matches on the integer value alone.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, com.cashfree.pg.ui.R.id.btn_submit);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnValidate;
      Button btnValidate = ViewBindings.findChildViewById(rootView, R.id.btnValidate);
      if (btnValidate == null) {
        break missingId;
      }

      // The root is used directly rather than looked up as a child, so the cast throws
      // ClassCastException if the tree was inflated from a layout whose root is not a
      // ConstraintLayout.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, R.id.et_agent_id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.et_phone_number);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, R.id.etPrice);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.et_vrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, R.id.et_vrn);
      if (etVrn == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_validate_iv_back;
      ImageView fastagImmediateValidateIvBack = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validate_iv_back);
      if (fastagImmediateValidateIvBack == null) {
        break missingId;
      }

      // The double underscore in this id and the next is part of the resource name, so it must
      // match the layout exactly for the lookup to succeed.
      id = R.id.fastag_immediate_validation__btn_referral_no;
      Button fastagImmediateValidationBtnReferralNo = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validation__btn_referral_no);
      if (fastagImmediateValidationBtnReferralNo == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_validation__btn_referral_yes;
      Button fastagImmediateValidationBtnReferralYes = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validation__btn_referral_yes);
      if (fastagImmediateValidationBtnReferralYes == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_validation_ll_referral;
      LinearLayout fastagImmediateValidationLlReferral = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validation_ll_referral);
      if (fastagImmediateValidationLlReferral == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_validation_ll_referral_yesorno;
      LinearLayout fastagImmediateValidationLlReferralYesorno = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validation_ll_referral_yesorno);
      if (fastagImmediateValidationLlReferralYesorno == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_validation_ll_vehicle_details;
      LinearLayout fastagImmediateValidationLlVehicleDetails = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validation_ll_vehicle_details);
      if (fastagImmediateValidationLlVehicleDetails == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_validation_scrollview;
      ScrollView fastagImmediateValidationScrollview = ViewBindings.findChildViewById(rootView, R.id.fastag_immediate_validation_scrollview);
      if (fastagImmediateValidationScrollview == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, R.id.flProgressbar);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, R.id.llContainer);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, R.id.spinnerReferralCode);
      if (spinnerReferralCode == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleClass;
      Spinner spinnerVehicleClass = ViewBindings.findChildViewById(rootView, R.id.spinnerVehicleClass);
      if (spinnerVehicleClass == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, R.id.tv_phone_number);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, R.id.tvReferralCode);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvVehicleClass;
      TextView tvVehicleClass = ViewBindings.findChildViewById(rootView, R.id.tvVehicleClass);
      if (tvVehicleClass == null) {
        break missingId;
      }

      id = R.id.tv_vrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, R.id.tv_vrn);
      if (tvVrn == null) {
        break missingId;
      }

      // At this point all 21 child lookups returned non-null views. The root is passed twice, once
      // as the binding root and once as clContainer, so the two fields always refer to the same
      // object.
      return new ActivityFastagImmediateValidationBinding((ConstraintLayout) rootView, btnSubmit,
          btnValidate, clContainer, etAgentId, etPhoneNumber, etPrice, etVrn,
          fastagImmediateValidateIvBack, fastagImmediateValidationBtnReferralNo,
          fastagImmediateValidationBtnReferralYes, fastagImmediateValidationLlReferral,
          fastagImmediateValidationLlReferralYesorno, fastagImmediateValidationLlVehicleDetails,
          fastagImmediateValidationScrollview, flProgressbar, llContainer, spinnerReferralCode,
          spinnerVehicleClass, tvPhoneNumber, tvReferralCode, tvVehicleClass, tvVrn);
    }
    // getResourceName turns the int id back into its full package:type/entry name, so the message
    // points to a readable resource instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a partly filled binding, means callers never get an
    // instance in which a NonNull field is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
