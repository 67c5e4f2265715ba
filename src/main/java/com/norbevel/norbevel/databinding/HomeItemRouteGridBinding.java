/*
 * Binds the home_item_route_grid layout, whose CardView root is exposed both by getRoot and by the
 * container field, along with one ImageView and two TextViews found by id below it. inflate builds
 * the tree and hands it to bind, which throws naming the first missing id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class HomeItemRouteGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same CardView object as rootView, because bind assigns both from the one root view passed
   * in.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView homeIvRoute;

  @NonNull
  public final TextView homeTvName;

  @NonNull
  public final TextView homeTvTheme;

  private HomeItemRouteGridBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull ImageView homeIvRoute, @NonNull TextView homeTvName, @NonNull TextView homeTvTheme) {
    this.rootView = rootView;
    this.container = container;
    this.homeIvRoute = homeIvRoute;
    this.homeTvName = homeTvName;
    this.homeTvTheme = homeTvTheme;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeItemRouteGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeItemRouteGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation, while attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_route_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeItemRouteGridBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // The root needs no lookup because it is the container itself. This cast throws
      // ClassCastException if the layout's root is not a CardView.
      CardView container = (CardView) rootView;

      id = R.id.home_iv_route;
      ImageView homeIvRoute = ViewBindings.findChildViewById(rootView, id);
      if (homeIvRoute == null) {
        break missingId;
      }

      id = R.id.home_tv_name;
      TextView homeTvName = ViewBindings.findChildViewById(rootView, id);
      if (homeTvName == null) {
        break missingId;
      }

      id = R.id.home_tv_theme;
      TextView homeTvTheme = ViewBindings.findChildViewById(rootView, id);
      if (homeTvTheme == null) {
        break missingId;
      }

      return new HomeItemRouteGridBinding((CardView) rootView, container, homeIvRoute, homeTvName,
          homeTvTheme);
    }
    // For example, if home_iv_route is found but home_tv_name is not, id still holds
    // R.id.home_tv_name, and that resource's name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
