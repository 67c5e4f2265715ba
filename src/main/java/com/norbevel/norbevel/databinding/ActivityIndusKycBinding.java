/*
 * Binds the views of the activity_indus_kyc layout, whose root is a CoordinatorLayout, to
 * twenty-eight typed fields covering buttons, text inputs, progress frames, images, containers,
 * spinners and a text view. Callers inflate through an inflate overload or pass an existing tree
 * to bind; both routes end in bind, which looks up every child by ID in a fixed order. If every
 * lookup succeeds, bind casts the root and builds the binding through the private constructor. The
 * first failed lookup aborts the whole bind with a NullPointerException that names the missing ID,
 * so callers either get every field set or no binding at all.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Every public field is final and is set once, from bind, to a view found inside the root, so code
 * holding a binding can use any field without a null check.
 */
public final class ActivityIndusKycBinding implements ViewBinding {
    /**
     * The root is a CoordinatorLayout, unlike the other screens' ConstraintLayout roots, and
     * getRoot returns this type.
     */
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final Button BtnReferralNo;
    @NonNull
    public final Button BtnReferralYes;
    @NonNull
    public final Button btnSubmit;
    /**
     * clParent is found among the views inside the root rather than being the root itself; getRoot
     * returns the CoordinatorLayout, not this layout.
     */
    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etAddressProofNumber;
    @NonNull
    public final EditText etIdNumber;
    @NonNull
    public final EditText etPanNumber;
    @NonNull
    public final EditText etPincode;
    /**
     * Two separate progress frames exist here, looked up under fl_payment_progressbar and
     * flProgressbar; the IDs mix naming styles, so any change to a field must be matched against
     * its exact ID in bind.
     */
    @NonNull
    public final FrameLayout flPaymentProgressbar;
    @NonNull
    public final FrameLayout flProgressbar;
    @NonNull
    public final ImageView ivAddressBack;
    @NonNull
    public final ImageView ivAddressFront;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivCustomerPhoto;
    @NonNull
    public final ImageView ivIdBack;
    @NonNull
    public final ImageView ivIdFront;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llPayment;
    @NonNull
    public final LinearLayout llReferralYesorno;
    @NonNull
    public final LinearLayout llVehicleDetails;
    @NonNull
    public final ScrollView scrollview;
    /**
     * All five Spinner fields are required views; bind rejects the layout if any one of them is
     * missing.
     */
    @NonNull
    public final Spinner spinnerAddressProof;
    @NonNull
    public final Spinner spinnerCity;
    @NonNull
    public final Spinner spinnerIdProof;
    @NonNull
    public final Spinner spinnerRegion;
    @NonNull
    public final Spinner spinnerState;
    @NonNull
    public final TextView tvInfo;

    /**
     * Private so that only bind can create a binding, after it has checked all twenty-eight views;
     * the constructor stores the arguments as given and checks nothing.
     */
    private ActivityIndusKycBinding(@NonNull CoordinatorLayout rootView, @NonNull Button BtnReferralNo,
            @NonNull Button BtnReferralYes, @NonNull Button btnSubmit, @NonNull ConstraintLayout clParent,
            @NonNull EditText etAddress, @NonNull EditText etAddressProofNumber, @NonNull EditText etIdNumber,
            @NonNull EditText etPanNumber, @NonNull EditText etPincode,
            @NonNull FrameLayout flPaymentProgressbar, @NonNull FrameLayout flProgressbar,
            @NonNull ImageView ivAddressBack, @NonNull ImageView ivAddressFront, @NonNull ImageView ivBack,
            @NonNull ImageView ivCustomerPhoto, @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront,
            @NonNull LinearLayout llContainer, @NonNull LinearLayout llPayment,
            @NonNull LinearLayout llReferralYesorno, @NonNull LinearLayout llVehicleDetails,
            @NonNull ScrollView scrollview, @NonNull Spinner spinnerAddressProof, @NonNull Spinner spinnerCity,
            @NonNull Spinner spinnerIdProof, @NonNull Spinner spinnerRegion, @NonNull Spinner spinnerState,
            @NonNull TextView tvInfo) {
        this.rootView = rootView;
        this.BtnReferralNo = BtnReferralNo;
        this.BtnReferralYes = BtnReferralYes;
        this.btnSubmit = btnSubmit;
        this.clParent = clParent;
        this.etAddress = etAddress;
        this.etAddressProofNumber = etAddressProofNumber;
        this.etIdNumber = etIdNumber;
        this.etPanNumber = etPanNumber;
        this.etPincode = etPincode;
        this.flPaymentProgressbar = flPaymentProgressbar;
        this.flProgressbar = flProgressbar;
        this.ivAddressBack = ivAddressBack;
        this.ivAddressFront = ivAddressFront;
        this.ivBack = ivBack;
        this.ivCustomerPhoto = ivCustomerPhoto;
        this.ivIdBack = ivIdBack;
        this.ivIdFront = ivIdFront;
        this.llContainer = llContainer;
        this.llPayment = llPayment;
        this.llReferralYesorno = llReferralYesorno;
        this.llVehicleDetails = llVehicleDetails;
        this.scrollview = scrollview;
        this.spinnerAddressProof = spinnerAddressProof;
        this.spinnerCity = spinnerCity;
        this.spinnerIdProof = spinnerIdProof;
        this.spinnerRegion = spinnerRegion;
        this.spinnerState = spinnerState;
        this.tvInfo = tvInfo;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityIndusKycBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attachment, so the inflated root
        // stays detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndusKycBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so that inflate returns the layout's own root for bind;
        // a given parent still supplies layout parameters to the inflater.
        View root = inflater.inflate(R.layout.activity_indus_kyc, parent, false);
        // Attaching is done by hand afterwards, so attachToParent true with a null parent fails
        // with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The inflated tree goes through the same lookups as an external view, so a layout missing
        // a required ID fails at inflation time.
        return bind(root);
    }

