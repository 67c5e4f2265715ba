/*
 * Wraps the transaction layout: a ConstraintLayout root, an included no-result layout held as its
 * own LayoutNoResultBinding, and the RecyclerView fragTransactionRvHistory. inflate builds the
 * tree from R.layout.fragment_transaction and calls bind, which fills every field or throws on the
 * first missing id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class FragmentTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root into it, so it is the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * A nested binding rather than a View; the included layout's own views are reached through its
   * fields.
   */
  @NonNull
  public final LayoutNoResultBinding fragTransactionLayoutNoResult;

  @NonNull
  public final RecyclerView fragTransactionRvHistory;

  private FragmentTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull LayoutNoResultBinding fragTransactionLayoutNoResult,
      @NonNull RecyclerView fragTransactionRvHistory) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fragTransactionLayoutNoResult = fragTransactionLayoutNoResult;
    this.fragTransactionRvHistory = fragTransactionRvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of another type fails with
      // ClassCastException before any id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.frag_transaction_layout_no_result;
      // Fetched as a plain View, since only the included layout's root is needed to build the
      // nested binding.
      View fragTransactionLayoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (fragTransactionLayoutNoResult == null) {
        break missingId;
      }
      // Built before the history list is looked up, so anything LayoutNoResultBinding.bind throws
      // surfaces ahead of a missing frag_transaction_rv_history.
      LayoutNoResultBinding binding_fragTransactionLayoutNoResult = LayoutNoResultBinding.bind(fragTransactionLayoutNoResult);

      id = R.id.frag_transaction_rv_history;
      RecyclerView fragTransactionRvHistory = ViewBindings.findChildViewById(rootView, id);
      if (fragTransactionRvHistory == null) {
        break missingId;
      }

      return new FragmentTransactionBinding((ConstraintLayout) rootView, constraintLayout,
          binding_fragTransactionLayoutNoResult, fragTransactionRvHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
