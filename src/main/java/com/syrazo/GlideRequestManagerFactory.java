/*
 * Implements Glide's RequestManagerRetriever.RequestManagerFactory so that a retriever given this
 * factory receives GlideRequestManager instances.
 */
package com.syrazo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
  @Override
  @NonNull
  public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
    // Passes all four arguments through unchanged.
    return new GlideRequestManager(glide, lifecycle, requestManagerTreeNode, context);
  }
}
