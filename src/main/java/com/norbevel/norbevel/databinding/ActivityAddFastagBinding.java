/*
 * Binds the activity_add_fastag layout, whose top-level element is a RelativeLayout, to typed
 * fields for its submit button, text inputs, back image, progress frame, bank spinner and toolbar.
 * The inflate overloads build the view tree and hand its root to bind. bind looks up each ID in
 * turn and throws on the first one absent, so only a fully resolved tree yields an instance.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityAddFastagBinding implements ViewBinding {
  /**
   * Filled by casting the view passed to bind, so the layout root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addFastagBtnSubmit;

  @NonNull
  public final EditText addFastagEtChassisNumber;

  @NonNull
  public final EditText addFastagEtFirstName;

  /**
   * Typed as AppCompatImageView, so the view under this ID must be that class or a subclass,
   * otherwise its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView addFastagEtIvBack;

  @NonNull
  public final EditText addFastagEtLastName;

  @NonNull
  public final EditText addFastagEtPhoneNumber;

  @NonNull
  public final EditText addFastagEtVehicleNumber;

  @NonNull
  public final FrameLayout addFastagFlProgressbar;

  @NonNull
  public final Spinner addFastagSpinnerBank;

  /**
   * Found by an ID lookup below the root, so it is a separate RelativeLayout from rootView.
   */
  @NonNull
  public final RelativeLayout toolbar;

  /**
   * Only bind calls this, after all ten lookups succeed, so no field here is ever null.
   */
  private ActivityAddFastagBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addFastagBtnSubmit, @NonNull EditText addFastagEtChassisNumber,
      @NonNull EditText addFastagEtFirstName, @NonNull AppCompatImageView addFastagEtIvBack,
      @NonNull EditText addFastagEtLastName, @NonNull EditText addFastagEtPhoneNumber,
      @NonNull EditText addFastagEtVehicleNumber, @NonNull FrameLayout addFastagFlProgressbar,
      @NonNull Spinner addFastagSpinnerBank, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.addFastagBtnSubmit = addFastagBtnSubmit;
    this.addFastagEtChassisNumber = addFastagEtChassisNumber;
    this.addFastagEtFirstName = addFastagEtFirstName;
    this.addFastagEtIvBack = addFastagEtIvBack;
    this.addFastagEtLastName = addFastagEtLastName;
    this.addFastagEtPhoneNumber = addFastagEtPhoneNumber;
    this.addFastagEtVehicleNumber = addFastagEtVehicleNumber;
    this.addFastagFlProgressbar = addFastagFlProgressbar;
    this.addFastagSpinnerBank = addFastagSpinnerBank;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: the tree stays detached.
   */
  @NonNull
  public static ActivityAddFastagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so a parent is required in that case.
   */
  @NonNull
  public static ActivityAddFastagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false here, inflate returns the layout root rather than the parent,
    // and bind needs that root to cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_add_fastag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before its lookup. When a lookup returns null, the break leaves id naming
   * that view for the error below, and every lookup after it is skipped.
   */
  @NonNull
  public static ActivityAddFastagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_fastag_btn_submit;
      Button addFastagBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (addFastagBtnSubmit == null) {
        break missingId;
      }

      id = R.id.add_fastag_et_chassis_number;
      EditText addFastagEtChassisNumber = ViewBindings.findChildViewById(rootView, id);
      if (addFastagEtChassisNumber == null) {
        break missingId;
      }

      id = R.id.add_fastag_et_first_name;
      EditText addFastagEtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (addFastagEtFirstName == null) {
        break missingId;
      }

      id = R.id.add_fastag_et_iv_back;
      AppCompatImageView addFastagEtIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addFastagEtIvBack == null) {
        break missingId;
      }

      id = R.id.add_fastag_et_last_name;
      EditText addFastagEtLastName = ViewBindings.findChildViewById(rootView, id);
      if (addFastagEtLastName == null) {
        break missingId;
      }

      id = R.id.add_fastag_et_phone_number;
      EditText addFastagEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (addFastagEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.add_fastag_et_vehicle_number;
      EditText addFastagEtVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (addFastagEtVehicleNumber == null) {
        break missingId;
      }

      id = R.id.add_fastag_fl_progressbar;
      FrameLayout addFastagFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (addFastagFlProgressbar == null) {
        break missingId;
      }

      id = R.id.add_fastag_spinner_bank;
      Spinner addFastagSpinnerBank = ViewBindings.findChildViewById(rootView, id);
      if (addFastagSpinnerBank == null) {
        break missingId;
      }

      // Last in the order, so a missing toolbar is reported only when all nine earlier views
      // exist.
      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The same root object is cast once more to fill the private rootView field.
      return new ActivityAddFastagBinding((RelativeLayout) rootView, addFastagBtnSubmit,
          addFastagEtChassisNumber, addFastagEtFirstName, addFastagEtIvBack,
          addFastagEtLastName, addFastagEtPhoneNumber, addFastagEtVehicleNumber,
          addFastagFlProgressbar, addFastagSpinnerBank, toolbar);
    }
    // For example, "com.norbevel.norbevel:id/add_fastag_spinner_bank" when the bank
    // spinner is the first view missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the failure as a NullPointerException whose message ends with the resolved name. The
    // message names one ID only.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
