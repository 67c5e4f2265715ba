/*
 * Binds the otp_customer layout to six typed views: the description, image, OTP entry, resend
 * link, submit button and timer text. inflate builds the tree from the layout and passes it to
 * bind, which resolves each view by id in declaration order. bind either returns the binding or
 * throws for the first id it cannot find. The fields are final, set once in the private
 * constructor.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the OTP screen (agent and customer).
 */
public final class OtpCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText otpET;

  @NonNull
  public final TextView resendOtpTV;

  @NonNull
  public final Button submitBTN;

  @NonNull
  public final TextView timerTV;

  private OtpCustomerBinding(@NonNull LinearLayout rootView, @NonNull TextView descTV, @NonNull ImageView imageView, @NonNull EditText otpET, @NonNull TextView resendOtpTV, @NonNull Button submitBTN, @NonNull TextView timerTV) {
    this.rootView = rootView;
    this.descTV = descTV;
    this.imageView = imageView;
    this.otpET = otpET;
    this.resendOtpTV = resendOtpTV;
    this.submitBTN = submitBTN;
    this.timerTV = timerTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtpCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, not by the inflater, so bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.otp_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static OtpCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches the root's children, so an id set on the root itself would not
      // be found.
      id = R.id.descTV;
      TextView descTV = ViewBindings.findChildViewById(rootView, id);
      if (descTV == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.otpET;
      EditText otpET = ViewBindings.findChildViewById(rootView, id);
      if (otpET == null) {
        break missingId;
      }

      id = R.id.resendOtpTV;
      TextView resendOtpTV = ViewBindings.findChildViewById(rootView, id);
      if (resendOtpTV == null) {
        break missingId;
      }

      id = R.id.submitBTN;
      Button submitBTN = ViewBindings.findChildViewById(rootView, id);
      if (submitBTN == null) {
        break missingId;
      }

      id = R.id.timerTV;
      TextView timerTV = ViewBindings.findChildViewById(rootView, id);
      if (timerTV == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast fails with ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new OtpCustomerBinding((LinearLayout) rootView, descTV, imageView, otpET, resendOtpTV, submitBTN, timerTV);
    }
    // getResourceName turns the int id into a package:type/entry name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
