/*
 * Ties the four child views of the route_offer_item layout to typed, non-null fields. inflate
 * builds the tree and passes the root to bind. bind looks up each child id in order and throws
 * with the first missing id's name. The root is cast to LinearLayout only at construction, after
 * every lookup has succeeded.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class RouteOfferItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout expListCardColor;

  @NonNull
  public final TextView routeOfferItemDiscount;

  @NonNull
  public final TextView routeOfferItemLocation;

  @NonNull
  public final TextView routeOfferItemName;

  /**
   * Reached only from bind, after each view has been checked for null.
   */
  private RouteOfferItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout expListCardColor, @NonNull TextView routeOfferItemDiscount,
      @NonNull TextView routeOfferItemLocation, @NonNull TextView routeOfferItemName) {
    this.rootView = rootView;
    this.expListCardColor = expListCardColor;
    this.routeOfferItemDiscount = routeOfferItemDiscount;
    this.routeOfferItemLocation = routeOfferItemLocation;
    this.routeOfferItemName = routeOfferItemName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteOfferItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteOfferItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToRoot false, the inflated root
    // rather than the parent is returned.
    View root = inflater.inflate(R.layout.route_offer_item, parent, false);
    // Requires a non-null parent; a null parent with attachment requested fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteOfferItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves id at the lookup that failed. If expListCardColor and
    // route_offer_item_discount are found but route_offer_item_location is not, the message names
    // route_offer_item_location and route_offer_item_name is never searched.
    missingId: {
      id = R.id.expListCardColor;
      LinearLayout expListCardColor = ViewBindings.findChildViewById(rootView, id);
      if (expListCardColor == null) {
        break missingId;
      }

      id = R.id.route_offer_item_discount;
      TextView routeOfferItemDiscount = ViewBindings.findChildViewById(rootView, id);
      if (routeOfferItemDiscount == null) {
        break missingId;
      }

      id = R.id.route_offer_item_location;
      TextView routeOfferItemLocation = ViewBindings.findChildViewById(rootView, id);
      if (routeOfferItemLocation == null) {
        break missingId;
      }

      id = R.id.route_offer_item_name;
      TextView routeOfferItemName = ViewBindings.findChildViewById(rootView, id);
      if (routeOfferItemName == null) {
        break missingId;
      }

      // The root cast happens only here, so a missing child is reported before a root of the wrong
      // type. A non-LinearLayout root throws ClassCastException only when all four children exist.
      return new RouteOfferItemBinding((LinearLayout) rootView, expListCardColor,
          routeOfferItemDiscount, routeOfferItemLocation, routeOfferItemName);
    }
    // Converts the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
