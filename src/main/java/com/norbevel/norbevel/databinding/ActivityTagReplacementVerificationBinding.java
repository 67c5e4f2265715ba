/*
 * Binds the tag replacement verification layout. It exposes eight views found among the root's
 * descendants plus the root itself, each as a public final field. inflate builds the tree and
 * passes it to bind, which checks each required view in order and throws naming the first one that
 * is absent. Instances are created only by bind and hold nothing but these references.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityTagReplacementVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOtp;

  @NonNull
  public final Button btnVerify;

  /**
   * This is the same object as rootView and getRoot(), so changes made through either reference
   * affect one view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etMobileNo;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etVehno;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llOtp;

  /**
   * Only stores the references and checks nothing, relying on bind to have rejected nulls.
   */
  private ActivityTagReplacementVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOtp, @NonNull Button btnVerify, @NonNull ConstraintLayout clParent,
      @NonNull EditText etMobileNo, @NonNull EditText etOtp, @NonNull EditText etVehno,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull LinearLayout llOtp) {
    this.rootView = rootView;
    this.btnOtp = btnOtp;
    this.btnVerify = btnVerify;
    this.clParent = clParent;
    this.etMobileNo = etMobileNo;
    this.etOtp = etOtp;
    this.etVehno = etVehno;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llOtp = llOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagReplacementVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagReplacementVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated layout, not the parent, reaches bind. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tag_replacement_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagReplacementVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // btn_otp is checked first, so a root that is not a ViewGroup, which has no children to
    // search, is reported as missing btn_otp.
    missingId: {
      id = R.id.btn_otp;
      Button btnOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnOtp == null) {
        break missingId;
      }

      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // This is taken from the root directly because the lookups search only the root's children
      // and never match the root itself. Because this cast runs before the remaining lookups, a
      // root that is not a ConstraintLayout throws ClassCastException here, before any later
      // missing view is reported.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.et_mobile_no;
      EditText etMobileNo = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo == null) {
        break missingId;
      }

      id = R.id.et_otp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.et_vehno;
      EditText etVehno = ViewBindings.findChildViewById(rootView, id);
      if (etVehno == null) {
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

      id = R.id.ll_otp;
      // A view with this id that is not a LinearLayout throws ClassCastException at this
      // assignment, not the missing-view error.
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      return new ActivityTagReplacementVerificationBinding((ConstraintLayout) rootView, btnOtp,
          btnVerify, clParent, etMobileNo, etOtp, etVehno, flProgressbar, ivBack, llOtp);
    }
    // id still holds the lookup that failed. For example, if et_otp and iv_back are both absent,
    // the message names et_otp, because the checks stop at the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
