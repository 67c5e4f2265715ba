/*
 * Binds the fragment_passcode_collect layout, a ConstraintLayout holding an OtpView and a title
 * TextView. inflate hands the inflated root to bind, which looks up both IDs in order. It throws
 * naming the first one absent, or else wraps the root and both views in a new instance.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;
import com.mukeshsolanki.OtpView;

public final class FragmentPasscodeCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the library OtpView class, so bind fails with ClassCastException if the view under
   * otp_view has another class.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView title;

  private FragmentPasscodeCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull OtpView otpView, @NonNull TextView title) {
    this.rootView = rootView;
    this.otpView = otpView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasscodeCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasscodeCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind always receives the layout root; attaching to
    // parent is done afterwards only on request.
    View root = inflater.inflate(R.layout.fragment_passcode_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasscodeCollectBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // otp_view is checked before title, so if both are missing only otp_view is named, because the
    // block exits at the first failed check.
    missingId: {
      id = R.id.otp_view;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentPasscodeCollectBinding((ConstraintLayout) rootView, otpView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
