/*
 * Ties the three text views of the toll_item_overview layout, whose root is a RelativeLayout, to
 * typed, non-null fields. inflate builds the tree and passes the root to bind. bind looks up the
 * distance, name and timing views in that order, and throws with the name of the first one
 * missing.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class TollItemOverviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView itemTollDetailsTvDistance;

  @NonNull
  public final TextView itemTollDetailsTvName;

  @NonNull
  public final TextView itemTollDetailsTvTiming;

  /**
   * Private, so every instance comes from bind with all three views already confirmed non-null.
   */
  private TollItemOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView itemTollDetailsTvDistance, @NonNull TextView itemTollDetailsTvName,
      @NonNull TextView itemTollDetailsTvTiming) {
    this.rootView = rootView;
    this.itemTollDetailsTvDistance = itemTollDetailsTvDistance;
    this.itemTollDetailsTvName = itemTollDetailsTvName;
    this.itemTollDetailsTvTiming = itemTollDetailsTvTiming;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TollItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TollItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater here, so the returned view is always the new
    // RelativeLayout root.
    View root = inflater.inflate(R.layout.toll_item_overview, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TollItemOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id of each view is stored just before its lookup, so a break reports that view. For
    // example, with the distance view present and item_toll_details_tv_name missing, the message
    // names item_toll_details_tv_name and the timing view is not searched.
    missingId: {
      id = R.id.item_toll_details_tv_distance;
      TextView itemTollDetailsTvDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemTollDetailsTvDistance == null) {
        break missingId;
      }

      id = R.id.item_toll_details_tv_name;
      TextView itemTollDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTollDetailsTvName == null) {
        break missingId;
      }

      id = R.id.item_toll_details_tv_timing;
      TextView itemTollDetailsTvTiming = ViewBindings.findChildViewById(rootView, id);
      if (itemTollDetailsTvTiming == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException only here.
      return new TollItemOverviewBinding((RelativeLayout) rootView, itemTollDetailsTvDistance,
          itemTollDetailsTvName, itemTollDetailsTvTiming);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break from the block above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
