/*
 * Gives typed access to the ten id'd views of the activity_bc_to_bc_verification_activity layout,
 * whose root is a ConstraintLayout. Each inflate overload builds the tree and passes it to bind.
 * bind finds each view by id in a fixed order and builds the instance, or throws naming the first
 * id it could not find.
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

public final class ActivityBcToBcVerificationActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOtp;

  @NonNull
  public final Button btnVerify;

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

  @NonNull
  public final Spinner spinnerRegType;

  @NonNull
  public final TextView tvVrn;

  /**
   * Called only from bind with views already checked for null. Three parameters are EditText and
   * two are Button, so the call in bind must keep this order or fields would point at the wrong
   * views.
   */
  private ActivityBcToBcVerificationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOtp, @NonNull Button btnVerify, @NonNull EditText etMobileNo,
      @NonNull EditText etOtp, @NonNull EditText etVehno, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull LinearLayout llOtp, @NonNull Spinner spinnerRegType,
      @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.btnOtp = btnOtp;
    this.btnVerify = btnVerify;
    this.etMobileNo = etMobileNo;
    this.etOtp = etOtp;
    this.etVehno = etVehno;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llOtp = llOtp;
    this.spinnerRegType = spinnerRegType;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, the form an activity uses before
   * setContentView.
   */
  @NonNull
  public static ActivityBcToBcVerificationActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBcToBcVerificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the inflated view itself and bind
    // receives the layout root. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_bc_to_bc_verification_activity, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBcToBcVerificationActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each null result breaks out of this block to the error path; for example, a layout lacking
    // et_otp exits there and reports et_otp even if later views are also absent.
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

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      // The id constant here is ivBack, not iv_back as in the onboarding binding, so each layout
      // must carry the matching id.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_otp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.spinnerRegType;
      Spinner spinnerRegType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegType == null) {
        break missingId;
      }

      id = R.id.tv_vrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityBcToBcVerificationActivityBinding((ConstraintLayout) rootView, btnOtp,
          btnVerify, etMobileNo, etOtp, etVehno, flProgressbar, ivBack, llOtp, spinnerRegType,
          tvVrn);
    }
    // id holds the id whose lookup returned null, and getResourceName converts it into the
    // readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
