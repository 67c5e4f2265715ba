/*
 * Holds typed references to the route offers screen: a ConstraintLayout root, a progress
 * FrameLayout, a back image and a RecyclerView. inflate builds the activity_route_offers layout
 * and hands the new root to bind, and bind can also wrap a view tree that already exists. bind
 * finds each child by id and either returns a binding holding all of them or throws, so a binding
 * it returns has no null view fields.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRouteOffersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout routeOfferFlProgressbar;

  @NonNull
  public final AppCompatImageView routeOffersIcBack;

  @NonNull
  public final RecyclerView routeOffersRvOffers;

  private ActivityRouteOffersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout routeOfferFlProgressbar, @NonNull AppCompatImageView routeOffersIcBack,
      @NonNull RecyclerView routeOffersRvOffers) {
    this.rootView = rootView;
    this.routeOfferFlProgressbar = routeOfferFlProgressbar;
    this.routeOffersIcBack = routeOffersIcBack;
    this.routeOffersRvOffers = routeOffersRvOffers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build the root's layout params
    // from the parent without adding the root to it; the next lines add it only when asked.
    View root = inflater.inflate(R.layout.activity_route_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteOffersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // seeking, which skips the return. For example, if route_offers_ic_back is absent, the
    // progress FrameLayout is found and then discarded, and the exception below names
    // route_offers_ic_back.
    missingId: {
      id = R.id.route_offer_fl_progressbar;
      FrameLayout routeOfferFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (routeOfferFlProgressbar == null) {
        break missingId;
      }

      id = R.id.route_offers_ic_back;
      AppCompatImageView routeOffersIcBack = ViewBindings.findChildViewById(rootView, id);
      if (routeOffersIcBack == null) {
        break missingId;
      }

      id = R.id.route_offers_rv_offers;
      RecyclerView routeOffersRvOffers = ViewBindings.findChildViewById(rootView, id);
      if (routeOffersRvOffers == null) {
        break missingId;
      }

      // rootView is cast without a check, so bind needs a ConstraintLayout root or it throws
      // ClassCastException.
      return new ActivityRouteOffersBinding((ConstraintLayout) rootView, routeOfferFlProgressbar,
          routeOffersIcBack, routeOffersRvOffers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
