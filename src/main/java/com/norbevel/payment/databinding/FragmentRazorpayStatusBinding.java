/*
 * Binds the fragment_razorpay_status layout to typed fields for a proceed button, a UPI id text
 * field, a progress container and a progress message. The inflate overloads create the tree and
 * hand it to bind, which can also wrap an already inflated tree. bind checks the four children in
 * order and builds a binding only if all are present; otherwise it throws, naming the first one
 * that is missing.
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

public final class FragmentRazorpayStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final EditText etUpiId;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView txtTxnProgressMessage;

  /**
   * Private; every argument comes from a lookup in bind that has already been checked for null.
   */
  private FragmentRazorpayStatusBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentRazorpayStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRazorpayStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false, so the returned view is this layout's
    // root; attaching is handled separately, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.fragment_razorpay_status, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRazorpayStatusBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null lookup jumps past the constructor to the throw below, with id still set to the view
    // that was not found.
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

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentRazorpayStatusBinding((ConstraintLayout) rootView, btnProceed, etUpiId,
          progressBar, txtTxnProgressMessage);
    }
    // For example, a missing et_upi_id leaves id as R.id.et_upi_id, and its resource name appears
    // at the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
