/*
 * Binds the generic_alert_dialog_layout layout: a LinearLayout root with two Buttons, an ImageView
 * and two TextViews. inflate builds the tree and calls bind. bind finds each child by id and
 * returns a binding only when all five are present, otherwise it throws with the first missing id.
 * The five views and the root are stored in final fields and returned unchanged.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

public final class GenericAlertDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final Button btnNegative;

  @NonNull
  public final Button btnPositive;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns each argument without checks. bind is the path that verifies the views exist before
   * calling this constructor.
   */
  public GenericAlertDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnNegative,
      @NonNull Button btnPositive, @NonNull ImageView imageView, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.imageView = imageView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * Leaves parent null, so layout_ attributes on the root LinearLayout are not applied when
   * inflated this way.
   */
  @NonNull
  public static GenericAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenericAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the LinearLayout itself, which is what
    // bind casts. addView then attaches it only when requested, and that requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.generic_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenericAlertDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // and its resource name is reported.
    int id;
    missingId: {
      // Checked first in alphabetical order, so when both buttons are missing the error names
      // btnNegative.
      id = R.id.btnNegative;
      Button btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      Button btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five children were found. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new GenericAlertDialogBinding((LinearLayout) rootView, btnNegative, btnPositive,
          imageView, tvDescription, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
