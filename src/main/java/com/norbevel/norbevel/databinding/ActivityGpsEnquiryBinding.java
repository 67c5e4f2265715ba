/*
 * Holds typed references to the views of the activity_gps_enquiry layout, so callers can reach its
 * submit button, three text fields, progress frame, back image and four spinners without repeated
 * lookups. A caller either calls inflate, which builds the layout and passes its root to bind, or
 * calls bind directly on a root that is already inflated. bind looks up each required child by id
 * and then either returns a fully populated instance or throws. A constructed binding therefore
 * never holds a null view, and every field is final and set once in the private constructor.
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

public final class ActivityGpsEnquiryBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts the view it is given to
   * ConstraintLayout, so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button gpsBtnSubmit;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by looking up an id.
   */
  @NonNull
  public final ConstraintLayout gpsClParent;

  @NonNull
  public final EditText gpsEtEmail;

  @NonNull
  public final EditText gpsEtName;

  @NonNull
  public final EditText gpsEtPhone;

  @NonNull
  public final FrameLayout gpsFlProgressbar;

  @NonNull
  public final ImageView gpsIvBack;

  @NonNull
  public final Spinner gpsSpinnerCommCarTaxi;

  @NonNull
  public final Spinner gpsSpinnerCommTruck;

  @NonNull
  public final Spinner gpsSpinnerPersonalBike;

  @NonNull
  public final Spinner gpsSpinnerPersonalCar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityGpsEnquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button gpsBtnSubmit, @NonNull ConstraintLayout gpsClParent,
      @NonNull EditText gpsEtEmail, @NonNull EditText gpsEtName, @NonNull EditText gpsEtPhone,
      @NonNull FrameLayout gpsFlProgressbar, @NonNull ImageView gpsIvBack,
      @NonNull Spinner gpsSpinnerCommCarTaxi, @NonNull Spinner gpsSpinnerCommTruck,
      @NonNull Spinner gpsSpinnerPersonalBike, @NonNull Spinner gpsSpinnerPersonalCar) {
    this.rootView = rootView;
    this.gpsBtnSubmit = gpsBtnSubmit;
    this.gpsClParent = gpsClParent;
    this.gpsEtEmail = gpsEtEmail;
    this.gpsEtName = gpsEtName;
    this.gpsEtPhone = gpsEtPhone;
    this.gpsFlProgressbar = gpsFlProgressbar;
    this.gpsIvBack = gpsIvBack;
    this.gpsSpinnerCommCarTaxi = gpsSpinnerCommCarTaxi;
    this.gpsSpinnerCommTruck = gpsSpinnerCommTruck;
    this.gpsSpinnerPersonalBike = gpsSpinnerPersonalBike;
    this.gpsSpinnerPersonalCar = gpsSpinnerPersonalCar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsEnquiryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsEnquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given, so that parent only
    // supplies layout params here; attaching happens by hand below, and bind then runs on the same
    // root in both cases.
    View root = inflater.inflate(R.layout.activity_gps_enquiry, parent, false);
    // parent must be non-null when attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsEnquiryBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up, so after a break it names exactly the view
    // that was not found.
    int id;
    // Lookups run in a fixed order, and the first one that returns null breaks out of this labeled
    // block to the error path below, skipping the constructor.
    missingId: {
      id = R.id.gps_btn_submit;
      Button gpsBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (gpsBtnSubmit == null) {
        break missingId;
      }

      // No lookup is done here: the root itself is used, and a root that is not a ConstraintLayout
      // throws ClassCastException.
      ConstraintLayout gpsClParent = (ConstraintLayout) rootView;

      id = R.id.gps_et_email;
      EditText gpsEtEmail = ViewBindings.findChildViewById(rootView, id);
      if (gpsEtEmail == null) {
        break missingId;
      }

      id = R.id.gps_et_name;
      EditText gpsEtName = ViewBindings.findChildViewById(rootView, id);
      if (gpsEtName == null) {
        break missingId;
      }

      id = R.id.gps_et_phone;
      EditText gpsEtPhone = ViewBindings.findChildViewById(rootView, id);
      if (gpsEtPhone == null) {
        break missingId;
      }

      id = R.id.gps_fl_progressbar;
      FrameLayout gpsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (gpsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.gps_iv_back;
      ImageView gpsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (gpsIvBack == null) {
        break missingId;
      }

      id = R.id.gps_spinner_comm_car_taxi;
      Spinner gpsSpinnerCommCarTaxi = ViewBindings.findChildViewById(rootView, id);
      if (gpsSpinnerCommCarTaxi == null) {
        break missingId;
      }

      id = R.id.gps_spinner_comm_truck;
      Spinner gpsSpinnerCommTruck = ViewBindings.findChildViewById(rootView, id);
      if (gpsSpinnerCommTruck == null) {
        break missingId;
      }

      id = R.id.gps_spinner_personal_bike;
      Spinner gpsSpinnerPersonalBike = ViewBindings.findChildViewById(rootView, id);
      if (gpsSpinnerPersonalBike == null) {
        break missingId;
      }

      id = R.id.gps_spinner_personal_car;
      Spinner gpsSpinnerPersonalCar = ViewBindings.findChildViewById(rootView, id);
      if (gpsSpinnerPersonalCar == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new ActivityGpsEnquiryBinding((ConstraintLayout) rootView, gpsBtnSubmit, gpsClParent,
          gpsEtEmail, gpsEtName, gpsEtPhone, gpsFlProgressbar, gpsIvBack, gpsSpinnerCommCarTaxi,
          gpsSpinnerCommTruck, gpsSpinnerPersonalBike, gpsSpinnerPersonalCar);
    }
    // For example, if gps_et_email is missing the message reads "Missing required view with ID:
    // com.norbevel.norbevel:id/gps_et_email".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, and no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
