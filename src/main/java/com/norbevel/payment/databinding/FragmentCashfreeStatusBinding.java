/*
 * Binds the fragment_cashfree_status layout to four typed fields: a button, a text input, a
 * progress container and a message view. Either inflate overload inflates the layout unattached,
 * optionally adds it to the parent, and calls bind. bind looks up each child in turn and builds
 * the binding, or throws naming the first id not found.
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

public final class FragmentCashfreeStatusBinding implements ViewBinding {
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
   * Private so instances come only from bind, which has already checked that all four views exist.
   */
  private FragmentCashfreeStatusBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCashfreeStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with parent.addView after
   * inflating with attachToRoot false.
   */
  @NonNull
  public static FragmentCashfreeStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cashfree_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCashfreeStatusBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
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

      // The root must be a ConstraintLayout, or this cast throws after every child was found.
      return new FragmentCashfreeStatusBinding((ConstraintLayout) rootView, btnProceed, etUpiId,
          progressBar, txtTxnProgressMessage);
    }
    // If et_upi_id is absent, for example, id is R.id.et_upi_id at the break and the exception
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
