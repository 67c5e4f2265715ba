/*
 * Wraps the offer layout, a ConstraintLayout root holding the single required button evPoints.
 * inflate builds the tree from R.layout.fragment_offer and hands it to bind. bind returns an
 * instance only when evPoints is found; otherwise it throws with that id's resource name.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class FragmentOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button evPoints;

  private FragmentOfferBinding(@NonNull ConstraintLayout rootView, @NonNull Button evPoints) {
    this.rootView = rootView;
    this.evPoints = evPoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false and the root is added afterwards, so a true flag
    // with a null parent ends in a NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfferBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.evPoints;
      Button evPoints = ViewBindings.findChildViewById(rootView, id);
      if (evPoints == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a layout lacking evPoints reports
      // that id even if its root is also of another type.
      return new FragmentOfferBinding((ConstraintLayout) rootView, evPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
