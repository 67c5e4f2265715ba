/*
 * Wraps a layout whose only bound view is its ConstraintLayout root, so the binding exposes
 * nothing but getRoot. Both inflate methods build the tree from the layout resource and finish in
 * bind, which only checks for null and casts.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbevel.norbevel.R;

public final class ActivityKotakValidationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityKotakValidationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotakValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKotakValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kotak_validation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotakValidationBinding bind(@NonNull View rootView) {
    // There are no child lookups, so this explicit check is the only failure path before the cast;
    // a root that is not a ConstraintLayout still throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityKotakValidationBinding((ConstraintLayout) rootView);
  }
}
