/*
 * Binds the pop_app_rating layout, whose only required child is the btnRate button. inflate reads
 * the layout and passes its root to bind, which finds the button and wraps it with the root
 * LinearLayout. popOtpLlParent is the root itself, so it and getRoot() return the same view.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class PopAppRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRate;

  @NonNull
  public final LinearLayout popOtpLlParent;

  private PopAppRatingBinding(@NonNull LinearLayout rootView, @NonNull Button btnRate,
      @NonNull LinearLayout popOtpLlParent) {
    this.rootView = rootView;
    this.btnRate = btnRate;
    this.popOtpLlParent = popOtpLlParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAppRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAppRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes the root's layout params; when attachToParent is true, the
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_app_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAppRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // With a single required view, the break happens only when btnRate is missing, and id then
    // holds R.id.btnRate.
    missingId: {
      id = R.id.btnRate;
      Button btnRate = ViewBindings.findChildViewById(rootView, id);
      if (btnRate == null) {
        break missingId;
      }

      // Same object as the root; the cast fails if the layout's root is not a LinearLayout.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      return new PopAppRatingBinding((LinearLayout) rootView, btnRate, popOtpLlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
