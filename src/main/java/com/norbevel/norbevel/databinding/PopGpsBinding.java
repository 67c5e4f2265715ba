/*
 * Binds the pop_gps layout and its three required buttons: btn_buy_gps, btn_gps_enquiry and
 * btn_track. inflate reads the layout and passes its root to bind. bind finds the buttons by id,
 * in that order, and wraps them with the root LinearLayout. Unlike the popOtpLlParent bindings, it
 * exposes the root only through getRoot().
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class PopGpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuyGps;

  @NonNull
  public final Button btnGpsEnquiry;

  @NonNull
  public final Button btnTrack;

  private PopGpsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuyGps,
      @NonNull Button btnGpsEnquiry, @NonNull Button btnTrack) {
    this.rootView = rootView;
    this.btnBuyGps = btnBuyGps;
    this.btnGpsEnquiry = btnGpsEnquiry;
    this.btnTrack = btnTrack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopGpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only gives the root matching layout params; addView below attaches it when asked
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.pop_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopGpsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // The buttons are checked in field order and the first miss ends the block; e.g. if
    // btn_gps_enquiry is absent, btn_buy_gps is found, id stays at R.id.btn_gps_enquiry and
    // btn_track is never searched.
    missingId: {
      // Ids are snake case (btn_buy_gps) while the fields are the same names in camel case
      // (btnBuyGps).
      id = R.id.btn_buy_gps;
      Button btnBuyGps = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyGps == null) {
        break missingId;
      }

      id = R.id.btn_gps_enquiry;
      Button btnGpsEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (btnGpsEnquiry == null) {
        break missingId;
      }

      id = R.id.btn_track;
      Button btnTrack = ViewBindings.findChildViewById(rootView, id);
      if (btnTrack == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new PopGpsBinding((LinearLayout) rootView, btnBuyGps, btnGpsEnquiry, btnTrack);
    }
    // The id left by the break becomes its resource name, so the exception names the first missing
    // button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
