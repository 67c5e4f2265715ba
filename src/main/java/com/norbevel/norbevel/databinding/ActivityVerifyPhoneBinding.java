/*
 * Binds the phone verification layout, R.layout.activity_verify_phone, and exposes its eight
 * required child views as final fields beside its CoordinatorLayout root. The inflate overloads
 * create the view tree and delegate to bind. bind resolves the children in a fixed order and
 * throws a NullPointerException naming the first missing ID, so a returned binding has no null
 * fields.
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

public final class ActivityVerifyPhoneBinding implements ViewBinding {
  /**
   * The {@link CoordinatorLayout}.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The {@link Button} ID: {@code otp_btn_resend}
   */
  @NonNull
  public final Button otpBtnResend;

  /**
   * The {@link Button} ID: {@code otp_btn_submit}
   */
  @NonNull
  public final Button otpBtnSubmit;

  /**
   * The {@link EditText} ID: {@code otp_et_otp}
   */
  @NonNull
  public final EditText otpEtOtp;

  /**
   * The {@link FrameLayout} ID: {@code otp_fl_progressbar}
   */
  @NonNull
  public final FrameLayout otpFlProgressbar;

  /**
   * The {@link RelativeLayout} ID: {@code otp_ll_header}
   */
  @NonNull
  public final RelativeLayout otpLlHeader;

  /**
   * The {@link AppCompatImageView} ID: {@code otp_logo}
   */
  @NonNull
  public final AppCompatImageView otpLogo;

  /**
   * The {@link TextView} ID: {@code otp_tv_header}
   */
  @NonNull
  public final TextView otpTvHeader;

  /**
   * The {@link TextView} ID: {@code otp_tv_welcome}
   */
  @NonNull
  public final TextView otpTvWelcome;

  /**
   * Called only from bind, after every lookup has returned a non-null view.
   */
  private ActivityVerifyPhoneBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button otpBtnResend, @NonNull Button otpBtnSubmit, @NonNull EditText otpEtOtp,
      @NonNull FrameLayout otpFlProgressbar, @NonNull RelativeLayout otpLlHeader,
      @NonNull AppCompatImageView otpLogo, @NonNull TextView otpTvHeader,
      @NonNull TextView otpTvWelcome) {
    this.rootView = rootView;
    this.otpBtnResend = otpBtnResend;
    this.otpBtnSubmit = otpBtnSubmit;
    this.otpEtOtp = otpEtOtp;
    this.otpFlProgressbar = otpFlProgressbar;
    this.otpLlHeader = otpLlHeader;
    this.otpLogo = otpLogo;
    this.otpTvHeader = otpTvHeader;
    this.otpTvWelcome = otpTvWelcome;
  }

  /**
   * Returns the CoordinatorLayout that bind received, which is the view to display or attach.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since the view is added with addView
   * after inflation.
   */
  @NonNull
  public static ActivityVerifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater builds LayoutParams for parent but still
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_verify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhoneBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // When several children are missing, only the first one in this order is reported, because
      // the block is left at the first null.
      id = R.id.otp_btn_resend;
      Button otpBtnResend = ViewBindings.findChildViewById(rootView, id);
      if (otpBtnResend == null) {
        break missingId;
      }

      id = R.id.otp_btn_submit;
      Button otpBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (otpBtnSubmit == null) {
        break missingId;
      }

      id = R.id.otp_et_otp;
      EditText otpEtOtp = ViewBindings.findChildViewById(rootView, id);
      if (otpEtOtp == null) {
        break missingId;
      }

      id = R.id.otp_fl_progressbar;
      FrameLayout otpFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (otpFlProgressbar == null) {
        break missingId;
      }

      // otp_ll_header is bound as a RelativeLayout. A view of an unrelated class under this ID
      // fails with ClassCastException at this assignment rather than with the missing-view
      // message.
      id = R.id.otp_ll_header;
      RelativeLayout otpLlHeader = ViewBindings.findChildViewById(rootView, id);
      if (otpLlHeader == null) {
        break missingId;
      }

      id = R.id.otp_logo;
      AppCompatImageView otpLogo = ViewBindings.findChildViewById(rootView, id);
      if (otpLogo == null) {
        break missingId;
      }

      id = R.id.otp_tv_header;
      TextView otpTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (otpTvHeader == null) {
        break missingId;
      }

      id = R.id.otp_tv_welcome;
      TextView otpTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (otpTvWelcome == null) {
        break missingId;
      }

      // The root cast runs after all eight lookups. A root that is not a CoordinatorLayout passes
      // every check and then fails here with ClassCastException.
      return new ActivityVerifyPhoneBinding((CoordinatorLayout) rootView, otpBtnResend, otpBtnSubmit,
          otpEtOtp, otpFlProgressbar, otpLlHeader, otpLogo, otpTvHeader, otpTvWelcome);
    }
    // Turns the failed ID back into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
