/*
 * Binds the activity_food_checkout layout, whose root must be a CoordinatorLayout, to 29 typed
 * child views. The inflate overloads build the view tree and pass its root to bind. bind resolves
 * each id in declaration order inside a labeled block and, at the first failure, throws with that
 * view's resource name instead of returning a partial binding. On success the private constructor
 * stores every reference in a final field, so the object is a fixed snapshot of one inflated tree,
 * and getRoot returns its top view.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Every public field is final and non-null once constructed, because the constructor is private
 * and bind calls it only after all lookups succeed. A re-inflated layout needs a new binding.
 */
public final class ActivityFoodCheckoutBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns that type without a cast; bind performs the
   * cast from View.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button foodcheckoutBtnApplyCoupon;

  @NonNull
  public final Button foodcheckoutBtnCheckout;

  @NonNull
  public final Button foodcheckoutBtnRedeemDelitePoints;

  /**
   * A RelativeLayout found by id among the root's descendants; it is not the top view, which is
   * the CoordinatorLayout held in rootView.
   */
  @NonNull
  public final RelativeLayout foodcheckoutClParent;

  @NonNull
  public final CardView foodcheckoutCvDiscountContainer;

  @NonNull
  public final EditText foodcheckoutEtCouponCode;

  @NonNull
  public final FrameLayout foodcheckoutFlProgressbar;

  @NonNull
  public final ImageView foodcheckoutIvBack;

  @NonNull
  public final LinearLayout foodcheckoutLlCouponContainer;

  @NonNull
  public final LinearLayout foodcheckoutLlDelitePointsContainer;

  /**
   * Arrival options are held both individually and through their group, so callers can read the
   * checked option through the group or set a specific button directly. bind does not check that a
   * button sits inside its group.
   */
  @NonNull
  public final RadioButton foodcheckoutRbArrival1;

  @NonNull
  public final RadioButton foodcheckoutRbArrival2;

  @NonNull
  public final RadioButton foodcheckoutRbConsumption1;

  @NonNull
  public final RadioButton foodcheckoutRbConsumption2;

  @NonNull
  public final RadioGroup foodcheckoutRgArrival;

  @NonNull
  public final RadioGroup foodcheckoutRgConsumptionType;

  /**
   * Only located here; this binding sets no adapter, so whatever fills the list has to be attached
   * by the caller.
   */
  @NonNull
  public final RecyclerView foodcheckoutRvCartItems;

  @NonNull
  public final TextView foodcheckoutTvContainerTotal;

  @NonNull
  public final TextView foodcheckoutTvCouponPrice;

  @NonNull
  public final TextView foodcheckoutTvDelitePointsAvailable;

  @NonNull
  public final TextView foodcheckoutTvDelitePointsPrice;

  @NonNull
  public final TextView foodcheckoutTvDiscountPrice;

  @NonNull
  public final TextView foodcheckoutTvDiscountPriceLabel;

  @NonNull
  public final TextView foodcheckoutTvGrandTotal;

  @NonNull
  public final TextView foodcheckoutTvGst;

  @NonNull
  public final TextView foodcheckoutTvItemTotal;

  @NonNull
  public final TextView foodcheckoutTvOrLabel;

  @NonNull
  public final TextView foodcheckoutTvTitle;

  /**
   * Uses the same id name, header, as the filter layout's binding. The lookup is scoped to this
   * root, so the same id in another inflated tree does not clash.
   */
  @NonNull
  public final RelativeLayout header;

  /**
   * Parameters follow the same order as the lookups in bind and the positional call there. Adding
   * a view therefore means changing the field, parameter, assignment and call together. Many
   * parameters share a type, such as the eleven TextViews, so a swapped pair would still compile.
   */
  private ActivityFoodCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button foodcheckoutBtnApplyCoupon, @NonNull Button foodcheckoutBtnCheckout,
      @NonNull Button foodcheckoutBtnRedeemDelitePoints,
      @NonNull RelativeLayout foodcheckoutClParent,
      @NonNull CardView foodcheckoutCvDiscountContainer, @NonNull EditText foodcheckoutEtCouponCode,
      @NonNull FrameLayout foodcheckoutFlProgressbar, @NonNull ImageView foodcheckoutIvBack,
      @NonNull LinearLayout foodcheckoutLlCouponContainer,
      @NonNull LinearLayout foodcheckoutLlDelitePointsContainer,
      @NonNull RadioButton foodcheckoutRbArrival1, @NonNull RadioButton foodcheckoutRbArrival2,
      @NonNull RadioButton foodcheckoutRbConsumption1,
      @NonNull RadioButton foodcheckoutRbConsumption2, @NonNull RadioGroup foodcheckoutRgArrival,
      @NonNull RadioGroup foodcheckoutRgConsumptionType,
      @NonNull RecyclerView foodcheckoutRvCartItems,
      @NonNull TextView foodcheckoutTvContainerTotal, @NonNull TextView foodcheckoutTvCouponPrice,
      @NonNull TextView foodcheckoutTvDelitePointsAvailable,
      @NonNull TextView foodcheckoutTvDelitePointsPrice,
      @NonNull TextView foodcheckoutTvDiscountPrice,
      @NonNull TextView foodcheckoutTvDiscountPriceLabel,
      @NonNull TextView foodcheckoutTvGrandTotal, @NonNull TextView foodcheckoutTvGst,
      @NonNull TextView foodcheckoutTvItemTotal, @NonNull TextView foodcheckoutTvOrLabel,
      @NonNull TextView foodcheckoutTvTitle, @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.foodcheckoutBtnApplyCoupon = foodcheckoutBtnApplyCoupon;
    this.foodcheckoutBtnCheckout = foodcheckoutBtnCheckout;
    this.foodcheckoutBtnRedeemDelitePoints = foodcheckoutBtnRedeemDelitePoints;
    this.foodcheckoutClParent = foodcheckoutClParent;
    this.foodcheckoutCvDiscountContainer = foodcheckoutCvDiscountContainer;
    this.foodcheckoutEtCouponCode = foodcheckoutEtCouponCode;
    this.foodcheckoutFlProgressbar = foodcheckoutFlProgressbar;
    this.foodcheckoutIvBack = foodcheckoutIvBack;
    this.foodcheckoutLlCouponContainer = foodcheckoutLlCouponContainer;
    this.foodcheckoutLlDelitePointsContainer = foodcheckoutLlDelitePointsContainer;
    this.foodcheckoutRbArrival1 = foodcheckoutRbArrival1;
    this.foodcheckoutRbArrival2 = foodcheckoutRbArrival2;
    this.foodcheckoutRbConsumption1 = foodcheckoutRbConsumption1;
    this.foodcheckoutRbConsumption2 = foodcheckoutRbConsumption2;
    this.foodcheckoutRgArrival = foodcheckoutRgArrival;
    this.foodcheckoutRgConsumptionType = foodcheckoutRgConsumptionType;
    this.foodcheckoutRvCartItems = foodcheckoutRvCartItems;
    this.foodcheckoutTvContainerTotal = foodcheckoutTvContainerTotal;
    this.foodcheckoutTvCouponPrice = foodcheckoutTvCouponPrice;
    this.foodcheckoutTvDelitePointsAvailable = foodcheckoutTvDelitePointsAvailable;
    this.foodcheckoutTvDelitePointsPrice = foodcheckoutTvDelitePointsPrice;
    this.foodcheckoutTvDiscountPrice = foodcheckoutTvDiscountPrice;
    this.foodcheckoutTvDiscountPriceLabel = foodcheckoutTvDiscountPriceLabel;
    this.foodcheckoutTvGrandTotal = foodcheckoutTvGrandTotal;
    this.foodcheckoutTvGst = foodcheckoutTvGst;
    this.foodcheckoutTvItemTotal = foodcheckoutTvItemTotal;
    this.foodcheckoutTvOrLabel = foodcheckoutTvOrLabel;
    this.foodcheckoutTvTitle = foodcheckoutTvTitle;
    this.header = header;
  }

  /**
   * Returns the same CoordinatorLayout that bind received, which is the view to pass to
   * setContentView or to add to a container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root gets no parent-derived layout params and is not attached.
   */
  @NonNull
  public static ActivityFoodCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the parent, when given, only supplies layout params; attaching is left to
    // the branch below.
    View root = inflater.inflate(R.layout.activity_food_checkout, parent, false);
    // parent is marked nullable in the signature, but this branch dereferences it, so true must
    // come with a non-null parent or a NullPointerException follows.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View, but requires it to be a CoordinatorLayout containing all 29 ids. Both
   * inflate overloads end here, and it also serves trees that were inflated by other means.
   */
  @NonNull
  public static ActivityFoodCheckoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view, so
    // one failure reports one view. With both foodcheckout_btn_checkout and header absent, the
    // message names foodcheckout_btn_checkout.
    missingId: {
      // findChildViewById returns null when no descendant has the id. Its result is cast to the
      // declared local type, so a view with a matching id but a different class throws
      // ClassCastException instead of breaking out.
      id = R.id.foodcheckout_btn_apply_coupon;
      Button foodcheckoutBtnApplyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutBtnApplyCoupon == null) {
        break missingId;
      }

      id = R.id.foodcheckout_btn_checkout;
      Button foodcheckoutBtnCheckout = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutBtnCheckout == null) {
        break missingId;
      }

      id = R.id.foodcheckout_btn_redeem_delite_points;
      Button foodcheckoutBtnRedeemDelitePoints = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutBtnRedeemDelitePoints == null) {
        break missingId;
      }

      // Looked up like any other child despite its parent-style name, so it may sit at any depth
      // below the root.
      id = R.id.foodcheckout_cl_parent;
      RelativeLayout foodcheckoutClParent = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutClParent == null) {
        break missingId;
      }

      // An androidx CardView; a layout that uses a plain FrameLayout under this id would fail the
      // cast at this assignment.
      id = R.id.foodcheckout_cv_discount_container;
      CardView foodcheckoutCvDiscountContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutCvDiscountContainer == null) {
        break missingId;
      }

      id = R.id.foodcheckout_et_coupon_code;
      EditText foodcheckoutEtCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutEtCouponCode == null) {
        break missingId;
      }

      id = R.id.foodcheckout_fl_progressbar;
      FrameLayout foodcheckoutFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutFlProgressbar == null) {
        break missingId;
      }

      id = R.id.foodcheckout_iv_back;
      ImageView foodcheckoutIvBack = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutIvBack == null) {
        break missingId;
      }

      id = R.id.foodcheckout_ll_coupon_container;
      LinearLayout foodcheckoutLlCouponContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutLlCouponContainer == null) {
        break missingId;
      }

      id = R.id.foodcheckout_ll_delite_points_container;
      LinearLayout foodcheckoutLlDelitePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutLlDelitePointsContainer == null) {
        break missingId;
      }

      // The four radio buttons are looked up before their two groups; this order matters only for
      // which id a failure reports.
      id = R.id.foodcheckout_rb_arrival1;
      RadioButton foodcheckoutRbArrival1 = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRbArrival1 == null) {
        break missingId;
      }

      id = R.id.foodcheckout_rb_arrival2;
      RadioButton foodcheckoutRbArrival2 = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRbArrival2 == null) {
        break missingId;
      }

      id = R.id.foodcheckout_rb_consumption1;
      RadioButton foodcheckoutRbConsumption1 = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRbConsumption1 == null) {
        break missingId;
      }

      id = R.id.foodcheckout_rb_consumption2;
      RadioButton foodcheckoutRbConsumption2 = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRbConsumption2 == null) {
        break missingId;
      }

      // Each group is found by its own id, independent of the buttons found above, so bind holds
      // references to both levels.
      id = R.id.foodcheckout_rg_arrival;
      RadioGroup foodcheckoutRgArrival = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRgArrival == null) {
        break missingId;
      }

      id = R.id.foodcheckout_rg_consumption_type;
      RadioGroup foodcheckoutRgConsumptionType = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRgConsumptionType == null) {
        break missingId;
      }

      id = R.id.foodcheckout_rv_cart_items;
      RecyclerView foodcheckoutRvCartItems = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutRvCartItems == null) {
        break missingId;
      }

      // Every price and total label from here on is required; a layout that drops even one, such
      // as foodcheckout_tv_gst, makes bind throw rather than skip it.
      id = R.id.foodcheckout_tv_container_total;
      TextView foodcheckoutTvContainerTotal = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvContainerTotal == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_coupon_price;
      TextView foodcheckoutTvCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvCouponPrice == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_delite_points_available;
      TextView foodcheckoutTvDelitePointsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvDelitePointsAvailable == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_delite_points_price;
      TextView foodcheckoutTvDelitePointsPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvDelitePointsPrice == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_discount_price;
      TextView foodcheckoutTvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_discount_price_label;
      TextView foodcheckoutTvDiscountPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvDiscountPriceLabel == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_grand_total;
      TextView foodcheckoutTvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvGrandTotal == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_gst;
      TextView foodcheckoutTvGst = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvGst == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_item_total;
      TextView foodcheckoutTvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvItemTotal == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_or_label;
      TextView foodcheckoutTvOrLabel = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvOrLabel == null) {
        break missingId;
      }

      id = R.id.foodcheckout_tv_title;
      TextView foodcheckoutTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodcheckoutTvTitle == null) {
        break missingId;
      }

      // The last lookup; reaching past it means all 29 children were found.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after every lookup has succeeded, so a missing child
      // is reported ahead of a wrong root type, which would surface as ClassCastException.
      return new ActivityFoodCheckoutBinding((CoordinatorLayout) rootView,
          foodcheckoutBtnApplyCoupon, foodcheckoutBtnCheckout, foodcheckoutBtnRedeemDelitePoints,
          foodcheckoutClParent, foodcheckoutCvDiscountContainer, foodcheckoutEtCouponCode,
          foodcheckoutFlProgressbar, foodcheckoutIvBack, foodcheckoutLlCouponContainer,
          foodcheckoutLlDelitePointsContainer, foodcheckoutRbArrival1, foodcheckoutRbArrival2,
          foodcheckoutRbConsumption1, foodcheckoutRbConsumption2, foodcheckoutRgArrival,
          foodcheckoutRgConsumptionType, foodcheckoutRvCartItems, foodcheckoutTvContainerTotal,
          foodcheckoutTvCouponPrice, foodcheckoutTvDelitePointsAvailable,
          foodcheckoutTvDelitePointsPrice, foodcheckoutTvDiscountPrice,
          foodcheckoutTvDiscountPriceLabel, foodcheckoutTvGrandTotal, foodcheckoutTvGst,
          foodcheckoutTvItemTotal, foodcheckoutTvOrLabel, foodcheckoutTvTitle, header);
    }
    // getResourceName converts the numeric id into package:type/entry form, such as one ending in
    // id/foodcheckout_tv_title. It can itself throw Resources.NotFoundException if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers receive either a complete binding or an
    // exception, never a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
