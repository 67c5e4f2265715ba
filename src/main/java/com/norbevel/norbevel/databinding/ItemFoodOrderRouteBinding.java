/*
 * Holds direct references to the children of the item_food_order_route layout, so callers can fill
 * them without repeated id lookups. Both inflate overloads build the view tree and hand it to
 * bind. bind resolves the four child ids in a fixed order and builds the instance through the
 * private constructor. bind can also be called alone on a view inflated elsewhere.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemFoodOrderRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView itemFoodRouteIvBg;

  @NonNull
  public final ImageView itemFoodRouteIvSwitch;

  @NonNull
  public final TextView itemFoodRouteTvDest;

  @NonNull
  public final TextView itemFoodRouteTvSrc;

  private ItemFoodOrderRouteBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView itemFoodRouteIvBg,
      @NonNull ImageView itemFoodRouteIvSwitch, @NonNull TextView itemFoodRouteTvDest,
      @NonNull TextView itemFoodRouteTvSrc) {
    this.rootView = rootView;
    this.container = container;
    this.itemFoodRouteIvBg = itemFoodRouteIvBg;
    this.itemFoodRouteIvSwitch = itemFoodRouteIvSwitch;
    this.itemFoodRouteTvDest = itemFoodRouteTvDest;
    this.itemFoodRouteTvSrc = itemFoodRouteTvSrc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout's root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static ItemFoodOrderRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFoodOrderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching is done by hand below, and attachToParent true with a null parent fails on
    // addView.
    View root = inflater.inflate(R.layout.item_food_order_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFoodOrderRouteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.item_food_route_iv_bg;
      ImageView itemFoodRouteIvBg = ViewBindings.findChildViewById(rootView, id);
      if (itemFoodRouteIvBg == null) {
        break missingId;
      }

      id = R.id.item_food_route_iv_switch;
      ImageView itemFoodRouteIvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (itemFoodRouteIvSwitch == null) {
        break missingId;
      }

      id = R.id.item_food_route_tv_dest;
      TextView itemFoodRouteTvDest = ViewBindings.findChildViewById(rootView, id);
      if (itemFoodRouteTvDest == null) {
        break missingId;
      }

      id = R.id.item_food_route_tv_src;
      TextView itemFoodRouteTvSrc = ViewBindings.findChildViewById(rootView, id);
      if (itemFoodRouteTvSrc == null) {
        break missingId;
      }

      return new ItemFoodOrderRouteBinding((LinearLayout) rootView, container, itemFoodRouteIvBg,
          itemFoodRouteIvSwitch, itemFoodRouteTvDest, itemFoodRouteTvSrc);
    }
    // getResourceName turns the numeric id left by the last assignment into its package:type/entry
    // name for the message. For example, a missing switch icon reports the
    // item_food_route_iv_switch entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
