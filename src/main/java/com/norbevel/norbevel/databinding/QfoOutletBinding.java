/*
 * Ties the views of the qfo_outlet layout to typed, non-null fields. inflate builds the tree from
 * R.layout.qfo_outlet, optionally adds it to a parent, and hands the root to bind. bind looks up
 * six child ids in order and returns a binding only when all of them are present; otherwise it
 * throws with the first missing id's name. The root LinearLayout doubles as the public container
 * field.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class QfoOutletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Taken from the root itself rather than a lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout qfoItemLlContainer;

  @NonNull
  public final LinearLayout qfoItemLlHeader;

  @NonNull
  public final TextView qfoItemRestaurantName;

  @NonNull
  public final TextView qfoItemTvDistance;

  @NonNull
  public final TextView qfoItemTvFrequent;

  @NonNull
  public final TextView qfoItemTvFullMenu;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private QfoOutletBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout qfoItemLlContainer, @NonNull LinearLayout qfoItemLlHeader,
      @NonNull TextView qfoItemRestaurantName, @NonNull TextView qfoItemTvDistance,
      @NonNull TextView qfoItemTvFrequent, @NonNull TextView qfoItemTvFullMenu) {
    this.rootView = rootView;
    this.container = container;
    this.qfoItemLlContainer = qfoItemLlContainer;
    this.qfoItemLlHeader = qfoItemLlHeader;
    this.qfoItemRestaurantName = qfoItemRestaurantName;
    this.qfoItemTvDistance = qfoItemTvDistance;
    this.qfoItemTvFrequent = qfoItemTvFrequent;
    this.qfoItemTvFullMenu = qfoItemTvFullMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QfoOutletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QfoOutletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the new root and not the parent;
    // the parent only shapes the layout parameters.
    View root = inflater.inflate(R.layout.qfo_outlet, parent, false);
    // The caller must supply a non-null parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QfoOutletBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup, so a break leaves it at the failing view. If the first
    // four views are found but qfo_item_tv_frequent is missing, the exception names
    // qfo_item_tv_frequent and qfo_item_tv_full_menu is never searched.
    missingId: {
      // Fails with ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.qfo_item_ll_container;
      LinearLayout qfoItemLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemLlContainer == null) {
        break missingId;
      }

      id = R.id.qfo_item_ll_header;
      LinearLayout qfoItemLlHeader = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemLlHeader == null) {
        break missingId;
      }

      id = R.id.qfo_item_restaurant_name;
      TextView qfoItemRestaurantName = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemRestaurantName == null) {
        break missingId;
      }

      id = R.id.qfo_item_tv_distance;
      TextView qfoItemTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemTvDistance == null) {
        break missingId;
      }

      id = R.id.qfo_item_tv_frequent;
      TextView qfoItemTvFrequent = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemTvFrequent == null) {
        break missingId;
      }

      id = R.id.qfo_item_tv_full_menu;
      TextView qfoItemTvFullMenu = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemTvFullMenu == null) {
        break missingId;
      }

      return new QfoOutletBinding((LinearLayout) rootView, container, qfoItemLlContainer,
          qfoItemLlHeader, qfoItemRestaurantName, qfoItemTvDistance, qfoItemTvFrequent,
          qfoItemTvFullMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the error point at the layout entry that needs the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
