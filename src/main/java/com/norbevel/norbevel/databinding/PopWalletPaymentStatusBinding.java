/*
 * Binds the pop_wallet_payment_status layout: a RelativeLayout root with a done button, a
 * LottieAnimationView and text views for the amount and transaction id. inflate creates the tree
 * and calls bind. bind requires all four children and, at the first one absent, throws with its
 * resource name. Callers reach the views through the final public fields and the root through
 * getRoot.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbevel.norbevel.R;

public final class PopWalletPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final LottieAnimationView idAnimation;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTransactionid;

  private PopWalletPaymentStatusBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
      @NonNull LottieAnimationView idAnimation, @NonNull TextView tvAmount,
      @NonNull TextView tvTransactionid) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.idAnimation = idAnimation;
    this.tvAmount = tvAmount;
    this.tvTransactionid = tvTransactionid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWalletPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWalletPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind must receive. Adding to the parent is therefore done separately below.
    View root = inflater.inflate(R.layout.pop_wallet_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWalletPaymentStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btnDone, idAnimation, tv_amount, tvTransactionid. A layout
      // missing both tv_amount and tvTransactionid reports only tv_amount.
      id = R.id.btnDone;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.idAnimation;
      LottieAnimationView idAnimation = ViewBindings.findChildViewById(rootView, id);
      if (idAnimation == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTransactionid;
      TextView tvTransactionid = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionid == null) {
        break missingId;
      }

      // All four references are non-null at this point, matching the @NonNull fields.
      return new PopWalletPaymentStatusBinding((RelativeLayout) rootView, btnDone, idAnimation,
          tvAmount, tvTransactionid);
    }
    // The name has the form package:id/entry, for example
    // com.norbevel.norbevel:id/tv_amount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
