/*
 * Binds R.layout.activity_fastag_immediate_activation to fifteen typed view fields and its
 * ConstraintLayout root. Both inflate overloads inflate the layout without attaching it,
 * optionally add the root to a parent, and pass it to bind. bind finds each child by id in a fixed
 * order, stops at the first that is absent, and only then calls the private constructor. A missing
 * view becomes a NullPointerException that names its resource id, never a binding with null
 * fields. The fields are final and set once, so a binding always reflects the view tree it was
 * built from.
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

public final class ActivityFastagImmediateActivationBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; it is the only field not found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fastagImmediateBtnSubmit;

  @NonNull
  public final EditText fastagImmediateEtDistrict;

  @NonNull
  public final EditText fastagImmediateEtDob;

  @NonNull
  public final EditText fastagImmediateEtEmail;

  @NonNull
  public final EditText fastagImmediateEtFirstName;

  @NonNull
  public final EditText fastagImmediateEtLastName;

  @NonNull
  public final EditText fastagImmediateEtPhoneNumber;

  @NonNull
  public final EditText fastagImmediateEtPincode;

  @NonNull
  public final EditText fastagImmediateEtState;

  @NonNull
  public final FrameLayout fastagImmediateFlProgressbar;

  @NonNull
  public final ImageView fastagImmediateIvBack;

  @NonNull
  public final ScrollView fastagImmediateScrollview;

  @NonNull
  public final Spinner fastagImmediateSpinnerGender;

  /**
   * This and fastagImmediateTvState are TextViews separate from the gender Spinner and the state
   * EditText, and bind requires all four to be present.
   */
  @NonNull
  public final TextView fastagImmediateTvGender;

  @NonNull
  public final TextView fastagImmediateTvState;

  /**
   * Invoked only by bind once all fifteen lookups succeed, so no field is ever null.
   */
  private ActivityFastagImmediateActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fastagImmediateBtnSubmit, @NonNull EditText fastagImmediateEtDistrict,
      @NonNull EditText fastagImmediateEtDob, @NonNull EditText fastagImmediateEtEmail,
      @NonNull EditText fastagImmediateEtFirstName, @NonNull EditText fastagImmediateEtLastName,
      @NonNull EditText fastagImmediateEtPhoneNumber, @NonNull EditText fastagImmediateEtPincode,
      @NonNull EditText fastagImmediateEtState, @NonNull FrameLayout fastagImmediateFlProgressbar,
      @NonNull ImageView fastagImmediateIvBack, @NonNull ScrollView fastagImmediateScrollview,
      @NonNull Spinner fastagImmediateSpinnerGender, @NonNull TextView fastagImmediateTvGender,
      @NonNull TextView fastagImmediateTvState) {
    this.rootView = rootView;
    this.fastagImmediateBtnSubmit = fastagImmediateBtnSubmit;
    this.fastagImmediateEtDistrict = fastagImmediateEtDistrict;
    this.fastagImmediateEtDob = fastagImmediateEtDob;
    this.fastagImmediateEtEmail = fastagImmediateEtEmail;
    this.fastagImmediateEtFirstName = fastagImmediateEtFirstName;
    this.fastagImmediateEtLastName = fastagImmediateEtLastName;
    this.fastagImmediateEtPhoneNumber = fastagImmediateEtPhoneNumber;
    this.fastagImmediateEtPincode = fastagImmediateEtPincode;
    this.fastagImmediateEtState = fastagImmediateEtState;
    this.fastagImmediateFlProgressbar = fastagImmediateFlProgressbar;
    this.fastagImmediateIvBack = fastagImmediateIvBack;
    this.fastagImmediateScrollview = fastagImmediateScrollview;
    this.fastagImmediateSpinnerGender = fastagImmediateSpinnerGender;
    this.fastagImmediateTvGender = fastagImmediateTvGender;
    this.fastagImmediateTvState = fastagImmediateTvState;
  }

  /**
   * Returns the root view, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root has no parent until the
   * caller adds it.
   */
  @NonNull
  public static ActivityFastagImmediateActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach is always false in the inflate call, and addView follows. With attachToParent true, a
   * null parent throws NullPointerException. When a parent is given, the inflater also builds
   * LayoutParams for it.
   */
  @NonNull
  public static ActivityFastagImmediateActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fastag_immediate_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on any inflated root; each call creates a new binding and keeps nothing between
   * calls.
   */
  @NonNull
  public static ActivityFastagImmediateActivationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which names it in the exception below.
    int id;
    // Setting id before each search means that, after a break, id holds the first missing view's
    // id. If both the email and pincode fields were absent, only the email id would appear in the
    // message, since it is checked earlier.
    missingId: {
      id = R.id.fastag_immediate_btn_submit;
      // findChildViewById returns null when no descendant of rootView has the id. A view of
      // another type throws ClassCastException at this assignment instead.
      Button fastagImmediateBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateBtnSubmit == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_district;
      EditText fastagImmediateEtDistrict = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtDistrict == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_dob;
      EditText fastagImmediateEtDob = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtDob == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_email;
      EditText fastagImmediateEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtEmail == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_first_name;
      EditText fastagImmediateEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtFirstName == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_last_name;
      EditText fastagImmediateEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtLastName == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_phone_number;
      EditText fastagImmediateEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_pincode;
      EditText fastagImmediateEtPincode = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtPincode == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_et_state;
      EditText fastagImmediateEtState = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateEtState == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_fl_progressbar;
      FrameLayout fastagImmediateFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateFlProgressbar == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_iv_back;
      ImageView fastagImmediateIvBack = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateIvBack == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_scrollview;
      ScrollView fastagImmediateScrollview = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateScrollview == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_spinner_gender;
      Spinner fastagImmediateSpinnerGender = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateSpinnerGender == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_tv_gender;
      TextView fastagImmediateTvGender = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateTvGender == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_tv_state;
      TextView fastagImmediateTvState = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateTvState == null) {
        break missingId;
      }

      // The only cast of rootView, done after all fifteen lookups. A root that is not a
      // ConstraintLayout fails here with ClassCastException even if every child exists.
      return new ActivityFastagImmediateActivationBinding((ConstraintLayout) rootView,
          fastagImmediateBtnSubmit, fastagImmediateEtDistrict, fastagImmediateEtDob,
          fastagImmediateEtEmail, fastagImmediateEtFirstName, fastagImmediateEtLastName,
          fastagImmediateEtPhoneNumber, fastagImmediateEtPincode, fastagImmediateEtState,
          fastagImmediateFlProgressbar, fastagImmediateIvBack, fastagImmediateScrollview,
          fastagImmediateSpinnerGender, fastagImmediateTvGender, fastagImmediateTvState);
    }
    // Maps the numeric id to its resource name, for example package:id/fastag_immediate_et_dob.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces any null return, so callers either get a full binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
