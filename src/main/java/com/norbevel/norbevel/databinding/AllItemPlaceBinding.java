/*
 * Gives typed access to the two text views of the all_item_place layout beneath its LinearLayout
 * root. inflate reads the layout and hands it to bind. bind checks item_tv_place_name and then
 * item_tv_place_region, and builds the holder only once both are found.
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

public final class AllItemPlaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemTvPlaceName;

  @NonNull
  public final TextView itemTvPlaceRegion;

  private AllItemPlaceBinding(@NonNull LinearLayout rootView, @NonNull TextView itemTvPlaceName,
      @NonNull TextView itemTvPlaceRegion) {
    this.rootView = rootView;
    this.itemTvPlaceName = itemTvPlaceName;
    this.itemTvPlaceRegion = itemTvPlaceRegion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllItemPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root are dropped, which matters if the view is
    // later added to a container that expects them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllItemPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, the view bind searches,
    // even when a parent is given.
    View root = inflater.inflate(R.layout.all_item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllItemPlaceBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_tv_place_name;
      TextView itemTvPlaceName = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPlaceName == null) {
        break missingId;
      }

      id = R.id.item_tv_place_region;
      TextView itemTvPlaceRegion = ViewBindings.findChildViewById(rootView, id);
      if (itemTvPlaceRegion == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after both children were found.
      return new AllItemPlaceBinding((LinearLayout) rootView, itemTvPlaceName, itemTvPlaceRegion);
    }
    // getResourceName turns the int id into its readable resource name for the message, e.g. the
    // entry item_tv_place_region rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
