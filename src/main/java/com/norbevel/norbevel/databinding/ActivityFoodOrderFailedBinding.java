/*
 * Binds the views of the activity_food_order_failed layout, whose root is a RelativeLayout, to
 * typed final fields. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up the nine children one by one and either builds the binding with all of them or throws a
 * NullPointerException naming the first one it could not find. Unlike the menu binding, no field
 * reuses the root, so rootView is reached only through getRoot.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Every public field is final and assigned once. Instances come only from bind through the private
 * constructor, so no field can be null.
 */
public final class ActivityFoodOrderFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTagInfo;

  @NonNull
  public final Button orderFailedBtnCallSupport;

  @NonNull
  public final Button orderFailedBtnClose;

  @NonNull
  public final ImageView orderFailedIvStatus;

  @NonNull
  public final LinearLayout orderFailedLlBanner;

  @NonNull
  public final TextView orderFailedTvDescription;

  @NonNull
  public final TextView orderFailedTvStatus;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvVrn;

  /**
   * The constructor only stores references. All null checks have already been done by bind before
   * it is called.
   */
  private ActivityFoodOrderFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTagInfo, @NonNull Button orderFailedBtnCallSupport,
      @NonNull Button orderFailedBtnClose, @NonNull ImageView orderFailedIvStatus,
      @NonNull LinearLayout orderFailedLlBanner, @NonNull TextView orderFailedTvDescription,
      @NonNull TextView orderFailedTvStatus, @NonNull TextView tvBankName, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.llTagInfo = llTagInfo;
    this.orderFailedBtnCallSupport = orderFailedBtnCallSupport;
    this.orderFailedBtnClose = orderFailedBtnClose;
    this.orderFailedIvStatus = orderFailedIvStatus;
    this.orderFailedLlBanner = orderFailedLlBanner;
    this.orderFailedTvDescription = orderFailedTvDescription;
    this.orderFailedTvStatus = orderFailedTvStatus;
    this.tvBankName = tvBankName;
    this.tvVrn = tvVrn;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get the layout's root without a
   * cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodOrderFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is inflated with no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodOrderFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent, and parent is still
    // used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_food_order_failed, parent, false);
    // Attaching is a separate step after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodOrderFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run from llTagInfo to tvVrn. The first null breaks out with id set to that
    // view's id, so only one missing view is ever reported even when several are absent.
    missingId: {
      id = R.id.ll_tag_info;
      LinearLayout llTagInfo = ViewBindings.findChildViewById(rootView, id);
      if (llTagInfo == null) {
        break missingId;
      }

      id = R.id.order_failed_btn_call_support;
      Button orderFailedBtnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedBtnCallSupport == null) {
        break missingId;
      }

      id = R.id.order_failed_btn_close;
      Button orderFailedBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedBtnClose == null) {
        break missingId;
      }

      id = R.id.order_failed_iv_status;
      ImageView orderFailedIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedIvStatus == null) {
        break missingId;
      }

      id = R.id.order_failed_ll_banner;
      LinearLayout orderFailedLlBanner = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedLlBanner == null) {
        break missingId;
      }

      id = R.id.order_failed_tv_description;
      TextView orderFailedTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedTvDescription == null) {
        break missingId;
      }

      id = R.id.order_failed_tv_status;
      TextView orderFailedTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderFailedTvStatus == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_vrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all lookups. A root of another type
      // throws ClassCastException instead of returning a binding.
      return new ActivityFoodOrderFailedBinding((RelativeLayout) rootView, llTagInfo,
          orderFailedBtnCallSupport, orderFailedBtnClose, orderFailedIvStatus, orderFailedLlBanner,
          orderFailedTvDescription, orderFailedTvStatus, tvBankName, tvVrn);
    }
    // Converts the remembered id into its resource name so the message identifies the absent view
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
