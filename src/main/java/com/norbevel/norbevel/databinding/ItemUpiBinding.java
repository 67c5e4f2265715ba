/*
 * Binds an item_upi layout to an object with a LinearLayout root and three children: a nested
 * LinearLayout, an ImageView and a TextView. Both inflate paths end in bind. bind checks the three
 * ids in order and builds the binding only if all of them resolve; otherwise it throws a
 * NullPointerException naming the first one missing.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemUpiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout upiContainer;

  @NonNull
  public final ImageView upiImage;

  @NonNull
  public final TextView upiName;

  private ItemUpiBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout upiContainer,
      @NonNull ImageView upiImage, @NonNull TextView upiName) {
    this.rootView = rootView;
    this.upiContainer = upiContainer;
    this.upiImage = upiImage;
    this.upiName = upiName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately below, so the item root is returned. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpiBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.upi_container;
      // upiContainer is a LinearLayout found below the root, distinct from rootView, even though
      // both have the same type.
      LinearLayout upiContainer = ViewBindings.findChildViewById(rootView, id);
      if (upiContainer == null) {
        break missingId;
      }

      id = R.id.upi_image;
      ImageView upiImage = ViewBindings.findChildViewById(rootView, id);
      if (upiImage == null) {
        break missingId;
      }

      id = R.id.upi_name;
      TextView upiName = ViewBindings.findChildViewById(rootView, id);
      if (upiName == null) {
        break missingId;
      }

      // The root itself must also be a LinearLayout for this cast to succeed after all three
      // lookups pass.
      return new ItemUpiBinding((LinearLayout) rootView, upiContainer, upiImage, upiName);
    }
    // For example, if upi_container and upi_image are found but upi_name is not, the message ends
    // in id/upi_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
