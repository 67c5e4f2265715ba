/*
 * Binds an item_review layout to an object with a LinearLayout root, a RatingBar and two
 * TextViews. Both inflate overloads produce the view tree and pass it to bind. bind checks the
 * three ids in order and calls the private constructor only when each one resolves. A missing view
 * raises a NullPointerException carrying the resource name of the first absent id, so the public
 * fields are never null.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar itemReviewRbRatingBar;

  @NonNull
  public final TextView itemReviewTvName;

  @NonNull
  public final TextView itemReviewTvReview;

  private ItemReviewBinding(@NonNull LinearLayout rootView,
      @NonNull RatingBar itemReviewRbRatingBar, @NonNull TextView itemReviewTvName,
      @NonNull TextView itemReviewTvReview) {
    this.rootView = rootView;
    this.itemReviewRbRatingBar = itemReviewRbRatingBar;
    this.itemReviewTvName = itemReviewTvName;
    this.itemReviewTvReview = itemReviewTvReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no LayoutParams until the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call, so the returned value is the item root, not parent. A
    // true attachToParent relies on parent being non-null for addView.
    View root = inflater.inflate(R.layout.item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.itemReviewRbRatingBar;
      // The rating bar is checked first. If it is absent, neither TextView is looked up and the
      // message names itemReviewRbRatingBar.
      RatingBar itemReviewRbRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewRbRatingBar == null) {
        break missingId;
      }

      id = R.id.itemReviewTvName;
      TextView itemReviewTvName = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewTvName == null) {
        break missingId;
      }

      id = R.id.itemReviewTvReview;
      TextView itemReviewTvReview = ViewBindings.findChildViewById(rootView, id);
      if (itemReviewTvReview == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. A different root type throws a ClassCastException
      // after all three lookups have passed.
      return new ItemReviewBinding((LinearLayout) rootView, itemReviewRbRatingBar, itemReviewTvName,
          itemReviewTvReview);
    }
    // id is the first one in lookup order that returned null. For example, if only
    // itemReviewTvReview is missing, id is R.id.itemReviewTvReview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
