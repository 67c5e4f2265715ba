/*
 * Binds the activity_filter layout, whose root must be a ConstraintLayout, to five typed child
 * views. inflate creates the view tree and delegates to bind. bind resolves the five ids in order
 * and either constructs the binding or throws, naming the first id it could not find.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Only bind creates instances, so each public field here is non-null once the object exists.
 */
public final class ActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout filterFlProgressbar;

  @NonNull
  public final ImageView filterIvBack;

  @NonNull
  public final LinearLayout filterLlContainer;

  @NonNull
  public final TextView filterTvTitle;

  @NonNull
  public final RelativeLayout header;

  private ActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout filterFlProgressbar, @NonNull ImageView filterIvBack,
      @NonNull LinearLayout filterLlContainer, @NonNull TextView filterTvTitle,
      @NonNull RelativeLayout header) {
    this.rootView = rootView;
    this.filterFlProgressbar = filterFlProgressbar;
    this.filterIvBack = filterIvBack;
    this.filterLlContainer = filterLlContainer;
    this.filterTvTitle = filterTvTitle;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params to the inflated root here. If attachToParent is true
    // with a null parent, addView fails with NullPointerException.
    View root = inflater.inflate(R.layout.activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order, and a break leaves id set to the first missing view. For
    // example, if filter_iv_back and header were both missing, the message would name
    // filter_iv_back.
    missingId: {
      id = R.id.filter_fl_progressbar;
      FrameLayout filterFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (filterFlProgressbar == null) {
        break missingId;
      }

      id = R.id.filter_iv_back;
      ImageView filterIvBack = ViewBindings.findChildViewById(rootView, id);
      if (filterIvBack == null) {
        break missingId;
      }

      id = R.id.filter_ll_container;
      LinearLayout filterLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterLlContainer == null) {
        break missingId;
      }

      id = R.id.filter_tv_title;
      TextView filterTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTvTitle == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root cast happens only after all five lookups succeed, so a missing child is reported
      // before a wrong root type, which would throw ClassCastException.
      return new ActivityFilterBinding((ConstraintLayout) rootView, filterFlProgressbar,
          filterIvBack, filterLlContainer, filterTvTitle, header);
    }
    // The numeric id becomes a readable package:type/entry name, such as one ending in id/header,
    // before it goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
