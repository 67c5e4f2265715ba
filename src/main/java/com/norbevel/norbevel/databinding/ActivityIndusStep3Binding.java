/*
 * Wraps the activity_indus_step3 layout, whose root is a CoordinatorLayout, and keeps typed
 * references to nineteen of its descendant views so callers need no findViewById calls. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required id in a
 * fixed order and builds the object only once every view is found. Otherwise it throws instead of
 * returning a partial binding, so every public field of an instance is non-null. The constructor
 * is private and is called only from bind, so bind is the sole way to obtain an instance.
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

public final class ActivityIndusStep3Binding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is the same View object that bind received,
   * cast to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field keeps the capitalised name of its view, while the matching constructor parameter and
   * local variable carry a leading underscore.
   */
  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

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

  /**
   * Reached only after bind has found every view, so none of these arguments can be null here.
   */
  private ActivityIndusStep3Binding(@NonNull CoordinatorLayout rootView, @NonNull Button _BtnReferralNo,
      @NonNull Button _BtnReferralYes, @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent,
      @NonNull EditText etBarcode, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull RelativeLayout rlDocBack, @NonNull ScrollView scrollview, @NonNull Spinner spinnerVehicleType,
      @NonNull TextView tvDocBack, @NonNull TextView tvDocFront, @NonNull TextView tvDocName,
      @NonNull TextView tvDocument) {
    this.rootView = rootView;
    this.BtnReferralNo = _BtnReferralNo;
    this.BtnReferralYes = _BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etBarcode = etBarcode;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivRcBack = ivRcBack;
    this.ivRcFront = ivRcFront;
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
  }

  /**
   * Returns the root of the inflated tree rather than any of the looked-up children.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must place it.
   */
  @NonNull
  public static ActivityIndusStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params for the root from it, while the false
   * flag stops the inflater from attaching it. Attaching is then done with addView only when
   * asked. A true flag with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityIndusStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indus_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws here if the layout lacks any required id, so a broken layout fails during
    // inflation instead of at first field use.
    return bind(root);
  }

  /**
   * Stops at the first id it cannot find, so later ids go unchecked and one call reports only one
   * missing view. ViewBindings.findChildViewById searches the root's children, not the root
   * itself.
   */
  @NonNull
  public static ActivityIndusStep3Binding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before each lookup, so after a break it still names the view that was not
      // found.
      id = R.id._btn_referral_no;
      Button _BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (_BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button _BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (_BtnReferralYes == null) {
        break missingId;
      }

      // This constant is read from the com.cashfree.pg.ui R class instead of the app's R, so the
      // lookup succeeds only if it equals the id the layout gives its submit button.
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

      id = R.id.llContainer;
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

      // The cast requires a CoordinatorLayout root. Any other root type passes every lookup and
      // then fails here with a ClassCastException.
      return new ActivityIndusStep3Binding((CoordinatorLayout) rootView, _BtnReferralNo,
          _BtnReferralYes, btnSubmit, clParent, etBarcode, flProgressbar, ivBack, ivRcBack,
          ivRcFront, llContainer, llReferralYesorno, llVehicleDetails, rlDocBack, scrollview,
          spinnerVehicleType, tvDocBack, tvDocFront, tvDocName, tvDocument);
    }
    // Example: if et_barcode is absent, the loop breaks with id still equal to R.id.et_barcode.
    // getResourceName then returns its full package:type/entry name, ending in id/et_barcode, and
    // that name closes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
