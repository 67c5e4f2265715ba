/*
 * Binds the toll details layout: a progress overlay, a back image, a fee RecyclerView and
 * twenty-six TextViews, each exposed as a public final field. inflate builds the view tree and
 * passes it to bind. bind looks up all twenty-nine views among the root's descendants in a fixed
 * order that is alphabetical by id, and throws on the first one that is absent, so a constructed
 * binding never holds a null field. This class only finds the RecyclerView; it sets no adapter or
 * layout manager, and without both the RecyclerView shows no rows.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Final, with a private constructor, so every instance has passed all twenty-nine presence checks
 * in bind.
 */
public final class ActivityTollDetailsBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout in bind's return statement after
   * every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout tollDetailsFlProgressbar;

  @NonNull
  public final ImageView tollDetailsIvBack;

  @NonNull
  public final RecyclerView tollDetailsRvFees;

  @NonNull
  public final TextView tollDetailsTvConcessionaireOrOmtContractorName;

  @NonNull
  public final TextView tollDetailsTvEmergencyServices;

  @NonNull
  public final TextView tollDetailsTvFeeEffectiveDate;

  @NonNull
  public final TextView tollDetailsTvFeeRevisionDate;

  @NonNull
  public final TextView tollDetailsTvHelplineNo;

  @NonNull
  public final TextView tollDetailsTvHighwayAdmin;

  @NonNull
  public final TextView tollDetailsTvHighwayAdminAlternateContact;

  @NonNull
  public final TextView tollDetailsTvHighwayAdminContact;

  @NonNull
  public final TextView tollDetailsTvHighwayNo;

  @NonNull
  public final TextView tollDetailsTvInchargeContact;

  @NonNull
  public final TextView tollDetailsTvInchargeName;

  @NonNull
  public final TextView tollDetailsTvKmsMilestone;

  @NonNull
  public final TextView tollDetailsTvName;

  @NonNull
  public final TextView tollDetailsTvNearbyFacilities;

  @NonNull
  public final TextView tollDetailsTvNearestHospital;

  @NonNull
  public final TextView tollDetailsTvNearestPoliceStation;

  @NonNull
  public final TextView tollDetailsTvNearestPoliceStationContact;

  @NonNull
  public final TextView tollDetailsTvProjectImplementationUnit;

  @NonNull
  public final TextView tollDetailsTvRegionalOffice;

  @NonNull
  public final TextView tollDetailsTvRepresentativeOfConcessionaire;

  @NonNull
  public final TextView tollDetailsTvRepresentativeOfConcessionaireContact;

  @NonNull
  public final TextView tollDetailsTvRepresentativeOfConsultant;

  @NonNull
  public final TextView tollDetailsTvState;

  @NonNull
  public final TextView tollDetailsTvStretch;

  @NonNull
  public final TextView tollDetailsTvTollableLengthKms;

  @NonNull
  public final TextView tollDetailsTvType;

  /**
   * The parameters are positional, and twenty-six of them share the type TextView, so swapping two
   * of them still compiles. The order here must match the call in bind exactly; for example,
   * HighwayAdminAlternateContact comes before HighwayAdminContact in both places.
   */
  private ActivityTollDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout tollDetailsFlProgressbar, @NonNull ImageView tollDetailsIvBack,
      @NonNull RecyclerView tollDetailsRvFees,
      @NonNull TextView tollDetailsTvConcessionaireOrOmtContractorName,
      @NonNull TextView tollDetailsTvEmergencyServices,
      @NonNull TextView tollDetailsTvFeeEffectiveDate,
      @NonNull TextView tollDetailsTvFeeRevisionDate, @NonNull TextView tollDetailsTvHelplineNo,
      @NonNull TextView tollDetailsTvHighwayAdmin,
      @NonNull TextView tollDetailsTvHighwayAdminAlternateContact,
      @NonNull TextView tollDetailsTvHighwayAdminContact, @NonNull TextView tollDetailsTvHighwayNo,
      @NonNull TextView tollDetailsTvInchargeContact, @NonNull TextView tollDetailsTvInchargeName,
      @NonNull TextView tollDetailsTvKmsMilestone, @NonNull TextView tollDetailsTvName,
      @NonNull TextView tollDetailsTvNearbyFacilities,
      @NonNull TextView tollDetailsTvNearestHospital,
      @NonNull TextView tollDetailsTvNearestPoliceStation,
      @NonNull TextView tollDetailsTvNearestPoliceStationContact,
      @NonNull TextView tollDetailsTvProjectImplementationUnit,
      @NonNull TextView tollDetailsTvRegionalOffice,
      @NonNull TextView tollDetailsTvRepresentativeOfConcessionaire,
      @NonNull TextView tollDetailsTvRepresentativeOfConcessionaireContact,
      @NonNull TextView tollDetailsTvRepresentativeOfConsultant,
      @NonNull TextView tollDetailsTvState, @NonNull TextView tollDetailsTvStretch,
      @NonNull TextView tollDetailsTvTollableLengthKms, @NonNull TextView tollDetailsTvType) {
    // Plain stores with no checks; the null checks happen in bind before this constructor runs.
    this.rootView = rootView;
    this.tollDetailsFlProgressbar = tollDetailsFlProgressbar;
    this.tollDetailsIvBack = tollDetailsIvBack;
    this.tollDetailsRvFees = tollDetailsRvFees;
    this.tollDetailsTvConcessionaireOrOmtContractorName = tollDetailsTvConcessionaireOrOmtContractorName;
    this.tollDetailsTvEmergencyServices = tollDetailsTvEmergencyServices;
    this.tollDetailsTvFeeEffectiveDate = tollDetailsTvFeeEffectiveDate;
    this.tollDetailsTvFeeRevisionDate = tollDetailsTvFeeRevisionDate;
    this.tollDetailsTvHelplineNo = tollDetailsTvHelplineNo;
    this.tollDetailsTvHighwayAdmin = tollDetailsTvHighwayAdmin;
    this.tollDetailsTvHighwayAdminAlternateContact = tollDetailsTvHighwayAdminAlternateContact;
    this.tollDetailsTvHighwayAdminContact = tollDetailsTvHighwayAdminContact;
    this.tollDetailsTvHighwayNo = tollDetailsTvHighwayNo;
    this.tollDetailsTvInchargeContact = tollDetailsTvInchargeContact;
    this.tollDetailsTvInchargeName = tollDetailsTvInchargeName;
    this.tollDetailsTvKmsMilestone = tollDetailsTvKmsMilestone;
    this.tollDetailsTvName = tollDetailsTvName;
    this.tollDetailsTvNearbyFacilities = tollDetailsTvNearbyFacilities;
    this.tollDetailsTvNearestHospital = tollDetailsTvNearestHospital;
    this.tollDetailsTvNearestPoliceStation = tollDetailsTvNearestPoliceStation;
    this.tollDetailsTvNearestPoliceStationContact = tollDetailsTvNearestPoliceStationContact;
    this.tollDetailsTvProjectImplementationUnit = tollDetailsTvProjectImplementationUnit;
    this.tollDetailsTvRegionalOffice = tollDetailsTvRegionalOffice;
    this.tollDetailsTvRepresentativeOfConcessionaire = tollDetailsTvRepresentativeOfConcessionaire;
    this.tollDetailsTvRepresentativeOfConcessionaireContact = tollDetailsTvRepresentativeOfConcessionaireContact;
    this.tollDetailsTvRepresentativeOfConsultant = tollDetailsTvRepresentativeOfConsultant;
    this.tollDetailsTvState = tollDetailsTvState;
    this.tollDetailsTvStretch = tollDetailsTvStretch;
    this.tollDetailsTvTollableLengthKms = tollDetailsTvTollableLengthKms;
    this.tollDetailsTvType = tollDetailsTvType;
  }

  /**
   * Returns the same object that was passed to bind, typed as ConstraintLayout because bind cast
   * it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityTollDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTollDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true the inflater would return the parent
    // and bind would search the wrong tree. A non-null parent only contributes layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_toll_details, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root may already be in parent when bind throws for a missing view.
    return bind(root);
  }

  /**
   * With twenty-nine required ids, a layout edit that drops or renames any one of them makes every
   * call fail. The error names whichever affected id comes first in check order.
   */
  @NonNull
  public static ActivityTollDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup. For example, with both toll_details_tv_state and
    // toll_details_tv_type absent, the message names only toll_details_tv_state, because that
    // check runs first.
    missingId: {
      id = R.id.toll_details_fl_progressbar;
      // This is the first lookup, so a root that is not a ViewGroup, which has no children to
      // search, is reported as missing toll_details_fl_progressbar.
      FrameLayout tollDetailsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.toll_details_iv_back;
      ImageView tollDetailsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsIvBack == null) {
        break missingId;
      }

      id = R.id.toll_details_rv_fees;
      // A view with this id that is not a RecyclerView throws ClassCastException at this
      // assignment rather than the missing-view error; the null check catches absence only.
      RecyclerView tollDetailsRvFees = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsRvFees == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_concessionaire_or_omt_contractor_name;
      // Like every lookup here, this matches only descendants of the root: each direct child is
      // searched in turn, and the first match is returned.
      TextView tollDetailsTvConcessionaireOrOmtContractorName = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvConcessionaireOrOmtContractorName == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_emergency_services;
      TextView tollDetailsTvEmergencyServices = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvEmergencyServices == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_fee_effective_date;
      TextView tollDetailsTvFeeEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvFeeEffectiveDate == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_fee_revision_date;
      TextView tollDetailsTvFeeRevisionDate = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvFeeRevisionDate == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_helpline_no;
      TextView tollDetailsTvHelplineNo = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvHelplineNo == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_highway_admin;
      TextView tollDetailsTvHighwayAdmin = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvHighwayAdmin == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_highway_admin_alternate_contact;
      // If the layout repeats an id, the match inside the earliest direct child of the root is the
      // one bound, and later copies are ignored.
      TextView tollDetailsTvHighwayAdminAlternateContact = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvHighwayAdminAlternateContact == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_highway_admin_contact;
      TextView tollDetailsTvHighwayAdminContact = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvHighwayAdminContact == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_highway_no;
      TextView tollDetailsTvHighwayNo = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvHighwayNo == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_incharge_contact;
      TextView tollDetailsTvInchargeContact = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvInchargeContact == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_incharge_name;
      TextView tollDetailsTvInchargeName = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvInchargeName == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_kms_milestone;
      TextView tollDetailsTvKmsMilestone = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvKmsMilestone == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_name;
      // Ids are matched exactly, so toll_details_tv_name is a separate view from every other
      // toll_details_tv_ id checked here.
      TextView tollDetailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvName == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_nearby_facilities;
      TextView tollDetailsTvNearbyFacilities = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvNearbyFacilities == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_nearest_hospital;
      TextView tollDetailsTvNearestHospital = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvNearestHospital == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_nearest_police_station;
      TextView tollDetailsTvNearestPoliceStation = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvNearestPoliceStation == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_nearest_police_station_contact;
      TextView tollDetailsTvNearestPoliceStationContact = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvNearestPoliceStationContact == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_project_implementation_unit;
      TextView tollDetailsTvProjectImplementationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvProjectImplementationUnit == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_regional_office;
      TextView tollDetailsTvRegionalOffice = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvRegionalOffice == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_representative_of_concessionaire;
      TextView tollDetailsTvRepresentativeOfConcessionaire = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvRepresentativeOfConcessionaire == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_representative_of_concessionaire_contact;
      // This id extends toll_details_tv_representative_of_concessionaire but is a separate lookup;
      // either one can be absent on its own and be reported.
      TextView tollDetailsTvRepresentativeOfConcessionaireContact = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvRepresentativeOfConcessionaireContact == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_representative_of_consultant;
      TextView tollDetailsTvRepresentativeOfConsultant = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvRepresentativeOfConsultant == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_state;
      TextView tollDetailsTvState = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvState == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_stretch;
      TextView tollDetailsTvStretch = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvStretch == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_tollable_length_kms;
      TextView tollDetailsTvTollableLengthKms = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvTollableLengthKms == null) {
        break missingId;
      }

      id = R.id.toll_details_tv_type;
      // This is the last check, so it is reported only when all twenty-eight earlier views were
      // found.
      TextView tollDetailsTvType = ViewBindings.findChildViewById(rootView, id);
      if (tollDetailsTvType == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups returned non-null. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, even though every child view was
      // found.
      return new ActivityTollDetailsBinding((ConstraintLayout) rootView, tollDetailsFlProgressbar,
          tollDetailsIvBack, tollDetailsRvFees, tollDetailsTvConcessionaireOrOmtContractorName,
          tollDetailsTvEmergencyServices, tollDetailsTvFeeEffectiveDate,
          tollDetailsTvFeeRevisionDate, tollDetailsTvHelplineNo, tollDetailsTvHighwayAdmin,
          tollDetailsTvHighwayAdminAlternateContact, tollDetailsTvHighwayAdminContact,
          tollDetailsTvHighwayNo, tollDetailsTvInchargeContact, tollDetailsTvInchargeName,
          tollDetailsTvKmsMilestone, tollDetailsTvName, tollDetailsTvNearbyFacilities,
          tollDetailsTvNearestHospital, tollDetailsTvNearestPoliceStation,
          tollDetailsTvNearestPoliceStationContact, tollDetailsTvProjectImplementationUnit,
          tollDetailsTvRegionalOffice, tollDetailsTvRepresentativeOfConcessionaire,
          tollDetailsTvRepresentativeOfConcessionaireContact,
          tollDetailsTvRepresentativeOfConsultant, tollDetailsTvState, tollDetailsTvStretch,
          tollDetailsTvTollableLengthKms, tollDetailsTvType);
    }
    // getResourceName turns the saved numeric id into its full package, type and entry name, so
    // the message names the layout id itself.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: callers get either a binding with every field set or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
