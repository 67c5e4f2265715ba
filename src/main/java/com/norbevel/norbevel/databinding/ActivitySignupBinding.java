/*
 * Binds the signup screen, rooted in a CoordinatorLayout, to eight typed fields: a progress
 * FrameLayout, a submit button, email, name and phone inputs, a RelativeLayout header, a logo
 * image and a welcome TextView. inflate builds the activity_signup layout and passes the root to
 * bind, which looks up each child by id in a fixed order. A binding is returned only when all
 * eight are found; the first one missing stops the process with a NullPointerException that names
 * it.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flSignupProgressbar;

  @NonNull
  public final Button signupBtnSubmit;

  @NonNull
  public final EditText signupEtEmail;

  @NonNull
  public final EditText signupEtName;

  @NonNull
  public final EditText signupEtPhone;

  /**
   * Typed as RelativeLayout; bind assigns its lookup to this type, so a view with id
   * signup_ll_header must be a RelativeLayout or bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout signupLlHeader;

  @NonNull
  public final AppCompatImageView signupLogo;

  @NonNull
  public final TextView signupTvWelcome;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivitySignupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flSignupProgressbar, @NonNull Button signupBtnSubmit,
      @NonNull EditText signupEtEmail, @NonNull EditText signupEtName,
      @NonNull EditText signupEtPhone, @NonNull RelativeLayout signupLlHeader,
      @NonNull AppCompatImageView signupLogo, @NonNull TextView signupTvWelcome) {
    this.rootView = rootView;
    this.flSignupProgressbar = flSignupProgressbar;
    this.signupBtnSubmit = signupBtnSubmit;
    this.signupEtEmail = signupEtEmail;
    this.signupEtName = signupEtName;
    this.signupEtPhone = signupEtPhone;
    this.signupLlHeader = signupLlHeader;
    this.signupLogo = signupLogo;
    this.signupTvWelcome = signupTvWelcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root parent-based layout params without
    // adding it; the add happens below only if attachToParent is true, which needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step sets id first, so a break leaves id naming the view not found. With signup_et_name
    // absent, the progress FrameLayout, submit button and email field are found and discarded, and
    // the exception names signup_et_name.
    missingId: {
      id = R.id.fl_signup_progressbar;
      FrameLayout flSignupProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flSignupProgressbar == null) {
        break missingId;
      }

      id = R.id.signup_btn_submit;
      Button signupBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (signupBtnSubmit == null) {
        break missingId;
      }

      id = R.id.signup_et_email;
      EditText signupEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (signupEtEmail == null) {
        break missingId;
      }

      id = R.id.signup_et_name;
      EditText signupEtName = ViewBindings.findChildViewById(rootView, id);
      if (signupEtName == null) {
        break missingId;
      }

      id = R.id.signup_et_phone;
      EditText signupEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (signupEtPhone == null) {
        break missingId;
      }

      id = R.id.signup_ll_header;
      RelativeLayout signupLlHeader = ViewBindings.findChildViewById(rootView, id);
      if (signupLlHeader == null) {
        break missingId;
      }

      id = R.id.signup_logo;
      AppCompatImageView signupLogo = ViewBindings.findChildViewById(rootView, id);
      if (signupLogo == null) {
        break missingId;
      }

      id = R.id.signup_tv_welcome;
      TextView signupTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (signupTvWelcome == null) {
        break missingId;
      }

      // The cast needs the root to be a CoordinatorLayout, otherwise bind throws
      // ClassCastException after every lookup has succeeded.
      return new ActivitySignupBinding((CoordinatorLayout) rootView, flSignupProgressbar,
          signupBtnSubmit, signupEtEmail, signupEtName, signupEtPhone, signupLlHeader, signupLogo,
          signupTvWelcome);
    }
    // The readable package:id/entry name makes the exception say which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
