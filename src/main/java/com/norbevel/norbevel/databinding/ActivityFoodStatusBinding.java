/*
 * Gives typed access to the twenty child views of the activity_food_status layout under a
 * ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * resolves each child by id in a fixed order and stops at the first one missing, throwing a
 * NullPointerException that names it. Only when all twenty are found does the private constructor
 * run. So a binding, once returned, always holds non-null references to every listed view.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * All view fields are final and public, assigned once by the private constructor, whose only shown
 * caller is bind.
 */
public final class ActivityFoodStatusBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. No public field refers to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button foodstatusBtnCallSupport;

  /**
   * The declared type is ProgressBar, so callers get ProgressBar methods directly on this field.
   */
  @NonNull
  public final ProgressBar foodstatusFlProgressbar;

  @NonNull
  public final ImageView foodstatusIvBack;

  /**
   * This is one of four status image fields looked up separately by id, so each can be changed on
   * its own.
   */
  @NonNull
  public final ImageView foodstatusIvStatusAccepted;

  @NonNull
  public final ImageView foodstatusIvStatusPrepared;

  @NonNull
  public final ImageView foodstatusIvStatusReceived;

  @NonNull
  public final ImageView foodstatusIvStatusServed;

  /**
   * This is one of two LinearLayout fields under the status lookups, each with its own id.
   */
  @NonNull
  public final LinearLayout foodstatusLlAccepted;

  @NonNull
  public final LinearLayout foodstatusLlDeclined;

  @NonNull
  public final RecyclerView foodstatusRvItems;

  /**
   * Lookups find views at any depth below the root, so nesting other views inside this layout does
   * not change how they are bound.
   */
  @NonNull
  public final SwipeRefreshLayout foodstatusSrlRefresh;

  @NonNull
  public final TextView foodstatusTvContainerTotal;

  @NonNull
  public final TextView foodstatusTvDate;

  @NonNull
  public final TextView foodstatusTvGrandTotal;

  @NonNull
  public final TextView foodstatusTvGst;

  @NonNull
  public final TextView foodstatusTvItemTotal;

  @NonNull
  public final TextView foodstatusTvOrderNumber;

  @NonNull
  public final TextView foodstatusTvOtp;

  @NonNull
  public final TextView foodstatusTvTitle;

  @NonNull
  public final RelativeLayout header;

  /**
   * The constructor stores the twenty-one references in parameter order. bind must pass them in
   * exactly this order, because several parameters share a type and a swap would still compile.
   */
  private ActivityFoodStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button foodstatusBtnCallSupport, @NonNull ProgressBar foodstatusFlProgressbar,
      @NonNull ImageView foodstatusIvBack, @NonNull ImageView foodstatusIvStatusAccepted,
      @NonNull ImageView foodstatusIvStatusPrepared,
      @NonNull ImageView foodstatusIvStatusReceived, @NonNull ImageView foodstatusIvStatusServed,
      @NonNull LinearLayout foodstatusLlAccepted, @NonNull LinearLayout foodstatusLlDeclined,
      @NonNull RecyclerView foodstatusRvItems, @NonNull SwipeRefreshLayout foodstatusSrlRefresh,
      @NonNull TextView foodstatusTvContainerTotal, @NonNull TextView foodstatusTvDate,
      @NonNull TextView foodstatusTvGrandTotal, @NonNull TextView foodstatusTvGst,
      @NonNull TextView foodstatusTvItemTotal, @NonNull TextView foodstatusTvOrderNumber,
      @NonNull TextView foodstatusTvOtp, @NonNull TextView foodstatusTvTitle,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.foodstatusBtnCallSupport = foodstatusBtnCallSupport;
    this.foodstatusFlProgressbar = foodstatusFlProgressbar;
    this.foodstatusIvBack = foodstatusIvBack;
    this.foodstatusIvStatusAccepted = foodstatusIvStatusAccepted;
    this.foodstatusIvStatusPrepared = foodstatusIvStatusPrepared;
    this.foodstatusIvStatusReceived = foodstatusIvStatusReceived;
    this.foodstatusIvStatusServed = foodstatusIvStatusServed;
    this.foodstatusLlAccepted = foodstatusLlAccepted;
    this.foodstatusLlDeclined = foodstatusLlDeclined;
    this.foodstatusRvItems = foodstatusRvItems;
    this.foodstatusSrlRefresh = foodstatusSrlRefresh;
    this.foodstatusTvContainerTotal = foodstatusTvContainerTotal;
    this.foodstatusTvDate = foodstatusTvDate;
    this.foodstatusTvGrandTotal = foodstatusTvGrandTotal;
    this.foodstatusTvGst = foodstatusTvGst;
    this.foodstatusTvItemTotal = foodstatusTvItemTotal;
    this.foodstatusTvOrderNumber = foodstatusTvOrderNumber;
    this.foodstatusTvOtp = foodstatusTvOtp;
    this.foodstatusTvTitle = foodstatusTvTitle;
    this.header = header;
  }

  /**
   * Returns the ConstraintLayout root that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root rather than parent, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.activity_food_status, parent, false);
    // Attaching happens after inflation, and it requires a non-null parent whenever attachToParent
    // is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodStatusBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Twenty lookups run from the call-support button to header. Each null breaks out at once with
    // id left at that lookup, so if, for example, both the date and OTP views are absent, only the
    // date id is reported.
    missingId: {
      id = R.id.foodstatus_btn_call_support;
      Button foodstatusBtnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusBtnCallSupport == null) {
        break missingId;
      }

      id = R.id.foodstatus_fl_progressbar;
      ProgressBar foodstatusFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusFlProgressbar == null) {
        break missingId;
      }

      id = R.id.foodstatus_iv_back;
      ImageView foodstatusIvBack = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusIvBack == null) {
        break missingId;
      }

      // The four status image lookups run in this order: accepted, prepared, received, served. A
      // missing one stops binding before the later ones are tried.
      id = R.id.foodstatus_iv_status_accepted;
      ImageView foodstatusIvStatusAccepted = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusIvStatusAccepted == null) {
        break missingId;
      }

      id = R.id.foodstatus_iv_status_prepared;
      ImageView foodstatusIvStatusPrepared = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusIvStatusPrepared == null) {
        break missingId;
      }

      id = R.id.foodstatus_iv_status_received;
      ImageView foodstatusIvStatusReceived = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusIvStatusReceived == null) {
        break missingId;
      }

      id = R.id.foodstatus_iv_status_served;
      ImageView foodstatusIvStatusServed = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusIvStatusServed == null) {
        break missingId;
      }

      id = R.id.foodstatus_ll_accepted;
      LinearLayout foodstatusLlAccepted = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusLlAccepted == null) {
        break missingId;
      }

      id = R.id.foodstatus_ll_declined;
      LinearLayout foodstatusLlDeclined = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusLlDeclined == null) {
        break missingId;
      }

      id = R.id.foodstatus_rv_items;
      RecyclerView foodstatusRvItems = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusRvItems == null) {
        break missingId;
      }

      // The id entry is foodstatus_srl_Refresh, with a capital R, and it must match the layout's
      // id exactly for the lookup to succeed.
      id = R.id.foodstatus_srl_Refresh;
      SwipeRefreshLayout foodstatusSrlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusSrlRefresh == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_container_total;
      TextView foodstatusTvContainerTotal = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvContainerTotal == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_date;
      TextView foodstatusTvDate = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvDate == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_grand_total;
      TextView foodstatusTvGrandTotal = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvGrandTotal == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_gst;
      TextView foodstatusTvGst = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvGst == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_item_total;
      TextView foodstatusTvItemTotal = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvItemTotal == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_order_number;
      TextView foodstatusTvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvOrderNumber == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_otp;
      TextView foodstatusTvOtp = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvOtp == null) {
        break missingId;
      }

      id = R.id.foodstatus_tv_title;
      TextView foodstatusTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodstatusTvTitle == null) {
        break missingId;
      }

      // This lookup uses the same R.id.header as the other bindings, but it is resolved within
      // this layout's tree only.
      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reached only after all twenty lookups return non-null. The root is cast to
      // ConstraintLayout here, so a root of another type throws ClassCastException instead.
      return new ActivityFoodStatusBinding((ConstraintLayout) rootView, foodstatusBtnCallSupport,
          foodstatusFlProgressbar, foodstatusIvBack, foodstatusIvStatusAccepted,
          foodstatusIvStatusPrepared, foodstatusIvStatusReceived, foodstatusIvStatusServed,
          foodstatusLlAccepted, foodstatusLlDeclined, foodstatusRvItems, foodstatusSrlRefresh,
          foodstatusTvContainerTotal, foodstatusTvDate, foodstatusTvGrandTotal, foodstatusTvGst,
          foodstatusTvItemTotal, foodstatusTvOrderNumber, foodstatusTvOtp, foodstatusTvTitle,
          header);
    }
    // Runs only after a break. getResourceName turns the failing numeric id into its
    // package:type/entry name, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
