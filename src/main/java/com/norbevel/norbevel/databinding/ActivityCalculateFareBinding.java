/*
 * Holds typed references to the views of the activity_calculate_fare layout so callers do not look
 * them up by id. A caller either calls inflate, which builds the layout and hands its root to
 * bind, or calls bind on a root it already has. bind finds each required child and runs the
 * private constructor only when all of them are present. The resulting object never changes,
 * because every field is final and set once. If a child is absent, binding stops with a
 * NullPointerException that names the first missing id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Implements ViewBinding so generic code can reach the inflated tree through getRoot() without
 * knowing the concrete layout.
 */
public final class ActivityCalculateFareBinding implements ViewBinding {
  /**
   * Top of the inflated tree. calculateClParent refers to this same object, because bind casts the
   * one rootView argument for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calculateBtnRcDouble;

  @NonNull
  public final Button calculateBtnRcSingle;

  @NonNull
  public final ConstraintLayout calculateClParent;

  @NonNull
  public final FrameLayout calculateFlProgressbar;

  @NonNull
  public final ImageView calculateIvBack;

  @NonNull
  public final LinearLayout calculateLlBalanceContainer;

  @NonNull
  public final Spinner calculateSpinnerType;

  @NonNull
  public final TextView calculateTvBalance;

  @NonNull
  public final TextView calculateTvDouble;

  @NonNull
  public final TextView calculateTvSingle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private ActivityCalculateFareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calculateBtnRcDouble, @NonNull Button calculateBtnRcSingle,
      @NonNull ConstraintLayout calculateClParent, @NonNull FrameLayout calculateFlProgressbar,
      @NonNull ImageView calculateIvBack, @NonNull LinearLayout calculateLlBalanceContainer,
      @NonNull Spinner calculateSpinnerType, @NonNull TextView calculateTvBalance,
      @NonNull TextView calculateTvDouble, @NonNull TextView calculateTvSingle) {
    this.rootView = rootView;
    this.calculateBtnRcDouble = calculateBtnRcDouble;
    this.calculateBtnRcSingle = calculateBtnRcSingle;
    this.calculateClParent = calculateClParent;
    this.calculateFlProgressbar = calculateFlProgressbar;
    this.calculateIvBack = calculateIvBack;
    this.calculateLlBalanceContainer = calculateLlBalanceContainer;
    this.calculateSpinnerType = calculateSpinnerType;
    this.calculateTvBalance = calculateTvBalance;
    this.calculateTvDouble = calculateTvDouble;
    this.calculateTvSingle = calculateTvSingle;
  }

  /**
   * Returns exactly the view passed to bind, so after inflate it is the layout's own top view, not
   * any parent it was attached to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalculateFareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCalculateFareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when the caller asked to attach. The parent only supplies
    // layout params, and with attach set to true LayoutInflater would return the parent, not the
    // layout's top view.
    View root = inflater.inflate(R.layout.activity_calculate_fare, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCalculateFareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      // The lookups run in this fixed order, so when several views are absent the error names the
      // earliest. For example, if both calculate_tv_balance and calculate_tv_single are missing,
      // only calculate_tv_balance is reported.
      id = R.id.calculate_btn_rc_double;
      Button calculateBtnRcDouble = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtnRcDouble == null) {
        break missingId;
      }

      id = R.id.calculate_btn_rc_single;
      Button calculateBtnRcSingle = ViewBindings.findChildViewById(rootView, id);
      if (calculateBtnRcSingle == null) {
        break missingId;
      }

      // The parent field is the root itself, cast here rather than looked up, since
      // findChildViewById searches only below rootView. A root that is not a ConstraintLayout
      // throws ClassCastException at this point, before the remaining lookups run.
      ConstraintLayout calculateClParent = (ConstraintLayout) rootView;

      id = R.id.calculate_fl_progressbar;
      FrameLayout calculateFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (calculateFlProgressbar == null) {
        break missingId;
      }

      id = R.id.calculate_iv_back;
      ImageView calculateIvBack = ViewBindings.findChildViewById(rootView, id);
      if (calculateIvBack == null) {
        break missingId;
      }

      id = R.id.calculate_ll_balance_container;
      LinearLayout calculateLlBalanceContainer = ViewBindings.findChildViewById(rootView, id);
      if (calculateLlBalanceContainer == null) {
        break missingId;
      }

      id = R.id.calculate_spinner_type;
      Spinner calculateSpinnerType = ViewBindings.findChildViewById(rootView, id);
      if (calculateSpinnerType == null) {
        break missingId;
      }

      id = R.id.calculate_tv_balance;
      TextView calculateTvBalance = ViewBindings.findChildViewById(rootView, id);
      if (calculateTvBalance == null) {
        break missingId;
      }

      id = R.id.calculate_tv_double;
      TextView calculateTvDouble = ViewBindings.findChildViewById(rootView, id);
      if (calculateTvDouble == null) {
        break missingId;
      }

      id = R.id.calculate_tv_single;
      TextView calculateTvSingle = ViewBindings.findChildViewById(rootView, id);
      if (calculateTvSingle == null) {
        break missingId;
      }

      return new ActivityCalculateFareBinding((ConstraintLayout) rootView, calculateBtnRcDouble,
          calculateBtnRcSingle, calculateClParent, calculateFlProgressbar, calculateIvBack,
          calculateLlBalanceContainer, calculateSpinnerType, calculateTvBalance, calculateTvDouble,
          calculateTvSingle);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message shows
    // a readable name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
