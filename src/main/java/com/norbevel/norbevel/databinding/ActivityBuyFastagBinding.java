/*
 * Binds the views of the activity_buy_fastag layout to typed final fields, so callers can reach
 * each widget without calling findViewById themselves. There are two ways to get an instance.
 * Either inflate overload inflates the layout and hands its root to bind, or a caller runs bind
 * directly on a root that is already inflated. bind looks up each id in a fixed order and builds
 * the object through the private constructor only when every lookup succeeds; otherwise it throws
 * a NullPointerException naming the first id not found. The instance keeps no state beyond these
 * references, and its root is the same ConstraintLayout exposed as buyfastagClParent.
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

/**
 * Every field is final and assigned once in the private constructor, so a binding never starts
 * pointing at a different view after bind returns; a newly inflated layout needs a new binding.
 */
public final class ActivityBuyFastagBinding implements ViewBinding {
  /**
   * Root of the bound layout and the value getRoot returns; bind stores the same object here and
   * in buyfastagClParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buyfastagBtnReferralNo;

  @NonNull
  public final Button buyfastagBtnReferralYes;

  @NonNull
  public final Button buyfastagBtnSubmitPersonalDetails;

  @NonNull
  public final Button buyfastagBtnSubmitVehicleDetails;

  @NonNull
  public final Button buyfastagBtnValidate;

  /**
   * Not looked up by id: bind casts the root view itself to ConstraintLayout, so this field and
   * getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout buyfastagClParent;

  @NonNull
  public final EditText buyfastagEtDob;

  @NonNull
  public final EditText buyfastagEtDocumentNumber;

  @NonNull
  public final EditText buyfastagEtEmail;

  @NonNull
  public final EditText buyfastagEtFirstName;

  @NonNull
  public final EditText buyfastagEtLastName;

  @NonNull
  public final EditText buyfastagEtPhoneNumber;

  @NonNull
  public final EditText buyfastagEtPrice;

  @NonNull
  public final EditText buyfastagEtReferalCode;

  @NonNull
  public final EditText buyfastagEtVehicleNumber;

  @NonNull
  public final FrameLayout buyfastagFlProgressbar;

  @NonNull
  public final ImageView buyfastagIvBack;

  @NonNull
  public final ImageView buyfastagIvDocumentBack;

  @NonNull
  public final ImageView buyfastagIvDocumentFront;

  @NonNull
  public final ImageView buyfastagIvRcBack;

  @NonNull
  public final ImageView buyfastagIvRcFront;

  @NonNull
  public final LinearLayout buyfastagLlPersonalDetails;

  @NonNull
  public final LinearLayout buyfastagLlPrice;

  @NonNull
  public final LinearLayout buyfastagLlReferral;

  @NonNull
  public final LinearLayout buyfastagLlReferralYesorno;

  /**
   * Bound from its own id, buyfastag_ll_vehichle_details, which is separate from
   * buyfastag_ll_vehicle_details behind buyfastagLlVehicleDetails; bind requires both ids to
   * resolve or it throws.
   */
  @NonNull
  public final LinearLayout buyfastagLlVehichleDetails;

  @NonNull
  public final LinearLayout buyfastagLlVehicleDetails;

  @NonNull
  public final ScrollView buyfastagScrollview;

  @NonNull
  public final Spinner buyfastagSpinnerDocument;

  @NonNull
  public final Spinner buyfastagSpinnerGender;

  @NonNull
  public final TextView buyfastagTvCouponApplied;

  @NonNull
  public final TextView buyfastagTvDocBack;

  @NonNull
  public final TextView buyfastagTvDocFront;

  @NonNull
  public final TextView buyfastagTvDocument;

  @NonNull
  public final TextView buyfastagTvGender;

  @NonNull
  public final TextView buyfastagTvRcBack;

  @NonNull
  public final TextView buyfastagTvRcFront;

  @NonNull
  public final TextView buyfastagTvUpdatedPrice;

