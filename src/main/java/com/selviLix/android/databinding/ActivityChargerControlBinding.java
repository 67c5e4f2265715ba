/*
 * Wraps the inflated activity_charger_control tree in one object with a final, non-null field for
 * each required child view. Either inflate overload creates the tree and passes it to bind. bind
 * looks each view up by ID in declaration order and calls the private constructor only when all
 * eight were found. If any lookup fails, bind throws naming that ID and no binding is made, so
 * callers never hold a partly filled one.
 */
package com.selviLix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import at.grabner.circleprogress.CircleProgressView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviLix.android.R;

/**
 * Holds the views of activity_charger_control.
 */
public final class ActivityChargerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor; bind's null checks guarantee that this and the other public views
   * are non-null.
   */
  @NonNull
  public final TextView chargerControlChargerName;

  @NonNull
  public final TextView chargerControlStatusText;

  @NonNull
  public final CircleProgressView boltControlCircleProgressView;

  @NonNull
  public final TextView consumedUnitDesc;

  @NonNull
  public final TextView remainingTimeTextDesc;

  @NonNull
  public final LinearLayout firmwareVersionLinearLayout;

  @NonNull
  public final TextView chargerControlFirmwareVersionTextValue;

  @NonNull
  public final MaterialButton endBooking;

  private ActivityChargerControlBinding(@NonNull LinearLayout rootView, @NonNull TextView chargerControlChargerName, @NonNull TextView chargerControlStatusText, @NonNull CircleProgressView boltControlCircleProgressView, @NonNull TextView consumedUnitDesc, @NonNull TextView remainingTimeTextDesc, @NonNull LinearLayout firmwareVersionLinearLayout, @NonNull TextView chargerControlFirmwareVersionTextValue, @NonNull MaterialButton endBooking) {
    this.rootView = rootView;
    this.chargerControlChargerName = chargerControlChargerName;
    this.chargerControlStatusText = chargerControlStatusText;
    this.boltControlCircleProgressView = boltControlCircleProgressView;
    this.consumedUnitDesc = consumedUnitDesc;
    this.remainingTimeTextDesc = remainingTimeTextDesc;
    this.firmwareVersionLinearLayout = firmwareVersionLinearLayout;
    this.chargerControlFirmwareVersionTextValue = chargerControlFirmwareVersionTextValue;
    this.endBooking = endBooking;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChargerControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargerControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root rather than parent, while
    // parent, if given, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_charger_control, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root stays attached to parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityChargerControlBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      id = R.id.chargerControlChargerName;
      // findChildViewById searches rootView's descendants, so a view is found at whatever depth it
      // is nested.
      TextView chargerControlChargerName = ViewBindings.findChildViewById(rootView, id);
      if (chargerControlChargerName == null) {
        break missingId;
      }

      id = R.id.chargerControlStatusText;
      TextView chargerControlStatusText = ViewBindings.findChildViewById(rootView, id);
      if (chargerControlStatusText == null) {
        break missingId;
      }

      id = R.id.boltControlCircleProgressView;
      CircleProgressView boltControlCircleProgressView = ViewBindings.findChildViewById(rootView, id);
      if (boltControlCircleProgressView == null) {
        break missingId;
      }

      id = R.id.consumedUnitDesc;
      TextView consumedUnitDesc = ViewBindings.findChildViewById(rootView, id);
      if (consumedUnitDesc == null) {
        break missingId;
      }

      id = R.id.remainingTimeTextDesc;
      TextView remainingTimeTextDesc = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeTextDesc == null) {
        break missingId;
      }

      id = R.id.firmwareVersionLinearLayout;
      LinearLayout firmwareVersionLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (firmwareVersionLinearLayout == null) {
        break missingId;
      }

      id = R.id.chargerControlFirmwareVersionTextValue;
      TextView chargerControlFirmwareVersionTextValue = ViewBindings.findChildViewById(rootView, id);
      if (chargerControlFirmwareVersionTextValue == null) {
        break missingId;
      }

      id = R.id.endBooking;
      MaterialButton endBooking = ViewBindings.findChildViewById(rootView, id);
      if (endBooking == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; a different root type throws
      // ClassCastException even though every ID was found.
      return new ActivityChargerControlBinding((LinearLayout) rootView, chargerControlChargerName, chargerControlStatusText, boltControlCircleProgressView, consumedUnitDesc, remainingTimeTextDesc, firmwareVersionLinearLayout, chargerControlFirmwareVersionTextValue, endBooking);
    }
    // getResourceName turns the int ID into its full package:type/name form, ending in
    // id/endBooking when only the button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
