/*
 * Holds typed references to the views of the fragment_amount_selection layout so callers reach
 * them without repeated id lookups. Both inflate overloads build the layout and hand its root to
 * bind, which finds each required child by id, wraps the bbps_logo child with
 * BbpsLogoLayoutBinding.bind, and passes everything to the private constructor. An instance
 * therefore exists only when all twelve children were found. Every field is final and set once, so
 * a binding stays tied to the one view tree it was built from.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;

public final class FragmentAmountSelectionBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind stores here the same View it searched, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding object rather than a raw View, built by BbpsLogoLayoutBinding.bind from the
   * view with id bbps_logo.
   */
  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final FrameLayout cardBillerDetails;

  @NonNull
  public final ConstraintLayout clAdntlParent;

  @NonNull
  public final EditText etAmountSelected;

  @NonNull
  public final LinearLayoutCompat llAmountDetails;

  @NonNull
  public final LinearLayoutCompat llBillerDetails;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtBillerDetails;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtTransferDetails;

  /**
   * Private so every instance comes through bind, which has already rejected any null child; the
   * constructor only stores the references.
   */
  private FragmentAmountSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BbpsLogoLayoutBinding bbpsLogo, @NonNull MaterialButton btnProceed,
      @NonNull FrameLayout cardBillerDetails, @NonNull ConstraintLayout clAdntlParent,
      @NonNull EditText etAmountSelected, @NonNull LinearLayoutCompat llAmountDetails,
      @NonNull LinearLayoutCompat llBillerDetails, @NonNull FrameLayout progressBar,
      @NonNull TextView txtAmount, @NonNull TextView txtBillerDetails, @NonNull TextView txtHeader,
      @NonNull TextView txtTransferDetails) {
    this.rootView = rootView;
    this.bbpsLogo = bbpsLogo;
    this.btnProceed = btnProceed;
    this.cardBillerDetails = cardBillerDetails;
    this.clAdntlParent = clAdntlParent;
    this.etAmountSelected = etAmountSelected;
    this.llAmountDetails = llAmountDetails;
    this.llBillerDetails = llBillerDetails;
    this.progressBar = progressBar;
    this.txtAmount = txtAmount;
    this.txtBillerDetails = txtBillerDetails;
    this.txtHeader = txtHeader;
    this.txtTransferDetails = txtTransferDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root gets no layout params derived from a parent.
   */
  @NonNull
  public static FragmentAmountSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAmountSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_amount_selection, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and stops at the first one missing, so the error names
   * only that id. For example, if bbps_logo is present but btn_proceed is absent, id holds
   * R.id.btn_proceed at the break and the message names that resource.
   */
  @NonNull
  public static FragmentAmountSelectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bbps_logo;
      View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogo == null) {
        break missingId;
      }
      BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_biller_details;
      FrameLayout cardBillerDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardBillerDetails == null) {
        break missingId;
      }

      id = R.id.cl_adntl_parent;
      ConstraintLayout clAdntlParent = ViewBindings.findChildViewById(rootView, id);
      if (clAdntlParent == null) {
        break missingId;
      }

      id = R.id.etAmountSelected;
      EditText etAmountSelected = ViewBindings.findChildViewById(rootView, id);
      if (etAmountSelected == null) {
        break missingId;
      }

      id = R.id.llAmountDetails;
      LinearLayoutCompat llAmountDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAmountDetails == null) {
        break missingId;
      }

      id = R.id.ll_biller_details;
      LinearLayoutCompat llBillerDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBillerDetails == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txt_biller_details;
      TextView txtBillerDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtBillerDetails == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_transfer_details;
      TextView txtTransferDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtTransferDetails == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with
      // ClassCastException even after every lookup succeeded.
      return new FragmentAmountSelectionBinding((ConstraintLayout) rootView, binding_bbpsLogo,
          btnProceed, cardBillerDetails, clAdntlParent, etAmountSelected, llAmountDetails,
          llBillerDetails, progressBar, txtAmount, txtBillerDetails, txtHeader,
          txtTransferDetails);
    }
    // This line is reached only through a break, so id is the id of the view that was not found.
    // getResourceName turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
