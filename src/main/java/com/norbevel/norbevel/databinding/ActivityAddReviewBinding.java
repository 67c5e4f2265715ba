/*
 * Holds typed references to an inflated add-review layout: its root ConstraintLayout plus a submit
 * button, a text field, a progress frame, a back image and a list. Both inflate overloads end in
 * bind, and callers that already have an inflated view call bind directly. bind finds all five
 * children before it builds the object, so an instance exists only when every one was found.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityAddReviewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addReviewBtnSubmit;

  @NonNull
  public final EditText addReviewEtReview;

  @NonNull
  public final FrameLayout addReviewFlProgressbar;

  @NonNull
  public final ImageView addReviewIvBack;

  @NonNull
  public final RecyclerView addReviewRvList;

  /**
   * Private, so bind is the only way to build an instance and each public field keeps its non-null
   * promise.
   */
  private ActivityAddReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addReviewBtnSubmit, @NonNull EditText addReviewEtReview,
      @NonNull FrameLayout addReviewFlProgressbar, @NonNull ImageView addReviewIvBack,
      @NonNull RecyclerView addReviewRvList) {
    this.rootView = rootView;
    this.addReviewBtnSubmit = addReviewBtnSubmit;
    this.addReviewEtReview = addReviewEtReview;
    this.addReviewFlProgressbar = addReviewFlProgressbar;
    this.addReviewIvBack = addReviewIvBack;
    this.addReviewRvList = addReviewRvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so the root gets layout parameters suited to that parent
    // without being added to it; attaching happens next, which means parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.addReviewBtnSubmit;
      Button addReviewBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (addReviewBtnSubmit == null) {
        break missingId;
      }

      id = R.id.addReviewEtReview;
      EditText addReviewEtReview = ViewBindings.findChildViewById(rootView, id);
      if (addReviewEtReview == null) {
        break missingId;
      }

      id = R.id.addReviewFlProgressbar;
      FrameLayout addReviewFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (addReviewFlProgressbar == null) {
        break missingId;
      }

      id = R.id.addReviewIvBack;
      ImageView addReviewIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addReviewIvBack == null) {
        break missingId;
      }

      id = R.id.addReviewRvList;
      RecyclerView addReviewRvList = ViewBindings.findChildViewById(rootView, id);
      if (addReviewRvList == null) {
        break missingId;
      }

      return new ActivityAddReviewBinding((ConstraintLayout) rootView, addReviewBtnSubmit,
          addReviewEtReview, addReviewFlProgressbar, addReviewIvBack, addReviewRvList);
    }
    // id still holds the value from the lookup that failed, so only the first missing view in the
    // order above is named; with both the text field and the list absent, the message names the
    // text field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
