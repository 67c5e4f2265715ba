/*
 * Holds typed references to the WebView, image view and text view of the activity_web_view layout,
 * under its ConstraintLayout root. Both inflate overloads read the layout and pass its root to
 * bind. bind resolves the ids in a fixed order and either builds the holder or throws, so every
 * public field is non-null once an instance exists.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView webview;

  @NonNull
  public final AppCompatImageView webviewIcBack;

  @NonNull
  public final TextView webviewTvTitle;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webview,
      @NonNull AppCompatImageView webviewIcBack, @NonNull TextView webviewTvTitle) {
    this.rootView = rootView;
    this.webview = webview;
    this.webviewIcBack = webviewIcBack;
    this.webviewTvTitle = webviewTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This is the inflated top view, the one to hand to setContentView or to add to a container.
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_ attributes on the layout's root are ignored, and the view is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own top view, which bind needs,
    // rather than the parent. The parent still supplies layout params. A true attachToParent needs
    // a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.webview_ic_back;
      AppCompatImageView webviewIcBack = ViewBindings.findChildViewById(rootView, id);
      if (webviewIcBack == null) {
        break missingId;
      }

      id = R.id.webview_tv_title;
      TextView webviewTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (webviewTvTitle == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, not the missing-view error.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, webview, webviewIcBack,
          webviewTvTitle);
    }
    // id still holds the lookup that failed. For example, if webview is found but webview_ic_back
    // is not, the message names webview_ic_back and webview_tv_title is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
