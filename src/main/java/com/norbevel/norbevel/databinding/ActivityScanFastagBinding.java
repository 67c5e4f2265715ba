/*
 * Binds the fastag scanning layout to typed fields: scan and upload buttons, agent id and barcode
 * inputs, a progress FrameLayout and a back image under a ConstraintLayout root. inflate creates
 * the activity_scan_fastag layout and hands the root to bind, and bind also accepts a tree
 * inflated elsewhere. All six children are required: bind returns a binding only after finding
 * each one in turn, and otherwise throws a NullPointerException naming the first missing id.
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

public final class ActivityScanFastagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button scanfastagBtnScan;

  @NonNull
  public final Button scanfastagBtnUpload;

  @NonNull
  public final EditText scanfastagEtAgentId;

  @NonNull
  public final EditText scanfastagEtBarcode;

  @NonNull
  public final FrameLayout scanfastagFlProgressbar;

  @NonNull
  public final ImageView scanfastagIvBack;

  private ActivityScanFastagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button scanfastagBtnScan, @NonNull Button scanfastagBtnUpload,
      @NonNull EditText scanfastagEtAgentId, @NonNull EditText scanfastagEtBarcode,
      @NonNull FrameLayout scanfastagFlProgressbar, @NonNull ImageView scanfastagIvBack) {
    // Only assigns references to views bind has already found, so the binding reflects whatever
    // state those views are in.
    this.rootView = rootView;
    this.scanfastagBtnScan = scanfastagBtnScan;
    this.scanfastagBtnUpload = scanfastagBtnUpload;
    this.scanfastagEtAgentId = scanfastagEtAgentId;
    this.scanfastagEtBarcode = scanfastagEtBarcode;
    this.scanfastagFlProgressbar = scanfastagFlProgressbar;
    this.scanfastagIvBack = scanfastagIvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanFastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater lets the root's layout params be built from it, while false
    // keeps the inflater from attaching the root.
    View root = inflater.inflate(R.layout.activity_scan_fastag, parent, false);
    // Attaching here rather than in the inflater keeps the returned root as the inflated view; a
    // true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanFastagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out with id still set. If both buttons are found but
    // scanfastag_et_agent_id is missing, id holds that entry when the break skips the return, and
    // the message below names it.
    missingId: {
      id = R.id.scanfastag_btn_scan;
      Button scanfastagBtnScan = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagBtnScan == null) {
        break missingId;
      }

      id = R.id.scanfastag_btn_upload;
      Button scanfastagBtnUpload = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagBtnUpload == null) {
        break missingId;
      }

      id = R.id.scanfastag_et_agent_id;
      EditText scanfastagEtAgentId = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagEtAgentId == null) {
        break missingId;
      }

      id = R.id.scanfastag_et_barcode;
      EditText scanfastagEtBarcode = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagEtBarcode == null) {
        break missingId;
      }

      id = R.id.scanfastag_fl_progressbar;
      FrameLayout scanfastagFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagFlProgressbar == null) {
        break missingId;
      }

      id = R.id.scanfastag_iv_back;
      ImageView scanfastagIvBack = ViewBindings.findChildViewById(rootView, id);
      if (scanfastagIvBack == null) {
        break missingId;
      }

      // The unchecked cast requires a ConstraintLayout root; any other root type makes bind throw
      // ClassCastException.
      return new ActivityScanFastagBinding((ConstraintLayout) rootView, scanfastagBtnScan,
          scanfastagBtnUpload, scanfastagEtAgentId, scanfastagEtBarcode, scanfastagFlProgressbar,
          scanfastagIvBack);
    }
    // getResourceName turns the failing id into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
