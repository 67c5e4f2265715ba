/*
 * Gives typed access to the views of the activity_insurance_purchase layout, including four
 * separate vehicle-number inputs and an agent-id group. The two inflate methods create the tree
 * and pass its root to bind; bind also works on an existing tree. bind checks each required view
 * in turn and throws a NullPointerException naming the first id it cannot find. The fields are
 * public and final and are set once by the private constructor.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityInsurancePurchaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout purchaseInsClParent;

  @NonNull
  public final EditText purchaseInsEtAgentId;

  /**
   * The four vehicle-number fields are separate EditTexts. bind looks them up and checks them one
   * at a time, in order 1 to 4.
   */
  @NonNull
  public final EditText purchaseInsEtVehNo1;

  @NonNull
  public final EditText purchaseInsEtVehNo2;

  @NonNull
  public final EditText purchaseInsEtVehNo3;

  @NonNull
  public final EditText purchaseInsEtVehNo4;

  @NonNull
  public final FrameLayout purchaseInsFlProgressbar;

  @NonNull
  public final ImageView purchaseInsIvBack;

  /**
   * The agent-id and vehicle-type groups are bound as LinearLayouts, separate from the inputs
   * inside them.
   */
  @NonNull
  public final LinearLayout purchaseInsLlAgentId;

  @NonNull
  public final LinearLayout purchaseInsLlVehicleType;

  @NonNull
  public final Spinner purchaseInsSpinnerProvider;

  /**
   * Private, so an instance can only come from bind, after all its views have been found.
   */
  private ActivityInsurancePurchaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout purchaseInsClParent, @NonNull EditText purchaseInsEtAgentId,
      @NonNull EditText purchaseInsEtVehNo1, @NonNull EditText purchaseInsEtVehNo2,
      @NonNull EditText purchaseInsEtVehNo3, @NonNull EditText purchaseInsEtVehNo4,
      @NonNull FrameLayout purchaseInsFlProgressbar, @NonNull ImageView purchaseInsIvBack,
      @NonNull LinearLayout purchaseInsLlAgentId, @NonNull LinearLayout purchaseInsLlVehicleType,
      @NonNull Spinner purchaseInsSpinnerProvider) {
    this.rootView = rootView;
    this.purchaseInsClParent = purchaseInsClParent;
    this.purchaseInsEtAgentId = purchaseInsEtAgentId;
    this.purchaseInsEtVehNo1 = purchaseInsEtVehNo1;
    this.purchaseInsEtVehNo2 = purchaseInsEtVehNo2;
    this.purchaseInsEtVehNo3 = purchaseInsEtVehNo3;
    this.purchaseInsEtVehNo4 = purchaseInsEtVehNo4;
    this.purchaseInsFlProgressbar = purchaseInsFlProgressbar;
    this.purchaseInsIvBack = purchaseInsIvBack;
    this.purchaseInsLlAgentId = purchaseInsLlAgentId;
    this.purchaseInsLlVehicleType = purchaseInsLlVehicleType;
    this.purchaseInsSpinnerProvider = purchaseInsSpinnerProvider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsurancePurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsurancePurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so that the returned view is the layout root, not the parent. The
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_insurance_purchase, parent, false);
    if (attachToParent) {
      // Adds the root by hand when attaching is requested; parent must not be null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsurancePurchaseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The label lets any failed lookup jump past the return. It works because id is assigned
    // before every break.
    missingId: {
      // The root is cast before any lookup runs, so a root of the wrong type fails at once, before
      // any missing-view check.
      ConstraintLayout purchaseInsClParent = (ConstraintLayout) rootView;

      id = R.id.purchase_ins_et_agent_id;
      EditText purchaseInsEtAgentId = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsEtAgentId == null) {
        break missingId;
      }

      // Each vehicle-number field is checked on its own. If only the third is absent, the first
      // two pass and the error names purchase_ins_et_veh_no_3.
      id = R.id.purchase_ins_et_veh_no_1;
      EditText purchaseInsEtVehNo1 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsEtVehNo1 == null) {
        break missingId;
      }

      id = R.id.purchase_ins_et_veh_no_2;
      EditText purchaseInsEtVehNo2 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsEtVehNo2 == null) {
        break missingId;
      }

      id = R.id.purchase_ins_et_veh_no_3;
      EditText purchaseInsEtVehNo3 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsEtVehNo3 == null) {
        break missingId;
      }

      id = R.id.purchase_ins_et_veh_no_4;
      EditText purchaseInsEtVehNo4 = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsEtVehNo4 == null) {
        break missingId;
      }

      id = R.id.purchase_ins_fl_progressbar;
      FrameLayout purchaseInsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.purchase_ins_iv_back;
      ImageView purchaseInsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsIvBack == null) {
        break missingId;
      }

      id = R.id.purchase_ins_ll_agent_id;
      LinearLayout purchaseInsLlAgentId = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsLlAgentId == null) {
        break missingId;
      }

      id = R.id.purchase_ins_ll_vehicle_type;
      LinearLayout purchaseInsLlVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsLlVehicleType == null) {
        break missingId;
      }

      id = R.id.purchase_ins_spinner_provider;
      Spinner purchaseInsSpinnerProvider = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInsSpinnerProvider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so no field receives null.
      return new ActivityInsurancePurchaseBinding((ConstraintLayout) rootView, purchaseInsClParent,
          purchaseInsEtAgentId, purchaseInsEtVehNo1, purchaseInsEtVehNo2, purchaseInsEtVehNo3,
          purchaseInsEtVehNo4, purchaseInsFlProgressbar, purchaseInsIvBack, purchaseInsLlAgentId,
          purchaseInsLlVehicleType, purchaseInsSpinnerProvider);
    }
    // Only reached through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
