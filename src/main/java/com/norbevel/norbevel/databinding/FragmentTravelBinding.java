/*
 * Holds typed references to the views of the fragment_travel layout: a ConstraintLayout root, one
 * FrameLayout, six LinearLayouts and six RecyclerViews. Both inflate methods build the view tree
 * and hand its root to bind. bind finds each required child by id and either builds the binding
 * through the private constructor or throws, naming the first id it could not find. Once built,
 * the object keeps fixed references that callers read through the public final fields and getRoot,
 * and nothing here refreshes or reassigns them.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class FragmentTravelBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as the ConstraintLayout that
   * bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found below the root by R.id.travel_fl_progressbar. This and every other public field is
   * non-null once bind returns, because bind throws before construction if any lookup comes back
   * null.
   */
  @NonNull
  public final FrameLayout travelFlProgressbar;

  @NonNull
  public final LinearLayout travelLlBikerClubs;

  @NonNull
  public final LinearLayout travelLlFoodOrderRoutes;

  @NonNull
  public final LinearLayout travelLlPopularRoutes;

  @NonNull
  public final LinearLayout travelLlRestaurantsNearme;

  @NonNull
  public final LinearLayout travelLlStateRoutes;

  @NonNull
  public final LinearLayout travelLlThemeRoutes;

  /**
   * The six RecyclerView fields pair by name with the six LinearLayout fields above, and bind
   * looks up all the LinearLayouts before any RecyclerView.
   */
  @NonNull
  public final RecyclerView travelRvBikerClubs;

  @NonNull
  public final RecyclerView travelRvFoodOrderRoutes;

  @NonNull
  public final RecyclerView travelRvPopularRoutes;

  @NonNull
  public final RecyclerView travelRvRestaurantsNearme;

  @NonNull
  public final RecyclerView travelRvStateRoutes;

  @NonNull
  public final RecyclerView travelRvThemeRoutes;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentTravelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout travelFlProgressbar, @NonNull LinearLayout travelLlBikerClubs,
      @NonNull LinearLayout travelLlFoodOrderRoutes, @NonNull LinearLayout travelLlPopularRoutes,
      @NonNull LinearLayout travelLlRestaurantsNearme, @NonNull LinearLayout travelLlStateRoutes,
      @NonNull LinearLayout travelLlThemeRoutes, @NonNull RecyclerView travelRvBikerClubs,
      @NonNull RecyclerView travelRvFoodOrderRoutes,
      @NonNull RecyclerView travelRvPopularRoutes,
      @NonNull RecyclerView travelRvRestaurantsNearme, @NonNull RecyclerView travelRvStateRoutes,
      @NonNull RecyclerView travelRvThemeRoutes) {
    this.rootView = rootView;
    this.travelFlProgressbar = travelFlProgressbar;
    this.travelLlBikerClubs = travelLlBikerClubs;
    this.travelLlFoodOrderRoutes = travelLlFoodOrderRoutes;
    this.travelLlPopularRoutes = travelLlPopularRoutes;
    this.travelLlRestaurantsNearme = travelLlRestaurantsNearme;
    this.travelLlStateRoutes = travelLlStateRoutes;
    this.travelLlThemeRoutes = travelLlThemeRoutes;
    this.travelRvBikerClubs = travelRvBikerClubs;
    this.travelRvFoodOrderRoutes = travelRvFoodOrderRoutes;
    this.travelRvPopularRoutes = travelRvPopularRoutes;
    this.travelRvRestaurantsNearme = travelRvRestaurantsNearme;
    this.travelRvStateRoutes = travelRvStateRoutes;
    this.travelRvThemeRoutes = travelRvThemeRoutes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater with attach set to false, so the root gets layout
    // parameters of the parent's type while attaching is left to the addView below.
    View root = inflater.inflate(R.layout.fragment_travel, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException. Attaching happens before bind, so a failed lookup in bind still
      // leaves the view added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTravelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step stores its id before searching. When a lookup returns null, the break leaves id
    // holding that view's id and skips the return, so control reaches the throw below.
    missingId: {
      // Lookups run in this fixed order, so if several views are missing, only the first one in
      // this order is reported.
      id = R.id.travel_fl_progressbar;
      FrameLayout travelFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (travelFlProgressbar == null) {
        break missingId;
      }

      id = R.id.travel_ll_biker_clubs;
      LinearLayout travelLlBikerClubs = ViewBindings.findChildViewById(rootView, id);
      if (travelLlBikerClubs == null) {
        break missingId;
      }

      id = R.id.travel_ll_food_order_routes;
      LinearLayout travelLlFoodOrderRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelLlFoodOrderRoutes == null) {
        break missingId;
      }

      id = R.id.travel_ll_popular_routes;
      LinearLayout travelLlPopularRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelLlPopularRoutes == null) {
        break missingId;
      }

      id = R.id.travel_ll_restaurants_nearme;
      LinearLayout travelLlRestaurantsNearme = ViewBindings.findChildViewById(rootView, id);
      if (travelLlRestaurantsNearme == null) {
        break missingId;
      }

      id = R.id.travel_ll_state_routes;
      LinearLayout travelLlStateRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelLlStateRoutes == null) {
        break missingId;
      }

      id = R.id.travel_ll_theme_routes;
      LinearLayout travelLlThemeRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelLlThemeRoutes == null) {
        break missingId;
      }

      id = R.id.travel_rv_biker_clubs;
      RecyclerView travelRvBikerClubs = ViewBindings.findChildViewById(rootView, id);
      if (travelRvBikerClubs == null) {
        break missingId;
      }

      id = R.id.travel_rv_food_order_routes;
      RecyclerView travelRvFoodOrderRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelRvFoodOrderRoutes == null) {
        break missingId;
      }

      id = R.id.travel_rv_popular_routes;
      RecyclerView travelRvPopularRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelRvPopularRoutes == null) {
        break missingId;
      }

      id = R.id.travel_rv_restaurants_nearme;
      RecyclerView travelRvRestaurantsNearme = ViewBindings.findChildViewById(rootView, id);
      if (travelRvRestaurantsNearme == null) {
        break missingId;
      }

      id = R.id.travel_rv_state_routes;
      RecyclerView travelRvStateRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelRvStateRoutes == null) {
        break missingId;
      }

      id = R.id.travel_rv_theme_routes;
      RecyclerView travelRvThemeRoutes = ViewBindings.findChildViewById(rootView, id);
      if (travelRvThemeRoutes == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout. Any other view type throws
      // ClassCastException here, even after every child was found.
      return new FragmentTravelBinding((ConstraintLayout) rootView, travelFlProgressbar,
          travelLlBikerClubs, travelLlFoodOrderRoutes, travelLlPopularRoutes,
          travelLlRestaurantsNearme, travelLlStateRoutes, travelLlThemeRoutes, travelRvBikerClubs,
          travelRvFoodOrderRoutes, travelRvPopularRoutes, travelRvRestaurantsNearme,
          travelRvStateRoutes, travelRvThemeRoutes);
    }
    // getResourceName turns the int id into a name of the form package:id/entry. For example, if
    // travel_ll_popular_routes is absent, the first three lookups succeed, id stays at
    // R.id.travel_ll_popular_routes, and the message ends with
    // package:id/travel_ll_popular_routes.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown instead of null being returned, so a caller never receives a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
