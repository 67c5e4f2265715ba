/*
 * Binds the fragment_bill layout to typed fields, following the same path as the other bindings
 * here. inflate creates the view tree without attaching it, optionally adds it to a parent, then
 * calls bind. bind resolves eleven required children in order, turns the bbps_logo child into a
 * nested binding, and either builds the instance or throws naming the first absent id. The
 * resulting object only holds references and does no further lookup.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentBillBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the same view bind was given, so its type must be
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  /**
   * Typed as a plain Button here, so any Button subclass in the layout under btn_proceed is
   * accepted.
   */
  @NonNull
  public final Button btnProceed;

  @NonNull
  public final FrameLayout cardAdntl;

  @NonNull
  public final FrameLayout cardBillerDetails;

  @NonNull
  public final ConstraintLayout clAdntlParent;

  @NonNull
  public final LinearLayoutCompat llAdntlInfo;

  @NonNull
  public final LinearLayoutCompat llBillerDetails;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView txtAdtnlInfo;

  @NonNull
  public final TextView txtBillerDetails;

  @NonNull
  public final TextView txtHeader;

  /**
   * Only bind calls this, after checking every argument, so none of the stored fields is ever
   * null.
   */
  private FragmentBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull BbpsLogoLayoutBinding bbpsLogo, @NonNull Button btnProceed,
      @NonNull FrameLayout cardAdntl, @NonNull FrameLayout cardBillerDetails,
      @NonNull ConstraintLayout clAdntlParent, @NonNull LinearLayoutCompat llAdntlInfo,
      @NonNull LinearLayoutCompat llBillerDetails, @NonNull FrameLayout progressBar,
      @NonNull TextView txtAdtnlInfo, @NonNull TextView txtBillerDetails,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.bbpsLogo = bbpsLogo;
    this.btnProceed = btnProceed;
    this.cardAdntl = cardAdntl;
    this.cardBillerDetails = cardBillerDetails;
    this.clAdntlParent = clAdntlParent;
    this.llAdntlInfo = llAdntlInfo;
    this.llBillerDetails = llBillerDetails;
    this.progressBar = progressBar;
    this.txtAdtnlInfo = txtAdtnlInfo;
    this.txtBillerDetails = txtBillerDetails;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to calling the three-argument overload with a null parent and attachToParent false.
   */
  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater, but attachToRoot stays false so the returned View is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_bill, parent, false);
    // parent.addView runs only when attachToParent is true; a null parent with true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.bbps_logo;
      View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogo == null) {
        break missingId;
      }
      // Runs only after bbps_logo is confirmed present, so the nested bind always receives a
      // non-null view.
      BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_adntl;
      FrameLayout cardAdntl = ViewBindings.findChildViewById(rootView, id);
      if (cardAdntl == null) {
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

      id = R.id.ll_adntl_info;
      LinearLayoutCompat llAdntlInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAdntlInfo == null) {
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

      id = R.id.txt_adtnl_info;
      TextView txtAdtnlInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtAdtnlInfo == null) {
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

      // Reached only when all eleven lookups succeeded; argument order must match the
      // constructor's parameter list exactly.
      return new FragmentBillBinding((ConstraintLayout) rootView, binding_bbpsLogo, btnProceed,
          cardAdntl, cardBillerDetails, clAdntlParent, llAdntlInfo, llBillerDetails, progressBar,
          txtAdtnlInfo, txtBillerDetails, txtHeader);
    }
    // After any break, id still holds the last id assigned, which is the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
