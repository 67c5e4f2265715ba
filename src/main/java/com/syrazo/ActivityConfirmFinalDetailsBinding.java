/*
 * Binds every child view of the confirm-final-details layout to a typed, final public field so
 * callers can reach each view without further lookups. The usual path runs from inflate(inflater)
 * to the three-argument inflate, which inflates the layout detached, optionally adds it to the
 * parent, and hands the root to bind. bind looks up each required view under the root by ID in a
 * fixed order. Only when all of them are found does it pass them, with the root, to the
 * constructor. The first missing view stops the lookups and raises a NullPointerException naming
 * that view's resource, so bind never returns a half-filled binding.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Once built through bind, every field holds a non-null view and none can be reassigned, so one
 * instance stays tied to a single inflated layout for its whole lifetime.
 */
public final class ActivityConfirmFinalDetailsBinding implements ViewBinding {
  /**
   * IDs for the three address lines, landmarkEt and btnProceed match their field names exactly,
   * while most other Et and Tv fields are bound to IDs ending in ET and TV, as bind shows, so
   * search the layout by ID rather than by field name.
   */
  @NonNull
  public final EditText addressLine1Et;

  @NonNull
  public final EditText addressLine2Et;

  @NonNull
  public final EditText addressLine3Et;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EditText cityEt;

  @NonNull
  public final EditText dlEt;

  @NonNull
  public final EditText dlExpiryEt;

  @NonNull
  public final TextView dlExpiryTv;

  @NonNull
  public final TextView dlTv;

  @NonNull
  public final EditText dobEt;

  @NonNull
  public final TextView dobTv;

  @NonNull
  public final EditText emailAddressEt;

  @NonNull
  public final ImageView faceIv1;

  @NonNull
  public final ImageView faceIv2;

  /**
   * Bound to the IDs faceImageFL and faceImageFL2, which differ in case from these field names.
   */
  @NonNull
  public final FrameLayout faceImageFl;

  @NonNull
  public final FrameLayout faceImageFl2;

  @NonNull
  public final EditText fatherNameEt;

  @NonNull
  public final TextView fatherNameTv;

  @NonNull
  public final EditText fatherSpouseTypeEt;

  @NonNull
  public final TextView fatherSpouseTypeTv;

  @NonNull
  public final EditText fundsEt;

  @NonNull
  public final TextView geCodeTv;

  @NonNull
  public final EditText genderEt;

  @NonNull
  public final TextView genderTv;

  @NonNull
  public final EditText iciciKycEt;

  @NonNull
  public final TextView iciciKycTv;

  @NonNull
  public final EditText idProofTypeEt;

  @NonNull
  public final TextView idProofTypeTv;

  @NonNull
  public final EditText incomeSlabEt;

  @NonNull
  public final EditText landmarkEt;

  @NonNull
  public final EditText lastNameEt;

  @NonNull
  public final TextView lastNameTv;

  @NonNull
  public final EditText maidenNameEt;

  @NonNull
  public final TextView maidenNameTv;

  @NonNull
  public final EditText middleNameEt;

  @NonNull
  public final TextView middleNameTv;

  @NonNull
  public final EditText mobileEt;

  @NonNull
  public final EditText occupationEt;

  /**
   * Bound to officialnameTV, whose lowercase n differs from the field name.
   */
  @NonNull
  public final TextView officialNameTv;

  @NonNull
  public final EditText panCardEt;

  @NonNull
  public final TextView panCardTv;

  /**
   * progressBar1 and progressBar2 are bound to the IDs pb1 and pb2, so searching the layout for
   * the field names will not find them.
   */
  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final EditText pincodeEt;

  @NonNull
  public final EditText riskCategorizationEt;

  @NonNull
  public final TextView riskCategorizationTv;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final EditText stateEt;

  @NonNull
  public final TextView timeStampTv;

  @NonNull
  public final EditText titleEt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout userImageLayout;

