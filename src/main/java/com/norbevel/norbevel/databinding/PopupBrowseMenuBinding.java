/*
 * Binds the popup_browse_menu layout, a LinearLayout root with one inner LinearLayout container
 * exposed as popBrowseLlContainer. inflate creates the tree, and bind looks up the container,
 * throwing with its resource name if the layout lacks it.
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

import com.norbevel.norbevel.R;

public final class PopupBrowseMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root's children, unlike the root, which is reached only through getRoot.
   */
  @NonNull
  public final LinearLayout popBrowseLlContainer;

  private PopupBrowseMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popBrowseLlContainer) {
    this.rootView = rootView;
    this.popBrowseLlContainer = popBrowseLlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBrowseMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBrowseMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with a null parent and attachToParent false, so
    // addView is skipped for it.
    View root = inflater.inflate(R.layout.popup_browse_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBrowseMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pop_browse_ll_container;
      LinearLayout popBrowseLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (popBrowseLlContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the container lookup succeeds.
      return new PopupBrowseMenuBinding((LinearLayout) rootView, popBrowseLlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
