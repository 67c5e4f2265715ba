/*
 * Wraps the views of the activity_transaction layout so callers reach them as typed fields instead
 * of looking each one up by id. Callers either inflate the layout, which hands the new root to
 * bind, or call bind on a view tree that already exists. bind resolves every view once, in a fixed
 * order, and the constructor stores them. The object holds no other state and never re-reads the
 * tree.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbevel.norbevel.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is final and
 * non-null once built.
 */
public final class ActivityTransactionBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and exposed through getRoot, whose return type narrows
   * ViewBinding's View to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout transactionFlProgressBar;

  @NonNull
  public final AppCompatImageView transactionIcBack;

  @NonNull
  public final TabLayout transactionTlCompanies;

  @NonNull
  public final ViewPager transactionVp;

  private ActivityTransactionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout transactionFlProgressBar, @NonNull AppCompatImageView transactionIcBack,
      @NonNull TabLayout transactionTlCompanies, @NonNull ViewPager transactionVp) {
    this.rootView = rootView;
    this.transactionFlProgressBar = transactionFlProgressBar;
    this.transactionIcBack = transactionIcBack;
    this.transactionTlCompanies = transactionTlCompanies;
    this.transactionVp = transactionVp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view; the add happens below only on request, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error message.
    int id;
    missingId: {
      // Each id is stored before its lookup so that a null result breaks out with id naming that
      // view; for example, a missing transaction_ic_back skips the remaining two lookups and the
      // message names it.
      id = R.id.transaction_fl_progress_bar;
      FrameLayout transactionFlProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (transactionFlProgressBar == null) {
        break missingId;
      }

      id = R.id.transaction_ic_back;
      AppCompatImageView transactionIcBack = ViewBindings.findChildViewById(rootView, id);
      if (transactionIcBack == null) {
        break missingId;
      }

      id = R.id.transaction_tl_companies;
      TabLayout transactionTlCompanies = ViewBindings.findChildViewById(rootView, id);
      if (transactionTlCompanies == null) {
        break missingId;
      }

      id = R.id.transaction_vp;
      ViewPager transactionVp = ViewBindings.findChildViewById(rootView, id);
      if (transactionVp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; any other root type raises
      // ClassCastException here.
      return new ActivityTransactionBinding((CoordinatorLayout) rootView,
          transactionFlProgressBar, transactionIcBack, transactionTlCompanies, transactionVp);
    }
    // getResourceName turns the numeric id into its package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
