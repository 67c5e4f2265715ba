/*
 * Binds the pop_existing_customer_payment layout, which has no child views bound by id. inflate
 * reads the layout and passes the root to bind. bind only checks that the root is non-null and
 * casts it to a LinearLayout, so getRoot() is the holder's only view.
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

public final class PopExistingCustomerPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PopExistingCustomerPaymentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopExistingCustomerPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopExistingCustomerPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root fitting layout params without attaching it; with attachToParent
    // true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.pop_existing_customer_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopExistingCustomerPaymentBinding bind(@NonNull View rootView) {
    // With no children to search, this null check is the only validation besides the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new PopExistingCustomerPaymentBinding((LinearLayout) rootView);
  }
}
