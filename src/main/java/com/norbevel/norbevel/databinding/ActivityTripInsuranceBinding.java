/*
 * Gives typed access to the views of the activity_trip_insurance layout. inflate builds the layout
 * and passes its root to bind. bind looks up each required child by id in a fixed order, fails
 * fast on the first one absent, and hands the results to the private constructor. The root view
 * appears twice, as the private rootView behind getRoot and as the public clParent field.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityTripInsuranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddNew;

  /**
   * Same object as rootView, because bind fills it by casting the root rather than by searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlNoResults;

  @NonNull
  public final RecyclerView rvFastagList;

  private ActivityTripInsuranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddNew, @NonNull ConstraintLayout clParent,
      @NonNull EditText etPhoneNumber, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlNoResults,
      @NonNull RecyclerView rvFastagList) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.clParent = clParent;
    this.etPhoneNumber = etPhoneNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rlNoResults = rlNoResults;
    this.rvFastagList = rvFastagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand after inflation, and
    // asking for it with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_trip_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripInsuranceBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the earliest missing id is
      // reported even if several are absent.
      id = R.id.btnAddNew;
      TextView btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      // clParent is the root itself, so it is cast rather than looked up and needs no null check;
      // a root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.rlNoResults;
      RelativeLayout rlNoResults = ViewBindings.findChildViewById(rootView, id);
      if (rlNoResults == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all six lookups succeeded.
      id = R.id.rvFastagList;
      RecyclerView rvFastagList = ViewBindings.findChildViewById(rootView, id);
      if (rvFastagList == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clParent, so both fields reference
      // one view.
      return new ActivityTripInsuranceBinding((ConstraintLayout) rootView, btnAddNew, clParent,
          etPhoneNumber, flProgressbar, ivBack, rlNoResults, rvFastagList);
    }
    // Runs only after a break, with id still holding the failing view's id; for example, a missing
    // iv_back yields a message ending in the resource name of iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