  @NonNull
  public final EditText userNameEt;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView verifyPincodeTv;

  /**
   * Stores the given views without checking them, since bind is the path that verifies each one
   * exists; a direct caller must supply non-null views from the same inflated layout itself.
   */
  public ActivityConfirmFinalDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressLine1Et, @NonNull EditText addressLine2Et,
      @NonNull EditText addressLine3Et, @NonNull Button btnProceed, @NonNull EditText cityEt,
      @NonNull EditText dlEt, @NonNull EditText dlExpiryEt, @NonNull TextView dlExpiryTv,
      @NonNull TextView dlTv, @NonNull EditText dobEt, @NonNull TextView dobTv,
      @NonNull EditText emailAddressEt, @NonNull ImageView faceIv1, @NonNull ImageView faceIv2,
      @NonNull FrameLayout faceImageFl, @NonNull FrameLayout faceImageFl2,
      @NonNull EditText fatherNameEt, @NonNull TextView fatherNameTv,
      @NonNull EditText fatherSpouseTypeEt, @NonNull TextView fatherSpouseTypeTv,
      @NonNull EditText fundsEt, @NonNull TextView geCodeTv, @NonNull EditText genderEt,
      @NonNull TextView genderTv, @NonNull EditText iciciKycEt, @NonNull TextView iciciKycTv,
      @NonNull EditText idProofTypeEt, @NonNull TextView idProofTypeTv,
      @NonNull EditText incomeSlabEt, @NonNull EditText landmarkEt, @NonNull EditText lastNameEt,
      @NonNull TextView lastNameTv, @NonNull EditText maidenNameEt, @NonNull TextView maidenNameTv,
      @NonNull EditText middleNameEt, @NonNull TextView middleNameTv, @NonNull EditText mobileEt,
      @NonNull EditText occupationEt, @NonNull TextView officialNameTv, @NonNull EditText panCardEt,
      @NonNull TextView panCardTv, @NonNull ProgressBar progressBar1,
      @NonNull ProgressBar progressBar2, @NonNull EditText pincodeEt,
      @NonNull EditText riskCategorizationEt, @NonNull TextView riskCategorizationTv,
      @NonNull TextView scoreTv, @NonNull EditText stateEt, @NonNull TextView timeStampTv,
      @NonNull EditText titleEt, @NonNull TextView titleTv, @NonNull LinearLayout userImageLayout,
      @NonNull EditText userNameEt, @NonNull TextView userNameTv,
      @NonNull TextView verifyPincodeTv) {
    // rootView is assigned here although its field is declared further down, which Java allows
    // because declaration order has no effect on assignments in a constructor.
    this.rootView = rootView;
    this.addressLine1Et = addressLine1Et;
    this.addressLine2Et = addressLine2Et;
    this.addressLine3Et = addressLine3Et;
    this.btnProceed = btnProceed;
    this.cityEt = cityEt;
    this.dlEt = dlEt;
    this.dlExpiryEt = dlExpiryEt;
    this.dlExpiryTv = dlExpiryTv;
    this.dlTv = dlTv;
    this.dobEt = dobEt;
    this.dobTv = dobTv;
    this.emailAddressEt = emailAddressEt;
    this.faceIv1 = faceIv1;
    this.faceIv2 = faceIv2;
    this.faceImageFl = faceImageFl;
    this.faceImageFl2 = faceImageFl2;
    this.fatherNameEt = fatherNameEt;
    this.fatherNameTv = fatherNameTv;
    this.fatherSpouseTypeEt = fatherSpouseTypeEt;
    this.fatherSpouseTypeTv = fatherSpouseTypeTv;
    this.fundsEt = fundsEt;
    this.geCodeTv = geCodeTv;
    this.genderEt = genderEt;
    this.genderTv = genderTv;
    this.iciciKycEt = iciciKycEt;
    this.iciciKycTv = iciciKycTv;
    this.idProofTypeEt = idProofTypeEt;
    this.idProofTypeTv = idProofTypeTv;
    this.incomeSlabEt = incomeSlabEt;
    this.landmarkEt = landmarkEt;
    this.lastNameEt = lastNameEt;
    this.lastNameTv = lastNameTv;
    this.maidenNameEt = maidenNameEt;
    this.maidenNameTv = maidenNameTv;
    this.middleNameEt = middleNameEt;
    this.middleNameTv = middleNameTv;
    this.mobileEt = mobileEt;
    this.occupationEt = occupationEt;
    this.officialNameTv = officialNameTv;
    this.panCardEt = panCardEt;
    this.panCardTv = panCardTv;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.pincodeEt = pincodeEt;
    this.riskCategorizationEt = riskCategorizationEt;
    this.riskCategorizationTv = riskCategorizationTv;
    this.scoreTv = scoreTv;
    this.stateEt = stateEt;
    this.timeStampTv = timeStampTv;
    this.titleEt = titleEt;
    this.titleTv = titleTv;
    this.userImageLayout = userImageLayout;
    this.userNameEt = userNameEt;
    this.userNameTv = userNameTv;
    this.verifyPincodeTv = verifyPincodeTv;
  }

  /**
   * Returns the same RelativeLayout that was passed to the constructor, which is the view to hand
   * to setContentView or add to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Public as well as returned by getRoot, so both give callers the same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Delegates with a null parent and no attaching, so the root comes back detached, and
   * LayoutInflater has no parent from which to build layout params for it.
   */
  @NonNull
  public static ActivityConfirmFinalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmFinalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that LayoutInflater returns the layout's own root rather than the
    // parent; attaching is done by hand below, and bind needs that root both to search and to cast
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_confirm_final_details, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView, so callers
    // that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmFinalDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code after it, skipping the
    // constructor call.
    missingId: {
      // Each lookup searches the views beneath rootView for the ID and casts the result to the
      // declared type, so a view with the right ID but a different class fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.addressLine1Et;
      EditText addressLine1Et = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1Et == null) {
        break missingId;
      }

      id = R.id.addressLine2Et;
      EditText addressLine2Et = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2Et == null) {
        break missingId;
      }

      id = R.id.addressLine3Et;
      EditText addressLine3Et = ViewBindings.findChildViewById(rootView, id);
      if (addressLine3Et == null) {
        break missingId;
      }

      id = R.id.btnProceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.cityET;
      EditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.dlET;
      EditText dlEt = ViewBindings.findChildViewById(rootView, id);
      if (dlEt == null) {
        break missingId;
      }

      // For example, if dlET is found but dlExpiryET is absent, the break happens here with id set
      // to R.id.dlExpiryET, the error names dlExpiryET, and none of the later views are looked up.
      id = R.id.dlExpiryET;
      EditText dlExpiryEt = ViewBindings.findChildViewById(rootView, id);
      if (dlExpiryEt == null) {
        break missingId;
      }

      id = R.id.dlExpiryTV;
      TextView dlExpiryTv = ViewBindings.findChildViewById(rootView, id);
      if (dlExpiryTv == null) {
        break missingId;
      }

      id = R.id.dlTV;
      TextView dlTv = ViewBindings.findChildViewById(rootView, id);
      if (dlTv == null) {
        break missingId;
      }

      id = R.id.dobET;
      EditText dobEt = ViewBindings.findChildViewById(rootView, id);
      if (dobEt == null) {
        break missingId;
      }

      id = R.id.dobTV;
      TextView dobTv = ViewBindings.findChildViewById(rootView, id);
      if (dobTv == null) {
        break missingId;
      }

      id = R.id.emailAddressET;
      EditText emailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (emailAddressEt == null) {
        break missingId;
      }

      id = R.id.faceIV1;
      ImageView faceIv1 = ViewBindings.findChildViewById(rootView, id);
      if (faceIv1 == null) {
        break missingId;
      }

      id = R.id.faceIV2;
      ImageView faceIv2 = ViewBindings.findChildViewById(rootView, id);
      if (faceIv2 == null) {
        break missingId;
      }

      id = R.id.faceImageFL;
      FrameLayout faceImageFl = ViewBindings.findChildViewById(rootView, id);
      if (faceImageFl == null) {
        break missingId;
      }

      id = R.id.faceImageFL2;
      FrameLayout faceImageFl2 = ViewBindings.findChildViewById(rootView, id);
      if (faceImageFl2 == null) {
        break missingId;
      }

      id = R.id.fatherNameET;
      EditText fatherNameEt = ViewBindings.findChildViewById(rootView, id);
      if (fatherNameEt == null) {
        break missingId;
      }

      id = R.id.fatherNameTV;
      TextView fatherNameTv = ViewBindings.findChildViewById(rootView, id);
      if (fatherNameTv == null) {
        break missingId;
      }

      id = R.id.fatherSpouseTypeET;
      EditText fatherSpouseTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (fatherSpouseTypeEt == null) {
        break missingId;
      }

      id = R.id.fatherSpouseTypeTV;
      TextView fatherSpouseTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (fatherSpouseTypeTv == null) {
        break missingId;
      }

      id = R.id.fundsET;
      EditText fundsEt = ViewBindings.findChildViewById(rootView, id);
      if (fundsEt == null) {
        break missingId;
      }

      id = R.id.geCodeTV;
      TextView geCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (geCodeTv == null) {
        break missingId;
      }

      id = R.id.genderET;
      EditText genderEt = ViewBindings.findChildViewById(rootView, id);
      if (genderEt == null) {
        break missingId;
      }

      id = R.id.genderTV;
      TextView genderTv = ViewBindings.findChildViewById(rootView, id);
      if (genderTv == null) {
        break missingId;
      }

      id = R.id.iciciKycET;
      EditText iciciKycEt = ViewBindings.findChildViewById(rootView, id);
      if (iciciKycEt == null) {
        break missingId;
      }

      id = R.id.iciciKycTV;
      TextView iciciKycTv = ViewBindings.findChildViewById(rootView, id);
      if (iciciKycTv == null) {
        break missingId;
      }

      id = R.id.idProofTypeET;
      EditText idProofTypeEt = ViewBindings.findChildViewById(rootView, id);
      if (idProofTypeEt == null) {
        break missingId;
      }

      id = R.id.idProofTypeTV;
      TextView idProofTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (idProofTypeTv == null) {
        break missingId;
      }

      id = R.id.incomeSlabET;
      EditText incomeSlabEt = ViewBindings.findChildViewById(rootView, id);
      if (incomeSlabEt == null) {
        break missingId;
      }

      id = R.id.landmarkEt;
      EditText landmarkEt = ViewBindings.findChildViewById(rootView, id);
      if (landmarkEt == null) {
        break missingId;
      }

      id = R.id.lastNameET;
      EditText lastNameEt = ViewBindings.findChildViewById(rootView, id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameTV;
      TextView lastNameTv = ViewBindings.findChildViewById(rootView, id);
      if (lastNameTv == null) {
        break missingId;
      }

      id = R.id.maidenNameET;
      EditText maidenNameEt = ViewBindings.findChildViewById(rootView, id);
      if (maidenNameEt == null) {
        break missingId;
      }

      id = R.id.maidenNameTV;
      TextView maidenNameTv = ViewBindings.findChildViewById(rootView, id);
      if (maidenNameTv == null) {
        break missingId;
      }

      id = R.id.middleNameET;
      EditText middleNameEt = ViewBindings.findChildViewById(rootView, id);
      if (middleNameEt == null) {
        break missingId;
      }

      id = R.id.middleNameTV;
      TextView middleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (middleNameTv == null) {
        break missingId;
      }

      id = R.id.mobileET;
      EditText mobileEt = ViewBindings.findChildViewById(rootView, id);
      if (mobileEt == null) {
        break missingId;
      }

      id = R.id.occupationET;
      EditText occupationEt = ViewBindings.findChildViewById(rootView, id);
      if (occupationEt == null) {
        break missingId;
      }

      id = R.id.officialnameTV;
      TextView officialNameTv = ViewBindings.findChildViewById(rootView, id);
      if (officialNameTv == null) {
        break missingId;
      }

      id = R.id.panCardET;
      EditText panCardEt = ViewBindings.findChildViewById(rootView, id);
      if (panCardEt == null) {
        break missingId;
      }

      id = R.id.panCardTV;
      TextView panCardTv = ViewBindings.findChildViewById(rootView, id);
      if (panCardTv == null) {
        break missingId;
      }

      id = R.id.pb1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.pb2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.pincodeET;
      EditText pincodeEt = ViewBindings.findChildViewById(rootView, id);
      if (pincodeEt == null) {
        break missingId;
      }

      id = R.id.riskCategorizationET;
      EditText riskCategorizationEt = ViewBindings.findChildViewById(rootView, id);
      if (riskCategorizationEt == null) {
        break missingId;
      }

      id = R.id.riskCategorizationTV;
      TextView riskCategorizationTv = ViewBindings.findChildViewById(rootView, id);
      if (riskCategorizationTv == null) {
        break missingId;
      }

      id = R.id.scoreTV;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }

      id = R.id.stateET;
      EditText stateEt = ViewBindings.findChildViewById(rootView, id);
      if (stateEt == null) {
        break missingId;
      }

      id = R.id.timeStampTV;
      TextView timeStampTv = ViewBindings.findChildViewById(rootView, id);
      if (timeStampTv == null) {
        break missingId;
      }

      id = R.id.titleET;
      EditText titleEt = ViewBindings.findChildViewById(rootView, id);
      if (titleEt == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.userImageLayout;
      LinearLayout userImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (userImageLayout == null) {
        break missingId;
      }

      id = R.id.userNameET;
      EditText userNameEt = ViewBindings.findChildViewById(rootView, id);
      if (userNameEt == null) {
        break missingId;
      }

      id = R.id.userNameTV;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the return below means every view this binding needs
      // was found.
      id = R.id.verifyPincodeTV;
      TextView verifyPincodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyPincodeTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so calling bind on a layout whose root is another type
      // throws ClassCastException here, after all lookups have passed. Arguments must follow the
      // constructor's parameter order exactly, because many neighbours share a type and a swap
      // would still compile.
      return new ActivityConfirmFinalDetailsBinding((RelativeLayout) rootView, addressLine1Et,
          addressLine2Et, addressLine3Et, btnProceed, cityEt, dlEt, dlExpiryEt, dlExpiryTv, dlTv,
          dobEt, dobTv, emailAddressEt, faceIv1, faceIv2, faceImageFl, faceImageFl2, fatherNameEt,
          fatherNameTv, fatherSpouseTypeEt, fatherSpouseTypeTv, fundsEt, geCodeTv, genderEt,
          genderTv, iciciKycEt, iciciKycTv, idProofTypeEt, idProofTypeTv, incomeSlabEt, landmarkEt,
          lastNameEt, lastNameTv, maidenNameEt, maidenNameTv, middleNameEt, middleNameTv, mobileEt,
          occupationEt, officialNameTv, panCardEt, panCardTv, progressBar1, progressBar2, pincodeEt,
          riskCategorizationEt, riskCategorizationTv, scoreTv, stateEt, timeStampTv, titleEt,
          titleTv, userImageLayout, userNameEt, userNameTv, verifyPincodeTv);
    }
    // Reached only through a break; getResourceName turns the ID into its full package:type/entry
    // name, for example one ending in id/dlExpiryET.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no throws clause; it signals that the inflated layout lacks a
    // view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
