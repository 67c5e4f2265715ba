/*
 * Binds the layout `activity_online_tag_replacement` to typed, final references for its button,
 * address text fields, frame layout, image view and text views. Each inflate overload builds the
 * tree and passes it to bind. bind looks up the fifteen views in order, stops at the first one
 * missing and throws with its resource name, so any instance it returns has every field set.
 * Unlike the registration binding, there is no field that aliases the root; the root is reached
 * only through getRoot.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * All fields are final and non-null once bind returns, so one instance serves a single inflated
 * tree.
 */
public final class ActivityOnlineTagReplacementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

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
  public final EditText etPincode;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etStreet;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvGst;

  @NonNull
  public final TextView tvProcessingFee;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private; bind calls it only after all fifteen lookups have returned views.
   */
  private ActivityOnlineTagReplacementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etArea, @NonNull EditText etBuildingName,
      @NonNull EditText etBuildingNo, @NonNull EditText etCity, @NonNull EditText etDistrict,
      @NonNull EditText etPincode, @NonNull EditText etState, @NonNull EditText etStreet,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull TextView tvGst,
      @NonNull TextView tvProcessingFee, @NonNull TextView tvState, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etArea = etArea;
    this.etBuildingName = etBuildingName;
    this.etBuildingNo = etBuildingNo;
    this.etCity = etCity;
    this.etDistrict = etDistrict;
    this.etPincode = etPincode;
    this.etState = etState;
    this.etStreet = etStreet;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.tvGst = tvGst;
    this.tvProcessingFee = tvProcessingFee;
    this.tvState = tvState;
    this.tvTotalAmount = tvTotalAmount;
  }

  /**
   * Returns the ConstraintLayout typed as such, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityOnlineTagReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineTagReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.activity_online_tag_replacement, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnlineTagReplacementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps to the throw, with id still holding the id of the view that was absent.
    missingId: {
      // As in the registration binding, this id constant comes from the com.cashfree.pg.ui R
      // class.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Lookups run in this order, and only the first missing view is named in the message.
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

      // The assignment casts the result, so a view with this id that is not a FrameLayout throws a
      // ClassCastException.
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

      id = R.id.tvGst;
      TextView tvGst = ViewBindings.findChildViewById(rootView, id);
      if (tvGst == null) {
        break missingId;
      }

      id = R.id.tvProcessingFee;
      TextView tvProcessingFee = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingFee == null) {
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

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // ConstraintLayout fails with a ClassCastException rather than a missing-view message.
      return new ActivityOnlineTagReplacementBinding((ConstraintLayout) rootView, btnSubmit, etArea,
          etBuildingName, etBuildingNo, etCity, etDistrict, etPincode, etState, etStreet,
          flProgressbar, ivBack, tvGst, tvProcessingFee, tvState, tvTotalAmount);
    }
    // Gives a message such as "Missing required view with ID:
    // com.norbevel.norbevel:id/et_city".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and leaves inflate or bind without returning an instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
