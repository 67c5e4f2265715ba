/*
 * Binds the item_full_screen_image layout, whose LinearLayout root holds a zoomable PhotoView
 * image. inflate builds the tree and forwards it to bind, which requires the item_fullscreen_iv
 * child and otherwise throws with that id's name.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.norbevel.norbevel.R;

public final class ItemFullScreenImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PhotoView itemFullscreenIv;

  /**
   * Refers to the root itself, not a separate child, so it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayout linearlayout;

  private ItemFullScreenImageBinding(@NonNull LinearLayout rootView,
      @NonNull PhotoView itemFullscreenIv, @NonNull LinearLayout linearlayout) {
    this.rootView = rootView;
    this.itemFullscreenIv = itemFullscreenIv;
    this.linearlayout = linearlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFullScreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so parent only lends layout parameters during
    // inflation.
    View root = inflater.inflate(R.layout.item_full_screen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFullScreenImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_fullscreen_iv;
      // Checked before the root cast, so a missing image is reported even when the root is the
      // wrong type. If the image is present but the root is the wrong type, the next cast throws
      // ClassCastException.
      PhotoView itemFullscreenIv = ViewBindings.findChildViewById(rootView, id);
      if (itemFullscreenIv == null) {
        break missingId;
      }

      LinearLayout linearlayout = (LinearLayout) rootView;

      return new ItemFullScreenImageBinding((LinearLayout) rootView, itemFullscreenIv,
          linearlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
