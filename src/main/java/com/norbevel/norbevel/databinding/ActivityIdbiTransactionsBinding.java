/*
 * Binds the four required views of the activity_idbi_transactions layout into non-null fields
 * under a ConstraintLayout root. It follows an inflate-then-bind path: inflate builds the tree and
 * hands its root to bind, which looks up each id in order and throws naming the first one that is
 * absent.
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

public final class ActivityIdbiTransactionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnPdf;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ActivityIdbiTransactionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnPdf, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvTransactions) {
    this.rootView = rootView;
    this.btnPdf = btnPdf;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.rvTransactions = rvTransactions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdbiTransactionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdbiTransactionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout root itself is returned. A non-null parent provides
    // its layout params, and attaching afterwards requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_idbi_transactions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdbiTransactionsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    missingId: {
      // id changes before each search, so a break leaves it on the absent view's id. For example,
      // with ivBack missing, btnPdf and flProgressbar are found and rvTransactions is never
      // searched.
      id = R.id.btnPdf;
      Button btnPdf = ViewBindings.findChildViewById(rootView, id);
      if (btnPdf == null) {
        break missingId;
      }

      id = R.id.flProgressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityIdbiTransactionsBinding((ConstraintLayout) rootView, btnPdf, flProgressbar,
          ivBack, rvTransactions);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
