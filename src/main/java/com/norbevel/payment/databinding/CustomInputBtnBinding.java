// Generated form of a view binding: a text field with a button beside it
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds a mobile-number EditText and its OTP button from custom_input_btn; bind returns an
 * instance only when both are present.
 */
public final class CustomInputBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnGenerateOtp;

  @NonNull
  public final EditText etMobileNumber;

  private CustomInputBtnBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnGenerateOtp, @NonNull EditText etMobileNumber) {
    this.rootView = rootView;
    this.btnGenerateOtp = btnGenerateOtp;
    this.etMobileNumber = etMobileNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInputBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInputBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by addView rather than by the inflater, so root is always the
    // layout's top view. Passing true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.custom_input_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInputBtnBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break, it identifies the missing view.
    // With btnGenerateOtp absent, the message names btnGenerateOtp.
    missingId: {
      id = R.id.btnGenerateOtp;
      MaterialButton btnGenerateOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerateOtp == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; another root type throws ClassCastException.
      return new CustomInputBtnBinding((ConstraintLayout) rootView, btnGenerateOtp, etMobileNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a null return, reports the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
