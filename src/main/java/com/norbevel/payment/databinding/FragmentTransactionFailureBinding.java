/*
 * Binds the fragment_transaction_failure layout to typed fields for a close button, a status image
 * with its FrameLayout parent, a title and content text, and an order-details container. Both
 * inflate overloads build the tree and pass it to bind, which can also wrap an already inflated
 * tree. bind looks up the six children in a fixed order and returns a binding only when all are
 * found. If any is missing it throws, naming the first absent view, so callers can use every
 * public field without null checks.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentTransactionFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  /**
   * A ConstraintLayout nested inside the root ConstraintLayout, looked up by its own id.
   */
  @NonNull
  public final ConstraintLayout clOrderDetailsParent;

  @NonNull
  public final ImageView fastpayCompleteIvStatus;

  @NonNull
  public final FrameLayout iconParent;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind, after all six lookups have succeeded.
   */
  private FragmentTransactionFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClose, @NonNull ConstraintLayout clOrderDetailsParent,
      @NonNull ImageView fastpayCompleteIvStatus, @NonNull FrameLayout iconParent,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clOrderDetailsParent = clOrderDetailsParent;
    this.fastpayCompleteIvStatus = fastpayCompleteIvStatus;
    this.iconParent = iconParent;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionFailureBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout's root; passing parent still
    // lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.fragment_transaction_failure, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise it throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionFailureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking from this labeled block skips the constructor; id then names the view whose lookup
    // returned null.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_order_details_parent;
      ConstraintLayout clOrderDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (clOrderDetailsParent == null) {
        break missingId;
      }

      id = R.id.fastpay_complete_iv_status;
      ImageView fastpayCompleteIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (fastpayCompleteIvStatus == null) {
        break missingId;
      }

      id = R.id.icon_parent;
      FrameLayout iconParent = ViewBindings.findChildViewById(rootView, id);
      if (iconParent == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; if it is not, this throws
      // ClassCastException.
      return new FragmentTransactionFailureBinding((ConstraintLayout) rootView, btnClose,
          clOrderDetailsParent, fastpayCompleteIvStatus, iconParent, txtContent, txtTitle);
    }
    // For example, if icon_parent is absent, the three earlier lookups succeed, id stays
    // R.id.icon_parent, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
