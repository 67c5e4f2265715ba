/*
 * Binds the item_credit_card_slider layout, whose root must be a CardView, to one required
 * ImageView child. inflate creates the view tree from the layout and passes it to bind. bind
 * returns the binding or, if the image id is absent below the root, throws a NullPointerException
 * carrying that id's resource name.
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

public final class ItemCreditCardSliderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView itemInsuranceSliderIvImage;

  private ItemCreditCardSliderBinding(@NonNull CardView rootView,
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
  public static ItemCreditCardSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreditCardSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. With
    // attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_credit_card_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreditCardSliderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_insurance_slider_iv_image;
      ImageView itemInsuranceSliderIvImage = ViewBindings.findChildViewById(rootView, id);
      if (itemInsuranceSliderIvImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new ItemCreditCardSliderBinding((CardView) rootView, itemInsuranceSliderIvImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
