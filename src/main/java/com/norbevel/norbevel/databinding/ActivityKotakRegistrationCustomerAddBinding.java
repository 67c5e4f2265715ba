/*
 * Holds direct references to the views of the activity_kotak_registration_customer_add layout,
 * whose root is a ConstraintLayout. Both inflate overloads build the layout and pass its root to
 * bind. bind can also be called on a view already inflated from that layout. It looks up each
 * required child by ID in a fixed order and throws on the first one absent. Only when all are
 * found does it call the private constructor. The root is exposed both through getRoot and as
 * clParent, which are the same object.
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityKotakRegistrationCustomerAddBinding implements ViewBinding {
  /**
   * Outermost view; bind casts the view it receives to ConstraintLayout, so a root of another type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddCustomer;

  /**
   * Same object as rootView, because bind fills it from the cast root instead of an ID lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etAddressLine1;

  @NonNull
  public final EditText etAddressLine2;

  @NonNull
  public final EditText etAddressLine3;

  @NonNull
  public final EditText etDistrict;

  @NonNull
  public final EditText etDocumentNumber;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final EditText etRegion;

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
  public final LinearLayout llDocumentInfo;

  @NonNull
  public final Spinner spinnerDocument;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocFront;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so an instance exists only after bind has found every child; the fields are never
   * reassigned.
   */
  private ActivityKotakRegistrationCustomerAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddCustomer, @NonNull ConstraintLayout clParent,
      @NonNull EditText etAddressLine1, @NonNull EditText etAddressLine2,
      @NonNull EditText etAddressLine3, @NonNull EditText etDistrict,
      @NonNull EditText etDocumentNumber, @NonNull EditText etPincode, @NonNull EditText etRegion,
      @NonNull EditText etState, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront,
      @NonNull LinearLayout llDocumentInfo, @NonNull Spinner spinnerDocument,
      @NonNull Spinner spinnerGender, @NonNull TextView tvDocBack, @NonNull TextView tvDocFront,
      @NonNull TextView tvRegion, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.btnAddCustomer = btnAddCustomer;
    this.clParent = clParent;
    this.etAddressLine1 = etAddressLine1;
    this.etAddressLine2 = etAddressLine2;
    this.etAddressLine3 = etAddressLine3;
    this.etDistrict = etDistrict;
    this.etDocumentNumber = etDocumentNumber;
    this.etPincode = etPincode;
    this.etRegion = etRegion;
    this.etState = etState;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.llDocumentInfo = llDocumentInfo;
    this.spinnerDocument = spinnerDocument;
    this.spinnerGender = spinnerGender;
    this.tvDocBack = tvDocBack;
    this.tvDocFront = tvDocFront;
    this.tvRegion = tvRegion;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotakRegistrationCustomerAddBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotakRegistrationCustomerAddBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach whatever the caller asked: with true, LayoutInflater returns the
    // parent rather than the layout's root, and bind needs the root. The parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_kotak_registration_customer_add, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotakRegistrationCustomerAddBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls to the throw, with id still
    // holding the ID whose lookup failed.
    missingId: {
      id = R.id.btn_add_customer;
      Button btnAddCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCustomer == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so id is not updated and no missing-view check
      // covers clParent.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Lookups follow the constructor's parameter order; if several views are absent, only the
      // first in this order is named, e.g. with both et_address_line_1 and et_state missing the
      // message names et_address_line_1.
      id = R.id.et_address_line_1;
      EditText etAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine1 == null) {
        break missingId;
      }

      id = R.id.et_address_line_2;
      EditText etAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine2 == null) {
        break missingId;
      }

      id = R.id.et_address_line_3;
      EditText etAddressLine3 = ViewBindings.findChildViewById(rootView, id);
      if (etAddressLine3 == null) {
        break missingId;
      }

      id = R.id.et_district;
      EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
      if (etDistrict == null) {
        break missingId;
      }

      id = R.id.et_document_number;
      EditText etDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDocumentNumber == null) {
        break missingId;
      }

      id = R.id.et_pincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.et_region;
      EditText etRegion = ViewBindings.findChildViewById(rootView, id);
      if (etRegion == null) {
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

      // A missing container here stops bind even though the fields after it may be present, since
      // every later lookup is skipped by the break.
      id = R.id.ll_document_info;
      LinearLayout llDocumentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDocumentInfo == null) {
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

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast again for the rootView
      // field, giving rootView and clParent the same object.
      return new ActivityKotakRegistrationCustomerAddBinding((ConstraintLayout) rootView,
          btnAddCustomer, clParent, etAddressLine1, etAddressLine2, etAddressLine3, etDistrict,
          etDocumentNumber, etPincode, etRegion, etState, flProgressbar, ivBack, ivRcBack,
          ivRcFront, llDocumentInfo, spinnerDocument, spinnerGender, tvDocBack, tvDocFront,
          tvRegion, tvState);
    }
    // getResourceName turns the numeric ID into package:type/name form, so a missing et_pincode
    // yields a message ending in :id/et_pincode.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here with the resource name surfaces a layout without a required view at bind time
    // rather than at a later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
