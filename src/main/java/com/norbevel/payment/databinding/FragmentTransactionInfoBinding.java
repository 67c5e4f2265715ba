/*
 * Binds the fragment_transaction_info layout, whose root is a ScrollView, to typed fields for an
 * assured logo image, a done button and two LinearLayoutCompat containers. The inflate overloads
 * create the tree and pass it to bind, which can also wrap an already inflated tree. bind returns
 * a binding only when all four children are found in order, and otherwise throws, naming the first
 * one missing.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;

public final class FragmentTransactionInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bbpsAssuredLogo;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final LinearLayoutCompat llParent;

  @NonNull
  public final LinearLayoutCompat llTxnParent;

  /**
   * Private; the only caller is bind, which passes four checked non-null views.
   */
  private FragmentTransactionInfoBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bbpsAssuredLogo, @NonNull MaterialButton btnDone,
      @NonNull LinearLayoutCompat llParent, @NonNull LinearLayoutCompat llTxnParent) {
    this.rootView = rootView;
    this.bbpsAssuredLogo = bbpsAssuredLogo;
    this.btnDone = btnDone;
    this.llParent = llParent;
    this.llTxnParent = llTxnParent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off always returns the ScrollView root, which the cast in bind relies
    // on.
    View root = inflater.inflate(R.layout.fragment_transaction_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every lookup records its id first, so the throw after this block names whichever view broke
    // out.
    missingId: {
      id = R.id.bbpsAssuredLogo;
      ImageView bbpsAssuredLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsAssuredLogo == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayoutCompat llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.ll_txn_parent;
      LinearLayoutCompat llTxnParent = ViewBindings.findChildViewById(rootView, id);
      if (llTxnParent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new FragmentTransactionInfoBinding((ScrollView) rootView, bbpsAssuredLogo, btnDone,
          llParent, llTxnParent);
    }
    // For example, if ll_txn_parent alone is absent, id holds R.id.ll_txn_parent and the message
    // ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
