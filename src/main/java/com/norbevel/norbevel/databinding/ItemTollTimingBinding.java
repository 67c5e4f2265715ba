/*
 * Gives typed access to an item_toll_timing layout with a CardView root and four TextViews. Both
 * inflate overloads inflate the layout and pass the root to bind. bind resolves the four ids in a
 * fixed order and returns a binding only if every one is present. A missing view throws a
 * NullPointerException that names it, so callers never receive a binding with null fields. Layout
 * ids use underscores, while the fields use camelCase forms of the same names.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemTollTimingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemTimingTvMonthly;

  @NonNull
  public final TextView itemTimingTvName;

  @NonNull
  public final TextView itemTimingTvReturn;

  @NonNull
  public final TextView itemTimingTvSingle;

  private ItemTollTimingBinding(@NonNull CardView rootView, @NonNull TextView itemTimingTvMonthly,
      @NonNull TextView itemTimingTvName, @NonNull TextView itemTimingTvReturn,
      @NonNull TextView itemTimingTvSingle) {
    this.rootView = rootView;
    this.itemTimingTvMonthly = itemTimingTvMonthly;
    this.itemTimingTvName = itemTimingTvName;
    this.itemTimingTvReturn = itemTimingTvReturn;
    this.itemTimingTvSingle = itemTimingTvSingle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTollTimingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_* attributes are not applied and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTollTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned View is the item root. When attachToParent is true,
    // parent is dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.item_toll_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTollTimingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_timing_tv_monthly;
      // The monthly field is checked first, which follows the field order rather than the visual
      // order of the layout. With several views missing, only the first in this order is reported.
      TextView itemTimingTvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingTvMonthly == null) {
        break missingId;
      }

      id = R.id.item_timing_tv_name;
      TextView itemTimingTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingTvName == null) {
        break missingId;
      }

      id = R.id.item_timing_tv_return;
      TextView itemTimingTvReturn = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingTvReturn == null) {
        break missingId;
      }

      id = R.id.item_timing_tv_single;
      TextView itemTimingTvSingle = ViewBindings.findChildViewById(rootView, id);
      if (itemTimingTvSingle == null) {
        break missingId;
      }

      // The root must be a CardView. This cast runs only after all four lookups succeed.
      return new ItemTollTimingBinding((CardView) rootView, itemTimingTvMonthly, itemTimingTvName,
          itemTimingTvReturn, itemTimingTvSingle);
    }
    // For example, if item_timing_tv_monthly and item_timing_tv_name are found but
    // item_timing_tv_return is not, id is R.id.item_timing_tv_return and the message ends in
    // id/item_timing_tv_return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
