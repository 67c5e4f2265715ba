/*
 * Gives typed access to the layout_spot_background layout, which has a LinearLayout root and no
 * child fields. The inflate overloads inflate it without attaching and call bind. bind checks the
 * root for null, casts it and wraps it, so getRoot returns that root.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norbevel.norbevel.R;

public final class LayoutSpotBackgroundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSpotBackgroundBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSpotBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root gets no parent layout parameters and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSpotBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below does it instead and throws
    // NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.layout_spot_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSpotBackgroundBinding bind(@NonNull View rootView) {
    // @NonNull does not stop a null at runtime, so this check fails early with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a LinearLayout throws ClassCastException at this cast.
    return new LayoutSpotBackgroundBinding((LinearLayout) rootView);
  }
}
