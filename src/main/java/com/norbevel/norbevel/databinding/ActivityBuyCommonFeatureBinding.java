/*
 * Binds the views of the activity_buy_common_feature layout to typed fields, so callers can reach
 * each form control without repeated lookups. The inflate methods build the view tree from the
 * layout and pass its root to bind. bind looks up every required child by ID and either returns a
 * fully populated binding or throws an exception naming the first ID it could not find. The root
 * view is also exposed as clContainer. An instance holds only final view references and keeps no
 * other state.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances can only come from bind, through the private constructor, so every public field is
 * non-null once a binding exists.
 */
public final class ActivityBuyCommonFeatureBinding implements ViewBinding {
  /**
   * This is the same object as clContainer, because bind passes the cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * This field is not found by ID like the other fields; it is the root view itself, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etBuildingName;

  @NonNull
  public final EditText etBuildingNo;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etState;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Spinner spinnerProduct;

  @NonNull
  public final Spinner spinnerQuantity;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerSubProduct;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private so that callers cannot build a binding that skips the checks in
   * bind.
   */
  private ActivityBuyCommonFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etAgentId, @NonNull EditText etArea, @NonNull EditText etBuildingName,
      @NonNull EditText etBuildingNo, @NonNull EditText etDistrict, @NonNull EditText etEmail,
      @NonNull EditText etName, @NonNull EditText etPhoneNumber, @NonNull EditText etPincode,
      @NonNull EditText etPrice, @NonNull EditText etState, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull Spinner spinnerProduct, @NonNull Spinner spinnerQuantity,
      @NonNull Spinner spinnerReferralCode, @NonNull Spinner spinnerSubProduct,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvReferralCode, @NonNull TextView tvState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etArea = etArea;
    this.etBuildingName = etBuildingName;
    this.etBuildingNo = etBuildingNo;
    this.etDistrict = etDistrict;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.etPincode = etPincode;
    this.etPrice = etPrice;
    this.etState = etState;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.spinnerProduct = spinnerProduct;
    this.spinnerQuantity = spinnerQuantity;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerSubProduct = spinnerSubProduct;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvReferralCode = tvReferralCode;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyCommonFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyCommonFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this method decides about attaching itself. A
    // non-null parent is still passed so the root receives layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_buy_common_feature, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the same root is looked up whether or not it was added
    // to parent.
    return bind(root);
  }

  /**
   * The views are looked up in a fixed order, and the first missing one ends the search. For
   * example, if both et_area and tv_title are absent, the exception names only et_area.
   */
  @NonNull
  public static ActivityBuyCommonFeatureBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A successful pass returns from inside this labeled block. The code after the block therefore
    // runs only when a break skips construction, and id then still holds the ID that failed.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById returns null when no view under rootView carries the ID; that null
      // triggers the break instead of an exception here.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a ConstraintLayout. It runs
      // after the btn_submit check, so a missing button is reported before a wrong root type.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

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

      id = R.id.et_district;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.et_price;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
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

      // These spinner IDs use camelCase names, unlike most IDs here, so they must match the layout
      // exactly as written.
      id = R.id.spinnerProduct;
      Spinner spinnerProduct = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProduct == null) {
        break missingId;
      }

      id = R.id.spinnerQuantity;
      Spinner spinnerQuantity = ViewBindings.findChildViewById(rootView, id);
      if (spinnerQuantity == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReferralCode == null) {
        break missingId;
      }

      id = R.id.spinnerSubProduct;
      Spinner spinnerSubProduct = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSubProduct == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // This ID is also camelCase, while the other TextView IDs use underscores.
      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup has passed by this point, so all constructor arguments are non-null. The root
      // is cast again for the rootView field, which leaves rootView and clContainer as the same
      // view.
      return new ActivityBuyCommonFeatureBinding((ConstraintLayout) rootView, btnSubmit,
          clContainer, etAgentId, etArea, etBuildingName, etBuildingNo, etDistrict, etEmail,
          etName, etPhoneNumber, etPincode, etPrice, etState, flProgressbar, ivBack, spinnerProduct,
          spinnerQuantity, spinnerReferralCode, spinnerSubProduct, tvPhoneNumber, tvReferralCode,
          tvState, tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for a readable message. It
    // throws Resources.NotFoundException if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching a dedicated binding error
    // will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
