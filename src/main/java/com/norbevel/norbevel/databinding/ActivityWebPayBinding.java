/*
 * Binds the web payment layout, R.layout.activity_web_pay, exposing its ConstraintLayout root, a
 * FrameLayout and a WebView. The inflate overloads create the tree and delegate to bind. bind
 * throws a NullPointerException naming the first of its two IDs that it cannot find.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityWebPayBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The {@link FrameLayout} ID: {@code webpay_fl_progressbar}
   */
  @NonNull
  public final FrameLayout webpayFlProgressbar;

  /**
   * The {@link WebView} ID: {@code webview}
   */
  @NonNull
  public final WebView webview;

  private ActivityWebPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webpayFlProgressbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webpayFlProgressbar = webpayFlProgressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks. Any requested attaching happens next
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebPayBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // If both IDs are missing, only webpay_fl_progressbar is reported, since it is checked
      // first.
      id = R.id.webpay_fl_progressbar;
      FrameLayout webpayFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (webpayFlProgressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // both children were found.
      return new ActivityWebPayBinding((ConstraintLayout) rootView, webpayFlProgressbar, webview);
    }
    // The failed ID becomes its resource name so the message shows which of the two views was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
