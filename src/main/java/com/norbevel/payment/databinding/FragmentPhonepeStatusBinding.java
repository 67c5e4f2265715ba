/*
 * Binds a status layout's four views to typed fields: a proceed button, a UPI ID entry field, a
 * FrameLayout named progressBar and a progress message TextView. inflate forwards the inflated
 * root to bind, which resolves the four IDs in order. bind throws naming the first one missing, or
 * else builds an instance whose getRoot returns the root ConstraintLayout.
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

public final class FragmentPhonepeStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * Callers read the entered UPI ID through this EditText; bind checks only that the view exists
   * and has this type.
   */
  @NonNull
  public final EditText etUpiId;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView txtTxnProgressMessage;

  private FragmentPhonepeStatusBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentPhonepeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhonepeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it below only when
    // attachToParent is true, which keeps bind pointed at the layout root.
    View root = inflater.inflate(R.layout.fragment_phonepe_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhonepeStatusBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // With btn_proceed and et_upi_id present but progressBar absent, the break leaves id equal to
    // R.id.progressBar. The message then names that view, and txtTxnProgressMessage is never
    // looked up.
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

      // The ConstraintLayout cast is applied only once all four lookups have succeeded.
      return new FragmentPhonepeStatusBinding((ConstraintLayout) rootView, btnProceed, etUpiId,
          progressBar, txtTxnProgressMessage);
    }
    // getResourceName converts the stored numeric ID into a readable resource name, which the
    // exception message then appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