  /**
   * Private, and called only from bind, which passes each view here only after checking it is
   * non-null; that check is what makes the NonNull annotations on the fields hold.
   */
  private ActivityBuyFastagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buyfastagBtnReferralNo, @NonNull Button buyfastagBtnReferralYes,
      @NonNull Button buyfastagBtnSubmitPersonalDetails,
      @NonNull Button buyfastagBtnSubmitVehicleDetails, @NonNull Button buyfastagBtnValidate,
      @NonNull ConstraintLayout buyfastagClParent, @NonNull EditText buyfastagEtDob,
      @NonNull EditText buyfastagEtDocumentNumber, @NonNull EditText buyfastagEtEmail,
      @NonNull EditText buyfastagEtFirstName, @NonNull EditText buyfastagEtLastName,
      @NonNull EditText buyfastagEtPhoneNumber, @NonNull EditText buyfastagEtPrice,
      @NonNull EditText buyfastagEtReferalCode, @NonNull EditText buyfastagEtVehicleNumber,
      @NonNull FrameLayout buyfastagFlProgressbar, @NonNull ImageView buyfastagIvBack,
      @NonNull ImageView buyfastagIvDocumentBack, @NonNull ImageView buyfastagIvDocumentFront,
      @NonNull ImageView buyfastagIvRcBack, @NonNull ImageView buyfastagIvRcFront,
      @NonNull LinearLayout buyfastagLlPersonalDetails, @NonNull LinearLayout buyfastagLlPrice,
      @NonNull LinearLayout buyfastagLlReferral, @NonNull LinearLayout buyfastagLlReferralYesorno,
      @NonNull LinearLayout buyfastagLlVehichleDetails,
      @NonNull LinearLayout buyfastagLlVehicleDetails, @NonNull ScrollView buyfastagScrollview,
      @NonNull Spinner buyfastagSpinnerDocument, @NonNull Spinner buyfastagSpinnerGender,
      @NonNull TextView buyfastagTvCouponApplied, @NonNull TextView buyfastagTvDocBack,
      @NonNull TextView buyfastagTvDocFront, @NonNull TextView buyfastagTvDocument,
      @NonNull TextView buyfastagTvGender, @NonNull TextView buyfastagTvRcBack,
      @NonNull TextView buyfastagTvRcFront, @NonNull TextView buyfastagTvUpdatedPrice) {
    // Plain assignments with no checks. The parameter order must match the argument order in
    // bind's return statement, because many neighbouring parameters share a type (nine EditTexts,
    // eight TextViews), so a swapped pair would still compile and bind the wrong widget.
    this.rootView = rootView;
    this.buyfastagBtnReferralNo = buyfastagBtnReferralNo;
    this.buyfastagBtnReferralYes = buyfastagBtnReferralYes;
    this.buyfastagBtnSubmitPersonalDetails = buyfastagBtnSubmitPersonalDetails;
    this.buyfastagBtnSubmitVehicleDetails = buyfastagBtnSubmitVehicleDetails;
    this.buyfastagBtnValidate = buyfastagBtnValidate;
    this.buyfastagClParent = buyfastagClParent;
    this.buyfastagEtDob = buyfastagEtDob;
    this.buyfastagEtDocumentNumber = buyfastagEtDocumentNumber;
    this.buyfastagEtEmail = buyfastagEtEmail;
    this.buyfastagEtFirstName = buyfastagEtFirstName;
    this.buyfastagEtLastName = buyfastagEtLastName;
    this.buyfastagEtPhoneNumber = buyfastagEtPhoneNumber;
    this.buyfastagEtPrice = buyfastagEtPrice;
    this.buyfastagEtReferalCode = buyfastagEtReferalCode;
    this.buyfastagEtVehicleNumber = buyfastagEtVehicleNumber;
    this.buyfastagFlProgressbar = buyfastagFlProgressbar;
    this.buyfastagIvBack = buyfastagIvBack;
    this.buyfastagIvDocumentBack = buyfastagIvDocumentBack;
    this.buyfastagIvDocumentFront = buyfastagIvDocumentFront;
    this.buyfastagIvRcBack = buyfastagIvRcBack;
    this.buyfastagIvRcFront = buyfastagIvRcFront;
    this.buyfastagLlPersonalDetails = buyfastagLlPersonalDetails;
    this.buyfastagLlPrice = buyfastagLlPrice;
    this.buyfastagLlReferral = buyfastagLlReferral;
    this.buyfastagLlReferralYesorno = buyfastagLlReferralYesorno;
    this.buyfastagLlVehichleDetails = buyfastagLlVehichleDetails;
    this.buyfastagLlVehicleDetails = buyfastagLlVehicleDetails;
    this.buyfastagScrollview = buyfastagScrollview;
    this.buyfastagSpinnerDocument = buyfastagSpinnerDocument;
    this.buyfastagSpinnerGender = buyfastagSpinnerGender;
    this.buyfastagTvCouponApplied = buyfastagTvCouponApplied;
    this.buyfastagTvDocBack = buyfastagTvDocBack;
    this.buyfastagTvDocFront = buyfastagTvDocFront;
    this.buyfastagTvDocument = buyfastagTvDocument;
    this.buyfastagTvGender = buyfastagTvGender;
    this.buyfastagTvRcBack = buyfastagTvRcBack;
    this.buyfastagTvRcFront = buyfastagTvRcFront;
    this.buyfastagTvUpdatedPrice = buyfastagTvUpdatedPrice;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * as a ConstraintLayout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing, so the layout root gets no layout params derived
   * from a parent; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityBuyFastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it. With a null parent and true, the call throws NullPointerException before
   * bind runs. With a parent and false, the root only borrows the parent's layout params.
   */
  @NonNull
  public static ActivityBuyFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root. With true it would return parent instead, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_buy_fastag, parent, false);
    if (attachToParent) {
      // Attachment happens before bind, so if bind then throws for a missing view, the inflated
      // root has already been added as a child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id, not only one produced by inflate. The
   * root itself must be a ConstraintLayout; otherwise the cast throws ClassCastException, but only
   * once the five button lookups before it have passed.
   */
  @NonNull
  public static ActivityBuyFastagBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the one to report.
    int id;
    // The labeled block gives failure a single exit: every null check breaks out to the statements
    // after the block, while success returns from inside it, so reaching those statements means a
    // view was missing.
    missingId: {
      // Ids are checked in field order, so when several views are absent the error names the
      // earliest one. For example, if buyfastag_et_dob and buyfastag_et_email are both missing,
      // the message names buyfastag_et_dob.
      id = R.id.buyfastag_btn_referral_no;
      // findChildViewById yields null when no view under rootView carries the id. Its generic
      // result is cast to the variable's type, so a view of another class with this id fails with
      // ClassCastException rather than taking the null path.
      Button buyfastagBtnReferralNo = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagBtnReferralNo == null) {
        break missingId;
      }

      id = R.id.buyfastag_btn_referral_yes;
      Button buyfastagBtnReferralYes = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagBtnReferralYes == null) {
        break missingId;
      }

      id = R.id.buyfastag_btn_submit_personal_details;
      Button buyfastagBtnSubmitPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagBtnSubmitPersonalDetails == null) {
        break missingId;
      }

      id = R.id.buyfastag_btn_submit_vehicle_details;
      Button buyfastagBtnSubmitVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagBtnSubmitVehicleDetails == null) {
        break missingId;
      }

      id = R.id.buyfastag_btn_validate;
      Button buyfastagBtnValidate = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagBtnValidate == null) {
        break missingId;
      }

      // No lookup and no null check here: the root is cast directly, and id keeps the previous
      // button id because this step cannot lead into the missing-view path.
      ConstraintLayout buyfastagClParent = (ConstraintLayout) rootView;

      id = R.id.buyfastag_et_dob;
      EditText buyfastagEtDob = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtDob == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_document_number;
      EditText buyfastagEtDocumentNumber = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtDocumentNumber == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_email;
      EditText buyfastagEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtEmail == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_first_name;
      EditText buyfastagEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtFirstName == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_last_name;
      EditText buyfastagEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtLastName == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_phone_number;
      EditText buyfastagEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_price;
      EditText buyfastagEtPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtPrice == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_referal_code;
      EditText buyfastagEtReferalCode = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtReferalCode == null) {
        break missingId;
      }

      id = R.id.buyfastag_et_vehicle_number;
      EditText buyfastagEtVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagEtVehicleNumber == null) {
        break missingId;
      }

      id = R.id.buyfastag_fl_progressbar;
      FrameLayout buyfastagFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagFlProgressbar == null) {
        break missingId;
      }

      id = R.id.buyfastag_iv_back;
      ImageView buyfastagIvBack = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagIvBack == null) {
        break missingId;
      }

      id = R.id.buyfastag_iv_document_back;
      ImageView buyfastagIvDocumentBack = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagIvDocumentBack == null) {
        break missingId;
      }

      id = R.id.buyfastag_iv_document_front;
      ImageView buyfastagIvDocumentFront = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagIvDocumentFront == null) {
        break missingId;
      }

      id = R.id.buyfastag_iv_rc_back;
      ImageView buyfastagIvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagIvRcBack == null) {
        break missingId;
      }

      id = R.id.buyfastag_iv_rc_front;
      ImageView buyfastagIvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagIvRcFront == null) {
        break missingId;
      }

      id = R.id.buyfastag_ll_personal_details;
      LinearLayout buyfastagLlPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagLlPersonalDetails == null) {
        break missingId;
      }

      id = R.id.buyfastag_ll_price;
      LinearLayout buyfastagLlPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagLlPrice == null) {
        break missingId;
      }

      id = R.id.buyfastag_ll_referral;
      LinearLayout buyfastagLlReferral = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagLlReferral == null) {
        break missingId;
      }

      id = R.id.buyfastag_ll_referral_yesorno;
      LinearLayout buyfastagLlReferralYesorno = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagLlReferralYesorno == null) {
        break missingId;
      }

      id = R.id.buyfastag_ll_vehichle_details;
      LinearLayout buyfastagLlVehichleDetails = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagLlVehichleDetails == null) {
        break missingId;
      }

      // A second vehicle-details container with its own id; both it and
      // buyfastag_ll_vehichle_details above must exist for bind to succeed.
      id = R.id.buyfastag_ll_vehicle_details;
      LinearLayout buyfastagLlVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagLlVehicleDetails == null) {
        break missingId;
      }

      id = R.id.buyfastag_scrollview;
      ScrollView buyfastagScrollview = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagScrollview == null) {
        break missingId;
      }

      id = R.id.buyfastag_spinner_document;
      Spinner buyfastagSpinnerDocument = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagSpinnerDocument == null) {
        break missingId;
      }

      id = R.id.buyfastag_spinner_gender;
      Spinner buyfastagSpinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagSpinnerGender == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_coupon_applied;
      TextView buyfastagTvCouponApplied = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvCouponApplied == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_doc_back;
      TextView buyfastagTvDocBack = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvDocBack == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_doc_front;
      TextView buyfastagTvDocFront = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvDocFront == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_document;
      TextView buyfastagTvDocument = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvDocument == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_gender;
      TextView buyfastagTvGender = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvGender == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_rc_back;
      TextView buyfastagTvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvRcBack == null) {
        break missingId;
      }

      id = R.id.buyfastag_tv_rc_front;
      TextView buyfastagTvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvRcFront == null) {
        break missingId;
      }

      // Last lookup; passing this check means every required view was found and the binding can be
      // built.
      id = R.id.buyfastag_tv_updated_price;
      TextView buyfastagTvUpdatedPrice = ViewBindings.findChildViewById(rootView, id);
      if (buyfastagTvUpdatedPrice == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root is cast again here,
      // so rootView and buyfastagClParent receive the same object.
      return new ActivityBuyFastagBinding((ConstraintLayout) rootView, buyfastagBtnReferralNo,
          buyfastagBtnReferralYes, buyfastagBtnSubmitPersonalDetails,
          buyfastagBtnSubmitVehicleDetails, buyfastagBtnValidate, buyfastagClParent,
          buyfastagEtDob, buyfastagEtDocumentNumber, buyfastagEtEmail, buyfastagEtFirstName,
          buyfastagEtLastName, buyfastagEtPhoneNumber, buyfastagEtPrice, buyfastagEtReferalCode,
          buyfastagEtVehicleNumber, buyfastagFlProgressbar, buyfastagIvBack,
          buyfastagIvDocumentBack, buyfastagIvDocumentFront, buyfastagIvRcBack, buyfastagIvRcFront,
          buyfastagLlPersonalDetails, buyfastagLlPrice, buyfastagLlReferral,
          buyfastagLlReferralYesorno, buyfastagLlVehichleDetails, buyfastagLlVehicleDetails,
          buyfastagScrollview, buyfastagSpinnerDocument, buyfastagSpinnerGender,
          buyfastagTvCouponApplied, buyfastagTvDocBack, buyfastagTvDocFront, buyfastagTvDocument,
          buyfastagTvGender, buyfastagTvRcBack, buyfastagTvRcFront, buyfastagTvUpdatedPrice);
    }
    // Reached only after a break, so id holds the id whose lookup returned null; getResourceName
    // turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; callers, including both inflate overloads, get this
    // exception instead of an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
