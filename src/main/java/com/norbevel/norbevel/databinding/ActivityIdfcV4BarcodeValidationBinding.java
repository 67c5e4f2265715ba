/*
 * Binds the views of the activity_idfc_v4_barcode_validation layout to typed final fields, so
 * callers can reach them without repeated lookups. Either inflate overload inflates the layout and
 * passes the resulting root to bind. bind looks up each required child in a fixed order and builds
 * the instance only when every one is found. If a child is missing, bind throws a
 * NullPointerException that names the first absent view. The root ConstraintLayout is both what
 * getRoot returns and the clContainer field.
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

public final class ActivityIdfcV4BarcodeValidationBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot. bind casts the inflated view to ConstraintLayout, so a
   * layout with a root of another type fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etBarcode1;

  @NonNull
  public final EditText etBarcode2;

  @NonNull
  public final EditText etBarcode3;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Button scanfastagBtnScan;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Private, so bind is the only way to build an instance, and every field therefore holds a view
   * that was actually found.
   */
  private ActivityIdfcV4BarcodeValidationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clContainer, @NonNull EditText etAgentId,
      @NonNull EditText etBarcode1, @NonNull EditText etBarcode2, @NonNull EditText etBarcode3,
      @NonNull EditText etPhoneNumber, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull Button scanfastagBtnScan,
      @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etBarcode1 = etBarcode1;
    this.etBarcode2 = etBarcode2;
    this.etBarcode3 = etBarcode3;
    this.etPhoneNumber = etPhoneNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.scanfastagBtnScan = scanfastagBtnScan;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdfcV4BarcodeValidationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdfcV4BarcodeValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout root rather than
    // parent, which bind needs. Passing parent still lets it build layout params for that
    // container. When attachToParent is true, the root is added here afterwards, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.activity_idfc_v4_barcode_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdfcV4BarcodeValidationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup and leaves this block on a miss, so the throw below sees
    // id naming the first absent view. Views are checked in this order, and a later missing view
    // is not reported while an earlier one is absent.
    missingId: {
      // This id is taken from the com.cashfree.pg.ui R class rather than this app's R.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // clContainer is the root view itself, not a looked-up child, so it needs no null check and
      // is the same object getRoot returns. The cast comes after the submit-button lookup, so a
      // missing button is reported before a wrong root type.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.et_agent_id;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.et_barcode_1;
      EditText etBarcode1 = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode1 == null) {
        break missingId;
      }

      id = R.id.et_barcode_2;
      EditText etBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode2 == null) {
        break missingId;
      }

      id = R.id.et_barcode_3;
      EditText etBarcode3 = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode3 == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.scanfastag_btn_scan;
      Button scanfastagBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagBtnScan == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeeded. The root is passed twice, once as
      // rootView and once as clContainer.
      return new ActivityIdfcV4BarcodeValidationBinding((ConstraintLayout) rootView, btnSubmit,
          clContainer, etAgentId, etBarcode1, etBarcode2, etBarcode3, etPhoneNumber, flProgressbar,
          ivBack, scanfastagBtnScan, tvPhoneNumber);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so if ivBack were
    // absent the message would end in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned; the caller gets this exception instead.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
