/*
 * Binds the pending_consent_list layout: an image, the noCustomerTV text and the RecyclerView that
 * lists entries. inflate creates the tree, and bind looks the three views up by id in that order.
 * findChildViewById is generic, so a view of another type fails with ClassCastException at its
 * assignment. A missing view makes bind throw, so the error shows at inflation rather than at use.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the pending consent list.
 */
public final class PendingConsentListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView noCustomerTV;

  @NonNull
  public final RecyclerView recyclerView;

  private PendingConsentListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView noCustomerTV, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.noCustomerTV = noCustomerTV;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingConsentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PendingConsentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, and parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.pending_consent_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static PendingConsentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.noCustomerTV;
      TextView noCustomerTV = ViewBindings.findChildViewById(rootView, id);
      if (noCustomerTV == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only found here; the binding sets no adapter or layout manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new PendingConsentListBinding((LinearLayout) rootView, imageView, noCustomerTV, recyclerView);
    }
    // id holds the last id tried, the one that failed: if only recyclerView is missing, the
    // message names recyclerView after imageView and noCustomerTV were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
