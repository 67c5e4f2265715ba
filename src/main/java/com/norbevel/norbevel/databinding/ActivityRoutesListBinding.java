/*
 * Binds the route list screen, rooted in a CoordinatorLayout, to seven typed fields: back and menu
 * images, a progress FrameLayout, a SearchView filter, a place TextView, a RecyclerView grid and a
 * RelativeLayout toolbar. inflate creates the activity_routes_list layout and passes its root to
 * bind, and bind can also wrap a tree inflated elsewhere. Lookups run in a fixed order, and the
 * first absent id aborts the whole binding with a NullPointerException, so every public field of a
 * constructed binding is set.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRoutesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView routeListIvBack;

  @NonNull
  public final AppCompatImageView routeListIvMenu;

  @NonNull
  public final FrameLayout routeListProgressBar;

  @NonNull
  public final SearchView routeListSvFilter;

  @NonNull
  public final TextView routeListTvPlace;

  @NonNull
  public final RecyclerView routelistRvGrid;

  @NonNull
  public final RelativeLayout toolbar;

  private ActivityRoutesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView routeListIvBack, @NonNull AppCompatImageView routeListIvMenu,
      @NonNull FrameLayout routeListProgressBar, @NonNull SearchView routeListSvFilter,
      @NonNull TextView routeListTvPlace, @NonNull RecyclerView routelistRvGrid,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.routeListIvBack = routeListIvBack;
    this.routeListIvMenu = routeListIvMenu;
    this.routeListProgressBar = routeListProgressBar;
    this.routeListSvFilter = routeListSvFilter;
    this.routeListTvPlace = routeListTvPlace;
    this.routelistRvGrid = routelistRvGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoutesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root has no parent-derived layout
    // params and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoutesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching is done by hand below
    // so that the root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.activity_routes_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoutesListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each of the seven lookups overwrites id before searching, so when one fails id still holds
    // that view's id. With route_list_sv_filter absent, the three earlier views are found and
    // discarded, and the exception names route_list_sv_filter.
    missingId: {
      id = R.id.route_list_iv_back;
      AppCompatImageView routeListIvBack = ViewBindings.findChildViewById(rootView, id);
      if (routeListIvBack == null) {
        break missingId;
      }

      id = R.id.route_list_iv_menu;
      AppCompatImageView routeListIvMenu = ViewBindings.findChildViewById(rootView, id);
      if (routeListIvMenu == null) {
        break missingId;
      }

      id = R.id.route_list_progress_bar;
      FrameLayout routeListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (routeListProgressBar == null) {
        break missingId;
      }

      id = R.id.route_list_sv_filter;
      SearchView routeListSvFilter = ViewBindings.findChildViewById(rootView, id);
      if (routeListSvFilter == null) {
        break missingId;
      }

      id = R.id.route_list_tv_place;
      TextView routeListTvPlace = ViewBindings.findChildViewById(rootView, id);
      if (routeListTvPlace == null) {
        break missingId;
      }

      id = R.id.routelist_rv_grid;
      RecyclerView routelistRvGrid = ViewBindings.findChildViewById(rootView, id);
      if (routelistRvGrid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The lookup result is assigned to RelativeLayout, so a view with the id toolbar of another
      // type makes bind throw ClassCastException instead of NullPointerException.
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRoutesListBinding((CoordinatorLayout) rootView, routeListIvBack,
          routeListIvMenu, routeListProgressBar, routeListSvFilter, routeListTvPlace,
          routelistRvGrid, toolbar);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry so
    // that the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
