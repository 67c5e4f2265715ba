/*
 * Holds typed references to the progress frame, back image and list RecyclerView of the
 * activity_gps_orders layout. inflate builds the layout and hands its root to bind. bind looks up
 * the three children by id and returns a binding only when all three are present, throwing at the
 * first one missing.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityGpsOrdersBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts it to ConstraintLayout without checking
   * its type first.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout gpsOrdersFlProgressbar;

  @NonNull
  public final ImageView gpsOrdersIvBack;

  @NonNull
  public final RecyclerView gpsOrdersRvList;

  private ActivityGpsOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout gpsOrdersFlProgressbar, @NonNull ImageView gpsOrdersIvBack,
      @NonNull RecyclerView gpsOrdersRvList) {
    this.rootView = rootView;
    this.gpsOrdersFlProgressbar = gpsOrdersFlProgressbar;
    this.gpsOrdersIvBack = gpsOrdersIvBack;
    this.gpsOrdersRvList = gpsOrdersRvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, and attaching happens below, so bind sees the same
    // root either way.
    View root = inflater.inflate(R.layout.activity_gps_orders, parent, false);
    // parent must be non-null here, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsOrdersBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out with id still set to that child's id, which the error path below
    // reports.
    missingId: {
      id = R.id.gps_orders_fl_progressbar;
      FrameLayout gpsOrdersFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (gpsOrdersFlProgressbar == null) {
        break missingId;
      }

      id = R.id.gps_orders_iv_back;
      ImageView gpsOrdersIvBack = ViewBindings.findChildViewById(rootView, id);
      if (gpsOrdersIvBack == null) {
        break missingId;
      }

      id = R.id.gps_orders_rv_list;
      RecyclerView gpsOrdersRvList = ViewBindings.findChildViewById(rootView, id);
      if (gpsOrdersRvList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityGpsOrdersBinding((ConstraintLayout) rootView, gpsOrdersFlProgressbar,
          gpsOrdersIvBack, gpsOrdersRvList);
    }
    // For example, a missing list gives "Missing required view with ID:
    // com.norbevel.norbevel:id/gps_orders_rv_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
