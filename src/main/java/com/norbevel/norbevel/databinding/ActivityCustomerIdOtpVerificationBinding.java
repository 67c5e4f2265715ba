/*
 * Wraps the activity_customer_id_otp_verification layout in an object exposing its
 * ConstraintLayout root and four required children: a Button, an EditText, a FrameLayout and an
 * ImageView. inflate produces the tree and calls bind. bind returns a binding only after finding
 * all four children; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityCustomerIdOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cusidOtpBtnSubmit;

  @NonNull
  public final EditText cusidOtpEtOtp;

  @NonNull
  public final FrameLayout cusidOtpFlProgressbar;

  /**
   * Found by R.id.kyc_otp_back, whose prefix differs from the other ids in this layout. The field
   * name follows that id.
   */
  @NonNull
  public final ImageView kycOtpBack;

  /**
   * Only bind calls this, after all four lookups succeed.
   */
  private ActivityCustomerIdOtpVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cusidOtpBtnSubmit, @NonNull EditText cusidOtpEtOtp,
      @NonNull FrameLayout cusidOtpFlProgressbar, @NonNull ImageView kycOtpBack) {
    this.rootView = rootView;
    this.cusidOtpBtnSubmit = cusidOtpBtnSubmit;
    this.cusidOtpEtOtp = cusidOtpEtOtp;
    this.cusidOtpFlProgressbar = cusidOtpFlProgressbar;
    this.kycOtpBack = kycOtpBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerIdOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerIdOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attachment is done by addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_customer_id_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerIdOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id naming the view that was not found.
    missingId: {
      // The lookups run in this order. If both cusid_otp_et_otp and kyc_otp_back are missing, only
      // cusid_otp_et_otp is reported.
      id = R.id.cusid_otp_btn_submit;
      Button cusidOtpBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (cusidOtpBtnSubmit == null) {
        break missingId;
      }

      id = R.id.cusid_otp_et_otp;
      EditText cusidOtpEtOtp = ViewBindings.findChildViewById(rootView, id);
      if (cusidOtpEtOtp == null) {
        break missingId;
      }

      id = R.id.cusid_otp_fl_progressbar;
      FrameLayout cusidOtpFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cusidOtpFlProgressbar == null) {
        break missingId;
      }

      id = R.id.kyc_otp_back;
      ImageView kycOtpBack = ViewBindings.findChildViewById(rootView, id);
      if (kycOtpBack == null) {
        break missingId;
      }

      // The root is cast after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityCustomerIdOtpVerificationBinding((ConstraintLayout) rootView,
          cusidOtpBtnSubmit, cusidOtpEtOtp, cusidOtpFlProgressbar, kycOtpBack);
    }
    // getResourceName converts the failing id to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
