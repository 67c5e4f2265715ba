/*
 * Wraps the SOS layout, a ConstraintLayout root with six required text views held in final fields.
 * inflate builds the tree from R.layout.fragment_sos and calls bind, which looks the six ids up in
 * field order and throws on the first one absent. A returned instance therefore has every view
 * set, and callers reach each one by field instead of by id.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances exist only through bind, via the private constructor, and nothing here changes a field
 * after construction.
 */
public final class FragmentSosBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sosTvAmbulance;

  @NonNull
  public final TextView sosTvCustomerSupport;

  @NonNull
  public final TextView sosTvCustomerWhatsapp;

  @NonNull
  public final TextView sosTvEmail;

  @NonNull
  public final TextView sosTvHd;

  @NonNull
  public final TextView sosTvPolice;

  /**
   * Takes the six views in the same order bind finds them; swapping two TextView arguments would
   * still compile and would bind each field to the wrong view.
   */
  private FragmentSosBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sosTvAmbulance,
      @NonNull TextView sosTvCustomerSupport, @NonNull TextView sosTvCustomerWhatsapp,
      @NonNull TextView sosTvEmail, @NonNull TextView sosTvHd, @NonNull TextView sosTvPolice) {
    this.rootView = rootView;
    this.sosTvAmbulance = sosTvAmbulance;
    this.sosTvCustomerSupport = sosTvCustomerSupport;
    this.sosTvCustomerWhatsapp = sosTvCustomerWhatsapp;
    this.sosTvEmail = sosTvEmail;
    this.sosTvHd = sosTvHd;
    this.sosTvPolice = sosTvPolice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added here, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSosBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // This is the first check, so a layout missing both this view and a later one reports
      // sos_tv_ambulance.
      id = R.id.sos_tv_ambulance;
      TextView sosTvAmbulance = ViewBindings.findChildViewById(rootView, id);
      if (sosTvAmbulance == null) {
        break missingId;
      }

      id = R.id.sos_tv_customer_support;
      TextView sosTvCustomerSupport = ViewBindings.findChildViewById(rootView, id);
      if (sosTvCustomerSupport == null) {
        break missingId;
      }

      id = R.id.sos_tv_customer_whatsapp;
      TextView sosTvCustomerWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (sosTvCustomerWhatsapp == null) {
        break missingId;
      }

      id = R.id.sos_tv_email;
      TextView sosTvEmail = ViewBindings.findChildViewById(rootView, id);
      if (sosTvEmail == null) {
        break missingId;
      }

      id = R.id.sos_tv_hd;
      TextView sosTvHd = ViewBindings.findChildViewById(rootView, id);
      if (sosTvHd == null) {
        break missingId;
      }

      id = R.id.sos_tv_police;
      TextView sosTvPolice = ViewBindings.findChildViewById(rootView, id);
      if (sosTvPolice == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only after all six lookups; a root of another type
      // throws ClassCastException, not the missing-view error.
      return new FragmentSosBinding((ConstraintLayout) rootView, sosTvAmbulance,
          sosTvCustomerSupport, sosTvCustomerWhatsapp, sosTvEmail, sosTvHd, sosTvPolice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
