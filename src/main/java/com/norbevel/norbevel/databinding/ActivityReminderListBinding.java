/*
 * Wraps the reminder-list layout as typed fields: an add button, a back image, a progress frame
 * and two RecyclerViews. inflate creates the tree from R.layout.activity_reminder_list and hands
 * it to bind, which resolves each child by id once and throws naming the first one it cannot find.
 * The root must be a ConstraintLayout; it is exposed both through getRoot and as clParent.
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

public final class ActivityReminderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAdd;

  /**
   * Same object as rootView, because bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvMasterDocuments;

  @NonNull
  public final RecyclerView rvReminders;

  /**
   * Private; bind is the only path, so all six fields are non-null on any instance.
   */
  private ActivityReminderListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAdd,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvMasterDocuments,
      @NonNull RecyclerView rvReminders) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.clParent = clParent;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rvMasterDocuments = rvMasterDocuments;
    this.rvReminders = rvReminders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. Attaching happens below, and a null parent
    // with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.activity_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // btnAdd is checked first, so a missing button is reported even if later views are missing
      // too.
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, after btnAdd is found but before
      // the remaining lookups.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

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

      id = R.id.rvMasterDocuments;
      RecyclerView rvMasterDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvMasterDocuments == null) {
        break missingId;
      }

      id = R.id.rvReminders;
      RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvReminders == null) {
        break missingId;
      }

      return new ActivityReminderListBinding((ConstraintLayout) rootView, btnAdd, clParent,
          flProgressbar, ivBack, rvMasterDocuments, rvReminders);
    }
    // id still names the failing lookup. It is turned into a resource name so the message
    // identifies the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
