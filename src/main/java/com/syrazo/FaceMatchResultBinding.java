/*
 * Binds the activity_face_match_result layout: a ConstraintLayout root and fifteen required
 * children, covering three Material ShapeableImageViews, two ImageViews, a Button, a ProgressBar,
 * seven TextViews and one plain View. inflate produces the tree and delegates to bind. bind checks
 * each child by id in alphabetical order, and throws as soon as one is absent, naming it. After
 * construction the binding holds only final references, so it stays tied to the tree it was built
 * from.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FaceMatchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * ShapeableImageView comes from the Material components library. The element with this id must
   * be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final ShapeableImageView agentIV;

  @NonNull
  public final ShapeableImageView customerIV;

  @NonNull
  public final TextView geCodeTV;

  @NonNull
  public final TextView geoCodeValueTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ShapeableImageView matchingIV;

  @NonNull
  public final Button proceedBTN;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView scoreTV;

  @NonNull
  public final TextView timeStampTV;

  @NonNull
  public final TextView timeStampValueTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView tvCongratulations;

  /**
   * Typed as plain View, so any widget with this id passes the lookup. The lookup only checks that
   * the id is present.
   */
  @NonNull
  public final View view;

  /**
   * Parameters follow the root and then the alphabetical order of the ids. Nothing here re-checks
   * for null, so direct callers must pass real views.
   */
  public FaceMatchResultBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView agentIV, @NonNull ShapeableImageView customerIV,
      @NonNull TextView geCodeTV, @NonNull TextView geoCodeValueTV, @NonNull ImageView imageView,
      @NonNull ImageView ivSuccess, @NonNull ShapeableImageView matchingIV,
      @NonNull Button proceedBTN, @NonNull ProgressBar progressBar, @NonNull TextView scoreTV,
      @NonNull TextView timeStampTV, @NonNull TextView timeStampValueTV, @NonNull TextView titleTV,
      @NonNull TextView tvCongratulations, @NonNull View view) {
    this.rootLayout = rootLayout;
    this.agentIV = agentIV;
    this.customerIV = customerIV;
    this.geCodeTV = geCodeTV;
    this.geoCodeValueTV = geoCodeValueTV;
    this.imageView = imageView;
    this.ivSuccess = ivSuccess;
    this.matchingIV = matchingIV;
    this.proceedBTN = proceedBTN;
    this.progressBar = progressBar;
    this.scoreTV = scoreTV;
    this.timeStampTV = timeStampTV;
    this.timeStampValueTV = timeStampValueTV;
    this.titleTV = titleTV;
    this.tvCongratulations = tvCongratulations;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FaceMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root ConstraintLayout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that bind sees the ConstraintLayout and not the parent. When
    // attaching is requested, addView runs before bind, so a missing child still throws after the
    // root has been added.
    View root = inflater.inflate(R.layout.activity_face_match_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceMatchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Lookups stop at the first miss. If geCodeTV is absent, id holds R.id.geCodeTV at the
      // break, and none of the twelve children after it is checked.
      id = R.id.agentIV;
      ShapeableImageView agentIV = ViewBindings.findChildViewById(rootView, id);
      if (agentIV == null) {
        break missingId;
      }

      id = R.id.customerIV;
      ShapeableImageView customerIV = ViewBindings.findChildViewById(rootView, id);
      if (customerIV == null) {
        break missingId;
      }

      // geCodeTV and geoCodeValueTV are separate ids, and both must exist under these exact names.
      id = R.id.geCodeTV;
      TextView geCodeTV = ViewBindings.findChildViewById(rootView, id);
      if (geCodeTV == null) {
        break missingId;
      }

      id = R.id.geoCodeValueTV;
      TextView geoCodeValueTV = ViewBindings.findChildViewById(rootView, id);
      if (geoCodeValueTV == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.matchingIV;
      ShapeableImageView matchingIV = ViewBindings.findChildViewById(rootView, id);
      if (matchingIV == null) {
        break missingId;
      }

      id = R.id.proceedBTN;
      Button proceedBTN = ViewBindings.findChildViewById(rootView, id);
      if (proceedBTN == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scoreTV;
      TextView scoreTV = ViewBindings.findChildViewById(rootView, id);
      if (scoreTV == null) {
        break missingId;
      }

      id = R.id.timeStampTV;
      TextView timeStampTV = ViewBindings.findChildViewById(rootView, id);
      if (timeStampTV == null) {
        break missingId;
      }

      id = R.id.timeStampValueTV;
      TextView timeStampValueTV = ViewBindings.findChildViewById(rootView, id);
      if (timeStampValueTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      id = R.id.tvCongratulations;
      TextView tvCongratulations = ViewBindings.findChildViewById(rootView, id);
      if (tvCongratulations == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only after all fifteen children are found. The root is cast, not looked up, and
      // must be a ConstraintLayout.
      return new FaceMatchResultBinding((ConstraintLayout) rootView, agentIV, customerIV, geCodeTV,
          geoCodeValueTV, imageView, ivSuccess, matchingIV, proceedBTN, progressBar, scoreTV,
          timeStampTV, timeStampValueTV, titleTV, tvCongratulations, view);
    }
    // The resolved resource name, of the form package:id/entry, is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
