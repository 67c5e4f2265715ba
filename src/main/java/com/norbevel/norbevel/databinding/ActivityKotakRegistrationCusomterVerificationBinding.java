/*
 * Holds direct references to the five views of the
 * activity_kotak_registration_cusomter_verification layout, whose root is a ConstraintLayout. Both
 * inflate overloads build the layout and pass its root to bind. bind can also be called on a view
 * already inflated from that layout. It looks up each child by ID, throwing on the first one
 * absent, and only then calls the private constructor.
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

public final class ActivityKotakRegistrationCusomterVerificationBinding implements ViewBinding {
  /**
   * Outermost view; bind casts what it receives to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnVerify;

  @NonNull
  public final EditText etDob;

  @NonNull
  public final EditText etPanCard;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private ActivityKotakRegistrationCusomterVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnVerify, @NonNull EditText etDob, @NonNull EditText etPanCard,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etDob = etDob;
    this.etPanCard = etPanCard;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotakRegistrationCusomterVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotakRegistrationCusomterVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach whatever the caller asked, because with true LayoutInflater returns
    // the parent instead of the layout root that bind needs; attachment follows by hand.
    View root = inflater.inflate(R.layout.activity_kotak_registration_cusomter_verification, parent, false);
    // The manual attach needs parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotakRegistrationCusomterVerificationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and reaches the throw, with id left at
    // the ID that was just tried.
    missingId: {
      id = R.id.btn_verify;
      Button btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_dob;
      EditText etDob = ViewBindings.findChildViewById(rootView, id);
      if (etDob == null) {
        break missingId;
      }

      id = R.id.et_pan_card;
      EditText etPanCard = ViewBindings.findChildViewById(rootView, id);
      if (etPanCard == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Reached only when all five lookups returned a view.
      return new ActivityKotakRegistrationCusomterVerificationBinding((ConstraintLayout) rootView, btnVerify,
          etDob, etPanCard, flProgressbar, ivBack);
    }
    // getResourceName gives package:type/name, so a missing et_dob yields a message ending in
    // :id/et_dob.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
