/*
 * Binds the pop_edit_profile layout: name, email and OTP fields, submit and verify buttons, and
 * two inner LinearLayouts. inflate reads the layout and hands its root to bind. bind finds the
 * seven children by id and wraps them, with the root, in one holder whose public fields give
 * callers typed access. The submit button is looked up with an id from com.cashfree.pg.ui.R rather
 * than the app's own R, so the layout must use that id on the button. popOtpLlParent is the root
 * itself.
 */
package com.norbevel.norbevel.databinding;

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

import com.norbevel.norbevel.R;

public final class PopEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the id btn_submit from com.cashfree.pg.ui.R; a button carrying only an app-local
   * id of another name would not be found.
   */
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llPhoneNumber;

  /**
   * Same LinearLayout as getRoot(); bind fills it by casting, not by a lookup.
   */
  @NonNull
  public final LinearLayout popOtpLlParent;

  private PopEditProfileBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull Button btnVerify, @NonNull EditText etEmail, @NonNull EditText etName,
      @NonNull EditText etOtp, @NonNull LinearLayout llOtp, @NonNull LinearLayout llPhoneNumber,
      @NonNull LinearLayout popOtpLlParent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnVerify = btnVerify;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etOtp = etOtp;
    this.llOtp = llOtp;
    this.llPhoneNumber = llPhoneNumber;
    this.popOtpLlParent = popOtpLlParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopEditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent sets the root's layout params only; attachToParent chooses whether
    // addView runs, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopEditProfileBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The block exits at the first missing view in field order; e.g. without et_email, btn_submit
    // and btnVerify are found, then id stays at R.id.et_email and the name, OTP and layout lookups
    // are skipped.
    missingId: {
      // The id comes from the payment library's R class, unlike the other lookups here, which use
      // the app's R.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      // The layout ids et_email and et_name are snake case; the fields etEmail and etName are
      // those ids in camel case.
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.llOtp;
      LinearLayout llOtp = ViewBindings.findChildViewById(rootView, id);
      if (llOtp == null) {
        break missingId;
      }

      id = R.id.llPhoneNumber;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      return new PopEditProfileBinding((LinearLayout) rootView, btnSubmit, btnVerify, etEmail,
          etName, etOtp, llOtp, llPhoneNumber, popOtpLlParent);
    }
    // Turns the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
