/*
 * Binds the item_document_image layout to its two buttons, an image and an inner RelativeLayout,
 * with the root itself exposed as cvContainer. inflate turns the layout resource into views and
 * hands them to bind. bind resolves the children by id in the order btnDelete, btnReplace,
 * ivImage, llContainer, and throws a NullPointerException with the first missing id's resource
 * name.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemDocumentImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnReplace;

  /**
   * Refers to the root CardView itself, so changes through cvContainer and getRoot() act on the
   * same view.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivImage;

  /**
   * Typed RelativeLayout despite the ll prefix; the view with id llContainer must be a
   * RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llContainer;

  private ItemDocumentImageBinding(@NonNull CardView rootView, @NonNull Button btnDelete,
      @NonNull Button btnReplace, @NonNull CardView cvContainer, @NonNull ImageView ivImage,
      @NonNull RelativeLayout llContainer) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnReplace = btnReplace;
    this.cvContainer = cvContainer;
    this.ivImage = ivImage;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_document_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentImageBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnReplace;
      Button btnReplace = ViewBindings.findChildViewById(rootView, id);
      if (btnReplace == null) {
        break missingId;
      }

      // The cast runs before the remaining lookups, so a root that is not a CardView fails with
      // ClassCastException even if a later child is missing.
      CardView cvContainer = (CardView) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llContainer;
      RelativeLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      return new ItemDocumentImageBinding((CardView) rootView, btnDelete, btnReplace, cvContainer,
          ivImage, llContainer);
    }
    // Only reached via break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
