/*
 * Gives typed access to the progress frame and web view of the activity_digit_web_view_acitivty
 * layout, checking both in bind and failing with the missing id if either is absent.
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

public final class ActivityDigitWebViewAcitivtyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webpayFlProgressbar;

  @NonNull
  public final WebView webview;

  private ActivityDigitWebViewAcitivtyBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityDigitWebViewAcitivtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDigitWebViewAcitivtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot is false so the returned view is
    // the layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_digit_web_view_acitivty, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDigitWebViewAcitivtyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      // The progress frame is checked first, so if both views are absent the error names
      // webpay_fl_progressbar.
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

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityDigitWebViewAcitivtyBinding((ConstraintLayout) rootView,
          webpayFlProgressbar, webview);
    }
    // For example, with the web view absent the message ends in id/webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
