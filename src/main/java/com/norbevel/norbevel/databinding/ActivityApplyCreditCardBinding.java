/*
 * Binds the activity_apply_credit_card layout, whose root is a CoordinatorLayout, to typed fields.
 * These cover a submit button, four text inputs, a progress frame, back and banner images, several
 * containers, a scroll view and a pincode label. Inflation always goes through bind, which
 * resolves the fourteen child ids one after another. It either builds the binding with all of them
 * or throws, naming the first id it could not find.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityApplyCreditCardBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot. Because it is typed CoordinatorLayout, bind casts the
   * view it receives to that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etAgentCode;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final EditText etPincode;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final LinearLayout llAgent;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView tvPincode;

  /**
   * Private, so a binding can only come from bind, after every view argument has been found.
   */
  private ActivityApplyCreditCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent, @NonNull EditText etAgentCode,
      @NonNull EditText etName, @NonNull EditText etPhoneNumber, @NonNull EditText etPincode,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull ImageView ivBanner,
      @NonNull LinearLayout llAgent, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llVehicleDetails, @NonNull ScrollView scrollview,
      @NonNull TextView tvPincode) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etAgentCode = etAgentCode;
    this.etName = etName;
    this.etPhoneNumber = etPhoneNumber;
    this.etPincode = etPincode;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.ivBanner = ivBanner;
    this.llAgent = llAgent;
    this.llContainer = llContainer;
    this.llVehicleDetails = llVehicleDetails;
    this.scrollview = scrollview;
    this.tvPincode = tvPincode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplyCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplyCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately, so the result is always the layout root and never
    // the parent.
    View root = inflater.inflate(R.layout.activity_apply_credit_card, parent, false);
    // Passing true requires a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplyCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order listed, and the first null breaks out with id still set to that
    // view's id. If etPincode and scrollview are both missing, the exception names only etPincode.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // clParent is found by id below the root, so the layout must contain a ConstraintLayout with
      // that id inside the CoordinatorLayout root.
      id = R.id.clParent;
      ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
      if (clParent == null) {
        break missingId;
      }

      id = R.id.et_agent_code;
      EditText etAgentCode = ViewBindings.findChildViewById(rootView, id);
      if (etAgentCode == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone_number;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.etPincode;
      EditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.llAgent;
      LinearLayout llAgent = ViewBindings.findChildViewById(rootView, id);
      if (llAgent == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_details;
      LinearLayout llVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleDetails == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new ActivityApplyCreditCardBinding((CoordinatorLayout) rootView, btnSubmit, clParent,
          etAgentCode, etName, etPhoneNumber, etPincode, flProgressbar, ivBack, ivBanner, llAgent,
          llContainer, llVehicleDetails, scrollview, tvPincode);
    }
    // Converts the failed numeric id into its resource name, such as
    // <package>:id/ll_vehicle_details, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
