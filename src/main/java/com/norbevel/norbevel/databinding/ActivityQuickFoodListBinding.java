/*
 * Binds the views of activity_quick_food_list, whose root is a ConstraintLayout, into final
 * fields. inflate builds the tree and hands it to bind. bind checks each required id in turn and
 * either constructs the binding or throws a NullPointerException naming the first id not found.
 * qfoMenuClParent is the root itself, filled by cast rather than by lookup.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityQuickFoodListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView info;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout qfoMenuClParent;

  @NonNull
  public final FrameLayout qfoMenuFlProgressbar;

  @NonNull
  public final ImageView qfoMenuIvBack;

  @NonNull
  public final LinearLayout qfoMenuLlCheckout;

  @NonNull
  public final RecyclerView qfoMenuRvMenu;

  @NonNull
  public final TextView qfoMenuTvEta;

  @NonNull
  public final TextView qfoMenuTvItemcount;

  @NonNull
  public final TextView qfoMenuTvPrice;

  @NonNull
  public final TextView qfoMenuTvTitle;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityQuickFoodListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView footer, @NonNull RelativeLayout header, @NonNull TextView info,
      @NonNull ConstraintLayout qfoMenuClParent, @NonNull FrameLayout qfoMenuFlProgressbar,
      @NonNull ImageView qfoMenuIvBack, @NonNull LinearLayout qfoMenuLlCheckout,
      @NonNull RecyclerView qfoMenuRvMenu, @NonNull TextView qfoMenuTvEta,
      @NonNull TextView qfoMenuTvItemcount, @NonNull TextView qfoMenuTvPrice,
      @NonNull TextView qfoMenuTvTitle, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.footer = footer;
    this.header = header;
    this.info = info;
    this.qfoMenuClParent = qfoMenuClParent;
    this.qfoMenuFlProgressbar = qfoMenuFlProgressbar;
    this.qfoMenuIvBack = qfoMenuIvBack;
    this.qfoMenuLlCheckout = qfoMenuLlCheckout;
    this.qfoMenuRvMenu = qfoMenuRvMenu;
    this.qfoMenuTvEta = qfoMenuTvEta;
    this.qfoMenuTvItemcount = qfoMenuTvItemcount;
    this.qfoMenuTvPrice = qfoMenuTvPrice;
    this.qfoMenuTvTitle = qfoMenuTvTitle;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickFoodListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickFoodListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation: the parent only shapes layout params, and attaching happens
    // below if asked.
    View root = inflater.inflate(R.layout.activity_quick_food_list, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickFoodListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id at the view that was not found. The first
    // missing view in this order is reported; for example, a layout lacking both header and
    // tv_empty reports header.
    missingId: {
      id = R.id.footer;
      CardView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The id constant comes from another package's R class rather than this app's R. The lookup
      // still searches only this layout's tree, so a view carrying that id must exist here.
      id = com.razorpay.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      // Cast rather than looked up. A root of another type throws ClassCastException here, after
      // footer, header and info have been found.
      ConstraintLayout qfoMenuClParent = (ConstraintLayout) rootView;

      id = R.id.qfo_menu_fl_progressbar;
      FrameLayout qfoMenuFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuFlProgressbar == null) {
        break missingId;
      }

      id = R.id.qfo_menu_iv_back;
      ImageView qfoMenuIvBack = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuIvBack == null) {
        break missingId;
      }

      id = R.id.qfo_menu_ll_checkout;
      LinearLayout qfoMenuLlCheckout = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuLlCheckout == null) {
        break missingId;
      }

      id = R.id.qfo_menu_rv_menu;
      // The assignment casts to RecyclerView, so a view of a different type under this id throws
      // ClassCastException instead of breaking out.
      RecyclerView qfoMenuRvMenu = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuRvMenu == null) {
        break missingId;
      }

      id = R.id.qfo_menu_tv_eta;
      TextView qfoMenuTvEta = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuTvEta == null) {
        break missingId;
      }

      id = R.id.qfo_menu_tv_itemcount;
      TextView qfoMenuTvItemcount = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuTvItemcount == null) {
        break missingId;
      }

      id = R.id.qfo_menu_tv_price;
      TextView qfoMenuTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuTvPrice == null) {
        break missingId;
      }

      id = R.id.qfo_menu_tv_title;
      TextView qfoMenuTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (qfoMenuTvTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, with the root cast again for the private rootView
      // field.
      return new ActivityQuickFoodListBinding((ConstraintLayout) rootView, footer, header, info,
          qfoMenuClParent, qfoMenuFlProgressbar, qfoMenuIvBack, qfoMenuLlCheckout, qfoMenuRvMenu,
          qfoMenuTvEta, qfoMenuTvItemcount, qfoMenuTvPrice, qfoMenuTvTitle, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
