/*
 * Wraps the login layout's views in one object so callers reach them as typed fields rather than
 * looking each up by id. A caller gets an instance from either inflate overload, which builds the
 * tree from R.layout.activity_login and passes it to bind, or by calling bind on a tree it already
 * has. bind resolves all eight child views and builds the object only when every one is present,
 * after which the fields never change.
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

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout flLoginProgressbar;

  @NonNull
  public final Button loginBtnSignup;

  @NonNull
  public final Button loginBtnSkip;

  @NonNull
  public final Button loginBtnSubmit;

  @NonNull
  public final EditText loginEtPhone;

  @NonNull
  public final RelativeLayout loginLlHeader;

  @NonNull
  public final AppCompatImageView loginLogo;

  @NonNull
  public final TextView loginTvWelcome;

  /**
   * Private, so bind is the only path to an instance and every field has already passed its null
   * check.
   */
  private ActivityLoginBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout flLoginProgressbar, @NonNull Button loginBtnSignup,
      @NonNull Button loginBtnSkip, @NonNull Button loginBtnSubmit, @NonNull EditText loginEtPhone,
      @NonNull RelativeLayout loginLlHeader, @NonNull AppCompatImageView loginLogo,
      @NonNull TextView loginTvWelcome) {
    this.rootView = rootView;
    this.flLoginProgressbar = flLoginProgressbar;
    this.loginBtnSignup = loginBtnSignup;
    this.loginBtnSkip = loginBtnSkip;
    this.loginBtnSubmit = loginBtnSubmit;
    this.loginEtPhone = loginEtPhone;
    this.loginLlHeader = loginLlHeader;
    this.loginLogo = loginLogo;
    this.loginTvWelcome = loginTvWelcome;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes have no parent to be read
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, so inflate returns the layout root itself
    // and not parent. A non-null parent still supplies layout params. The attach is done by
    // addView instead, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id looked up last, so a break out of this block leaves it naming the
    // absent view. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.fl_login_progressbar;
      FrameLayout flLoginProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flLoginProgressbar == null) {
        break missingId;
      }

      id = R.id.login_btn_signup;
      Button loginBtnSignup = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSignup == null) {
        break missingId;
      }

      id = R.id.login_btn_skip;
      Button loginBtnSkip = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSkip == null) {
        break missingId;
      }

      id = R.id.login_btn_submit;
      Button loginBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnSubmit == null) {
        break missingId;
      }

      id = R.id.login_et_phone;
      EditText loginEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (loginEtPhone == null) {
        break missingId;
      }

      id = R.id.login_ll_header;
      RelativeLayout loginLlHeader = ViewBindings.findChildViewById(rootView, id);
      if (loginLlHeader == null) {
        break missingId;
      }

      id = R.id.login_logo;
      AppCompatImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.login_tv_welcome;
      TextView loginTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (loginTvWelcome == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a CoordinatorLayout.
      return new ActivityLoginBinding((CoordinatorLayout) rootView, flLoginProgressbar,
          loginBtnSignup, loginBtnSkip, loginBtnSubmit, loginEtPhone, loginLlHeader, loginLogo,
          loginTvWelcome);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows,
    // for example, login_btn_skip instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
