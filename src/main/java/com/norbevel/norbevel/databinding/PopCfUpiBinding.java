/*
 * Binds the pop_cf_upi layout, whose only required child is the ll_upi_apps LinearLayout. inflate
 * reads the layout and hands its root to bind, which finds that container and wraps it with the
 * root. The layout itself provides no app entries; callers reach the container through llUpiApps
 * and can add views to it.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class PopCfUpiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id ll_upi_apps; the field name is that id in camel case.
   */
  @NonNull
  public final LinearLayout llUpiApps;

  @NonNull
  public final LinearLayout popOtpLlParent;

  private PopCfUpiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llUpiApps,
      @NonNull LinearLayout popOtpLlParent) {
    this.rootView = rootView;
    this.llUpiApps = llUpiApps;
    this.popOtpLlParent = popOtpLlParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopCfUpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopCfUpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets up the root's layout params here; attaching happens below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pop_cf_upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopCfUpiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The break runs only when ll_upi_apps cannot be found inside the root, leaving its id in id
    // for the message below.
    missingId: {
      id = R.id.ll_upi_apps;
      LinearLayout llUpiApps = ViewBindings.findChildViewById(rootView, id);
      if (llUpiApps == null) {
        break missingId;
      }

      // The root cast a second time rather than a looked-up child, so popOtpLlParent and getRoot()
      // are the same view.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      return new PopCfUpiBinding((LinearLayout) rootView, llUpiApps, popOtpLlParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
