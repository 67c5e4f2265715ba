/*
 * Binds the seven required views of fragment_post_paid_final_pricing: a toolbar, five TextViews
 * and a pay button. Either inflate overload builds the tree and calls bind. bind finds the views
 * by ID in field order under the root and calls the private constructor only when all seven exist.
 * Any view that cannot be found makes bind throw with that view's resource name, so a returned
 * binding has every public field non-null.
 */
package com.selviLix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviLix.android.R;

/**
 * Holds the views of fragment_post_paid_final_pricing.
 */
public final class FragmentPostPaidFinalPricingBinding implements ViewBinding {
  /**
   * The root handed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar postpaidPricingMaterialToolbar;

  /**
   * The five TextViews are only bound; bind writes no text into any of them.
   */
  @NonNull
  public final TextView postpaidPricingBookingFareFee;

  @NonNull
  public final TextView postpaidPricingBookingDiscountFee;

  @NonNull
  public final TextView postpaidPricingSubscriptionDiscountFee;

  @NonNull
  public final TextView postpaidPricingBookingSummaryFee;

  @NonNull
  public final TextView postpaidPricingViewAllCoupon;

  @NonNull
  public final MaterialButton postpaidPricingPayButton;

  /**
   * Reached only from bind; the parameters follow field declaration order.
   */
  private FragmentPostPaidFinalPricingBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar postpaidPricingMaterialToolbar, @NonNull TextView postpaidPricingBookingFareFee, @NonNull TextView postpaidPricingBookingDiscountFee, @NonNull TextView postpaidPricingSubscriptionDiscountFee, @NonNull TextView postpaidPricingBookingSummaryFee, @NonNull TextView postpaidPricingViewAllCoupon, @NonNull MaterialButton postpaidPricingPayButton) {
    this.rootView = rootView;
    this.postpaidPricingMaterialToolbar = postpaidPricingMaterialToolbar;
    this.postpaidPricingBookingFareFee = postpaidPricingBookingFareFee;
    this.postpaidPricingBookingDiscountFee = postpaidPricingBookingDiscountFee;
    this.postpaidPricingSubscriptionDiscountFee = postpaidPricingSubscriptionDiscountFee;
    this.postpaidPricingBookingSummaryFee = postpaidPricingBookingSummaryFee;
    this.postpaidPricingViewAllCoupon = postpaidPricingViewAllCoupon;
    this.postpaidPricingPayButton = postpaidPricingPayButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostPaidFinalPricingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostPaidFinalPricingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the layout root itself; parent, if given, only supplies
    // LayoutParams at this point.
    View root = inflater.inflate(R.layout.fragment_post_paid_final_pricing, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attaching, so a view that is not found throws while the root already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostPaidFinalPricingBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: a layout lacking postpaidPricingSubscriptionDiscountFee passes the toolbar and
    // the two fee lookups. id is then set to that view's ID, the block is left, the last three
    // lookups are skipped and that name is reported.
    missingId: {
      id = R.id.postpaidPricingMaterialToolbar;
      // Searches all descendants of rootView, not the root itself.
      MaterialToolbar postpaidPricingMaterialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingMaterialToolbar == null) {
        break missingId;
      }

      id = R.id.postpaidPricingBookingFareFee;
      TextView postpaidPricingBookingFareFee = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingBookingFareFee == null) {
        break missingId;
      }

      id = R.id.postpaidPricingBookingDiscountFee;
      TextView postpaidPricingBookingDiscountFee = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingBookingDiscountFee == null) {
        break missingId;
      }

      id = R.id.postpaidPricingSubscriptionDiscountFee;
      TextView postpaidPricingSubscriptionDiscountFee = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingSubscriptionDiscountFee == null) {
        break missingId;
      }

      id = R.id.postpaidPricingBookingSummaryFee;
      TextView postpaidPricingBookingSummaryFee = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingBookingSummaryFee == null) {
        break missingId;
      }

      id = R.id.postpaidPricingViewAllCoupon;
      TextView postpaidPricingViewAllCoupon = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingViewAllCoupon == null) {
        break missingId;
      }

      id = R.id.postpaidPricingPayButton;
      MaterialButton postpaidPricingPayButton = ViewBindings.findChildViewById(rootView, id);
      if (postpaidPricingPayButton == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw ClassCastException.
      return new FragmentPostPaidFinalPricingBinding((LinearLayout) rootView, postpaidPricingMaterialToolbar, postpaidPricingBookingFareFee, postpaidPricingBookingDiscountFee, postpaidPricingSubscriptionDiscountFee, postpaidPricingBookingSummaryFee, postpaidPricingViewAllCoupon, postpaidPricingPayButton);
    }
    // id still holds the failed lookup's ID at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
