/*
 * Holds typed references to the views of the activity_idfc_v4_step4 layout, whose root must be a
 * CoordinatorLayout. Callers either use one of the two inflate methods, which both end in bind, or
 * hand an already inflated root straight to bind. bind looks up twenty-three views by ID in a
 * fixed order. It then either builds the object through the private constructor or throws, naming
 * the first ID it could not find. Every field is final and set once, so a built object never
 * changes which views it points to.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances come only from bind, because the constructor is private, and implementing ViewBinding
 * lets any caller that expects a layout's top view take getRoot.
 */
public final class ActivityIdfcV4Step4Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower CoordinatorLayout type; bind casts
   * the passed root to this type before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Bound from the ID _btn_referral_no; this button, BtnReferralYes and llReferralYesorno are all
   * required, so removing any of them from the layout makes bind throw.
   */
  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  /**
   * Unlike the other views, this one is found with an ID from the com.cashfree.pg.ui R class
   * rather than the app's own R, so the layout's submit button must carry that resource ID to be
   * bound.
   */
  @NonNull
  public final Button btnSubmit;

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
  public final ImageView ivVehicleBack;

  @NonNull
  public final ImageView ivVehicleFront;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final RelativeLayout rlDocBack;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerVehicleType;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocFront;

  @NonNull
  public final TextView tvDocName;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvVehicleBack;

  @NonNull
  public final TextView tvVehicleFront;

  private ActivityIdfcV4Step4Binding(@NonNull CoordinatorLayout rootView, @NonNull Button BtnReferralNo,
      @NonNull Button BtnReferralYes, @NonNull Button btnSubmit,
      @NonNull ConstraintLayout clParent, @NonNull EditText etBarcode,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivRcBack,
      @NonNull ImageView ivRcFront, @NonNull ImageView ivVehicleBack,
      @NonNull ImageView ivVehicleFront, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull RelativeLayout rlDocBack, @NonNull ScrollView scrollview,
      @NonNull Spinner spinnerVehicleType, @NonNull TextView tvDocBack, @NonNull TextView tvDocFront,
      @NonNull TextView tvDocName, @NonNull TextView tvDocument, @NonNull TextView tvVehicleBack,
      @NonNull TextView tvVehicleFront) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etBarcode = etBarcode;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.ivVehicleBack = ivVehicleBack;
    this.ivVehicleFront = ivVehicleFront;
    this.llContainer = llContainer;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.rlDocBack = rlDocBack;
    this.scrollview = scrollview;
    this.spinnerVehicleType = spinnerVehicleType;
    this.tvDocBack = tvDocBack;
    this.tvDocFront = tvDocFront;
    this.tvDocName = tvDocName;
    this.tvDocument = tvDocument;
    this.tvVehicleBack = tvVehicleBack;
    this.tvVehicleFront = tvVehicleFront;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no
   * LayoutParams from a parent; the caller places the returned root itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityIdfcV4Step4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdfcV4Step4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater even when attachToParent is true, so the call returns
    // the layout's own root rather than the parent, while the parent is still used to build
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_idfc_v4_step4, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all twenty-three views are found; there is no partial result, and
   * the passed view becomes the root.
   */
  @NonNull
  public static ActivityIdfcV4Step4Binding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below. The first missing ID in listed order wins: if both tv_doc_back and
    // tv_vehicle_front are absent, the message names tv_doc_back.
    missingId: {
      id = R.id._btn_referral_no;
      // findChildViewById searches the views below rootView for the given ID and yields null when
      // it finds no match, which is the only failure signal the checks act on.
      Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralYes == null) {
        break missingId;
      }

      // The one lookup whose ID comes from another package's R class; if that class's btn_submit
      // differs from the ID in this layout, the lookup returns null and bind throws here.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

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

      id = R.id.iv_vehicle_back;
      ImageView ivVehicleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleBack == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_front;
      ImageView ivVehicleFront = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleFront == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_referral_yesorno;
      LinearLayout llReferralYesorno = ViewBindings.findChildViewById(rootView, id);
      if (llReferralYesorno == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_details;
      LinearLayout llVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleDetails == null) {
        break missingId;
      }

      id = R.id.rl_doc_back;
      RelativeLayout rlDocBack = ViewBindings.findChildViewById(rootView, id);
      if (rlDocBack == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The spinner's ID here is spinner_vehicle_type, in snake case, while tvDocName and clParent
      // are looked up by camel-case IDs; each must match the layout exactly.
      id = R.id.spinner_vehicle_type;
      Spinner spinnerVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleType == null) {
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

      id = R.id.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_back;
      TextView tvVehicleBack = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleBack == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_front;
      TextView tvVehicleFront = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleFront == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException rather than with the missing-view message.
      return new ActivityIdfcV4Step4Binding((CoordinatorLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnSubmit, clParent, etBarcode, flProgressbar, ivBack, ivRcBack,
          ivRcFront, ivVehicleBack, ivVehicleFront, llContainer, llReferralYesorno,
          llVehicleDetails, rlDocBack, scrollview, spinnerVehicleType, tvDocBack, tvDocFront,
          tvDocName, tvDocument, tvVehicleBack, tvVehicleFront);
    }
    // Turns the numeric ID into its full package:type/entry name so the message identifies the
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose text is the fixed prefix followed by the resource
    // name, so a missing et_barcode yields a message ending in the full name of et_barcode.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
