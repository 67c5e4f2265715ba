/*
 * Holds typed references to the views of the activity_agent_fastag_complete layout. The root is a
 * RelativeLayout, and its children include a progress frame, a status image and status text, a
 * banner row, a close button and a set of text views. Both inflate overloads end in bind, which
 * looks up every child by resource id in a fixed order and fills the final public fields through
 * the private constructor. A binding is built only when all fifteen child views are found;
 * otherwise bind throws before any object exists.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityAgentFastagCompleteBinding implements ViewBinding {
  /**
   * The inflated layout root, which getRoot returns. Its static type is RelativeLayout, so callers
   * get it without a cast, and bind requires the view it is given to be of that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fastagImmediateCompleteFlPb;

  @NonNull
  public final ImageView fastagImmediateCompleteIvStatus;

  @NonNull
  public final LinearLayout fastagImmediateCompleteLlBanner;

  @NonNull
  public final TextView fastagImmediateCompleteTvStatus;

  @NonNull
  public final Button onboardCompBtnClose;

  @NonNull
  public final TextView onboardCompTvAgentId;

  @NonNull
  public final TextView onboardCompTvBy;

  @NonNull
  public final TextView onboardCompTvByPhone;

  @NonNull
  public final TextView onboardCompTvCity;

  @NonNull
  public final TextView onboardCompTvManager;

  @NonNull
  public final TextView onboardCompTvPhone;

  @NonNull
  public final TextView onboardCompTvReferral;

  @NonNull
  public final TextView onboardCompTvShopName;

  @NonNull
  public final TextView onboardCompTvShopType;

  @NonNull
  public final TextView onboardCompTvState;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked are
   * non-null.
   */
  private ActivityAgentFastagCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fastagImmediateCompleteFlPb,
      @NonNull ImageView fastagImmediateCompleteIvStatus,
      @NonNull LinearLayout fastagImmediateCompleteLlBanner,
      @NonNull TextView fastagImmediateCompleteTvStatus, @NonNull Button onboardCompBtnClose,
      @NonNull TextView onboardCompTvAgentId, @NonNull TextView onboardCompTvBy,
      @NonNull TextView onboardCompTvByPhone, @NonNull TextView onboardCompTvCity,
      @NonNull TextView onboardCompTvManager, @NonNull TextView onboardCompTvPhone,
      @NonNull TextView onboardCompTvReferral, @NonNull TextView onboardCompTvShopName,
      @NonNull TextView onboardCompTvShopType, @NonNull TextView onboardCompTvState) {
    this.rootView = rootView;
    this.fastagImmediateCompleteFlPb = fastagImmediateCompleteFlPb;
    this.fastagImmediateCompleteIvStatus = fastagImmediateCompleteIvStatus;
    this.fastagImmediateCompleteLlBanner = fastagImmediateCompleteLlBanner;
    this.fastagImmediateCompleteTvStatus = fastagImmediateCompleteTvStatus;
    this.onboardCompBtnClose = onboardCompBtnClose;
    this.onboardCompTvAgentId = onboardCompTvAgentId;
    this.onboardCompTvBy = onboardCompTvBy;
    this.onboardCompTvByPhone = onboardCompTvByPhone;
    this.onboardCompTvCity = onboardCompTvCity;
    this.onboardCompTvManager = onboardCompTvManager;
    this.onboardCompTvPhone = onboardCompTvPhone;
    this.onboardCompTvReferral = onboardCompTvReferral;
    this.onboardCompTvShopName = onboardCompTvShopName;
    this.onboardCompTvShopType = onboardCompTvShopType;
    this.onboardCompTvState = onboardCompTvState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the result is a detached view whose root layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityAgentFastagCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgentFastagCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the returned view is the layout root and not
    // the parent. LayoutInflater would return the parent when attaching. A given parent still
    // supplies the LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_agent_fastag_complete, parent, false);
    // Attaching happens by hand after inflation. A true flag needs a non-null parent, because
    // addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgentFastagCompleteBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    // Each step sets id and then breaks out on the first null, so only the first missing view is
    // reported, in the order written here. For example, if both the status image and the close
    // button are absent, the break happens with id equal to
    // R.id.fastag_immediate_complete_iv_status, and that name appears in the exception.
    missingId: {
      id = R.id.fastag_immediate_complete_fl_pb;
      // findChildViewById searches below the root, not the root itself. The result is cast to the
      // type of the local variable, so a view of another class under this id fails with
      // ClassCastException rather than a missing-id error.
      FrameLayout fastagImmediateCompleteFlPb = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateCompleteFlPb == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_complete_iv_status;
      ImageView fastagImmediateCompleteIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateCompleteIvStatus == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_complete_ll_banner;
      LinearLayout fastagImmediateCompleteLlBanner = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateCompleteLlBanner == null) {
        break missingId;
      }

      id = R.id.fastag_immediate_complete_tv_status;
      TextView fastagImmediateCompleteTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastagImmediateCompleteTvStatus == null) {
        break missingId;
      }

      id = R.id.onboard_comp_btn_close;
      Button onboardCompBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompBtnClose == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_agent_id;
      TextView onboardCompTvAgentId = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvAgentId == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_by;
      TextView onboardCompTvBy = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvBy == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_by_phone;
      TextView onboardCompTvByPhone = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvByPhone == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_city;
      TextView onboardCompTvCity = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvCity == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_manager;
      TextView onboardCompTvManager = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvManager == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_phone;
      TextView onboardCompTvPhone = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvPhone == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_referral;
      TextView onboardCompTvReferral = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvReferral == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_shop_name;
      TextView onboardCompTvShopName = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvShopName == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_shop_type;
      TextView onboardCompTvShopType = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvShopType == null) {
        break missingId;
      }

      id = R.id.onboard_comp_tv_state;
      TextView onboardCompTvState = ViewBindings.findChildViewById(rootView, id);
      if (onboardCompTvState == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the bound
      // view is not a RelativeLayout.
      return new ActivityAgentFastagCompleteBinding((RelativeLayout) rootView,
          fastagImmediateCompleteFlPb, fastagImmediateCompleteIvStatus,
          fastagImmediateCompleteLlBanner, fastagImmediateCompleteTvStatus, onboardCompBtnClose,
          onboardCompTvAgentId, onboardCompTvBy, onboardCompTvByPhone, onboardCompTvCity,
          onboardCompTvManager, onboardCompTvPhone, onboardCompTvReferral, onboardCompTvShopName,
          onboardCompTvShopType, onboardCompTvState);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, for example
    // <package>:id/onboard_comp_tv_city, so the message names the view rather than giving a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Any layout that lacks one of the required ids ends here, so no partially filled binding can
    // exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
