/*
 * Gives typed, non-null access to the views of the activity_vehicle_history layout, whose root is
 * a RelativeLayout. inflate builds the tree and passes the root to bind, which looks up six
 * children by id in order and throws on the first one missing. The root itself is also exposed as
 * vehStatusRlParent, taken by a cast rather than a lookup, so that field and getRoot return the
 * same object.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityVehicleHistoryBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same reference as vehStatusRlParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vehStatusBtnCheck;

  @NonNull
  public final EditText vehStatusEtVehNum;

  @NonNull
  public final FrameLayout vehStatusFlProgressbar;

  @NonNull
  public final AppCompatImageView vehStatusIcBack;

  @NonNull
  public final LinearLayout vehStatusLlContainer;

  /**
   * Alias of the root view, set by a cast in bind.
   */
  @NonNull
  public final RelativeLayout vehStatusRlParent;

  @NonNull
  public final RecyclerView vehStatusRvList;

  /**
   * Private so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityVehicleHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Button vehStatusBtnCheck, @NonNull EditText vehStatusEtVehNum,
      @NonNull FrameLayout vehStatusFlProgressbar, @NonNull AppCompatImageView vehStatusIcBack,
      @NonNull LinearLayout vehStatusLlContainer, @NonNull RelativeLayout vehStatusRlParent,
      @NonNull RecyclerView vehStatusRvList) {
    this.rootView = rootView;
    this.vehStatusBtnCheck = vehStatusBtnCheck;
    this.vehStatusEtVehNum = vehStatusEtVehNum;
    this.vehStatusFlProgressbar = vehStatusFlProgressbar;
    this.vehStatusIcBack = vehStatusIcBack;
    this.vehStatusLlContainer = vehStatusLlContainer;
    this.vehStatusRlParent = vehStatusRlParent;
    this.vehStatusRvList = vehStatusRvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only consulted for layout params; attaching is done by addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vehicle_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleHistoryBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup; a null result breaks out with id still naming that
      // view and skips all later lookups.
      id = R.id.veh_status_btn_check;
      Button vehStatusBtnCheck = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusBtnCheck == null) {
        break missingId;
      }

      id = R.id.veh_status_et_veh_num;
      EditText vehStatusEtVehNum = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusEtVehNum == null) {
        break missingId;
      }

      id = R.id.veh_status_fl_progressbar;
      FrameLayout vehStatusFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusFlProgressbar == null) {
        break missingId;
      }

      id = R.id.veh_status_ic_back;
      AppCompatImageView vehStatusIcBack = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusIcBack == null) {
        break missingId;
      }

      id = R.id.veh_status_ll_container;
      LinearLayout vehStatusLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusLlContainer == null) {
        break missingId;
      }

      // Placed between lookups, this cast runs before veh_status_rv_list is searched, so a root
      // that is not a RelativeLayout throws ClassCastException here, ahead of any report about a
      // missing rv_list.
      RelativeLayout vehStatusRlParent = (RelativeLayout) rootView;

      id = R.id.veh_status_rv_list;
      RecyclerView vehStatusRvList = ViewBindings.findChildViewById(rootView, id);
      if (vehStatusRvList == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; rootView goes in twice, as the root and as
      // vehStatusRlParent.
      return new ActivityVehicleHistoryBinding((RelativeLayout) rootView, vehStatusBtnCheck,
          vehStatusEtVehNum, vehStatusFlProgressbar, vehStatusIcBack, vehStatusLlContainer,
          vehStatusRlParent, vehStatusRvList);
    }
    // For example, if veh_status_ll_container is missing, four lookups passed, the cast and the
    // rv_list lookup are skipped, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
