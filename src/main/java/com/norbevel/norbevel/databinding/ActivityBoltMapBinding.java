/*
 * Gives typed access to the activity_bolt_map layout. Its root ConstraintLayout is also exposed as
 * clParent, and the only child looked up is a material Slider. bind returns an instance once the
 * Slider is found, and otherwise throws naming the missing id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.norbevel.norbevel.R;

public final class ActivityBoltMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final Slider seekBar;

  /**
   * rootView and clParent are the same object, since bind passes rootView for both; getRoot and
   * clParent therefore refer to one view.
   */
  private ActivityBoltMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull Slider seekBar) {
    this.rootView = rootView;
    this.clParent = clParent;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBoltMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoltMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind receives the inflated root rather than the parent. Attaching is
    // done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bolt_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoltMapBinding bind(@NonNull View rootView) {
    // The root view itself is the clParent layout.
    ConstraintLayout clParent = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // seekBar is the only lookup that can fail here, because clParent is taken directly from the
      // root rather than searched for.
      id = R.id.seekBar;
      Slider seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, a ClassCastException is thrown earlier, at the
      // clParent cast, before any lookup runs.
      return new ActivityBoltMapBinding((ConstraintLayout) rootView, clParent, seekBar);
    }
    // Reached only when the Slider lookup returned null; the message then names the seekBar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
