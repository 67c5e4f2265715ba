/*
 * Binds the transaction layout, exposing its buttons, two edit texts, a text view, a progress
 * overlay, a back image, a tab strip and a pager as typed fields. inflate builds the view tree
 * from the layout resource and hands its root to bind. bind looks up each of nine children by ID
 * and aborts with the first missing one's resource name. The root itself must be a
 * ConstraintLayout; it is kept privately and returned by getRoot.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norbevel.norbevel.R;

public final class ActivityKotakTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPdf;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final TextView fastagTxnTvGender;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityKotakTransactionBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPdf,
      @NonNull Button btnSubmit, @NonNull EditText etEndDate, @NonNull EditText etStartDate,
      @NonNull TextView fastagTxnTvGender, @NonNull FrameLayout flProgressbar,
      @NonNull ImageView ivBack, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnPdf = btnPdf;
    this.btnSubmit = btnSubmit;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.fastagTxnTvGender = fastagTxnTvGender;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKotakTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent only to get layout params and attaches by hand, so when
   * attachToParent is true a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityKotakTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_kotak_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKotakTransactionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so on a break the error path below can name exactly
    // the view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.btn_pdf;
      Button btnPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      // This ID constant comes from a different package's R class rather than this app's R, so the
      // lookup matches whichever view in this layout carries that resource ID.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_end_date;
      EditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.et_start_date;
      EditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.fastag_txn_tv_gender;
      TextView fastagTxnTvGender = ViewBindings.findChildViewById(rootView, id);
      if (fastagTxnTvGender == null) {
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

      id = R.id.tab_layout;
      // The typed assignment casts the found view, so a view of another class under this ID throws
      // ClassCastException instead of reaching the null check.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's top view is not a
      // ConstraintLayout; it runs only after all nine children were found.
      return new ActivityKotakTransactionBinding((ConstraintLayout) rootView, btnPdf, btnSubmit,
          etEndDate, etStartDate, fastagTxnTvGender, flProgressbar, ivBack, tabLayout, viewPager);
    }
    // Example: with et_start_date absent, id was last set to R.id.et_start_date, so
    // getResourceName yields a name ending in id/et_start_date and the thrown message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
