/*
 * Binds the landing layout, whose root is a CustomDrawerLayout holding a CoordinatorLayout, a
 * frame layout, a bottom navigation view and a ViewPager2. inflate creates the tree from the
 * layout resource and delegates to bind. bind resolves the four children by ID and aborts with the
 * missing one's resource name. The drawer root is stored twice, once privately for getRoot and
 * once as a public field.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.norbevel.norbevel.R;
import com.norbevel.norbevel.util.CustomDrawerLayout;

public final class ActivityLandingBinding implements ViewBinding {
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final CoordinatorLayout container;

  /**
   * Refers to the root object itself, not a separate child view.
   */
  @NonNull
  public final CustomDrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final ViewPager2 vpLanding;

  private ActivityLandingBinding(@NonNull CustomDrawerLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull CustomDrawerLayout drawerLayout,
      @NonNull FrameLayout flProgressbar, @NonNull BottomNavigationView navigation,
      @NonNull ViewPager2 vpLanding) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.flProgressbar = flProgressbar;
    this.navigation = navigation;
    this.vpLanding = vpLanding;
  }

  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CustomDrawerLayout; another type throws ClassCastException at the cast
   * below once the container lookup has passed.
   */
  @NonNull
  public static ActivityLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Runs only after container was found, so a layout lacking container reports that ID before
      // a wrong root type shows up.
      CustomDrawerLayout drawerLayout = (CustomDrawerLayout) rootView;

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.vpLanding;
      ViewPager2 vpLanding = ViewBindings.findChildViewById(rootView, id);
      if (vpLanding == null) {
        break missingId;
      }

      // Reached only after all four children were found; rootView is cast again for the private
      // root.
      return new ActivityLandingBinding((CustomDrawerLayout) rootView, container, drawerLayout,
          flProgressbar, navigation, vpLanding);
    }
    // For instance, a missing vpLanding leaves id at R.id.vpLanding from its lookup, so the thrown
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
