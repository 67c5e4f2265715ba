/*
 * Binds the layout `activity_order_pending` to typed, final references for two buttons, an image
 * view, a linear layout and a text view under a RelativeLayout root. The inflate overloads build
 * the tree and pass it to bind, which looks up each view in turn and throws at the first one
 * missing, naming it. Only when all five are found does it build the instance, so every field is
 * non-null.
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

public final class ActivityOrderPendingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button orderPendingBtnCallSupport;

  @NonNull
  public final Button orderPendingBtnClose;

  @NonNull
  public final ImageView orderPendingIvStatus;

  @NonNull
  public final LinearLayout orderPendingLlBanner;

  @NonNull
  public final TextView orderPendingTvStatus;

  /**
   * Private; bind is its only caller and runs it only after all five lookups succeed.
   */
  private ActivityOrderPendingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button orderPendingBtnCallSupport, @NonNull Button orderPendingBtnClose,
      @NonNull ImageView orderPendingIvStatus, @NonNull LinearLayout orderPendingLlBanner,
      @NonNull TextView orderPendingTvStatus) {
    this.rootView = rootView;
    this.orderPendingBtnCallSupport = orderPendingBtnCallSupport;
    this.orderPendingBtnClose = orderPendingBtnClose;
    this.orderPendingIvStatus = orderPendingIvStatus;
    this.orderPendingLlBanner = orderPendingLlBanner;
    this.orderPendingTvStatus = orderPendingTvStatus;
  }

  /**
   * Returns the root typed as a RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller attaches getRoot() itself.
   */
  @NonNull
  public static ActivityOrderPendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step so that layout params can still come from the parent.
    View root = inflater.inflate(R.layout.activity_order_pending, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderPendingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every id in this block comes from the app's own R class, and a break leaves id holding the
    // missing view's id.
    missingId: {
      id = R.id.orderPendingBtnCallSupport;
      Button orderPendingBtnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (orderPendingBtnCallSupport == null) {
        break missingId;
      }

      id = R.id.orderPendingBtnClose;
      Button orderPendingBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (orderPendingBtnClose == null) {
        break missingId;
      }

      // Ids mix camelCase and snake_case; each must match the layout exactly or the class does not
      // compile.
      id = R.id.order_pending_iv_status;
      ImageView orderPendingIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderPendingIvStatus == null) {
        break missingId;
      }

      id = R.id.order_pending_ll_banner;
      LinearLayout orderPendingLlBanner = ViewBindings.findChildViewById(rootView, id);
      if (orderPendingLlBanner == null) {
        break missingId;
      }

      id = R.id.order_pending_tv_status;
      TextView orderPendingTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderPendingTvStatus == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup succeeds; a root of any other type
      // throws a ClassCastException here.
      return new ActivityOrderPendingBinding((RelativeLayout) rootView,
          orderPendingBtnCallSupport, orderPendingBtnClose, orderPendingIvStatus,
          orderPendingLlBanner, orderPendingTvStatus);
    }
    // Produces, for example, "Missing required view with ID:
    // com.norbevel.norbevel:id/orderPendingBtnClose".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates to the caller of bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
