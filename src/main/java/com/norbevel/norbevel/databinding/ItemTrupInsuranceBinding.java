/*
 * Wraps an item_trup_insurance layout in an object with a CardView root and ten TextViews.
 * Inflating always leads to bind, which looks up the ten ids one after another and stops at the
 * first that cannot be found. The private constructor runs only when all ten lookups succeed, so
 * each public field is non-null for the binding's whole life. A missing view ends in a
 * NullPointerException with the resource name of the id that failed.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ItemTrupInsuranceBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvCustomerId;

  @NonNull
  public final TextView tvDob;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvFirstName;

  @NonNull
  public final TextView tvGender;

  @NonNull
  public final TextView tvLastName;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPincode;

  @NonNull
  public final TextView tvTagId;

  @NonNull
  public final TextView tvVrn;

  private ItemTrupInsuranceBinding(@NonNull CardView rootView, @NonNull TextView tvCustomerId,
      @NonNull TextView tvDob, @NonNull TextView tvEmail, @NonNull TextView tvFirstName,
      @NonNull TextView tvGender, @NonNull TextView tvLastName, @NonNull TextView tvMobile,
      @NonNull TextView tvPincode, @NonNull TextView tvTagId, @NonNull TextView tvVrn) {
    this.rootView = rootView;
    this.tvCustomerId = tvCustomerId;
    this.tvDob = tvDob;
    this.tvEmail = tvEmail;
    this.tvFirstName = tvFirstName;
    this.tvGender = tvGender;
    this.tvLastName = tvLastName;
    this.tvMobile = tvMobile;
    this.tvPincode = tvPincode;
    this.tvTagId = tvTagId;
    this.tvVrn = tvVrn;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrupInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no LayoutParams are built for the root, and the caller must add it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrupInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout_* attributes resolve, while attach false
    // keeps the item root as the value that is bound. If attachToParent is true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.item_trup_insurance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrupInsuranceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order of the fields, from tvCustomerId through tvVrn. With several
      // views missing, only the first in this order appears in the exception.
      id = R.id.tvCustomerId;
      TextView tvCustomerId = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerId == null) {
        break missingId;
      }

      // Each step first stores its id in id and then searches. That way the id of whichever lookup
      // breaks out is the one still held when control leaves the block.
      id = R.id.tvDob;
      TextView tvDob = ViewBindings.findChildViewById(rootView, id);
      if (tvDob == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvFirstName;
      TextView tvFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstName == null) {
        break missingId;
      }

      id = R.id.tvGender;
      TextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tvLastName;
      TextView tvLastName = ViewBindings.findChildViewById(rootView, id);
      if (tvLastName == null) {
        break missingId;
      }

      // By this point six lookups have succeeded. If tvMobile is absent, the remaining three ids
      // are never searched.
      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvPincode;
      TextView tvPincode = ViewBindings.findChildViewById(rootView, id);
      if (tvPincode == null) {
        break missingId;
      }

      id = R.id.tvTagId;
      TextView tvTagId = ViewBindings.findChildViewById(rootView, id);
      if (tvTagId == null) {
        break missingId;
      }

      // tvVrn is the last check. If it succeeds, every one of the ten fields has a non-null value
      // for the constructor.
      id = R.id.tvVrn;
      TextView tvVrn = ViewBindings.findChildViewById(rootView, id);
      if (tvVrn == null) {
        break missingId;
      }

      // All ten children were found, so only a root that is not a CardView can still fail, through
      // this cast.
      return new ItemTrupInsuranceBinding((CardView) rootView, tvCustomerId, tvDob, tvEmail,
          tvFirstName, tvGender, tvLastName, tvMobile, tvPincode, tvTagId, tvVrn);
    }
    // For example, if both tvEmail and tvVrn are missing, id is R.id.tvEmail, because tvEmail is
    // checked third and tvVrn tenth.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
