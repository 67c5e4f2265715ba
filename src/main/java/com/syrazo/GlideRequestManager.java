/*
 * Subclasses Glide's RequestManager without adding behaviour: the constructor passes the Glide
 * instance, the lifecycle that pauses and resumes requests, the tree node and the context straight
 * to the superclass.
 */
package com.syrazo;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** The request manager GlideRequestManagerFactory makes Glide build; the SDK's Glide calls go through it. */
public class GlideRequestManager extends RequestManager {
  public GlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }
}
