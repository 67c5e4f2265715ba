/*
 * Holds direct references to the views of the activity_insurance_enquiry layout, so callers can
 * use them without repeated lookups. Callers get an instance from one of the inflate methods,
 * which build the view tree and pass its root to bind, or they call bind on a tree they already
 * have. bind finds each required child by id and throws a NullPointerException naming the first id
 * it cannot find. So every binding it returns has all its fields set, and none of them changes
 * afterwards.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityInsuranceEnquiryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button insuranceBtnSubmit;

  @NonNull
  public final ConstraintLayout insuranceClParent;

  @NonNull
  public final EditText insuranceEtEmail;

  @NonNull
  public final EditText insuranceEtName;

  @NonNull
  public final EditText insuranceEtPhone;

  @NonNull
  public final EditText insuranceEtVehNo;

  @NonNull
  public final FrameLayout insuranceFlProgressbar;

  @NonNull
  public final ImageView insuranceIvBack;

  @NonNull
  public final Spinner insuranceSpinnerInsuranceStatus;

  @NonNull
  public final Spinner insuranceSpinnerVehType;

  /**
   * Private, so an instance only comes from bind, after every view has been found.
   */
  private ActivityInsuranceEnquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button insuranceBtnSubmit, @NonNull ConstraintLayout insuranceClParent,
      @NonNull EditText insuranceEtEmail, @NonNull EditText insuranceEtName,
      @NonNull EditText insuranceEtPhone, @NonNull EditText insuranceEtVehNo,
      @NonNull FrameLayout insuranceFlProgressbar, @NonNull ImageView insuranceIvBack,
      @NonNull Spinner insuranceSpinnerInsuranceStatus, @NonNull Spinner insuranceSpinnerVehType) {
    this.rootView = rootView;
    this.insuranceBtnSubmit = insuranceBtnSubmit;
    this.insuranceClParent = insuranceClParent;
    this.insuranceEtEmail = insuranceEtEmail;
    this.insuranceEtName = insuranceEtName;
    this.insuranceEtPhone = insuranceEtPhone;
    this.insuranceEtVehNo = insuranceEtVehNo;
    this.insuranceFlProgressbar = insuranceFlProgressbar;
    this.insuranceIvBack = insuranceIvBack;
    this.insuranceSpinnerInsuranceStatus = insuranceSpinnerInsuranceStatus;
    this.insuranceSpinnerVehType = insuranceSpinnerVehType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceEnquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then use the parent's layout
    // params but still returns the layout root rather than the parent, which bind needs; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.activity_insurance_enquiry, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceEnquiryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the id that was not
    // found. Lookups run in field order: if both the name and phone fields are absent, the error
    // names insurance_et_name.
    missingId: {
      id = R.id.insurance_btn_submit;
      Button insuranceBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (insuranceBtnSubmit == null) {
        break missingId;
      }

      // The root itself serves as this field, so it needs no lookup and can never be the missing
      // view.
      ConstraintLayout insuranceClParent = (ConstraintLayout) rootView;

      id = R.id.insurance_et_email;
      EditText insuranceEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEtEmail == null) {
        break missingId;
      }

      id = R.id.insurance_et_name;
      EditText insuranceEtName = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEtName == null) {
        break missingId;
      }

      id = R.id.insurance_et_phone;
      EditText insuranceEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEtPhone == null) {
        break missingId;
      }

      id = R.id.insurance_et_veh_no;
      EditText insuranceEtVehNo = ViewBindings.findChildViewById(rootView, id);
      if (insuranceEtVehNo == null) {
        break missingId;
      }

      id = R.id.insurance_fl_progressbar;
      FrameLayout insuranceFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (insuranceFlProgressbar == null) {
        break missingId;
      }

      id = R.id.insurance_iv_back;
      ImageView insuranceIvBack = ViewBindings.findChildViewById(rootView, id);
      if (insuranceIvBack == null) {
        break missingId;
      }

      id = R.id.insurance_spinner_insurance_status;
      Spinner insuranceSpinnerInsuranceStatus = ViewBindings.findChildViewById(rootView, id);
      if (insuranceSpinnerInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.insurance_spinner_veh_type;
      Spinner insuranceSpinnerVehType = ViewBindings.findChildViewById(rootView, id);
      if (insuranceSpinnerVehType == null) {
        break missingId;
      }

      return new ActivityInsuranceEnquiryBinding((ConstraintLayout) rootView, insuranceBtnSubmit,
          insuranceClParent, insuranceEtEmail, insuranceEtName, insuranceEtPhone, insuranceEtVehNo,
          insuranceFlProgressbar, insuranceIvBack, insuranceSpinnerInsuranceStatus,
          insuranceSpinnerVehType);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
