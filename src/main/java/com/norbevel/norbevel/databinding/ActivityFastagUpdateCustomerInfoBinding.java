/*
 * Gives typed, non-null access to the views of the activity_fastag_update_customer_info layout.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * required child by id, stops at the first one that is absent and throws with that view's resource
 * name; otherwise it builds the instance through the private constructor. All references are
 * final, so a binding stays tied to the one tree it was built from. The root must be a
 * ConstraintLayout, and it also serves as clParent.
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

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null for the life of the binding.
 */
public final class ActivityFastagUpdateCustomerInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it is the same
   * object as clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Not looked up by id: bind casts the root itself, because findChildViewById searches only the
   * root's descendants and could not return the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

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
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

  @NonNull
  public final LinearLayout llKyc;

  @NonNull
  public final Spinner spinnerDocument;

  @NonNull
  public final Spinner spinnerGender;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvIdFront;

  private ActivityFastagUpdateCustomerInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent, @NonNull EditText etDob,
      @NonNull EditText etDocNumber, @NonNull EditText etEmail, @NonNull EditText etFirstName,
      @NonNull EditText etLastName, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront, @NonNull LinearLayout llKyc,
      @NonNull Spinner spinnerDocument, @NonNull Spinner spinnerGender,
      @NonNull TextView tvDocBack, @NonNull TextView tvIdFront) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etDob = etDob;
    this.etDocNumber = etDocNumber;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.llKyc = llKyc;
    this.spinnerDocument = spinnerDocument;
    this.spinnerGender = spinnerGender;
    this.tvDocBack = tvDocBack;
    this.tvIdFront = tvIdFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root gets no layout params from a parent and is left
   * unattached.
   */
  @NonNull
  public static ActivityFastagUpdateCustomerInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagUpdateCustomerInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards lets the parent still supply layout params
    // while attachToParent alone decides attachment. If attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_fastag_update_customer_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastagUpdateCustomerInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, so only the first
    // missing view is reported. If both et_dob and et_email were absent, the message would name
    // et_dob, because it is checked first.
    missingId: {
      // The submit button's id comes from com.cashfree.pg.ui.R rather than this app's R, so the
      // layout must hold a view whose id equals that constant.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // This cast runs after the first lookup but before the rest; a root of any other type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.ll_kyc;
      LinearLayout llKyc = ViewBindings.findChildViewById(rootView, id);
      if (llKyc == null) {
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

      id = R.id.tv_id_front;
      TextView tvIdFront = ViewBindings.findChildViewById(rootView, id);
      if (tvIdFront == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view, so no argument passed here is null.
      return new ActivityFastagUpdateCustomerInfoBinding((ConstraintLayout) rootView, btnSubmit,
          clParent, etDob, etDocNumber, etEmail, etFirstName, etLastName, flProgressbar, ivBack,
          ivIdBack, ivIdFront, llKyc, spinnerDocument, spinnerGender, tvDocBack, tvIdFront);
    }
    // getResourceName turns the numeric id into a package:type/entry string, such as one ending in
    // id/et_dob, for the message. The exception type is NullPointerException even though nothing
    // null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
