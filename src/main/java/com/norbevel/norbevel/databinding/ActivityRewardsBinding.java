/*
 * Wraps the rewards layout as typed fields: a GridView, a back image, a progress frame, and the
 * root itself as clParent. inflate creates the tree from R.layout.activity_rewards and passes it
 * to bind, which looks up each child by id and throws if one is missing. The root must be a
 * ConstraintLayout.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final GridView gvCoupons;

  @NonNull
  public final ImageView ivBack;

  /**
   * Private; instances come only from bind, so every field holds a found view.
   */
  private ActivityRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flProgressbar,
      @NonNull GridView gvCoupons, @NonNull ImageView ivBack) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.flProgressbar = flProgressbar;
    this.gvCoupons = gvCoupons;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree; the caller is responsible for placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      // Checked in the order fl_progressbar, gvCoupons, iv_back. Only the first one missing is
      // reported.
      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.gvCoupons;
      GridView gvCoupons = ViewBindings.findChildViewById(rootView, id);
      if (gvCoupons == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      return new ActivityRewardsBinding((ConstraintLayout) rootView, clParent, flProgressbar,
          gvCoupons, ivBack);
    }
    // id holds the failing lookup. getResourceName makes the error name the view instead of its
    // int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
