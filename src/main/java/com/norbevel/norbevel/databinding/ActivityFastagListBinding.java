/*
 * Holds typed references to the six child views of the activity_fastag_list layout and to its
 * ConstraintLayout root. The inflate methods build the tree and pass its root to bind. bind looks
 * up the child IDs in a fixed order, from btnAddNew through rvFastagList. It either throws at the
 * first gap or hands every view to the private constructor.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityFastagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddNew;

  @NonNull
  public final EditText etPhoneNumber;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout rlNoResults;

  @NonNull
  public final RecyclerView rvFastagList;

  /**
   * Private, so only bind creates instances, and every view passed in has already been checked for
   * null.
   */
  private ActivityFastagListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddNew,
      @NonNull EditText etPhoneNumber, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull RelativeLayout rlNoResults,
      @NonNull RecyclerView rvFastagList) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.etPhoneNumber = etPhoneNumber;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rlNoResults = rlNoResults;
    this.rvFastagList = rvFastagList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastagListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params while attachToRoot stays false; any attachment
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fastag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFastagListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    // A failed check breaks out of this block with id set to the missing ID. For example, if
    // rlNoResults is absent, the first four lookups succeed, id equals R.id.rlNoResults, and
    // rvFastagList is never searched.
    missingId: {
      id = R.id.btnAddNew;
      Button btnAddNew = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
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

      id = R.id.rlNoResults;
      RelativeLayout rlNoResults = ViewBindings.findChildViewById(rootView, id);
      if (rlNoResults == null) {
        break missingId;
      }

      id = R.id.rvFastagList;
      RecyclerView rvFastagList = ViewBindings.findChildViewById(rootView, id);
      if (rvFastagList == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new ActivityFastagListBinding((ConstraintLayout) rootView, btnAddNew, etPhoneNumber,
          flProgressbar, ivBack, rlNoResults, rvFastagList);
    }
    // The ID is turned into its resource name for the message, so the thrown NullPointerException
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
