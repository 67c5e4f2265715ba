/*
 * Binds the popup_fullscreen_image layout, a RelativeLayout root holding a close button and a
 * ViewPager. inflate builds the tree and passes it to bind. bind finds both children in order and
 * throws a NullPointerException carrying the resource name of the first one missing. No adapter is
 * set on the ViewPager here, so filling it is left to the caller.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

public final class PopupFullscreenImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ViewPager popupFullscreenVp;

  private PopupFullscreenImageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClose,
      @NonNull ViewPager popupFullscreenVp) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.popupFullscreenVp = popupFullscreenVp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFullscreenImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFullscreenImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_fullscreen_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFullscreenImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If btnClose is absent, the popup_fullscreen_vp lookup never runs, so a layout missing both
      // reports only btnClose.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.popup_fullscreen_vp;
      ViewPager popupFullscreenVp = ViewBindings.findChildViewById(rootView, id);
      if (popupFullscreenVp == null) {
        break missingId;
      }

      // The root cast to RelativeLayout runs after both lookups, so a root of another type fails
      // here with ClassCastException.
      return new PopupFullscreenImageBinding((RelativeLayout) rootView, btnClose,
          popupFullscreenVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
