/*
 * Binds the fragment_quick_pay_bill layout to typed fields for its header, bill and amount
 * sections, proceed button, progress container and the included BBPS logo. Both inflate overloads
 * create the tree and pass it to bind; bind can also take a tree that was already inflated. bind
 * checks the eleven required children in a fixed order, beginning with the logo include, and
 * throws on the first one that is absent. Only a tree with all of them yields a binding, so its
 * public fields never hold null.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class FragmentQuickPayBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final FrameLayout cardAdntl;

  @NonNull
  public final FrameLayout cardAmountDetails;

  @NonNull
  public final ConstraintLayout clBillDetailsParent;

  @NonNull
  public final LinearLayoutCompat llAmountDetails;

  @NonNull
  public final LinearLayoutCompat llBillDetails;

  @NonNull
  public final FrameLayout progressBar;

  @NonNull
  public final TextView txtAmountDetails;

  @NonNull
  public final TextView txtBillDetails;

  @NonNull
  public final TextView txtHeader;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded.
   */
  private FragmentQuickPayBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull BbpsLogoLayoutBinding bbpsLogo, @NonNull MaterialButton btnProceed,
      @NonNull FrameLayout cardAdntl, @NonNull FrameLayout cardAmountDetails,
      @NonNull ConstraintLayout clBillDetailsParent, @NonNull LinearLayoutCompat llAmountDetails,
      @NonNull LinearLayoutCompat llBillDetails, @NonNull FrameLayout progressBar,
      @NonNull TextView txtAmountDetails, @NonNull TextView txtBillDetails,
      @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.bbpsLogo = bbpsLogo;
    this.btnProceed = btnProceed;
    this.cardAdntl = cardAdntl;
    this.cardAmountDetails = cardAmountDetails;
    this.clBillDetailsParent = clBillDetailsParent;
    this.llAmountDetails = llAmountDetails;
    this.llBillDetails = llBillDetails;
    this.progressBar = progressBar;
    this.txtAmountDetails = txtAmountDetails;
    this.txtBillDetails = txtBillDetails;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPayBillBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes cannot be resolved against a container and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPayBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; attaching is done
    // below instead, so bind always receives the layout root whatever the flag.
    View root = inflater.inflate(R.layout.fragment_quick_pay_bill, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if a caller asks to attach while passing a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPayBillBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup stores its id before searching, so a break from any step leaves id naming
    // exactly the view that was not found.
    missingId: {
      id = R.id.bbps_logo;
      View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogo == null) {
        break missingId;
      }
      // Built as soon as the include is found, before any of the later lookups run.
      BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      id = R.id.card_adntl;
      FrameLayout cardAdntl = ViewBindings.findChildViewById(rootView, id);
      if (cardAdntl == null) {
        break missingId;
      }

      id = R.id.card_amount_details;
      FrameLayout cardAmountDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardAmountDetails == null) {
        break missingId;
      }

      id = R.id.cl_bill_details_parent;
      ConstraintLayout clBillDetailsParent = ViewBindings.findChildViewById(rootView, id);
      if (clBillDetailsParent == null) {
        break missingId;
      }

      id = R.id.ll_amount_details;
      LinearLayoutCompat llAmountDetails = ViewBindings.findChildViewById(rootView, id);
      if (llAmountDetails == null) {
        break missingId;
      }

      id = R.id.ll_bill_details;
      LinearLayoutCompat llBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBillDetails == null) {
        break missingId;
      }

      id = R.id.progressBar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txt_amount_details;
      TextView txtAmountDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtAmountDetails == null) {
        break missingId;
      }

      id = R.id.txt_bill_details;
      TextView txtBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtBillDetails == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new FragmentQuickPayBillBinding((ConstraintLayout) rootView, binding_bbpsLogo,
          btnProceed, cardAdntl, cardAmountDetails, clBillDetailsParent, llAmountDetails,
          llBillDetails, progressBar, txtAmountDetails, txtBillDetails, txtHeader);
    }
    // For example, if every view before card_amount_details is found but that one is not, id holds
    // R.id.card_amount_details and its resource name is what the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
