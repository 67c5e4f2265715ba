/*
 * Binds the activity_document_list layout, whose buttons, progress frame and two lists are looked
 * up in bind, and throws a NullPointerException naming the first id that is not found.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Each public field is final and non-null once construction succeeds, so callers can use them
 * without null checks.
 */
public final class ActivityDocumentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMasterDocuments;

  @NonNull
  public final RecyclerView rvVehicleDocuments;

  private ActivityDocumentListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvMasterDocuments, @NonNull RecyclerView rvVehicleDocuments) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rvMasterDocuments = rvMasterDocuments;
    this.rvVehicleDocuments = rvVehicleDocuments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent; the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot is false so that inflate returns the
    // layout's root, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_document_list, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentListBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      // The checks run in a fixed order, so if several views are absent, only the earliest in this
      // order is reported.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The two lists are separate RecyclerViews checked one after the other; if only
      // rvVehicleDocuments is missing, the break happens on the last check after all others
      // succeeded.
      id = R.id.rvMasterDocuments;
      RecyclerView rvMasterDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvMasterDocuments == null) {
        break missingId;
      }

      id = R.id.rvVehicleDocuments;
      RecyclerView rvVehicleDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleDocuments == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type fails here with
      // ClassCastException.
      return new ActivityDocumentListBinding((ConstraintLayout) rootView, btnAdd, flProgressbar,
          ivBack, rvMasterDocuments, rvVehicleDocuments);
    }
    // For example, with iv_back absent the message ends in id/iv_back, since that id was the last
    // one assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
