/*
 * A view binding holds a layout with an OTP field and a verify button. inflate inflates the
 * layout, optionally attaches it to a parent, and hands the root to bind. bind looks up each
 * required child by id and builds the holder. Callers read the public fields and pass getRoot to
 * the activity. A missing child makes bind throw instead of returning a partial binding.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the Aadhaar OTP screen.
 */
public final class ActivityAadharOtpVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText otpField;

  @NonNull
  public final Button verifyButton;

  private ActivityAadharOtpVerificationBinding(@NonNull LinearLayout rootView, @NonNull EditText otpField, @NonNull Button verifyButton) {
    this.rootView = rootView;
    this.otpField = otpField;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAadharOtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // It inflates with no parent, so the root is returned detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAadharOtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root for bind; addView below
    // does any attaching. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_aadhar_otp_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static ActivityAadharOtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id, while the success path returns from inside.
    missingId: {
      id = R.id.otpField;
      EditText otpField = ViewBindings.findChildViewById(rootView, id);
      if (otpField == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityAadharOtpVerificationBinding((LinearLayout) rootView, otpField, verifyButton);
    }
    // getResourceName turns the numeric id into a "package:type/name" string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
