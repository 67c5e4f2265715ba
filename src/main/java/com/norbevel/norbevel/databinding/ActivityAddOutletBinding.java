/*
 * Gives typed access to every required view of the activity_add_outlet layout: buttons, a 24-hour
 * checkbox, text inputs, a floating add-photos button, photo containers, a scroll view, time and
 * title labels, and a header. inflate builds the tree and passes its root to bind. bind resolves
 * nineteen IDs in a fixed order and either returns a fully populated binding or throws, naming the
 * first ID it could not find. The root is cast to ConstraintLayout and also stored as
 * addEstClParent, so those two always refer to the same view.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbevel.norbevel.R;

/**
 * Holds only view references. Its constructor is private and called solely from bind, so none of
 * its fields can be null.
 */
public final class ActivityAddOutletBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the view given to it to that class twice, once
   * for this field and once for addEstClParent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addEstBtnSubmit;

  @NonNull
  public final Button addEstBtnSubmitPhotos;

  @NonNull
  public final AppCompatCheckBox addEstCheckbox24hrs;

  /**
   * Holds the root view rather than a child found by ID, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout addEstClParent;

  @NonNull
  public final EditText addEstContactNumber;

  @NonNull
  public final EditText addEstFacility;

  @NonNull
  public final FrameLayout addEstFlProgressbar;

  /**
   * A Material component. bind requires the view under add_est_ib_add_photos to be a
   * FloatingActionButton, or its assignment throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addEstIbAddPhotos;

  @NonNull
  public final ImageView addEstIvBack;

  @NonNull
  public final LinearLayout addEstLlParent;

  @NonNull
  public final LinearLayout addEstLlPhotoParent;

  @NonNull
  public final LinearLayout addEstLlPhotos;

  @NonNull
  public final EditText addEstName;

  @NonNull
  public final EditText addEstOwnerName;

  @NonNull
  public final Spinner addEstSpinnerType;

  @NonNull
  public final ScrollView addEstSv;

  @NonNull
  public final TextView addEstTvFromtime;

  @NonNull
  public final TextView addEstTvTitle;

  @NonNull
  public final TextView addEstTvTotime;

  @NonNull
  public final RelativeLayout header;

  /**
   * Stores its arguments unchecked, relying on bind to pass only non-null views.
   */
  private ActivityAddOutletBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addEstBtnSubmit, @NonNull Button addEstBtnSubmitPhotos,
      @NonNull AppCompatCheckBox addEstCheckbox24hrs, @NonNull ConstraintLayout addEstClParent,
      @NonNull EditText addEstContactNumber, @NonNull EditText addEstFacility,
      @NonNull FrameLayout addEstFlProgressbar, @NonNull FloatingActionButton addEstIbAddPhotos,
      @NonNull ImageView addEstIvBack, @NonNull LinearLayout addEstLlParent,
      @NonNull LinearLayout addEstLlPhotoParent, @NonNull LinearLayout addEstLlPhotos,
      @NonNull EditText addEstName, @NonNull EditText addEstOwnerName,
      @NonNull Spinner addEstSpinnerType, @NonNull ScrollView addEstSv,
      @NonNull TextView addEstTvFromtime, @NonNull TextView addEstTvTitle,
      @NonNull TextView addEstTvTotime, @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.addEstBtnSubmit = addEstBtnSubmit;
    this.addEstBtnSubmitPhotos = addEstBtnSubmitPhotos;
    this.addEstCheckbox24hrs = addEstCheckbox24hrs;
    this.addEstClParent = addEstClParent;
    this.addEstContactNumber = addEstContactNumber;
    this.addEstFacility = addEstFacility;
    this.addEstFlProgressbar = addEstFlProgressbar;
    this.addEstIbAddPhotos = addEstIbAddPhotos;
    this.addEstIvBack = addEstIvBack;
    this.addEstLlParent = addEstLlParent;
    this.addEstLlPhotoParent = addEstLlPhotoParent;
    this.addEstLlPhotos = addEstLlPhotos;
    this.addEstName = addEstName;
    this.addEstOwnerName = addEstOwnerName;
    this.addEstSpinnerType = addEstSpinnerType;
    this.addEstSv = addEstSv;
    this.addEstTvFromtime = addEstTvFromtime;
    this.addEstTvTitle = addEstTvTitle;
    this.addEstTvTotime = addEstTvTotime;
    this.header = header;
  }

  /**
   * Returns the root typed as ConstraintLayout, which is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ActivityAddOutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityAddOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root, which bind then
    // casts. Attaching happens separately afterwards.
    View root = inflater.inflate(R.layout.activity_add_outlet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required ID below rootView. Each step sets id before searching, so a null result
   * can break out of the block with id naming the missing view. Only the first absence is found,
   * and the lookups after it never run.
   */
  @NonNull
  public static ActivityAddOutletBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the return and falls through to the error below.
    missingId: {
      id = R.id.add_est_btn_submit;
      Button addEstBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (addEstBtnSubmit == null) {
        break missingId;
      }

      id = R.id.add_est_btn_submit_photos;
      Button addEstBtnSubmitPhotos = ViewBindings.findChildViewById(rootView, id);
      if (addEstBtnSubmitPhotos == null) {
        break missingId;
      }

      id = R.id.add_est_checkbox_24hrs;
      AppCompatCheckBox addEstCheckbox24hrs = ViewBindings.findChildViewById(rootView, id);
      if (addEstCheckbox24hrs == null) {
        break missingId;
      }

      // Placed between lookups but performs none. If rootView is not a ConstraintLayout, this cast
      // throws before any later view is checked.
      ConstraintLayout addEstClParent = (ConstraintLayout) rootView;

      id = R.id.add_est_contact_number;
      EditText addEstContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (addEstContactNumber == null) {
        break missingId;
      }

      id = R.id.add_est_facility;
      EditText addEstFacility = ViewBindings.findChildViewById(rootView, id);
      if (addEstFacility == null) {
        break missingId;
      }

      id = R.id.add_est_fl_progressbar;
      FrameLayout addEstFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (addEstFlProgressbar == null) {
        break missingId;
      }

      id = R.id.add_est_ib_add_photos;
      FloatingActionButton addEstIbAddPhotos = ViewBindings.findChildViewById(rootView, id);
      if (addEstIbAddPhotos == null) {
        break missingId;
      }

      id = R.id.add_est_iv_back;
      ImageView addEstIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addEstIvBack == null) {
        break missingId;
      }

      id = R.id.add_est_ll_parent;
      LinearLayout addEstLlParent = ViewBindings.findChildViewById(rootView, id);
      if (addEstLlParent == null) {
        break missingId;
      }

      id = R.id.add_est_ll_photo_parent;
      LinearLayout addEstLlPhotoParent = ViewBindings.findChildViewById(rootView, id);
      if (addEstLlPhotoParent == null) {
        break missingId;
      }

      id = R.id.add_est_ll_photos;
      LinearLayout addEstLlPhotos = ViewBindings.findChildViewById(rootView, id);
      if (addEstLlPhotos == null) {
        break missingId;
      }

      id = R.id.add_est_name;
      EditText addEstName = ViewBindings.findChildViewById(rootView, id);
      if (addEstName == null) {
        break missingId;
      }

      id = R.id.add_est_owner_name;
      EditText addEstOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (addEstOwnerName == null) {
        break missingId;
      }

      // The resource ID is add_est_spinnerType with that exact casing. An ID in the layout with
      // different casing would not match, and bind would throw.
      id = R.id.add_est_spinnerType;
      Spinner addEstSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (addEstSpinnerType == null) {
        break missingId;
      }

      id = R.id.add_est_sv;
      ScrollView addEstSv = ViewBindings.findChildViewById(rootView, id);
      if (addEstSv == null) {
        break missingId;
      }

      id = R.id.add_est_tv_fromtime;
      TextView addEstTvFromtime = ViewBindings.findChildViewById(rootView, id);
      if (addEstTvFromtime == null) {
        break missingId;
      }

      id = R.id.add_est_tv_title;
      TextView addEstTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (addEstTvTitle == null) {
        break missingId;
      }

      id = R.id.add_est_tv_totime;
      TextView addEstTvTotime = ViewBindings.findChildViewById(rootView, id);
      if (addEstTvTotime == null) {
        break missingId;
      }

      // Last lookup, so a missing header is reported only when all eighteen earlier views exist.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, and both casts act on the same object.
      return new ActivityAddOutletBinding((ConstraintLayout) rootView, addEstBtnSubmit,
          addEstBtnSubmitPhotos, addEstCheckbox24hrs, addEstClParent, addEstContactNumber,
          addEstFacility, addEstFlProgressbar, addEstIbAddPhotos, addEstIvBack, addEstLlParent,
          addEstLlPhotoParent, addEstLlPhotos, addEstName, addEstOwnerName, addEstSpinnerType,
          addEstSv, addEstTvFromtime, addEstTvTitle, addEstTvTotime, header);
    }
    // For example, "com.norbevel.norbevel:id/header" when the header is the first view
    // not found. Later missing IDs go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the resolved resource name of one
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
