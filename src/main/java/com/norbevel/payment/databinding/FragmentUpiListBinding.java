/*
 * Binds the UPI list layout, whose root is a FrameLayout, to three typed fields: a
 * LinearLayoutCompat container, a MaterialTextView message and a ConstraintLayout parent. inflate
 * builds the tree and passes the root to bind. bind looks each child up by id in a fixed order and
 * returns a binding only when all three are present. Otherwise it throws an exception naming the
 * first missing id.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.norbevel.payment.R;

public final class FragmentUpiListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LinearLayoutCompat; the lookup in bind casts to this type, so the view with id
   * list_container must match it.
   */
  @NonNull
  public final LinearLayoutCompat listContainer;

  @NonNull
  public final MaterialTextView noAppMsg;

  @NonNull
  public final ConstraintLayout upiListParent;

  private FragmentUpiListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat listContainer, @NonNull MaterialTextView noAppMsg,
      @NonNull ConstraintLayout upiListParent) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.noAppMsg = noAppMsg;
    this.upiListParent = upiListParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is a separate step that requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upi_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is list_container, no_app_msg, then upi_list_parent, and the error reports the
   * first of these that is missing.
   */
  @NonNull
  public static FragmentUpiListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.list_container;
      LinearLayoutCompat listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.no_app_msg;
      MaterialTextView noAppMsg = ViewBindings.findChildViewById(rootView, id);
      if (noAppMsg == null) {
        break missingId;
      }

      id = R.id.upi_list_parent;
      ConstraintLayout upiListParent = ViewBindings.findChildViewById(rootView, id);
      if (upiListParent == null) {
        break missingId;
      }

      // The cast relies on the layout root being a FrameLayout, or ClassCastException is thrown.
      return new FragmentUpiListBinding((FrameLayout) rootView, listContainer, noAppMsg,
          upiListParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
