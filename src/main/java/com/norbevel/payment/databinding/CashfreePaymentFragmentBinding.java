// Generated form of a view binding: Cashfree UPI collect screen
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives the Cashfree screen direct fields for its proceed button, UPI id field and progress
 * message. Every instance passes through bind, which requires all three.
 */
public final class CashfreePaymentFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final EditText etUpiId;

  @NonNull
  public final TextView txtTxnProgressMessage;

  private CashfreePaymentFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnProceed, @NonNull EditText etUpiId, @NonNull TextView txtTxnProgressMessage) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.etUpiId = etUpiId;
    this.txtTxnProgressMessage = txtTxnProgressMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashfreePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashfreePaymentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the inflater returns the layout root
    // itself, which is what bind casts.
    View root = inflater.inflate(R.layout.cashfree_payment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashfreePaymentFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out of the labelled block with id still
    // holding that view's id.
    missingId: {
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.et_upi_id;
      EditText etUpiId = ViewBindings.findChildViewById(rootView, id);
      if (etUpiId == null) {
        break missingId;
      }

      id = R.id.txt_txn_progress_message;
      TextView txtTxnProgressMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTxnProgressMessage == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout for this
      // cast.
      return new CashfreePaymentFragmentBinding((ConstraintLayout) rootView, btnProceed, etUpiId, txtTxnProgressMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the absent view by its resource name, ending in id/et_upi_id when the
    // UPI field is missing. A layout variant lacking any of the three views fails here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
