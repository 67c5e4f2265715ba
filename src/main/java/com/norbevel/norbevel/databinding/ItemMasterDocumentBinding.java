/*
 * Wraps an inflated item_master_document layout in an object holding typed, non-null references to
 * its root CardView and five child views. Both inflate overloads build the view tree and then hand
 * it to bind. bind is the only caller of the private constructor, so every instance holds views
 * that were all found. If the layout lacks any expected id, bind throws a NullPointerException
 * naming that id rather than returning a partly filled binding.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemMasterDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocumentName;

  private ItemMasterDocumentBinding(@NonNull CardView rootView, @NonNull CardView cvImage,
      @NonNull ImageView ivDocIcon, @NonNull ImageView ivUpload, @NonNull TextView tvDescription,
      @NonNull TextView tvDocumentName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivDocIcon = ivDocIcon;
    this.ivUpload = ivUpload;
    this.tvDescription = tvDescription;
    this.tvDocumentName = tvDocumentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMasterDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_* attributes into LayoutParams,
    // so the caller must attach and size the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMasterDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's LayoutParams from parent
    // while still returning the item root rather than parent. When attachToParent is true, parent
    // must be non-null, because addView is then called on it directly.
    View root = inflater.inflate(R.layout.item_master_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMasterDocumentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cvImage;
      // The id is looked up below rootView. A null result for any of the five ids ends the block
      // at once, so later ids are never searched.
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        break missingId;
      }

      id = R.id.ivDocIcon;
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDocumentName;
      TextView tvDocumentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDocumentName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView. Any other root type fails here with a
      // ClassCastException, even when all five children were found.
      return new ItemMasterDocumentBinding((CardView) rootView, cvImage, ivDocIcon, ivUpload,
          tvDescription, tvDocumentName);
    }
    // This line is reached only through a break, with id holding the first id that failed. For
    // example, if cvImage is found but ivDocIcon is not, id is R.id.ivDocIcon and the message ends
    // with the full resource name, such as com.norbevel.norbevel:id/ivDocIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
