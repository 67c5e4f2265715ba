/*
 * Gives typed, final references to the seventeen child views of the activity_customer_id_issue
 * layout, plus the root ConstraintLayout under two names. The two inflate overloads create the
 * view tree and pass its root to bind, and bind can also be used on a tree built elsewhere. bind
 * checks each child in a fixed order. The private constructor runs only once all seventeen have
 * been found, so a returned binding never holds a null view.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityCustomerIdIssueBinding implements ViewBinding {
  /**
   * Returned by getRoot(). cusidIssueClParent holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cusidIssueBtnScan;

  @NonNull
  public final Button cusidIssueBtnUpload;

  /**
   * Not looked up by id. bind assigns it from the root cast to ConstraintLayout, so it always
   * equals rootView.
   */
  @NonNull
  public final ConstraintLayout cusidIssueClParent;

  @NonNull
  public final EditText cusidIssueDocEtChassisNumber;

  @NonNull
  public final EditText cusidIssueDocEtDocumentNumber;

  @NonNull
  public final ImageView cusidIssueDocIvInvoice;

  @NonNull
  public final LinearLayout cusidIssueDocLlChassisContainer;

  @NonNull
  public final TextView cusidIssueDocTvDocBack;

  @NonNull
  public final TextView cusidIssueDocTvDocFront;

  @NonNull
  public final TextView cusidIssueDocTvInvoice;

  @NonNull
  public final EditText cusidIssueEtBarcode;

  @NonNull
  public final FrameLayout cusidIssueFlProgressbar;

  @NonNull
  public final ImageView cusidIssueIvBack;

  @NonNull
  public final ImageView cusidIssueIvRcBack;

  @NonNull
  public final ImageView cusidIssueIvRcFront;

  @NonNull
  public final Spinner cusidIssueSpinnerCommveh;

  @NonNull
  public final TextView cusidIssueTvProof;

  /**
   * Found by the id scrollview, which has no cusid_issue prefix. The layout must still contain a
   * descendant with exactly that id, or bind fails on this lookup.
   */
  @NonNull
  public final ScrollView scrollview;

  /**
   * The argument order matches the field order. bind is the only caller, and it passes the root
   * twice: once as rootView and once as cusidIssueClParent.
   */
  private ActivityCustomerIdIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cusidIssueBtnScan, @NonNull Button cusidIssueBtnUpload,
      @NonNull ConstraintLayout cusidIssueClParent,
      @NonNull EditText cusidIssueDocEtChassisNumber,
      @NonNull EditText cusidIssueDocEtDocumentNumber, @NonNull ImageView cusidIssueDocIvInvoice,
      @NonNull LinearLayout cusidIssueDocLlChassisContainer,
      @NonNull TextView cusidIssueDocTvDocBack, @NonNull TextView cusidIssueDocTvDocFront,
      @NonNull TextView cusidIssueDocTvInvoice, @NonNull EditText cusidIssueEtBarcode,
      @NonNull FrameLayout cusidIssueFlProgressbar, @NonNull ImageView cusidIssueIvBack,
      @NonNull ImageView cusidIssueIvRcBack, @NonNull ImageView cusidIssueIvRcFront,
      @NonNull Spinner cusidIssueSpinnerCommveh, @NonNull TextView cusidIssueTvProof,
      @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.cusidIssueBtnScan = cusidIssueBtnScan;
    this.cusidIssueBtnUpload = cusidIssueBtnUpload;
    this.cusidIssueClParent = cusidIssueClParent;
    this.cusidIssueDocEtChassisNumber = cusidIssueDocEtChassisNumber;
    this.cusidIssueDocEtDocumentNumber = cusidIssueDocEtDocumentNumber;
    this.cusidIssueDocIvInvoice = cusidIssueDocIvInvoice;
    this.cusidIssueDocLlChassisContainer = cusidIssueDocLlChassisContainer;
    this.cusidIssueDocTvDocBack = cusidIssueDocTvDocBack;
    this.cusidIssueDocTvDocFront = cusidIssueDocTvDocFront;
    this.cusidIssueDocTvInvoice = cusidIssueDocTvInvoice;
    this.cusidIssueEtBarcode = cusidIssueEtBarcode;
    this.cusidIssueFlProgressbar = cusidIssueFlProgressbar;
    this.cusidIssueIvBack = cusidIssueIvBack;
    this.cusidIssueIvRcBack = cusidIssueIvRcBack;
    this.cusidIssueIvRcFront = cusidIssueIvRcFront;
    this.cusidIssueSpinnerCommveh = cusidIssueSpinnerCommveh;
    this.cusidIssueTvProof = cusidIssueTvProof;
    this.scrollview = scrollview;
  }

  /**
   * Gives ViewBinding users the root without exposing how the children were found.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerIdIssueBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps only the layout params from its own XML and is not
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerIdIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching here would make LayoutInflater
    // return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_customer_id_issue, parent, false);
    // If this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the same root whether or not it was attached, so both paths apply identical
    // checks.
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerIdIssueBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the only route to the exception below. Falling through to the
    // return is the only way to produce a binding.
    missingId: {
      // The order here decides which id the error names. With both cusid_issue_btn_scan and
      // scrollview absent, only cusid_issue_btn_scan is reported.
      id = R.id.cusid_issue_btn_scan;
      Button cusidIssueBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueBtnScan == null) {
        break missingId;
      }

      id = R.id.cusid_issue_btn_upload;
      Button cusidIssueBtnUpload = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueBtnUpload == null) {
        break missingId;
      }

      // This cast sits between lookups. A root of another type throws ClassCastException after the
      // two buttons are found but before the remaining fifteen lookups run.
      ConstraintLayout cusidIssueClParent = (ConstraintLayout) rootView;

      id = R.id.cusid_issue_doc_et_chassis_number;
      EditText cusidIssueDocEtChassisNumber = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocEtChassisNumber == null) {
        break missingId;
      }

      id = R.id.cusid_issue_doc_et_document_number;
      EditText cusidIssueDocEtDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocEtDocumentNumber == null) {
        break missingId;
      }

      id = R.id.cusid_issue_doc_iv_invoice;
      ImageView cusidIssueDocIvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocIvInvoice == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the cast to LinearLayout happens at this
      // assignment. A view of another class under this id throws ClassCastException, not the
      // missing-id error.
      id = R.id.cusid_issue_doc_ll_chassis_container;
      LinearLayout cusidIssueDocLlChassisContainer = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocLlChassisContainer == null) {
        break missingId;
      }

      id = R.id.cusid_issue_doc_tv_doc_back;
      TextView cusidIssueDocTvDocBack = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocTvDocBack == null) {
        break missingId;
      }

      id = R.id.cusid_issue_doc_tv_doc_front;
      TextView cusidIssueDocTvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocTvDocFront == null) {
        break missingId;
      }

      id = R.id.cusid_issue_doc_tv_invoice;
      TextView cusidIssueDocTvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueDocTvInvoice == null) {
        break missingId;
      }

      id = R.id.cusid_issue_et_barcode;
      EditText cusidIssueEtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueEtBarcode == null) {
        break missingId;
      }

      id = R.id.cusid_issue_fl_progressbar;
      FrameLayout cusidIssueFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueFlProgressbar == null) {
        break missingId;
      }

      id = R.id.cusid_issue_iv_back;
      ImageView cusidIssueIvBack = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueIvBack == null) {
        break missingId;
      }

      id = R.id.cusid_issue_iv_rc_back;
      ImageView cusidIssueIvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueIvRcBack == null) {
        break missingId;
      }

      id = R.id.cusid_issue_iv_rc_front;
      ImageView cusidIssueIvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueIvRcFront == null) {
        break missingId;
      }

      id = R.id.cusid_issue_spinner_commveh;
      Spinner cusidIssueSpinnerCommveh = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueSpinnerCommveh == null) {
        break missingId;
      }

      id = R.id.cusid_issue_tv_proof;
      TextView cusidIssueTvProof = ViewBindings.findChildViewById(rootView, id);
      if (cusidIssueTvProof == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null views.
      return new ActivityCustomerIdIssueBinding((ConstraintLayout) rootView, cusidIssueBtnScan,
          cusidIssueBtnUpload, cusidIssueClParent, cusidIssueDocEtChassisNumber,
          cusidIssueDocEtDocumentNumber, cusidIssueDocIvInvoice, cusidIssueDocLlChassisContainer,
          cusidIssueDocTvDocBack, cusidIssueDocTvDocFront, cusidIssueDocTvInvoice,
          cusidIssueEtBarcode, cusidIssueFlProgressbar, cusidIssueIvBack, cusidIssueIvRcBack,
          cusidIssueIvRcFront, cusidIssueSpinnerCommveh, cusidIssueTvProof, scrollview);
    }
    // id still holds the failing lookup's value. For example, if cusid_issue_spinner_commveh is
    // absent, every view before it was found and the message ends with that entry's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
