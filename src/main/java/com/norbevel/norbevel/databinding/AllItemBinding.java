/*
 * Wraps one all_item layout, a LinearLayout root holding an image view and two text views, so
 * callers use fields instead of repeated id lookups. inflate reads the layout and passes the root
 * to bind. bind checks the ids in order and throws, naming the first one absent, before any
 * instance is made.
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

public final class AllItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView homeIvRoute;

  @NonNull
  public final TextView homeTvName;

  @NonNull
  public final TextView homeTvTheme;

  private AllItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView homeIvRoute, @NonNull TextView homeTvName, @NonNull TextView homeTvTheme) {
    this.rootView = rootView;
    this.container = container;
    this.homeIvRoute = homeIvRoute;
    this.homeTvName = homeTvName;
    this.homeTvTheme = homeTvTheme;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent shape the root's layout
    // params. Adding the view afterwards, and only when asked, keeps bind working on the inflated
    // root rather than on the parent.
    View root = inflater.inflate(R.layout.all_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Set before any id is checked and without a null test, so it can never be the cause of the
      // exception; a root that is not a LinearLayout throws ClassCastException here instead.
      LinearLayout container = (LinearLayout) rootView;

      // Order only affects reporting. If home_tv_name and home_tv_theme are both absent, the
      // message names home_tv_name, because the block breaks at the first null.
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

      return new AllItemBinding((LinearLayout) rootView, container, homeIvRoute, homeTvName,
          homeTvTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
