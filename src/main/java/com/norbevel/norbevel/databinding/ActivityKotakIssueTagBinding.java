/*
 * Holds direct references to the views of the activity_kotak_issue_tag layout, so callers reach
 * them without repeated ID lookups. Both inflate overloads build the layout from a LayoutInflater
 * and pass its root to bind. bind can also be called on a view already inflated from that layout.
 * It finds each required child once and hands them all to the private constructor. The references
 * are final and set once, and clParent is the root view itself rather than a separate child.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityKotakIssueTagBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts whatever view it receives to ConstraintLayout, so a
   * root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIssueTag;

  /**
   * Refers to the same object as rootView, because bind fills it from the cast root instead of an
   * ID lookup.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etBarcode;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRcBack;

  @NonNull
  public final ImageView ivRcFront;

  @NonNull
  public final Spinner spinnerKyc;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocFront;

  @NonNull
  public final TextView tvDocName;

  /**
   * Private, so an instance exists only after bind has found every child non-null.
   */
  private ActivityKotakIssueTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIssueTag, @NonNull ConstraintLayout clParent, @NonNull EditText etBarcode,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivRcBack,
      @NonNull ImageView ivRcFront, @NonNull Spinner spinnerKyc, @NonNull TextView tvDocBack,
      @NonNull TextView tvDocFront, @NonNull TextView tvDocName) {
    this.rootView = rootView;
    this.btnIssueTag = btnIssueTag;
    this.clParent = clParent;
    this.etBarcode = etBarcode;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.spinnerKyc = spinnerKyc;
    this.tvDocBack = tvDocBack;
    this.tvDocFront = tvDocFront;
    this.tvDocName = tvDocName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityKotakIssueTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotakIssueTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach whatever the caller asked: with true, LayoutInflater returns the
    // parent instead of the layout's root, and bind needs the root. The parent is still passed so
    // layout params are built from it.
    View root = inflater.inflate(R.layout.activity_kotak_issue_tag, parent, false);
    // Attachment is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotakIssueTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the ID whose lookup failed.
    missingId: {
      id = R.id.btn_issue_tag;
      Button btnIssueTag = ViewBindings.findChildViewById(rootView, id);
      if (btnIssueTag == null) {
        break missingId;
      }

      // The root stands in as clParent; no lookup happens, so id is left at the previous value.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.et_barcode;
      EditText etBarcode = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode == null) {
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

      id = R.id.iv_rc_back;
      ImageView ivRcBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRcBack == null) {
        break missingId;
      }

      id = R.id.iv_rc_front;
      ImageView ivRcFront = ViewBindings.findChildViewById(rootView, id);
      if (ivRcFront == null) {
        break missingId;
      }

      id = R.id.spinner_kyc;
      Spinner spinnerKyc = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKyc == null) {
        break missingId;
      }

      id = R.id.tv_doc_back;
      TextView tvDocBack = ViewBindings.findChildViewById(rootView, id);
      if (tvDocBack == null) {
        break missingId;
      }

      id = R.id.tv_doc_front;
      TextView tvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (tvDocFront == null) {
        break missingId;
      }

      id = R.id.tvDocName;
      TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocName == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root is cast once more for the
      // rootView field.
      return new ActivityKotakIssueTagBinding((ConstraintLayout) rootView, btnIssueTag, clParent,
          etBarcode, flProgressbar, ivBack, ivRcBack, ivRcFront, spinnerKyc, tvDocBack, tvDocFront,
          tvDocName);
    }
    // getResourceName turns the numeric ID into package:type/name form, so a missing et_barcode
    // produces a message ending in :id/et_barcode.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the resource name surfaces a layout without a required view at bind time
    // rather than at the first later use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
