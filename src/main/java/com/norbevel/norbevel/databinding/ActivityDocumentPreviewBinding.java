/*
 * Binds the activity_document_preview layout and exposes its views as typed fields, including a
 * nested binding for an included progress layout under bar. Callers get an instance from inflate,
 * which builds the layout and hands its root to bind, or by calling bind on a root they already
 * hold. bind checks each required child in order and throws a NullPointerException naming the
 * first id that is not found. The root doubles as clContainer and must be a ConstraintLayout.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityDocumentPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but a binding for the child found under the bar id, so that child's own views are
   * reached through this object.
   */
  @NonNull
  public final ProgressBarLayoutBinding bar;

  /**
   * The root view itself, not a looked-up child; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final GridView gvDocuments;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvTitle;

  private ActivityDocumentPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBarLayoutBinding bar, @NonNull ConstraintLayout clContainer,
      @NonNull FrameLayout flProgressbar, @NonNull GridView gvDocuments,
      @NonNull ImageView ivBack, @NonNull TextView tvCount, @NonNull TextView tvDownload,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bar = bar;
    this.clContainer = clContainer;
    this.flProgressbar = flProgressbar;
    this.gvDocuments = gvDocuments;
    this.ivBack = ivBack;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the result is the layout's own root, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_document_preview, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDocumentPreviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below by its resource name.
    int id;
    missingId: {
      id = R.id.bar;
      // Fetched as a plain View because it is handed to ProgressBarLayoutBinding.bind rather than
      // used directly.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives a null view.
      ProgressBarLayoutBinding binding_bar = ProgressBarLayoutBinding.bind(bar);

      // No lookup and no break: the root is reused, so clContainer's id can never appear in the
      // error, and a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.gvDocuments;
      GridView gvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (gvDocuments == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // This is the last check. If both tvCount and tv_title are absent, tvCount is reached first
      // and is the one reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clContainer, so both fields refer to one
      // object.
      return new ActivityDocumentPreviewBinding((ConstraintLayout) rootView, binding_bar, clContainer,
          flProgressbar, gvDocuments, ivBack, tvCount, tvDownload, tvTitle);
    }
    // For a missing count view, this yields com.norbevel.norbevel:id/tvCount, which
    // becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
