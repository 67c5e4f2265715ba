/*
 * Ties the min_to_full_kyc_pan_verify layout to typed fields. inflate builds the view tree and
 * passes it to bind, which looks up the submit button and the date-of-birth, name and PAN text
 * views by id and returns them with the root. The only state is those final references, fixed once
 * in the private constructor.
 */
package com.syrazo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.verismart_kotak.R;

/**
 * Binding for the min-to-full KYC PAN screen.
 */
public final class MinToFullKycPanVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button submitBTN;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPan;

  private MinToFullKycPanVerifyBinding(@NonNull LinearLayout rootView, @NonNull Button submitBTN, @NonNull TextView tvDob, @NonNull TextView tvName, @NonNull TextView tvPan) {
    this.rootView = rootView;
    this.submitBTN = submitBTN;
    this.tvDob = tvDob;
    this.tvName = tvName;
    this.tvPan = tvPan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinToFullKycPanVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to size against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinToFullKycPanVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The add happens below only on request, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.min_to_full_kyc_pan_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Throws NullPointerException naming the first missing id. */
  @NonNull
  public static MinToFullKycPanVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so when one fails and breaks out, id still names it. For
    // example, with tvDob present but tvName absent, the message names tvName.
    missingId: {
      id = R.id.submitBTN;
      Button submitBTN = ViewBindings.findChildViewById(rootView, id);
      if (submitBTN == null) {
        break missingId;
      }

      id = R.id.tvDob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPan;
      TextView tvPan = ViewBindings.findChildViewById(rootView, id);
      if (tvPan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new MinToFullKycPanVerifyBinding((LinearLayout) rootView, submitBTN, tvDob, tvName, tvPan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
