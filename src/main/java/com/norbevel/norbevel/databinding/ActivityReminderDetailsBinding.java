/*
 * Wraps the reminder-details layout, with its two buttons, two RecyclerViews, back image, title
 * and progress frame, as typed fields. inflate builds the tree from
 * R.layout.activity_reminder_details, optionally adds it to a parent, and passes it to bind. bind
 * looks up each required child by id and throws on the first one that is absent, so a returned
 * instance never holds a missing view. The root must be a ConstraintLayout, because bind casts it
 * twice.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityReminderDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as clParent, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddPreviousReminder;

  @NonNull
  public final Button btnAddUpcomingReminder;

  /**
   * Filled by casting the root rather than by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvPreviousReminders;

  @NonNull
  public final RecyclerView rvUpcomingReminders;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, which supplies views it has already checked for null.
   */
  private ActivityReminderDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddPreviousReminder, @NonNull Button btnAddUpcomingReminder,
      @NonNull ConstraintLayout clParent, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvPreviousReminders,
      @NonNull RecyclerView rvUpcomingReminders, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAddPreviousReminder = btnAddPreviousReminder;
    this.btnAddUpcomingReminder = btnAddUpcomingReminder;
    this.clParent = clParent;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rvPreviousReminders = rvPreviousReminders;
    this.rvUpcomingReminders = rvUpcomingReminders;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReminderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: no parent and no attach, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReminderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root's layout params, since attachToRoot is false here.
    // The optional addView below does the attaching, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reminder_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReminderDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Check order decides which id the error names. For example, with both buttons missing, only
      // btnAddPreviousReminder is reported.
      id = R.id.btnAddPreviousReminder;
      Button btnAddPreviousReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPreviousReminder == null) {
        break missingId;
      }

      id = R.id.btnAddUpcomingReminder;
      Button btnAddUpcomingReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnAddUpcomingReminder == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a ConstraintLayout, bind fails here with
      // ClassCastException once both buttons are found, before fl_progressbar is checked.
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

      id = R.id.rvPreviousReminders;
      RecyclerView rvPreviousReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvPreviousReminders == null) {
        break missingId;
      }

      id = R.id.rvUpcomingReminders;
      RecyclerView rvUpcomingReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvUpcomingReminders == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityReminderDetailsBinding((ConstraintLayout) rootView,
          btnAddPreviousReminder, btnAddUpcomingReminder, clParent, flProgressbar, ivBack,
          rvPreviousReminders, rvUpcomingReminders, tvTitle);
    }
    // Only a break reaches this point. id holds the first missing view, and getResourceName gives
    // its full resource name for the NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
