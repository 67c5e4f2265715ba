/*
 * A view binding holds a layout whose only required child is one button. inflate inflates the
 * layout and defers to bind. bind finds the button by id and pairs it with the LinearLayout root,
 * or throws if the button is absent. getRoot hands back that root for setContentView or addView.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the SDK entry screen.
 */
public final class ActivityInitVerismartSdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button enterSdkButton;

  private ActivityInitVerismartSdkBinding(@NonNull LinearLayout rootView, @NonNull Button enterSdkButton) {
    this.rootView = rootView;
    this.enterSdkButton = enterSdkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInitVerismartSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // It returns a detached root, which the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInitVerismartSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root, not the parent; any attaching is
    // left to addView.
    View root = inflater.inflate(R.layout.activity_init_verismart_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static ActivityInitVerismartSdkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.enterSdkButton;
      // ViewBindings.findChildViewById searches below the root, not the root itself, and returns
      // null when no view has this id.
      Button enterSdkButton = ViewBindings.findChildViewById(rootView, id);
      if (enterSdkButton == null) {
        break missingId;
      }

      return new ActivityInitVerismartSdkBinding((LinearLayout) rootView, enterSdkButton);
    }
    // This runs only after a break, and id still holds the value whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
