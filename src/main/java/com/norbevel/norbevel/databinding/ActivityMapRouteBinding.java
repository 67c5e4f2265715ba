/*
 * Wraps a layout made of a single FrameLayout. bind does no id lookups: it rejects a null view,
 * casts the root, and uses that one view both as the root and as the container field.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbevel.norbevel.R;

public final class ActivityMapRouteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout mapRouteFlContainer;

  private ActivityMapRouteBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapRouteFlContainer) {
    this.rootView = rootView;
    this.mapRouteFlContainer = mapRouteFlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapRouteBinding bind(@NonNull View rootView) {
    // The only failure here is a null argument, reported with the message "rootView". A root of
    // another type fails later with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root itself, so mapRouteFlContainer and getRoot() return the same
    // FrameLayout.
    FrameLayout mapRouteFlContainer = (FrameLayout) rootView;

    return new ActivityMapRouteBinding((FrameLayout) rootView, mapRouteFlContainer);
  }
}
