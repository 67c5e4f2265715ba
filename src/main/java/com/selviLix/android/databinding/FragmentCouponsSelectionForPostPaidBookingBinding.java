/*
 * Binds fragment_coupons_selection_for_post_paid_booking to its two required views, a TextView and
 * a RecyclerView. bind finds noCoupons first and then the list under the root passed in. It builds
 * the binding only when both exist; otherwise it throws naming the ID it could not find.
 */
package com.selviLix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviLix.android.R;

/**
 * Holds the views of fragment_coupons_selection_for_post_paid_booking.
 */
public final class FragmentCouponsSelectionForPostPaidBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noCoupons;

  /**
   * bind sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView selectCouponListPostPaidBooking;

  private FragmentCouponsSelectionForPostPaidBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView noCoupons, @NonNull RecyclerView selectCouponListPostPaidBooking) {
    this.rootView = rootView;
    this.noCoupons = noCoupons;
    this.selectCouponListPostPaidBooking = selectCouponListPostPaidBooking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponsSelectionForPostPaidBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponsSelectionForPostPaidBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so the layout root is returned; attachToParent true then adds it, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_coupons_selection_for_post_paid_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponsSelectionForPostPaidBookingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If noCoupons is absent, the list is never looked up and the message names noCoupons.
      id = R.id.noCoupons;
      TextView noCoupons = ViewBindings.findChildViewById(rootView, id);
      if (noCoupons == null) {
        break missingId;
      }

      id = R.id.selectCouponListPostPaidBooking;
      RecyclerView selectCouponListPostPaidBooking = ViewBindings.findChildViewById(rootView, id);
      if (selectCouponListPostPaidBooking == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new FragmentCouponsSelectionForPostPaidBookingBinding((LinearLayout) rootView, noCoupons, selectCouponListPostPaidBooking);
    }
    // Turns the int ID into its resource name for the unchecked exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
