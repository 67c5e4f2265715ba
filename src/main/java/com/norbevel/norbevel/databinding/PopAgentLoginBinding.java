/*
 * Binds the pop_agent_login layout, which holds an agent id field, a phone number field and an OTP
 * field, two buttons and two inner LinearLayouts. inflate reads the layout and passes its root to
 * bind. bind finds each of the seven child views by id and wraps them, with the root, in one
 * holder whose public final fields give callers typed access. Nothing here shows or hides the
 * phone or OTP sections; that is left to the caller, which can toggle llPhoneNumber and llOtp
 * through these fields. popOtpLlParent and getRoot() return the same root LinearLayout.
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

public final class PopAgentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etOtp;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final LinearLayout llOtp;

  @NonNull
  public final LinearLayout llPhoneNumber;

  /**
   * Holds the root view itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final LinearLayout popOtpLlParent;

  private PopAgentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull Button btnVerify, @NonNull EditText etAgentId, @NonNull EditText etOtp,
      @NonNull EditText etPhoneNumber, @NonNull LinearLayout llOtp,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout popOtpLlParent) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnVerify = btnVerify;
    this.etAgentId = etAgentId;
    this.etOtp = etOtp;
    this.etPhoneNumber = etPhoneNumber;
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
  public static PopAgentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root matching layout params without attaching it;
    // attachToParent then decides whether addView runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_agent_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgentLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Views are checked in the order the fields are declared and the block is left at the first
    // null; e.g. a layout without etOtp passes btnLogin, btnVerify and etAgentId, then breaks with
    // id set to R.id.etOtp, so etPhoneNumber, llOtp and llPhoneNumber are never searched.
    missingId: {
      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.etAgentId;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.etOtp;
      EditText etOtp = ViewBindings.findChildViewById(rootView, id);
      if (etOtp == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      // Takes no lookup; the cast succeeds only when the layout's root is a LinearLayout.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      return new PopAgentLoginBinding((LinearLayout) rootView, btnLogin, btnVerify, etAgentId,
          etOtp, etPhoneNumber, llOtp, llPhoneNumber, popOtpLlParent);
    }
    // Reached only through a break, when id holds the first missing view; its resource name makes
    // the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
