/*
 * Gives typed access to the item_vehicle_document layout, whose root is a CardView, by keeping
 * direct references to six of its children. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up every child by id and only then calls the private constructor,
 * so any instance has all fields set. A layout that lacks one of the ids makes bind throw instead
 * of returning a partial object.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemVehicleDocumentBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cvImage;

  @NonNull
  public final ImageView ivDocIcon;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDocumentName;

  private ItemVehicleDocumentBinding(@NonNull CardView rootView, @NonNull CardView cvImage,
      @NonNull ImageView ivDocIcon, @NonNull ImageView ivEdit,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvDescription,
      @NonNull TextView tvDocumentName) {
    this.rootView = rootView;
    this.cvImage = cvImage;
    this.ivDocIcon = ivDocIcon;
    this.ivEdit = ivEdit;
    this.rlContainer = rlContainer;
    this.tvDescription = tvDescription;
    this.tvDocumentName = tvDocumentName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVehicleDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's own layout parameters from the XML are not applied, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVehicleDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and parent only supplies layout parameters. Attaching happens
    // on the next line, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_vehicle_document, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVehicleDocumentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves its id behind.
    int id;
    missingId: {
      id = R.id.cvImage;
      CardView cvImage = ViewBindings.findChildViewById(rootView, id);
      if (cvImage == null) {
        // If ivEdit is absent, cvImage and ivDocIcon are found first, id now holds R.id.ivEdit,
        // and this break skips the return so the message names ivEdit. The lookup order decides
        // which id is reported when several are absent.
        break missingId;
      }

      id = R.id.ivDocIcon;
      ImageView ivDocIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDocIcon == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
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

      // The cast throws ClassCastException if the bound root is not a CardView, even when all six
      // children were found.
      return new ItemVehicleDocumentBinding((CardView) rootView, cvImage, ivDocIcon, ivEdit,
          rlContainer, tvDescription, tvDocumentName);
    }
    // This is reached only through a break, and getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
