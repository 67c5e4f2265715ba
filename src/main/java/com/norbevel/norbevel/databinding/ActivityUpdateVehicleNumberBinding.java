/*
 * Collects the ten child views of the activity_update_vehicle_number layout into typed final
 * fields. inflate creates the view tree and delegates to bind. bind resolves each child by id in
 * declaration order and aborts with a NullPointerException naming the first missing id. Otherwise
 * it builds the instance through the private constructor, after which callers read the public
 * fields and getRoot.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Holds only references to views and never re-resolves ids, so a view replaced in the tree after
 * bind is not seen through these fields.
 */
public final class ActivityUpdateVehicleNumberBinding implements ViewBinding {
  /**
   * Root kept private; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button updateVrnBtnSubmit;

  @NonNull
  public final EditText updateVrnEtChassisNumber;

  @NonNull
  public final EditText updateVrnEtVehicleNumber;

  @NonNull
  public final FrameLayout updateVrnFlProgressbar;

  @NonNull
  public final ImageView updateVrnIvBack;

  /**
   * The rc image and text views come in back and front pairs, each with its own required id, so a
   * layout lacking either side makes bind throw.
   */
  @NonNull
  public final ImageView updateVrnIvRcBack;

  @NonNull
  public final ImageView updateVrnIvRcFront;

  @NonNull
  public final LinearLayout updateVrnLlVrnContainer;

  @NonNull
  public final TextView updateVrnTvRcBack;

  @NonNull
  public final TextView updateVrnTvRcFront;

  /**
   * Private so every instance goes through bind, which guarantees all ten view arguments are
   * non-null.
   */
  private ActivityUpdateVehicleNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button updateVrnBtnSubmit, @NonNull EditText updateVrnEtChassisNumber,
      @NonNull EditText updateVrnEtVehicleNumber, @NonNull FrameLayout updateVrnFlProgressbar,
      @NonNull ImageView updateVrnIvBack, @NonNull ImageView updateVrnIvRcBack,
      @NonNull ImageView updateVrnIvRcFront, @NonNull LinearLayout updateVrnLlVrnContainer,
      @NonNull TextView updateVrnTvRcBack, @NonNull TextView updateVrnTvRcFront) {
    this.rootView = rootView;
    this.updateVrnBtnSubmit = updateVrnBtnSubmit;
    this.updateVrnEtChassisNumber = updateVrnEtChassisNumber;
    this.updateVrnEtVehicleNumber = updateVrnEtVehicleNumber;
    this.updateVrnFlProgressbar = updateVrnFlProgressbar;
    this.updateVrnIvBack = updateVrnIvBack;
    this.updateVrnIvRcBack = updateVrnIvRcBack;
    this.updateVrnIvRcFront = updateVrnIvRcFront;
    this.updateVrnLlVrnContainer = updateVrnLlVrnContainer;
    this.updateVrnTvRcBack = updateVrnTvRcBack;
    this.updateVrnTvRcFront = updateVrnTvRcFront;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateVehicleNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateVehicleNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false in the inflater call; the parent only shapes layout params,
    // and the explicit addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_vehicle_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateVehicleNumberBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error message.
    int id;
    // Labelled block: any break jumps past the return to the error path, so the return inside is
    // reached only when all ten lookups found a view.
    missingId: {
      id = R.id.update_vrn_btn_submit;
      Button updateVrnBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnBtnSubmit == null) {
        break missingId;
      }

      // The two EditText fields share a type, so only their distinct ids keep them apart; swapping
      // those ids in the layout would swap the fields without any error.
      id = R.id.update_vrn_et_chassis_number;
      EditText updateVrnEtChassisNumber = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnEtChassisNumber == null) {
        break missingId;
      }

      id = R.id.update_vrn_et_vehicle_number;
      EditText updateVrnEtVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnEtVehicleNumber == null) {
        break missingId;
      }

      id = R.id.update_vrn_fl_progressbar;
      FrameLayout updateVrnFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnFlProgressbar == null) {
        break missingId;
      }

      id = R.id.update_vrn_iv_back;
      ImageView updateVrnIvBack = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnIvBack == null) {
        break missingId;
      }

      id = R.id.update_vrn_iv_rc_back;
      ImageView updateVrnIvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnIvRcBack == null) {
        break missingId;
      }

      id = R.id.update_vrn_iv_rc_front;
      ImageView updateVrnIvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnIvRcFront == null) {
        break missingId;
      }

      id = R.id.update_vrn_ll_vrn_container;
      LinearLayout updateVrnLlVrnContainer = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnLlVrnContainer == null) {
        break missingId;
      }

      id = R.id.update_vrn_tv_rc_back;
      TextView updateVrnTvRcBack = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnTvRcBack == null) {
        break missingId;
      }

      id = R.id.update_vrn_tv_rc_front;
      TextView updateVrnTvRcFront = ViewBindings.findChildViewById(rootView, id);
      if (updateVrnTvRcFront == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; several share a type (two EditTexts,
      // three ImageViews, two TextViews), so a reordering would still compile but wire views into
      // the wrong fields.
      return new ActivityUpdateVehicleNumberBinding((ConstraintLayout) rootView,
          updateVrnBtnSubmit, updateVrnEtChassisNumber, updateVrnEtVehicleNumber,
          updateVrnFlProgressbar, updateVrnIvBack, updateVrnIvRcBack, updateVrnIvRcFront,
          updateVrnLlVrnContainer, updateVrnTvRcBack, updateVrnTvRcFront);
    }
    // Reached only via break, with id set to the absent view; for example, if
    // update_vrn_iv_rc_back is missing, the five earlier lookups succeeded, the last four were
    // skipped, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
