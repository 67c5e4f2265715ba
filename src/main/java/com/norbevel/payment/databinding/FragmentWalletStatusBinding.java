/*
 * Binds the wallet-status layout to four typed fields: a proceed button, a UPI id input, a
 * FrameLayout used as progress overlay and a progress message, all under a ConstraintLayout root.
 * inflate builds the tree and passes it to bind. bind looks up each child by id and returns a
 * binding only if all are found. Otherwise it throws an exception naming the first missing id.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentWalletStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the plain Button class, so the view with id btn_proceed must be a Button or a
   * subclass of it for the cast in bind to succeed.
   */
  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EditText etUpiId;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView txtTxnProgressMessage;

  /**
   * Private, so only bind creates instances, after every lookup has passed.
   */
  private FragmentWalletStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnProceed, @NonNull EditText etUpiId, @NonNull FrameLayout progressBar,
      @NonNull TextView txtTxnProgressMessage) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.etUpiId = etUpiId;
    this.progressBar = progressBar;
    this.txtTxnProgressMessage = txtTxnProgressMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalletStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalletStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; when attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_wallet_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_proceed, et_upi_id, progressBar and txtTxnProgressMessage in that order. A failure
   * leaves the failing id in id for the message below.
   */
  @NonNull
  public static FragmentWalletStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.et_upi_id;
      EditText etUpiId = ViewBindings.findChildViewById(rootView, id);
      if (etUpiId == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtTxnProgressMessage;
      TextView txtTxnProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTxnProgressMessage == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout; another root type throws
      // ClassCastException here.
      return new FragmentWalletStatusBinding((ConstraintLayout) rootView, btnProceed, etUpiId,
          progressBar, txtTxnProgressMessage);
    }
    // Converts the failing id into its resource name, so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
