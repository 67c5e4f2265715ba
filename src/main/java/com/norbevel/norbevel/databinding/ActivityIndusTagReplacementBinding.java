/*
 * Wraps the activity_indus_tag_replacement layout, rooted at a ConstraintLayout, and exposes
 * eighteen of its views as final non-null fields. inflate builds the tree and passes it to bind.
 * bind looks up each id in turn and constructs the binding only when all are found; otherwise it
 * throws, naming the first missing id. clParent is the one field that bind does not search for. It
 * is taken from the root itself, so clParent and the value returned by getRoot are one and the
 * same object.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityIndusTagReplacementBinding implements ViewBinding {
  /**
   * Refers to the same object as clParent, because bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llListing;

  @NonNull
  public final LinearLayout llVehicleDetails;

  @NonNull
  public final RelativeLayout rlListing;

  @NonNull
  public final TextView rlNoResults;

  @NonNull
  public final RecyclerView rvFastagList;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final Spinner spinnerReason;

  @NonNull
  public final EditText tagReplaceEtBarcode1;

  @NonNull
  public final EditText tagReplaceEtBarcode2;

  @NonNull
  public final EditText tagReplaceEtBarcode3;

  /**
   * Called only from bind once every lookup has succeeded; rootView and clParent arrive as the
   * same reference.
   */
  private ActivityIndusTagReplacementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent, @NonNull EditText etPhone,
      @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llListing, @NonNull LinearLayout llVehicleDetails,
      @NonNull RelativeLayout rlListing, @NonNull TextView rlNoResults,
      @NonNull RecyclerView rvFastagList, @NonNull ScrollView scrollview,
      @NonNull Spinner spinnerReason, @NonNull EditText tagReplaceEtBarcode1,
      @NonNull EditText tagReplaceEtBarcode2, @NonNull EditText tagReplaceEtBarcode3) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.clParent = clParent;
    this.etPhone = etPhone;
    this.etVrn = etVrn;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llContainer = llContainer;
    this.llInfo = llInfo;
    this.llListing = llListing;
    this.llVehicleDetails = llVehicleDetails;
    this.rlListing = rlListing;
    this.rlNoResults = rlNoResults;
    this.rvFastagList = rvFastagList;
    this.scrollview = scrollview;
    this.spinnerReason = spinnerReason;
    this.tagReplaceEtBarcode1 = tagReplaceEtBarcode1;
    this.tagReplaceEtBarcode2 = tagReplaceEtBarcode2;
    this.tagReplaceEtBarcode3 = tagReplaceEtBarcode3;
  }

  /**
   * Returns the root ConstraintLayout, which is also the object stored in clParent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and no attachment, leaving placement to the caller.
   */
  @NonNull
  public static ActivityIndusTagReplacementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so that it can derive layout params; the explicit
   * addView does the attaching. A true attachToParent flag needs a non-null parent, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityIndusTagReplacementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_indus_tag_replacement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIndusTagReplacementBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in declaration order, so when several views are absent, only the first one in
    // this order is reported.
    missingId: {
      // The submit button's id constant comes from the com.cashfree.pg.ui R class, not this app's
      // R. The lookup works only if that value matches the id used in the layout.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root's own id would never match;
      // the root is cast directly instead. id is not updated at this step because the step cannot
      // break out, only throw a ClassCastException for a non-ConstraintLayout root.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llListing;
      LinearLayout llListing = ViewBindings.findChildViewById(rootView, id);
      if (llListing == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_details;
      LinearLayout llVehicleDetails = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleDetails == null) {
        break missingId;
      }

      id = R.id.rlListing;
      RelativeLayout rlListing = ViewBindings.findChildViewById(rootView, id);
      if (rlListing == null) {
        break missingId;
      }

      id = R.id.rlNoResults;
      TextView rlNoResults = ViewBindings.findChildViewById(rootView, id);
      if (rlNoResults == null) {
        break missingId;
      }

      // The generic lookup returns whatever view carries this id. If that view is not a
      // RecyclerView, the assignment throws a ClassCastException instead of breaking out.
      id = R.id.rvFastagList;
      RecyclerView rvFastagList = ViewBindings.findChildViewById(rootView, id);
      if (rvFastagList == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.spinner_reason;
      Spinner spinnerReason = ViewBindings.findChildViewById(rootView, id);
      if (spinnerReason == null) {
        break missingId;
      }

      // The three barcode fields are checked in order 1, 2, 3, and a gap in any of them stops the
      // binding.
      id = R.id.tagReplaceEtBarcode1;
      EditText tagReplaceEtBarcode1 = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtBarcode1 == null) {
        break missingId;
      }

      id = R.id.tagReplaceEtBarcode2;
      EditText tagReplaceEtBarcode2 = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtBarcode2 == null) {
        break missingId;
      }

      id = R.id.tagReplaceEtBarcode3;
      EditText tagReplaceEtBarcode3 = ViewBindings.findChildViewById(rootView, id);
      if (tagReplaceEtBarcode3 == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so the constructor receives the same object
      // twice, as root and as clParent.
      return new ActivityIndusTagReplacementBinding((ConstraintLayout) rootView, btnSubmit,
          clParent, etPhone, etVrn, flProgressbar, ivBack, llContainer, llInfo, llListing,
          llVehicleDetails, rlListing, rlNoResults, rvFastagList, scrollview, spinnerReason,
          tagReplaceEtBarcode1, tagReplaceEtBarcode2, tagReplaceEtBarcode3);
    }
    // Example: if spinner_reason is absent, id holds R.id.spinner_reason at the break. The message
    // then ends with its full resource name, ending in id/spinner_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
