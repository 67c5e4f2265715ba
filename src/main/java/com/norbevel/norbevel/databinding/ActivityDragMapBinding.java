/*
 * Binds the map screen layout, whose top view is a RelativeLayout, to its submit button and a
 * progress frame. inflate builds the tree and defers to bind, which looks up both views by id and
 * either builds the binding or throws, naming the first view not found.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityDragMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnLocationSubmit;

  @NonNull
  public final FrameLayout flMapProgress;

  private ActivityDragMapBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnLocationSubmit, @NonNull FrameLayout flMapProgress) {
    this.rootView = rootView;
    this.btnLocationSubmit = btnLocationSubmit;
    this.flMapProgress = flMapProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDragMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDragMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off in the inflater and the root is added to parent only when asked, so
    // bind always receives this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_drag_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDragMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLocationSubmit;
      Button btnLocationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationSubmit == null) {
        break missingId;
      }

      // The id is fl_map_progress while the field is flMapProgress; the id, not the field name,
      // must match the layout.
      id = R.id.fl_map_progress;
      FrameLayout flMapProgress = ViewBindings.findChildViewById(rootView, id);
      if (flMapProgress == null) {
        break missingId;
      }

      // Casting fails with a ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityDragMapBinding((RelativeLayout) rootView, btnLocationSubmit,
          flMapProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
