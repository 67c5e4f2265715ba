/*
 * Binds the kyc update layout: a button, an edit text, a spinner, three image views, three text
 * views and a frame layout under a ConstraintLayout root. Callers either inflate the layout
 * resource or pass an existing tree to bind. bind resolves each child by ID, keeping in id the one
 * it is currently seeking, so a missing view can be named in the exception. The top
 * ConstraintLayout serves both as the private root and as the public kycUpdateDocClParent field.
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

public final class ActivityKycUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button kycUpdateBtnSubmit;

  /**
   * Not a child: bind stores the cast root here, so this field and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout kycUpdateDocClParent;

  @NonNull
  public final EditText kycUpdateDocEtDocNumber;

  @NonNull
  public final ImageView kycUpdateDocIvRcBack;

  @NonNull
  public final ImageView kycUpdateDocIvRcFront;

  @NonNull
  public final Spinner kycUpdateDocSpinnerDocument;

  @NonNull
  public final TextView kycUpdateDocTvDocBack;

  @NonNull
  public final TextView kycUpdateDocTvDocFront;

  @NonNull
  public final TextView kycUpdateDocTvDocument;

  @NonNull
  public final FrameLayout kycUpdateFlProgressbar;

  @NonNull
  public final ImageView kycUpdateIvBack;

  private ActivityKycUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button kycUpdateBtnSubmit, @NonNull ConstraintLayout kycUpdateDocClParent,
      @NonNull EditText kycUpdateDocEtDocNumber, @NonNull ImageView kycUpdateDocIvRcBack,
      @NonNull ImageView kycUpdateDocIvRcFront, @NonNull Spinner kycUpdateDocSpinnerDocument,
      @NonNull TextView kycUpdateDocTvDocBack, @NonNull TextView kycUpdateDocTvDocFront,
      @NonNull TextView kycUpdateDocTvDocument, @NonNull FrameLayout kycUpdateFlProgressbar,
      @NonNull ImageView kycUpdateIvBack) {
    this.rootView = rootView;
    this.kycUpdateBtnSubmit = kycUpdateBtnSubmit;
    this.kycUpdateDocClParent = kycUpdateDocClParent;
    this.kycUpdateDocEtDocNumber = kycUpdateDocEtDocNumber;
    this.kycUpdateDocIvRcBack = kycUpdateDocIvRcBack;
    this.kycUpdateDocIvRcFront = kycUpdateDocIvRcFront;
    this.kycUpdateDocSpinnerDocument = kycUpdateDocSpinnerDocument;
    this.kycUpdateDocTvDocBack = kycUpdateDocTvDocBack;
    this.kycUpdateDocTvDocFront = kycUpdateDocTvDocFront;
    this.kycUpdateDocTvDocument = kycUpdateDocTvDocument;
    this.kycUpdateFlProgressbar = kycUpdateFlProgressbar;
    this.kycUpdateIvBack = kycUpdateIvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKycUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKycUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can produce fitting layout params; attaching
    // is left to the explicit addView below, so the method always returns the inflated root.
    View root = inflater.inflate(R.layout.activity_kyc_update, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is the ConstraintLayout at the top of this layout and contains all ten
   * required children; anything else ends in ClassCastException or the NullPointerException at the
   * bottom.
   */
  @NonNull
  public static ActivityKycUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips every later lookup and jumps straight to the error
    // path, with id still holding the ID of the view just sought.
    missingId: {
      id = R.id.kyc_update_btn_submit;
      Button kycUpdateBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateBtnSubmit == null) {
        break missingId;
      }

      // This cast runs after the submit button lookup, so a layout missing that button is reported
      // by name even when the root has the wrong type.
      ConstraintLayout kycUpdateDocClParent = (ConstraintLayout) rootView;

      id = R.id.kyc_update_doc_et_doc_number;
      EditText kycUpdateDocEtDocNumber = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocEtDocNumber == null) {
        break missingId;
      }

      id = R.id.kyc_update_doc_iv_rc_back;
      ImageView kycUpdateDocIvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocIvRcBack == null) {
        break missingId;
      }

      // The two image views are separate required views; if either one is missing, binding aborts
      // even when the other is present.
      id = R.id.kyc_update_doc_iv_rc_front;
      ImageView kycUpdateDocIvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocIvRcFront == null) {
        break missingId;
      }

      id = R.id.kyc_update_doc_spinner_document;
      Spinner kycUpdateDocSpinnerDocument = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocSpinnerDocument == null) {
        break missingId;
      }

      id = R.id.kyc_update_doc_tv_doc_back;
      TextView kycUpdateDocTvDocBack = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocTvDocBack == null) {
        break missingId;
      }

      id = R.id.kyc_update_doc_tv_doc_front;
      TextView kycUpdateDocTvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocTvDocFront == null) {
        break missingId;
      }

      id = R.id.kyc_update_doc_tv_document;
      TextView kycUpdateDocTvDocument = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateDocTvDocument == null) {
        break missingId;
      }

      id = R.id.kyc_update_fl_progressbar;
      FrameLayout kycUpdateFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateFlProgressbar == null) {
        break missingId;
      }

      id = R.id.kyc_update_iv_back;
      ImageView kycUpdateIvBack = ViewBindings.findChildViewById(rootView, id);
      if (kycUpdateIvBack == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is cast again here for the private
      // root field.
      return new ActivityKycUpdateBinding((ConstraintLayout) rootView, kycUpdateBtnSubmit,
          kycUpdateDocClParent, kycUpdateDocEtDocNumber, kycUpdateDocIvRcBack,
          kycUpdateDocIvRcFront, kycUpdateDocSpinnerDocument, kycUpdateDocTvDocBack,
          kycUpdateDocTvDocFront, kycUpdateDocTvDocument, kycUpdateFlProgressbar, kycUpdateIvBack);
    }
    // Worked case: if kyc_update_iv_back is the absent view, all nine earlier lookups pass, id
    // equals R.id.kyc_update_iv_back at the break, and the message ends with a name of the form
    // package:id/kyc_update_iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
