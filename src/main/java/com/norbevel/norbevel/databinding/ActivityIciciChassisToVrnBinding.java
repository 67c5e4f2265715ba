/*
 * Holds typed references to the fifteen child views of the activity_icici_chassis_to_vrn layout: a
 * submit button, three text fields, a progress frame, three images, two linear containers, a
 * relative container, a scroll view and three text views. inflate builds the layout and passes its
 * root to bind. bind resolves each child by id in a fixed order and returns a binding only if
 * every one is found. Otherwise it throws, naming the first id that failed, and after construction
 * the fields never change.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityIciciChassisToVrnBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEngineNumber;

  @NonNull
  public final EditText etRcNumber;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRcBack;

  @NonNull
  public final ImageView ivRcFront;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final RelativeLayout rlDocBack;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvDocBack;

  @NonNull
  public final TextView tvDocFront;

  @NonNull
  public final TextView tvDocName;

  /**
   * Private, so instances come only from bind after all fifteen lookups have returned views.
   */
  private ActivityIciciChassisToVrnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etEngineNumber, @NonNull EditText etRcNumber,
      @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llVehicleDetails, @NonNull RelativeLayout rlDocBack,
      @NonNull ScrollView scrollview, @NonNull TextView tvDocBack, @NonNull TextView tvDocFront,
      @NonNull TextView tvDocName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etEngineNumber = etEngineNumber;
    this.etRcNumber = etRcNumber;
    this.etVrn = etVrn;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
    this.llContainer = llContainer;
    this.llVehicleDetails = llVehicleDetails;
    this.rlDocBack = rlDocBack;
    this.scrollview = scrollview;
    this.tvDocBack = tvDocBack;
    this.tvDocFront = tvDocFront;
    this.tvDocName = tvDocName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIciciChassisToVrnBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIciciChassisToVrnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent only supplies layout params here, and
    // the root is attached by hand below.
    View root = inflater.inflate(R.layout.activity_icici_chassis_to_vrn, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIciciChassisToVrnBinding bind(@NonNull View rootView) {
    // id holds the most recent id looked up, which is the one the error message reports after a
    // break.
    int id;
    // The first lookup that returns null breaks out of this labeled block, so the views after it
    // are never searched.
    missingId: {
      // The submit button's id comes from the com.cashfree.pg.ui R class rather than the app's own
      // R; findChildViewById still searches this layout's views for that integer, and a miss
      // reports whatever name the resources give it.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_engine_number;
      EditText etEngineNumber = ViewBindings.findChildViewById(rootView, id);
      if (etEngineNumber == null) {
        break missingId;
      }

      id = R.id.et_rc_number;
      EditText etRcNumber = ViewBindings.findChildViewById(rootView, id);
      if (etRcNumber == null) {
        break missingId;
      }

      id = R.id.et_vrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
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

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      // Reached only when all fifteen lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityIciciChassisToVrnBinding((ConstraintLayout) rootView, btnSubmit,
          etEngineNumber, etRcNumber, etVrn, flProgressbar, ivBack, ivRcBack, ivRcFront, llContainer,
          llVehicleDetails, rlDocBack, scrollview, tvDocBack, tvDocFront, tvDocName);
    }
    // getResourceName reports the failing id with its package. For example, a missing et_vrn gives
    // "Missing required view with ID: com.norbevel.norbevel:id/et_vrn".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException first if id is unknown; otherwise the
    // failure surfaces as this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
