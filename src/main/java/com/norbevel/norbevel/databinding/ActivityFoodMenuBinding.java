/*
 * Gives typed access to the views of the activity_food_menu layout so callers need no findViewById
 * calls of their own. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks up each required child by id and only then calls the private constructor, so a
 * binding exists only when every view was found. If a view is missing, binding stops with a
 * NullPointerException that names the first absent id. The root view also serves as
 * foodmenuClParent.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Each field is final and set once by the private constructor, and bind is the only shown caller
 * of that constructor, so every field is non-null for the life of an instance.
 */
public final class ActivityFoodMenuBinding implements ViewBinding {
  /**
   * This is the top-level view of the inflated layout. getRoot returns it, and foodmenuClParent
   * points at the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button foodmenuBtnBrowse;

  /**
   * This field is not looked up by id. bind casts the root itself, so it and rootView are one
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout foodmenuClParent;

  @NonNull
  public final FrameLayout foodmenuFlProgressbar;

  @NonNull
  public final ImageView foodmenuIvBack;

  @NonNull
  public final LinearLayout foodmenuLlCheckout;

  @NonNull
  public final RecyclerView foodmenuRvMenu;

  @NonNull
  public final TextView foodmenuTvItemcount;

  @NonNull
  public final TextView foodmenuTvPrice;

  @NonNull
  public final TextView foodmenuTvTitle;

  @NonNull
  public final CardView footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView info;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * The constructor is private so that instances come only from bind, after every lookup has
   * succeeded. It stores the references without checking them again.
   */
  private ActivityFoodMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button foodmenuBtnBrowse, @NonNull ConstraintLayout foodmenuClParent,
      @NonNull FrameLayout foodmenuFlProgressbar, @NonNull ImageView foodmenuIvBack,
      @NonNull LinearLayout foodmenuLlCheckout, @NonNull RecyclerView foodmenuRvMenu,
      @NonNull TextView foodmenuTvItemcount, @NonNull TextView foodmenuTvPrice,
      @NonNull TextView foodmenuTvTitle, @NonNull CardView footer, @NonNull RelativeLayout header,
      @NonNull TextView info, @NonNull RelativeLayout relativeLayout) {
    this.rootView = rootView;
    this.foodmenuBtnBrowse = foodmenuBtnBrowse;
    this.foodmenuClParent = foodmenuClParent;
    this.foodmenuFlProgressbar = foodmenuFlProgressbar;
    this.foodmenuIvBack = foodmenuIvBack;
    this.foodmenuLlCheckout = foodmenuLlCheckout;
    this.foodmenuRvMenu = foodmenuRvMenu;
    this.foodmenuTvItemcount = foodmenuTvItemcount;
    this.foodmenuTvPrice = foodmenuTvPrice;
    this.foodmenuTvTitle = foodmenuTvTitle;
    this.footer = footer;
    this.header = header;
    this.info = info;
    this.relativeLayout = relativeLayout;
  }

  /**
   * Returns the same root view that the constructor received. The named children are reached
   * through the public fields, not through this view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFoodMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes have no container to build
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFoodMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // without attaching it. It also makes inflate return the new root rather than parent, which is
    // the view bind must receive.
    View root = inflater.inflate(R.layout.activity_food_menu, parent, false);
    // When attachToParent is true, parent must not be null. The root is added only after
    // inflation, carrying the params built on the line above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFoodMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block runs the lookups in a fixed order. On each miss it breaks out with id
    // still holding the failed lookup, so later views are never checked. For example, if both
    // footer and header are absent, only footer is reported.
    missingId: {
      id = R.id.foodmenu_btn_browse;
      Button foodmenuBtnBrowse = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuBtnBrowse == null) {
        break missingId;
      }

      // This cast runs after the browse-button lookup. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here instead of the missing-view error.
      ConstraintLayout foodmenuClParent = (ConstraintLayout) rootView;

      id = R.id.foodmenu_fl_progressbar;
      FrameLayout foodmenuFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuFlProgressbar == null) {
        break missingId;
      }

      id = R.id.foodmenu_iv_back;
      ImageView foodmenuIvBack = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuIvBack == null) {
        break missingId;
      }

      id = R.id.foodmenu_ll_checkout;
      LinearLayout foodmenuLlCheckout = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuLlCheckout == null) {
        break missingId;
      }

      id = R.id.foodmenu_rv_menu;
      RecyclerView foodmenuRvMenu = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuRvMenu == null) {
        break missingId;
      }

      id = R.id.foodmenu_tv_itemcount;
      TextView foodmenuTvItemcount = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuTvItemcount == null) {
        break missingId;
      }

      id = R.id.foodmenu_tv_price;
      TextView foodmenuTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuTvPrice == null) {
        break missingId;
      }

      id = R.id.foodmenu_tv_title;
      TextView foodmenuTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuTvTitle == null) {
        break missingId;
      }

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

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned non-null. The root is cast again to
      // fill the rootView field.
      return new ActivityFoodMenuBinding((ConstraintLayout) rootView, foodmenuBtnBrowse,
          foodmenuClParent, foodmenuFlProgressbar, foodmenuIvBack, foodmenuLlCheckout,
          foodmenuRvMenu, foodmenuTvItemcount, foodmenuTvPrice, foodmenuTvTitle, footer, header,
          info, relativeLayout);
    }
    // Runs only after a break out of the block. It turns the numeric id into its
    // package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }
}
