/*
 * Wraps an item_review_category layout in an object with a LinearLayout root, a MaterialRatingBar
 * from the materialratingbar library, and a TextView. Each inflate path finishes in bind. bind
 * resolves both ids in order and builds the binding only when both are present; otherwise it
 * throws a NullPointerException naming the first missing id.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class ItemReviewCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialRatingBar itemReviewCatRating;

  @NonNull
  public final TextView itemReviewCatTvName;

  private ItemReviewCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialRatingBar itemReviewCatRating, @NonNull TextView itemReviewCatTvName) {
    this.rootView = rootView;
    this.itemReviewCatRating = itemReviewCatRating;
    this.itemReviewCatTvName = itemReviewCatTvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_* attributes on the root are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled separately so that the item root is what gets bound. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_review_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemReviewCatRating;
      // The generic lookup is assigned to a MaterialRatingBar. A view with this id of any other
      // type fails with a ClassCastException here.
      MaterialRatingBar itemReviewCatRating = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewCatRating == null) {
        break missingId;
      }

      id = R.id.itemReviewCatTvName;
      TextView itemReviewCatTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewCatTvName == null) {
        break missingId;
      }

      // Both children were found, and the root must be a LinearLayout for this cast to succeed.
      return new ItemReviewCategoryBinding((LinearLayout) rootView, itemReviewCatRating,
          itemReviewCatTvName);
    }
    // With only two ids, id is R.id.itemReviewCatRating if the rating bar is missing, and
    // otherwise R.id.itemReviewCatTvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
