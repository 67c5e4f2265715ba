/*
 * Wraps the activity_customer_mobile layout in a binding with six typed children: one image, one
 * edit field, two buttons and two text views, under a RelativeLayout root. inflate creates the
 * tree and passes its root to bind. bind resolves each child by id, and if any is absent it
 * throws, naming that child. The binding's only state is the final view references, fixed when it
 * is constructed.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

public final class CustomerMobileBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText mobileET;

  @NonNull
  public final Button pendingListBTN;

  @NonNull
  public final Button submitBTN;

  @NonNull
  public final TextView titleMobileTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Takes the root first, then the children in the same alphabetical order bind uses to look them
   * up.
   */
  public CustomerMobileBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView imageView,
      @NonNull EditText mobileET, @NonNull Button pendingListBTN, @NonNull Button submitBTN,
      @NonNull TextView titleMobileTV, @NonNull TextView titleTV) {
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.mobileET = mobileET;
    this.pendingListBTN = pendingListBTN;
    this.submitBTN = submitBTN;
    this.titleMobileTV = titleMobileTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CustomerMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that bind receives the RelativeLayout itself and not the
    // parent. Attaching, when requested, happens afterwards through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_customer_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for a view inflated elsewhere from the same layout. The root must be a RelativeLayout,
   * or the cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static CustomerMobileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // If both imageView and submitBTN are missing, only imageView is reported, because it comes
      // first in the lookup order and the block is left at that point.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mobileET;
      EditText mobileET = ViewBindings.findChildViewById(rootView, id);
      if (mobileET == null) {
        break missingId;
      }

      id = R.id.pendingListBTN;
      Button pendingListBTN = ViewBindings.findChildViewById(rootView, id);
      if (pendingListBTN == null) {
        break missingId;
      }

      id = R.id.submitBTN;
      Button submitBTN = ViewBindings.findChildViewById(rootView, id);
      if (submitBTN == null) {
        break missingId;
      }

      id = R.id.titleMobileTV;
      TextView titleMobileTV = ViewBindings.findChildViewById(rootView, id);
      if (titleMobileTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it is the one view this binding never checks by id.
      return new CustomerMobileBinding((RelativeLayout) rootView, imageView, mobileET,
          pendingListBTN, submitBTN, titleMobileTV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
