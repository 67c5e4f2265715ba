/*
 * Binds the five child views of the activity_food_order_history layout to typed fields under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind checks each
 * child by id in turn and either constructs the binding or throws a NullPointerException naming
 * the first missing id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Holds only final references set at construction, and only bind creates instances.
 */
public final class ActivityFoodOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout foodhistoryFlProgressbar;

  @NonNull
  public final ImageView foodhistoryIvBack;

  @NonNull
  public final RecyclerView foodhistoryRvOrders;

  @NonNull
  public final TextView foodhistoryTvTitle;

  @NonNull
  public final RelativeLayout header;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private ActivityFoodOrderHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout foodhistoryFlProgressbar, @NonNull ImageView foodhistoryIvBack,
      @NonNull RecyclerView foodhistoryRvOrders, @NonNull TextView foodhistoryTvTitle,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.foodhistoryFlProgressbar = foodhistoryFlProgressbar;
    this.foodhistoryIvBack = foodhistoryIvBack;
    this.foodhistoryRvOrders = foodhistoryRvOrders;
    this.foodhistoryTvTitle = foodhistoryTvTitle;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the inflated root rather than parent, and parent, if
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_food_order_history, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodOrderHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // header is looked up with the same R.id.header constant that the menu and status bindings
    // use. Each lookup searches only the tree rooted at this rootView, so the shared id resolves
    // to this layout's own view.
    missingId: {
      id = R.id.foodhistory_fl_progressbar;
      FrameLayout foodhistoryFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (foodhistoryFlProgressbar == null) {
        break missingId;
      }

      id = R.id.foodhistory_iv_back;
      ImageView foodhistoryIvBack = ViewBindings.findChildViewById(rootView, id);
      if (foodhistoryIvBack == null) {
        break missingId;
      }

      id = R.id.foodhistory_rv_orders;
      RecyclerView foodhistoryRvOrders = ViewBindings.findChildViewById(rootView, id);
      if (foodhistoryRvOrders == null) {
        break missingId;
      }

      id = R.id.foodhistory_tv_title;
      TextView foodhistoryTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodhistoryTvTitle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed. A root of
      // another type throws ClassCastException here.
      return new ActivityFoodOrderHistoryBinding((ConstraintLayout) rootView,
          foodhistoryFlProgressbar, foodhistoryIvBack, foodhistoryRvOrders, foodhistoryTvTitle,
          header);
    }
    // Reached only through a break. id still holds the lookup that returned null, and
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
