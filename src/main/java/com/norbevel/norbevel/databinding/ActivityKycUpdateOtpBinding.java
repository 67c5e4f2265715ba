/*
 * Binds a small layout holding an image view, a button, an edit text and a frame layout under a
 * ConstraintLayout root. inflate builds the tree from the layout resource and passes its root to
 * bind. bind fetches the four children by ID and throws, naming the first one that is absent.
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

public final class ActivityKycUpdateOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView kycOtpBack;

  @NonNull
  public final Button kycOtpBtnSubmit;

  @NonNull
  public final EditText kycOtpEtOtp;

  @NonNull
  public final FrameLayout kycOtpFlProgressbar;

  private ActivityKycUpdateOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView kycOtpBack, @NonNull Button kycOtpBtnSubmit,
      @NonNull EditText kycOtpEtOtp, @NonNull FrameLayout kycOtpFlProgressbar) {
    this.rootView = rootView;
    this.kycOtpBack = kycOtpBack;
    this.kycOtpBtnSubmit = kycOtpBtnSubmit;
    this.kycOtpEtOtp = kycOtpEtOtp;
    this.kycOtpFlProgressbar = kycOtpFlProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycUpdateOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycUpdateOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kyc_update_otp, parent, false);
    // Attaching happens here instead of in the inflater, so the return value is always the
    // inflated root; a null parent with attachToParent true throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root; no field reuses the root, so the cast happens only at
   * construction, after all four lookups succeed.
   */
  @NonNull
  public static ActivityKycUpdateOtpBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id carries the ID of the current lookup out of this block, which is how the error path knows
    // which view was missing.
    missingId: {
      id = R.id.kyc_otp_back;
      ImageView kycOtpBack = ViewBindings.findChildViewById(rootView, id);
      if (kycOtpBack == null) {
        break missingId;
      }

      id = R.id.kyc_otp_btn_submit;
      Button kycOtpBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (kycOtpBtnSubmit == null) {
        break missingId;
      }

      id = R.id.kyc_otp_et_otp;
      EditText kycOtpEtOtp = ViewBindings.findChildViewById(rootView, id);
      if (kycOtpEtOtp == null) {
        break missingId;
      }

      id = R.id.kyc_otp_fl_progressbar;
      FrameLayout kycOtpFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (kycOtpFlProgressbar == null) {
        break missingId;
      }

      return new ActivityKycUpdateOtpBinding((ConstraintLayout) rootView, kycOtpBack,
          kycOtpBtnSubmit, kycOtpEtOtp, kycOtpFlProgressbar);
    }
    // Example: if kyc_otp_et_otp is absent, the first two lookups succeed, the third returns null,
    // the break leaves id at R.id.kyc_otp_et_otp, and that resource name ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
