/*
 * Binds the three child views of the activity_upi_fastag_transactions layout to typed fields.
 * inflate creates the tree and forwards its root to bind. bind finds upiFastagRvTxns,
 * upiFastagTxnFlProgressbar and upiFastagTxnIvBack by id, throws on the first one missing, and
 * only then constructs the instance.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityUpiFastagTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final references set once in the constructor; callers can configure these views but
   * cannot swap them for others.
   */
  @NonNull
  public final RecyclerView upiFastagRvTxns;

  @NonNull
  public final FrameLayout upiFastagTxnFlProgressbar;

  @NonNull
  public final ImageView upiFastagTxnIvBack;

  private ActivityUpiFastagTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView upiFastagRvTxns,
      @NonNull FrameLayout upiFastagTxnFlProgressbar, @NonNull ImageView upiFastagTxnIvBack) {
    this.rootView = rootView;
    this.upiFastagRvTxns = upiFastagRvTxns;
    this.upiFastagTxnFlProgressbar = upiFastagTxnFlProgressbar;
    this.upiFastagTxnIvBack = upiFastagTxnIvBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpiFastagTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent, leaving it unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpiFastagTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching happens below when requested, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_upi_fastag_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpiFastagTransactionsBinding bind(@NonNull View rootView) {
    // The first lookup that fails breaks out with its id for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so the error path can report exactly which view was
      // missing.
      id = R.id.upi_fastag_rv_txns;
      RecyclerView upiFastagRvTxns = ViewBindings.findChildViewById(rootView, id);
      if (upiFastagRvTxns == null) {
        break missingId;
      }

      id = R.id.upi_fastag_txn_fl_progressbar;
      FrameLayout upiFastagTxnFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (upiFastagTxnFlProgressbar == null) {
        break missingId;
      }

      id = R.id.upi_fastag_txn_iv_back;
      ImageView upiFastagTxnIvBack = ViewBindings.findChildViewById(rootView, id);
      if (upiFastagTxnIvBack == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast requires a ConstraintLayout root,
      // otherwise it throws ClassCastException.
      return new ActivityUpiFastagTransactionsBinding((ConstraintLayout) rootView, upiFastagRvTxns,
          upiFastagTxnFlProgressbar, upiFastagTxnIvBack);
    }
    // For example, a missing upi_fastag_txn_iv_back means the first two lookups passed, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
