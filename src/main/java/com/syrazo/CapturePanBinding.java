/*
 * Wraps the capture_pan layout, whose root must be a LinearLayout; no child views are looked up,
 * so getRoot is the only handle callers get.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.verismart_kotak.R;

/**
 * Binding for the PAN capture screen (layout only).
 */
public final class CapturePanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CapturePanBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CapturePanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CapturePanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the view by hand; a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.capture_pan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static CapturePanBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout throws ClassCastException here.
    return new CapturePanBinding((LinearLayout) rootView);
  }
}
