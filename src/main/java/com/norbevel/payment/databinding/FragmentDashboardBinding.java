/*
 * Binds the dashboard layout's views to typed fields so callers reach each section card, header
 * and bill-category entry without their own lookups. inflate builds R.layout.fragment_dashboard,
 * optionally adds it to a parent, then hands the root to bind. bind finds each required id under
 * that root in a fixed order, and either passes every view to the private constructor or throws
 * naming the first id it could not find. The logo area is wrapped in its own nested
 * BbpsLogoLayoutBinding, and getRoot returns the root typed as a ScrollView.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.payment.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with the ScrollView type that bind's final cast
   * established.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding rather than a plain View, built by BbpsLogoLayoutBinding.bind from the view
   * found under R.id.bbps_logo, so callers reach the logo's contents through that binding's own
   * fields.
   */
  @NonNull
  public final BbpsLogoLayoutBinding bbpsLogo;

  /**
   * bind finds each card and entry by id anywhere under the root, so moving a view within the
   * layout needs no change here as long as its id and view type stay the same.
   */
  @NonNull
  public final MaterialCardView cardFinance;

  @NonNull
  public final MaterialCardView cardOthers;

  @NonNull
  public final MaterialCardView cardRecharge;

  @NonNull
  public final MaterialCardView cardUtilities;

  /**
   * Both guidelines are required like any visible view: removing either from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView rechargeTitle;

  /**
   * Despite the txt prefix, most bill-category entries are LinearLayoutCompat containers, so
   * TextView methods such as setText are not available on these fields.
   */
  @NonNull
  public final LinearLayoutCompat txtBroadband;

  @NonNull
  public final LinearLayoutCompat txtCable;

  @NonNull
  public final LinearLayoutCompat txtClubs;

  @NonNull
  public final LinearLayoutCompat txtCreditCard;

  @NonNull
  public final LinearLayoutCompat txtDonation;

  @NonNull
  public final LinearLayoutCompat txtDth;

  @NonNull
  public final LinearLayoutCompat txtEducation;

  @NonNull
  public final LinearLayoutCompat txtElectricity;

  @NonNull
  public final LinearLayoutCompat txtFastagRecharge;

  @NonNull
  public final TextView txtFinanceTitle;

  @NonNull
  public final LinearLayoutCompat txtGas;

  @NonNull
  public final LinearLayoutCompat txtHospital;

  @NonNull
  public final LinearLayoutCompat txtHousing;

  @NonNull
  public final LinearLayoutCompat txtInsurance;

  @NonNull
  public final LinearLayoutCompat txtLandline;

  @NonNull
  public final LinearLayoutCompat txtLoanEmi;

  /**
   * Unlike its sibling entries this field is a MaterialTextView; if the layout turns it into a
   * container, this type and the matching lookup in bind must change together or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialTextView txtMobileRecharge;

  @NonNull
  public final LinearLayoutCompat txtMunicipalTax;

  @NonNull
  public final TextView txtOthersHeader;

  @NonNull
  public final LinearLayoutCompat txtPipedGas;

  @NonNull
  public final LinearLayoutCompat txtPostpaid;

  @NonNull
  public final LinearLayoutCompat txtRent;

  @NonNull
  public final LinearLayoutCompat txtSubscription;

  @NonNull
  public final TextView txtUtilsHeader;

  @NonNull
  public final LinearLayoutCompat txtWater;

  /**
   * Stores references only and checks nothing; it relies on bind having rejected every null before
   * the call.
   */
  private FragmentDashboardBinding(@NonNull ScrollView rootView,
      @NonNull BbpsLogoLayoutBinding bbpsLogo, @NonNull MaterialCardView cardFinance,
      @NonNull MaterialCardView cardOthers, @NonNull MaterialCardView cardRecharge,
      @NonNull MaterialCardView cardUtilities, @NonNull Guideline guideline,
      @NonNull Guideline guideline2, @NonNull TextView rechargeTitle,
      @NonNull LinearLayoutCompat txtBroadband, @NonNull LinearLayoutCompat txtCable,
      @NonNull LinearLayoutCompat txtClubs, @NonNull LinearLayoutCompat txtCreditCard,
      @NonNull LinearLayoutCompat txtDonation, @NonNull LinearLayoutCompat txtDth,
      @NonNull LinearLayoutCompat txtEducation, @NonNull LinearLayoutCompat txtElectricity,
      @NonNull LinearLayoutCompat txtFastagRecharge, @NonNull TextView txtFinanceTitle,
      @NonNull LinearLayoutCompat txtGas, @NonNull LinearLayoutCompat txtHospital,
      @NonNull LinearLayoutCompat txtHousing, @NonNull LinearLayoutCompat txtInsurance,
      @NonNull LinearLayoutCompat txtLandline, @NonNull LinearLayoutCompat txtLoanEmi,
      @NonNull MaterialTextView txtMobileRecharge,
      @NonNull LinearLayoutCompat txtMunicipalTax, @NonNull TextView txtOthersHeader,
      @NonNull LinearLayoutCompat txtPipedGas, @NonNull LinearLayoutCompat txtPostpaid,
      @NonNull LinearLayoutCompat txtRent, @NonNull LinearLayoutCompat txtSubscription,
      @NonNull TextView txtUtilsHeader, @NonNull LinearLayoutCompat txtWater) {
    this.rootView = rootView;
    this.bbpsLogo = bbpsLogo;
    this.cardFinance = cardFinance;
    this.cardOthers = cardOthers;
    this.cardRecharge = cardRecharge;
    this.cardUtilities = cardUtilities;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.rechargeTitle = rechargeTitle;
    this.txtBroadband = txtBroadband;
    this.txtCable = txtCable;
    this.txtClubs = txtClubs;
    this.txtCreditCard = txtCreditCard;
    this.txtDonation = txtDonation;
    this.txtDth = txtDth;
    this.txtEducation = txtEducation;
    this.txtElectricity = txtElectricity;
    this.txtFastagRecharge = txtFastagRecharge;
    this.txtFinanceTitle = txtFinanceTitle;
    this.txtGas = txtGas;
    this.txtHospital = txtHospital;
    this.txtHousing = txtHousing;
    this.txtInsurance = txtInsurance;
    this.txtLandline = txtLandline;
    this.txtLoanEmi = txtLoanEmi;
    this.txtMobileRecharge = txtMobileRecharge;
    this.txtMunicipalTax = txtMunicipalTax;
    this.txtOthersHeader = txtOthersHeader;
    this.txtPipedGas = txtPipedGas;
    this.txtPostpaid = txtPostpaid;
    this.txtRent = txtRent;
    this.txtSubscription = txtSubscription;
    this.txtUtilsHeader = txtUtilsHeader;
    this.txtWater = txtWater;
  }

  /**
   * Returns exactly the view bind received, so it is this layout's outermost view only when bind
   * was given the layout's root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container and is attached nowhere; the
   * caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is off on purpose: with it on, LayoutInflater.inflate returns the parent instead
    // of the layout root, and bind would then search from and cast the parent. Passing parent
    // still gives the root layout params suited to that container.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Adding the view by hand keeps root as the layout's own root; attachToParent set to true with
    // a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs, so if an id is missing the inflated layout stays in the
    // parent when bind throws.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the fragment_dashboard root, a ScrollView, or the final cast
   * throws ClassCastException after every lookup has already passed.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first missing one wins: if both txt_gas and txt_water
      // are absent, the message names txt_gas, because it is checked earlier and the block is left
      // before txt_water is tried.
      id = R.id.bbps_logo;
      View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
      if (bbpsLogo == null) {
        break missingId;
      }
      // The nested logo binding is built as soon as its view is found, before any card lookup; a
      // missing logo view exits the block before this call.
      BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

      id = R.id.card_finance;
      MaterialCardView cardFinance = ViewBindings.findChildViewById(rootView, id);
      if (cardFinance == null) {
        break missingId;
      }

      id = R.id.card_others;
      MaterialCardView cardOthers = ViewBindings.findChildViewById(rootView, id);
      if (cardOthers == null) {
        break missingId;
      }

      id = R.id.card_recharge;
      MaterialCardView cardRecharge = ViewBindings.findChildViewById(rootView, id);
      if (cardRecharge == null) {
        break missingId;
      }

      id = R.id.card_utilities;
      MaterialCardView cardUtilities = ViewBindings.findChildViewById(rootView, id);
      if (cardUtilities == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.txt_broadband;
      LinearLayoutCompat txtBroadband = ViewBindings.findChildViewById(rootView, id);
      if (txtBroadband == null) {
        break missingId;
      }

      id = R.id.txt_cable;
      LinearLayoutCompat txtCable = ViewBindings.findChildViewById(rootView, id);
      if (txtCable == null) {
        break missingId;
      }

      id = R.id.txt_clubs;
      LinearLayoutCompat txtClubs = ViewBindings.findChildViewById(rootView, id);
      if (txtClubs == null) {
        break missingId;
      }

      id = R.id.txt_credit_card;
      LinearLayoutCompat txtCreditCard = ViewBindings.findChildViewById(rootView, id);
      if (txtCreditCard == null) {
        break missingId;
      }

      id = R.id.txt_donation;
      LinearLayoutCompat txtDonation = ViewBindings.findChildViewById(rootView, id);
      if (txtDonation == null) {
        break missingId;
      }

      id = R.id.txt_dth;
      LinearLayoutCompat txtDth = ViewBindings.findChildViewById(rootView, id);
      if (txtDth == null) {
        break missingId;
      }

      id = R.id.txt_education;
      LinearLayoutCompat txtEducation = ViewBindings.findChildViewById(rootView, id);
      if (txtEducation == null) {
        break missingId;
      }

      id = R.id.txt_electricity;
      LinearLayoutCompat txtElectricity = ViewBindings.findChildViewById(rootView, id);
      if (txtElectricity == null) {
        break missingId;
      }

      id = R.id.txt_fastag_recharge;
      LinearLayoutCompat txtFastagRecharge = ViewBindings.findChildViewById(rootView, id);
      if (txtFastagRecharge == null) {
        break missingId;
      }

      id = R.id.txt_finance_title;
      TextView txtFinanceTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtFinanceTitle == null) {
        break missingId;
      }

      id = R.id.txt_gas;
      LinearLayoutCompat txtGas = ViewBindings.findChildViewById(rootView, id);
      if (txtGas == null) {
        break missingId;
      }

      id = R.id.txt_hospital;
      LinearLayoutCompat txtHospital = ViewBindings.findChildViewById(rootView, id);
      if (txtHospital == null) {
        break missingId;
      }

      id = R.id.txt_housing;
      LinearLayoutCompat txtHousing = ViewBindings.findChildViewById(rootView, id);
      if (txtHousing == null) {
        break missingId;
      }

      id = R.id.txt_insurance;
      LinearLayoutCompat txtInsurance = ViewBindings.findChildViewById(rootView, id);
      if (txtInsurance == null) {
        break missingId;
      }

      id = R.id.txt_landline;
      LinearLayoutCompat txtLandline = ViewBindings.findChildViewById(rootView, id);
      if (txtLandline == null) {
        break missingId;
      }

      id = R.id.txt_loan_emi;
      LinearLayoutCompat txtLoanEmi = ViewBindings.findChildViewById(rootView, id);
      if (txtLoanEmi == null) {
        break missingId;
      }

      // findChildViewById returns whatever view carries this id, and the assignment casts it, so a
      // layout that changes this view to another class fails here rather than with a null.
      id = R.id.txt_mobile_recharge;
      MaterialTextView txtMobileRecharge = ViewBindings.findChildViewById(rootView, id);
      if (txtMobileRecharge == null) {
        break missingId;
      }

      id = R.id.txt_municipal_tax;
      LinearLayoutCompat txtMunicipalTax = ViewBindings.findChildViewById(rootView, id);
      if (txtMunicipalTax == null) {
        break missingId;
      }

      id = R.id.txt_others_header;
      TextView txtOthersHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtOthersHeader == null) {
        break missingId;
      }

      id = R.id.txt_piped_gas;
      LinearLayoutCompat txtPipedGas = ViewBindings.findChildViewById(rootView, id);
      if (txtPipedGas == null) {
        break missingId;
      }

      id = R.id.txt_postpaid;
      LinearLayoutCompat txtPostpaid = ViewBindings.findChildViewById(rootView, id);
      if (txtPostpaid == null) {
        break missingId;
      }

      id = R.id.txt_rent;
      LinearLayoutCompat txtRent = ViewBindings.findChildViewById(rootView, id);
      if (txtRent == null) {
        break missingId;
      }

      id = R.id.txt_subscription;
      LinearLayoutCompat txtSubscription = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscription == null) {
        break missingId;
      }

      id = R.id.txt_utils_header;
      TextView txtUtilsHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilsHeader == null) {
        break missingId;
      }

      id = R.id.txt_water;
      LinearLayoutCompat txtWater = ViewBindings.findChildViewById(rootView, id);
      if (txtWater == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned non-null, so the constructor receives
      // no null reference.
      return new FragmentDashboardBinding((ScrollView) rootView, binding_bbpsLogo, cardFinance,
          cardOthers, cardRecharge, cardUtilities, guideline, guideline2, rechargeTitle,
          txtBroadband, txtCable, txtClubs, txtCreditCard, txtDonation, txtDth, txtEducation,
          txtElectricity, txtFastagRecharge, txtFinanceTitle, txtGas, txtHospital, txtHousing,
          txtInsurance, txtLandline, txtLoanEmi, txtMobileRecharge, txtMunicipalTax,
          txtOthersHeader, txtPipedGas, txtPostpaid, txtRent, txtSubscription, txtUtilsHeader,
          txtWater);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.norbevel.payment:id/txt_water, so the message names the exact view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get no partial binding: the layout either supplies every required id or bind throws,
    // and the message carries the resource name rather than the bare integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
