/*
 * Maps the activity_face_detect layout onto a LinearLayout root and seven required children: an
 * ImageButton, a FrameLayout, an ImageView and four TextViews. Each inflate overload passes the
 * inflated root to bind, which looks the children up by id in alphabetical order. bind constructs
 * the binding only when every child is found, and otherwise throws with the name of the first
 * missing id.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

public final class FaceDetectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Declared as ImageButton, so the layout element with id captureIV must be an ImageButton or a
   * subclass of it. An ImageView there would fail with ClassCastException during bind.
   */
  @NonNull
  public final ImageButton captureIV;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView instructionTV;

  @NonNull
  public final TextView nextTV;

  @NonNull
  public final ImageView rotateIV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  public FaceDetectBinding(@NonNull LinearLayout rootLayout, @NonNull ImageButton captureIV,
      @NonNull FrameLayout frame, @NonNull TextView instructionTV, @NonNull TextView nextTV,
      @NonNull ImageView rotateIV, @NonNull TextView subTitleTV, @NonNull TextView titleTV) {
    this.rootLayout = rootLayout;
    this.captureIV = captureIV;
    this.frame = frame;
    this.instructionTV = instructionTV;
    this.nextTV = nextTV;
    this.rotateIV = rotateIV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FaceDetectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means layout_ attributes on the root LinearLayout are not applied when this
    // overload is used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attachToRoot false so that the returned view is the LinearLayout bind
    // expects. attachToParent then adds it by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_face_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceDetectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.captureIV;
      ImageButton captureIV = ViewBindings.findChildViewById(rootView, id);
      if (captureIV == null) {
        break missingId;
      }

      // frame is needed only as a FrameLayout. A view with this id of a different class throws at
      // assignment instead of returning null.
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.instructionTV;
      TextView instructionTV = ViewBindings.findChildViewById(rootView, id);
      if (instructionTV == null) {
        break missingId;
      }

      id = R.id.nextTV;
      TextView nextTV = ViewBindings.findChildViewById(rootView, id);
      if (nextTV == null) {
        break missingId;
      }

      id = R.id.rotateIV;
      ImageView rotateIV = ViewBindings.findChildViewById(rootView, id);
      if (rotateIV == null) {
        break missingId;
      }

      id = R.id.subTitleTV;
      TextView subTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed. The cast fails if the root is not a LinearLayout.
      return new FaceDetectBinding((LinearLayout) rootView, captureIV, frame, instructionTV, nextTV,
          rotateIV, subTitleTV, titleTV);
    }
    // For a missing rotateIV, the message ends with a name of the form package:id/rotateIV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
