/*
 * Maps the views of the activity_indus_step1 layout onto typed fields so callers can reach them
 * without repeated id lookups. Callers either use inflate, which inflates the layout and passes
 * its root to bind, or call bind directly on a view tree that is already inflated. bind resolves
 * each required child by id in a fixed order. It then either builds the object through the private
 * constructor or throws, naming the first id it could not find. The root must be a
 * ConstraintLayout, and that same root also serves as clContainer.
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

public final class ActivityIndusStep1Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as clContainer, because bind assigns the root to
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button BtnReferralNo;

  @NonNull
  public final Button BtnReferralYes;

  @NonNull
  public final Button btnSubmit;

  /**
   * Not found by id: bind assigns the layout root itself here, so this field and getRoot return
   * one reference.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final EditText etAgentId;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPrice;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReferral;

  @NonNull
  public final LinearLayout llReferralYesorno;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerReferralCode;

  @NonNull
  public final Spinner spinnerRegType;

  @NonNull
  public final Spinner spinnerVehicleClass;

  @NonNull
  public final TextView tvReferralCode;

  @NonNull
  public final TextView tvVehicleClass;

  @NonNull
  public final TextView tvVrn;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field is ever
   * null; all fields are final and are set once here.
   */
  private ActivityIndusStep1Binding(@NonNull ConstraintLayout rootView, @NonNull Button BtnReferralNo,
      @NonNull Button BtnReferralYes, @NonNull Button btnSubmit, @NonNull ConstraintLayout clContainer,
      @NonNull EditText etAgentId, @NonNull EditText etPhoneNumber, @NonNull EditText etPrice,
      @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReferral,
      @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
      @NonNull ScrollView scrollview, @NonNull Spinner spinnerReferralCode,
      @NonNull Spinner spinnerRegType, @NonNull Spinner spinnerVehicleClass,
      @NonNull TextView tvReferralCode, @NonNull TextView tvVehicleClass, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.BtnReferralNo = BtnReferralNo;
    this.BtnReferralYes = BtnReferralYes;
    this.btnSubmit = btnSubmit;
    this.clContainer = clContainer;
    this.etAgentId = etAgentId;
    this.etPhoneNumber = etPhoneNumber;
    this.etPrice = etPrice;
    this.etVrn = etVrn;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.llReferral = llReferral;
    this.llReferralYesorno = llReferralYesorno;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.spinnerReferralCode = spinnerReferralCode;
    this.spinnerRegType = spinnerRegType;
    this.spinnerVehicleClass = spinnerVehicleClass;
    this.tvReferralCode = tvReferralCode;
    this.tvVehicleClass = tvVehicleClass;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndusStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached; the caller must add it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIndusStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root rather than parent. Parent is still
    // given so the root's layout params are built for that container; attaching, if requested,
    // happens by hand just below.
    View root = inflater.inflate(R.layout.activity_indus_step1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndusStep1Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so a break out of this block leaves id
    // holding the view that was missing. For example, if every lookup up to etPhoneNumber succeeds
    // and etPrice is absent, the break leaves id equal to R.id.etPrice and the exception below
    // names that resource. Because the lookups run in this order, only the first absent view is
    // reported.
    missingId: {
      id = R.id._btn_referral_no;
      // The result is cast to the declared type on assignment, so a view that has the right id but
      // a different class throws ClassCastException instead of breaking out.
      Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralNo == null) {
        break missingId;
      }

      id = R.id._btn_referral_yes;
      Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (BtnReferralYes == null) {
        break missingId;
      }

      // This constant comes from a dependency's R class, not the app's own; the search matches
      // whatever integer that constant holds.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // There is no lookup here. The root is cast directly, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this line, before the remaining children
      // are checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.etAgentId;
      EditText etAgentId = ViewBindings.findChildViewById(rootView, id);
      if (etAgentId == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPrice;
      EditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etVrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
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

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_referral;
      LinearLayout llReferral = ViewBindings.findChildViewById(rootView, id);
      if (llReferral == null) {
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

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinnerReferralCode;
      Spinner spinnerReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReferralCode == null) {
        break missingId;
      }

      id = R.id.spinnerRegType;
      Spinner spinnerRegType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRegType == null) {
        break missingId;
      }

      id = R.id.spinnerVehicleClass;
      Spinner spinnerVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVehicleClass == null) {
        break missingId;
      }

      id = R.id.tvReferralCode;
      TextView tvReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (tvReferralCode == null) {
        break missingId;
      }

      id = R.id.tvVehicleClass;
      TextView tvVehicleClass = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleClass == null) {
        break missingId;
      }

      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      return new ActivityIndusStep1Binding((ConstraintLayout) rootView, BtnReferralNo,
          BtnReferralYes, btnSubmit, clContainer, etAgentId, etPhoneNumber, etPrice, etVrn,
          flProgressbar, ivBack, llContainer, llReferral, llReferralYesorno, llVehicleDetails,
          scrollview, spinnerReferralCode, spinnerRegType, spinnerVehicleClass, tvReferralCode,
          tvVehicleClass, tvVrn);
    }
    // getResourceName turns the integer id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException from both bind and inflate, so
    // callers see it unless they catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
