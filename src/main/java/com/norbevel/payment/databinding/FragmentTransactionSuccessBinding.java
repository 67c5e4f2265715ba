/*
 * Binds the fragment_transaction_success layout to typed fields for an assured image and three
 * text views: header, content and redirect. Both inflate overloads produce a detached root, attach
 * it when asked, and pass it to bind. bind can also be called directly on an already inflated
 * tree. It checks the four children in order and either returns a fully populated binding or
 * throws, naming the first absent view.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentTransactionSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgAssured;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtRedirect;

  /**
   * Private, so only bind creates instances, and only after all four lookups succeed.
   */
  private FragmentTransactionSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgAssured, @NonNull TextView txtContent, @NonNull TextView txtHeader,
      @NonNull TextView txtRedirect) {
    this.rootView = rootView;
    this.imgAssured = imgAssured;
    this.txtContent = txtContent;
    this.txtHeader = txtHeader;
    this.txtRedirect = txtRedirect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTransactionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; attaching, if requested,
    // happens below.
    View root = inflater.inflate(R.layout.fragment_transaction_success, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attaching is requested with a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTransactionSuccessBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A null result from any lookup exits this block early, leaving id set to that view's id.
    missingId: {
      id = R.id.img_assured;
      ImageView imgAssured = ViewBindings.findChildViewById(rootView, id);
      if (imgAssured == null) {
        break missingId;
      }

      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_redirect;
      TextView txtRedirect = ViewBindings.findChildViewById(rootView, id);
      if (txtRedirect == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentTransactionSuccessBinding((ConstraintLayout) rootView, imgAssured,
          txtContent, txtHeader, txtRedirect);
    }
    // For example, with txt_redirect missing, id is R.id.txt_redirect and its resource name is
    // what gets reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
