/*
 * Wraps the reviews layout as three typed fields: a progress frame, a back image and a
 * RecyclerView list. inflate builds the tree from R.layout.activity_reviews and passes it to bind,
 * which finds each child by id and throws naming the first absent one. The root must be a
 * ConstraintLayout, because it is cast when the instance is built.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityReviewsBinding implements ViewBinding {
  /**
   * Top of the inflated tree, handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout reviewsFlProgressbar;

  @NonNull
  public final ImageView reviewsIvBack;

  @NonNull
  public final RecyclerView reviewsRvList;

  /**
   * Only bind calls this, after all three lookups have returned non-null views.
   */
  private ActivityReviewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout reviewsFlProgressbar, @NonNull ImageView reviewsIvBack,
      @NonNull RecyclerView reviewsRvList) {
    this.rootView = rootView;
    this.reviewsFlProgressbar = reviewsFlProgressbar;
    this.reviewsIvBack = reviewsIvBack;
    this.reviewsRvList = reviewsRvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReviewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the optional addView below is the only attach. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_reviews, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReviewsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order fixes which id is reported when several views are missing.
      id = R.id.reviews_fl_progressbar;
      FrameLayout reviewsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (reviewsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.reviews_iv_back;
      ImageView reviewsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (reviewsIvBack == null) {
        break missingId;
      }

      id = R.id.reviews_rv_list;
      RecyclerView reviewsRvList = ViewBindings.findChildViewById(rootView, id);
      if (reviewsRvList == null) {
        break missingId;
      }

      // The cast happens only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException rather than as a missing view.
      return new ActivityReviewsBinding((ConstraintLayout) rootView, reviewsFlProgressbar,
          reviewsIvBack, reviewsRvList);
    }
    // Reached by break only. id holds the missing view, resolved to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
