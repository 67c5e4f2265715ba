/*
 * Wraps the activity_indus_transaction layout, rooted at a ConstraintLayout, and keeps typed
 * references to nine of its views. inflate builds the tree and hands it to bind. bind resolves
 * each id in order and either returns a fully filled binding or throws, naming the first id it
 * could not find, so no field of an instance is null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.norbevel.norbevel.R;

public final class ActivityIndusTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFetch;

  @NonNull
  public final Button btnReceipt;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTxns;

  /**
   * Typed as the Material SwitchMaterial. If the view with this id is of another class, the
   * assignment in bind throws a ClassCastException rather than reporting a missing view.
   */
  @NonNull
  public final SwitchMaterial switchAllTransations;

  @NonNull
  public final TextView tvGender;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private ActivityIndusTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFetch, @NonNull Button btnReceipt, @NonNull EditText etEndDate,
      @NonNull EditText etStartDate, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTxns, @NonNull SwitchMaterial switchAllTransations,
      @NonNull TextView tvGender) {
    this.rootView = rootView;
    this.btnFetch = btnFetch;
    this.btnReceipt = btnReceipt;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rvTxns = rvTxns;
    this.switchAllTransations = switchAllTransations;
    this.tvGender = tvGender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIndusTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; it receives the view through addView when
   * attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ActivityIndusTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indus_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndusTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first null lookup leaves id set to that view's id and jumps past the return to the
    // throw.
    missingId: {
      id = R.id.btn_fetch;
      Button btnFetch = ViewBindings.findChildViewById(rootView, id);
      if (btnFetch == null) {
        break missingId;
      }

      id = R.id.btn_receipt;
      Button btnReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnReceipt == null) {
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

      id = R.id.rv_txns;
      RecyclerView rvTxns = ViewBindings.findChildViewById(rootView, id);
      if (rvTxns == null) {
        break missingId;
      }

      id = R.id.switchAllTransations;
      SwitchMaterial switchAllTransations = ViewBindings.findChildViewById(rootView, id);
      if (switchAllTransations == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails here with a
      // ClassCastException even though every child was found.
      return new ActivityIndusTransactionBinding((ConstraintLayout) rootView, btnFetch, btnReceipt,
          etEndDate, etStartDate, flProgressbar, ivBack, rvTxns, switchAllTransations, tvGender);
    }
    // Example: if rv_txns is absent, the lookups stop there with id equal to R.id.rv_txns.
    // switchAllTransations and tv_gender are not checked, and the message ends with a name ending
    // in id/rv_txns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
