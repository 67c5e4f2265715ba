/*
 * Binds the fragment_late_payment layout to sixteen typed fields, fifteen of them views and one a
 * nested binding for an included logo layout. inflate inflates the layout and forwards its root to
 * bind. bind checks each ID in order and builds the nested binding as soon as its container is
 * found. It throws naming the first absent ID; only a fully resolved set reaches the private
 * constructor, and getRoot returns the top ConstraintLayout.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentLatePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object rather than a View, built by BbpsLogoLayoutBinding.bind from the view
   * found under bbps_logo; the logo's own views are reached through it.
   */
  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final FrameLayout cardAdditionalInfo;

  @NonNull
  public final FrameLayout cardBillerDetails;

  @NonNull
  public final ConstraintLayout clAdntlParent;

  @NonNull
  public final LinearLayoutCompat llAdditionalInfo;

  @NonNull
  public final LinearLayoutCompat llBillerDetails;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final RadioButton rbBaseA;

  @NonNull
  public final RadioButton rbEarlyPayment;

  @NonNull
  public final RadioButton rbLatePayment;

  /**
   * Looked up independently of the three RadioButton fields; bind does not check that those
   * buttons are children of this group.
   */
  @NonNull
  public final RadioGroup rgAmountOptions;

  @NonNull
  public final TextView txtAdditionalInfo;

  @NonNull
  public final TextView txtBillerDetails;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtTransferDetails;

  /**
   * Private; bind is its only caller and passes the nested logo binding, not the logo's View, as
   * the second argument.
   */
  private FragmentLatePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BbpsLogoLayoutBinding bbpsLogo, @NonNull Button btnProceed,
      @NonNull FrameLayout cardAdditionalInfo, @NonNull FrameLayout cardBillerDetails,
      @NonNull ConstraintLayout clAdntlParent, @NonNull LinearLayoutCompat llAdditionalInfo,
      @NonNull LinearLayoutCompat llBillerDetails, @NonNull FrameLayout progressBar,
      @NonNull RadioButton rbBaseA, @NonNull RadioButton rbEarlyPayment,
      @NonNull RadioButton rbLatePayment, @NonNull RadioGroup rgAmountOptions,
      @NonNull TextView txtAdditionalInfo, @NonNull TextView txtBillerDetails,
      @NonNull TextView txtHeader, @NonNull TextView txtTransferDetails) {
    this.rootView = rootView;
    this.bbpsLogo = bbpsLogo;
    this.btnProceed = btnProceed;
    this.cardAdditionalInfo = cardAdditionalInfo;
    this.cardBillerDetails = cardBillerDetails;
    this.clAdntlParent = clAdntlParent;
    this.llAdditionalInfo = llAdditionalInfo;
    this.llBillerDetails = llBillerDetails;
    this.progressBar = progressBar;
    this.rbBaseA = rbBaseA;
    this.rbEarlyPayment = rbEarlyPayment;
    this.rbLatePayment = rbLatePayment;
    this.rgAmountOptions = rgAmountOptions;
    this.txtAdditionalInfo = txtAdditionalInfo;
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
   * Convenience overload for inflating without a container: no layout params come from a parent,
   * and nothing is attached.
   */
  @NonNull
  public static FragmentLatePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLatePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, which bind needs, while a
    // given parent still supplies layout params. Attachment happens below only when requested.
    View root = inflater.inflate(R.layout.fragment_late_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the included logo first, then the remaining views in declaration order; the first
   * absent ID ends the search.
   */
  @NonNull
  public static FragmentLatePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If btn_proceed and card_additional_info are found but card_biller_details is not, the break
    // leaves id equal to R.id.card_biller_details, and no later IDs are checked.
    missingId: {
      id = R.id.bbps_logo;
      View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogo == null) {
        break missingId;
      }
      // The included layout is bound immediately, before later IDs are checked, so the nested
      // binding exists even if a later lookup fails. Nothing here catches an exception thrown by
      // this nested bind.
      BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_additional_info;
      FrameLayout cardAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardAdditionalInfo == null) {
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

      id = R.id.ll_additional_info;
      LinearLayoutCompat llAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.ll_biller_details;
      LinearLayoutCompat llBillerDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBillerDetails == null) {
        break missingId;
      }

      // Searched only beneath this rootView, so the progressBar ID resolves within this layout.
      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rbBaseA;
      RadioButton rbBaseA = ViewBindings.findChildViewById(rootView, id);
      if (rbBaseA == null) {
        break missingId;
      }

      id = R.id.rbEarlyPayment;
      RadioButton rbEarlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (rbEarlyPayment == null) {
        break missingId;
      }

      id = R.id.rbLatePayment;
      RadioButton rbLatePayment = ViewBindings.findChildViewById(rootView, id);
      if (rbLatePayment == null) {
        break missingId;
      }

      id = R.id.rgAmountOptions;
      RadioGroup rgAmountOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgAmountOptions == null) {
        break missingId;
      }

      id = R.id.txt_additional_info;
      TextView txtAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdditionalInfo == null) {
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

      // The cast to ConstraintLayout runs only after every lookup succeeded, so a missing child is
      // reported before any wrong-root ClassCastException.
      return new FragmentLatePaymentBinding((ConstraintLayout) rootView, binding_bbpsLogo,
          btnProceed, cardAdditionalInfo, cardBillerDetails, clAdntlParent, llAdditionalInfo,
          llBillerDetails, progressBar, rbBaseA, rbEarlyPayment, rbLatePayment, rgAmountOptions,
          txtAdditionalInfo, txtBillerDetails, txtHeader, txtTransferDetails);
    }
    // Reached only through break; if rgAmountOptions is absent, the message ends with its resource
    // name, id/rgAmountOptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
