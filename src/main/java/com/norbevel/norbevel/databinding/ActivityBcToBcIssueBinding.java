/*
 * Gives typed access to the activity_bc_to_bc_issue layout, a ConstraintLayout root. The root
 * holds a barcode input, two document-number inputs, two spinners, four image views, several
 * labels, a progress frame, a scroll view and scan and upload buttons. bind walks nineteen child
 * ids in a fixed order, stops at the first absent one, and builds the binding only when all are
 * present. clParent is the exception: it is not looked up by id but taken from the root itself, so
 * clParent and getRoot return the same object.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityBcToBcIssueBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. It is the same instance that is stored in clParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnScanBarcode;

  @NonNull
  public final Button btnUpload;

  /**
   * Always identical to rootView, because bind assigns the root to it instead of searching for a
   * child view.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etBarcode;

  @NonNull
  public final EditText etIdDocumentNumber;

  @NonNull
  public final EditText etVehicleDocumentNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDocBack;

  @NonNull
  public final ImageView ivDocFront;

  @NonNull
  public final ImageView ivRcBack;

  @NonNull
  public final ImageView ivRcFront;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerDocument;

  @NonNull
  public final Spinner spinnerVehicleType;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDocDocument;

  @NonNull
  public final TextView tvFront;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVehicleProof;

  /**
   * Private, so instances exist only after bind has found every child view.
   */
  private ActivityBcToBcIssueBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnScanBarcode, @NonNull Button btnUpload,
      @NonNull ConstraintLayout clParent, @NonNull EditText etBarcode,
      @NonNull EditText etIdDocumentNumber, @NonNull EditText etVehicleDocumentNumber,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivDocBack,
      @NonNull ImageView ivDocFront, @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerDocument,
      @NonNull Spinner spinnerVehicleType, @NonNull TextView tvBack, @NonNull TextView tvDocDocument,
      @NonNull TextView tvFront, @NonNull TextView tvVehicleClass,
      @NonNull TextView tvVehicleProof) {
    this.rootView = rootView;
    this.btnScanBarcode = btnScanBarcode;
    this.btnUpload = btnUpload;
    this.clParent = clParent;
    this.etBarcode = etBarcode;
    this.etIdDocumentNumber = etIdDocumentNumber;
    this.etVehicleDocumentNumber = etVehicleDocumentNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivDocBack = ivDocBack;
    this.ivDocFront = ivDocFront;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.scrollview = scrollview;
    this.spinnerDocument = spinnerDocument;
    this.spinnerVehicleType = spinnerVehicleType;
    this.tvBack = tvBack;
    this.tvDocDocument = tvDocDocument;
    this.tvFront = tvFront;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVehicleProof = tvVehicleProof;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBcToBcIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBcToBcIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so the returned view is the layout root, with
    // LayoutParams taken from the parent if one is given.
    View root = inflater.inflate(R.layout.activity_bc_to_bc_issue, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBcToBcIssueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id and breaks on the first null, so only the earliest missing view in this
    // order is reported. clParent comes from the root, not from a lookup, because
    // findChildViewById searches only below the root. Its cast runs between the btn_upload and
    // et_barcode lookups, so a root that is not a ConstraintLayout fails with ClassCastException
    // even if later ids are missing.
    missingId: {
      id = R.id.btnScanBarcode;
      Button btnScanBarcode = ViewBindings.findChildViewById(rootView, id);
      if (btnScanBarcode == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // The root view itself is the clParent layout
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // From here on, a failure reports one of the remaining ids. If et_barcode and
      // spinner_document are both missing, the message names et_barcode.
      id = R.id.et_barcode;
      EditText etBarcode = ViewBindings.findChildViewById(rootView, id);
      if (etBarcode == null) {
        break missingId;
      }

      id = R.id.et_id_document_number;
      EditText etIdDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdDocumentNumber == null) {
        break missingId;
      }

      id = R.id.et_vehicle_document_number;
      EditText etVehicleDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVehicleDocumentNumber == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDocBack;
      ImageView ivDocBack = ViewBindings.findChildViewById(rootView, id);
      if (ivDocBack == null) {
        break missingId;
      }

      id = R.id.ivDocFront;
      ImageView ivDocFront = ViewBindings.findChildViewById(rootView, id);
      if (ivDocFront == null) {
        break missingId;
      }

      id = R.id.ivRcBack;
      ImageView ivRcBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRcBack == null) {
        break missingId;
      }

      id = R.id.ivRcFront;
      ImageView ivRcFront = ViewBindings.findChildViewById(rootView, id);
      if (ivRcFront == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_document;
      Spinner spinnerDocument = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDocument == null) {
        break missingId;
      }

      id = R.id.spinner_vehicle_type;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_doc_document;
      TextView tvDocDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocDocument == null) {
        break missingId;
      }

      id = R.id.tv_front;
      TextView tvFront = ViewBindings.findChildViewById(rootView, id);
      if (tvFront == null) {
        break missingId;
      }

      id = R.id.tvVehicleClass;
      TextView tvVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleClass == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_proof;
      TextView tvVehicleProof = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleProof == null) {
        break missingId;
      }

      // The root is cast again here. Because both casts refer to the same object, the rootView and
      // clParent fields hold one instance.
      return new ActivityBcToBcIssueBinding((ConstraintLayout) rootView, btnScanBarcode, btnUpload,
          clParent, etBarcode, etIdDocumentNumber, etVehicleDocumentNumber, flProgressbar, ivBack,
          ivDocBack, ivDocFront, ivRcBack, ivRcFront, scrollview, spinnerDocument,
          spinnerVehicleType, tvBack, tvDocDocument, tvFront, tvVehicleClass, tvVehicleProof);
    }
    // Maps the failed id to its resource name, such as <package>:id/tv_vehicle_proof, and the next
    // line puts that name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