    @NonNull
    public static ActivityIndusKycBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // Every failed lookup breaks out of this labeled block to the error code below, skipping
        // the return; id keeps the ID that was not found.
        missingId: {
            // The first two lookups use IDs beginning with an underscore, and their fields are
            // BtnReferralNo and BtnReferralYes, capitalised as shown.
            id = R.id._btn_referral_no;
            Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
            if (BtnReferralNo == null) {
                break missingId;
            }

            id = R.id._btn_referral_yes;
            Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
            if (BtnReferralYes == null) {
                break missingId;
            }

            // The submit button's ID constant comes from com.cashfree.pg.ui.R, not the app's own R
            // class, so the layout's button must carry that resource ID for this lookup to
            // succeed.
            id = com.cashfree.pg.ui.R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.clParent;
            ConstraintLayout clParent = ViewBindings.findChildViewById(rootView, id);
            if (clParent == null) {
                break missingId;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.et_address_proof_number;
            EditText etAddressProofNumber = ViewBindings.findChildViewById(rootView, id);
            if (etAddressProofNumber == null) {
                break missingId;
            }

            id = R.id.et_id_number;
            EditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
            if (etIdNumber == null) {
                break missingId;
            }

            id = R.id.et_pan_number;
            EditText etPanNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPanNumber == null) {
                break missingId;
            }

            id = R.id.et_pincode;
            EditText etPincode = ViewBindings.findChildViewById(rootView, id);
            if (etPincode == null) {
                break missingId;
            }

            id = R.id.fl_payment_progressbar;
            FrameLayout flPaymentProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (flPaymentProgressbar == null) {
                break missingId;
            }

            // Lookups stop at the first miss, so the message names only the earliest missing view
            // in this order; for example, with flProgressbar and tvInfo both absent, it names
            // flProgressbar.
            id = R.id.flProgressbar;
            FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (flProgressbar == null) {
                break missingId;
            }

            id = R.id.iv_address_back;
            ImageView ivAddressBack = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressBack == null) {
                break missingId;
            }

            id = R.id.iv_address_front;
            ImageView ivAddressFront = ViewBindings.findChildViewById(rootView, id);
            if (ivAddressFront == null) {
                break missingId;
            }

            // The field ivBack is filled from the ID iv_back here, while the chassis screen's
            // binding uses the ID ivBack for its field of the same name.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_customer_photo;
            ImageView ivCustomerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivCustomerPhoto == null) {
                break missingId;
            }

            id = R.id.iv_id_back;
            ImageView ivIdBack = ViewBindings.findChildViewById(rootView, id);
            if (ivIdBack == null) {
                break missingId;
            }

            id = R.id.iv_id_front;
            ImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
            if (ivIdFront == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llPayment;
            LinearLayout llPayment = ViewBindings.findChildViewById(rootView, id);
            if (llPayment == null) {
                break missingId;
            }

            id = R.id.ll_referral_yesorno;
            LinearLayout llReferralYesorno = ViewBindings.findChildViewById(rootView, id);
            if (llReferralYesorno == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_details;
            LinearLayout llVehicleDetails = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleDetails == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.spinner_address_proof;
            Spinner spinnerAddressProof = ViewBindings.findChildViewById(rootView, id);
            if (spinnerAddressProof == null) {
                break missingId;
            }

            id = R.id.spinner_city;
            Spinner spinnerCity = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCity == null) {
                break missingId;
            }

            id = R.id.spinner_id_proof;
            Spinner spinnerIdProof = ViewBindings.findChildViewById(rootView, id);
            if (spinnerIdProof == null) {
                break missingId;
            }

            id = R.id.spinner_region;
            Spinner spinnerRegion = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRegion == null) {
                break missingId;
            }

            id = R.id.spinner_state;
            Spinner spinnerState = ViewBindings.findChildViewById(rootView, id);
            if (spinnerState == null) {
                break missingId;
            }

            // tvInfo is the last of the twenty-eight lookups; passing it means every required
            // child view exists.
            id = R.id.tvInfo;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top element is not a
            // CoordinatorLayout, even after all the child lookups have passed.
            return new ActivityIndusKycBinding((CoordinatorLayout) rootView, BtnReferralNo, BtnReferralYes,
                    btnSubmit, clParent, etAddress, etAddressProofNumber, etIdNumber, etPanNumber, etPincode,
                    flPaymentProgressbar, flProgressbar, ivAddressBack, ivAddressFront, ivBack, ivCustomerPhoto,
                    ivIdBack, ivIdFront, llContainer, llPayment, llReferralYesorno, llVehicleDetails, scrollview,
                    spinnerAddressProof, spinnerCity, spinnerIdProof, spinnerRegion, spinnerState, tvInfo);
        }
        // Reached only through a break: getResourceName turns the integer ID into its package,
        // type and entry name for the message, and throws Resources.NotFoundException if the ID is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // Binding fails as a whole, so no partly filled object reaches the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
