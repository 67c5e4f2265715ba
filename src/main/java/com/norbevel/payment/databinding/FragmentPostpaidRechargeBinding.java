/*
 * Binds the fragment_postpaid_recharge layout to typed fields so callers can reach each required
 * view without looking it up by id. Both inflate overloads build the view tree and pass it to
 * bind, and bind can also be called on a tree that was inflated elsewhere. bind looks up every
 * required child in a fixed order and builds the nested bbpsLogo binding on the way. It constructs
 * the binding only when all of them are found, so every public field is non-null from then on.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;

public final class FragmentPostpaidRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton addNewVehicleButton;

  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  @NonNull
  public final MaterialButton btnProceed;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final Spinner spinnerSp;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSpLabel;

  @NonNull
  public final RecyclerView vehicleNumberRecyclerView;

  /**
   * Private, so instances come only from bind, which supplies a looked-up, non-null value for
   * every argument.
   */
  private FragmentPostpaidRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton addNewVehicleButton, @NonNull BbpsLogoLayoutBinding bbpsLogo,
      @NonNull MaterialButton btnProceed, @NonNull CardView cardContainer,
      @NonNull LinearLayout llParent, @NonNull Spinner spinnerSp, @NonNull TextView txtHeader,
      @NonNull TextView txtSpLabel, @NonNull RecyclerView vehicleNumberRecyclerView) {
    this.rootView = rootView;
    this.addNewVehicleButton = addNewVehicleButton;
    this.bbpsLogo = bbpsLogo;
    this.btnProceed = btnProceed;
    this.cardContainer = cardContainer;
    this.llParent = llParent;
    this.spinnerSp = spinnerSp;
    this.txtHeader = txtHeader;
    this.txtSpLabel = txtSpLabel;
    this.vehicleNumberRecyclerView = vehicleNumberRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostpaidRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostpaidRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. Passing parent still lets the root's layout attributes be resolved against it.
    View root = inflater.inflate(R.layout.fragment_postpaid_recharge, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the one-argument overload
      // passes null together with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostpaidRechargeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor, with id still
    // naming that view. Only the first missing view in this order is reported.
    missingId: {
      id = R.id.addNewVehicleButton;
      MaterialButton addNewVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (addNewVehicleButton == null) {
        break missingId;
      }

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

      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.spinner_sp;
      Spinner spinnerSp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSp == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txt_sp_label;
      TextView txtSpLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSpLabel == null) {
        break missingId;
      }

      id = R.id.vehicleNumberRecyclerView;
      RecyclerView vehicleNumberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNumberRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragmentPostpaidRechargeBinding((ConstraintLayout) rootView, addNewVehicleButton,
          binding_bbpsLogo, btnProceed, cardContainer, llParent, spinnerSp, txtHeader, txtSpLabel,
          vehicleNumberRecyclerView);
    }
    // Reached only through a break. For example, if btn_proceed is absent, id still holds
    // R.id.btn_proceed and the message ends with its full resource name, of the form
    // package:id/btn_proceed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
