/*
 * Binds the item_insurance_slider layout: a CardView root with one ImageView child. inflate builds
 * the tree from that layout and forwards it to bind. bind fails with the child's resource name
 * when the image is absent, and otherwise wraps the card and the image.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemInsuranceSliderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemInsuranceSliderIvImage;

  private ItemInsuranceSliderBinding(@NonNull CardView rootView,
      @NonNull ImageView itemInsuranceSliderIvImage) {
    this.rootView = rootView;
    this.itemInsuranceSliderIvImage = itemInsuranceSliderIvImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInsuranceSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInsuranceSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters only. The card is added to it afterwards, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_insurance_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInsuranceSliderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.item_insurance_slider_iv_image;
      // With a single required child, id can only hold item_insurance_slider_iv_image when the
      // block is left, so that is the name the error reports.
      ImageView itemInsuranceSliderIvImage = ViewBindings.findChildViewById(rootView, id);
      if (itemInsuranceSliderIvImage == null) {
        break missingId;
      }

      return new ItemInsuranceSliderBinding((CardView) rootView, itemInsuranceSliderIvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
