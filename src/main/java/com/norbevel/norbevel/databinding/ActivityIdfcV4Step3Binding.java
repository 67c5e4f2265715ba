/*
 * Binds the views of the activity_idfc_v4_step3 layout to typed fields, so callers reach each
 * widget without repeated id lookups. A caller gets an instance in one of two ways: through an
 * inflate overload, which inflates the layout and hands its root to bind, or by calling bind
 * directly on a root that is already inflated. bind looks up every required child by id in a fixed
 * order and calls the private constructor only once all of them are found, so every public field
 * of a returned instance is non-null. The root view is kept privately and exposed through getRoot,
 * for setContentView or for adding to a parent.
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
 * Holds one final reference per id-bearing view of the layout, all assigned once in the
 * constructor, so an instance stays tied to the single view tree it was bound from. Binding a new
 * tree needs a new instance.
 */
public final class ActivityIdfcV4Step3Binding implements ViewBinding {
    /**
     * Top of the bound tree. bind casts the given root to CoordinatorLayout, so a layout whose
     * root has another type fails there with ClassCastException rather than later in a caller.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Bound from the id _btn_referral_no, which is the only id here that starts with an
     * underscore. The field name keeps its leading capital, so callers must use it exactly as
     * written.
     */
    @NonNull
    public final Button BtnReferralNo;

    @NonNull
    public final Button BtnReferralYes;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final ConstraintLayout clParent;

    /**
     * The EditText fields are the live widgets, so getText() returns the user's current input; the
     * binding keeps no copies of any value.
     */
    @NonNull
    public final EditText etArea;

    @NonNull
    public final EditText etBuildingName;

    @NonNull
    public final EditText etBuildingNo;

    @NonNull
    public final EditText etDistrict;

    @NonNull
    public final EditText etDob;

    @NonNull
    public final EditText etDocNumber;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etFirstName;

    @NonNull
    public final EditText etLastName;

    @NonNull
    public final EditText etMiddleName;

    @NonNull
    public final EditText etPanName;

    @NonNull
    public final EditText etPanNumber;

    @NonNull
    public final EditText etPincode;

    @NonNull
    public final EditText etState;

    @NonNull
    public final EditText etStreet;

    @NonNull
    public final FrameLayout flPaymentProgressbar;

    @NonNull
    public final FrameLayout flProgressbar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPanBack;

    @NonNull
    public final ImageView ivPanFront;

    @NonNull
    public final ImageView ivRcBack;

    @NonNull
    public final ImageView ivRcFront;

    /**
     * The LinearLayout fields are the containers themselves, so changing the visibility of one
     * from a caller shows or hides everything nested inside it.
     */
    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llDocImage;

    @NonNull
    public final LinearLayout llFkyc;

    @NonNull
    public final LinearLayout llPan;

    @NonNull
    public final LinearLayout llPanImage;

    @NonNull
    public final LinearLayout llPayment;

    @NonNull
    public final LinearLayout llReferralYesorno;

    @NonNull
    public final LinearLayout llTvSides;

    @NonNull
    public final LinearLayout llVehicleDetails;

    @NonNull
    public final ScrollView scrollview;

    /**
     * This class sets no adapter or listener on the four spinners. Their entries and selection
     * handling come from the layout or from the caller.
     */
    @NonNull
    public final Spinner spinnerDocument;

    @NonNull
    public final Spinner spinnerGender;

    @NonNull
    public final Spinner spinnerOnboardType;

    @NonNull
    public final Spinner spinnerTitle;

    /**
     * tvDob is a TextView and etDob an EditText; both are required and are looked up separately,
     * with tvDob's id taken from another package's R class.
     */
    @NonNull
    public final TextView tvDob;

    @NonNull
    public final TextView tvDocBack;

    @NonNull
    public final TextView tvDocFront;

    @NonNull
    public final TextView tvDocument;

    @NonNull
    public final TextView tvDocumentImage;

    @NonNull
    public final TextView tvDocumentNumber;

    @NonNull
    public final TextView tvPanFront;

    @NonNull
    public final TextView tvPanImage;

    @NonNull
    public final TextView tvPanNumber;

    @NonNull
    public final TextView tvState;

    /**
     * Private, so instances come only from bind, which has already checked that each argument was
     * found in the tree. The constructor itself does no checks and stores the references as given.
     */
    private ActivityIdfcV4Step3Binding(@NonNull CoordinatorLayout rootView,
            @NonNull Button BtnReferralNo,
            @NonNull Button BtnReferralYes,
            @NonNull Button btnSubmit,
            @NonNull ConstraintLayout clParent,
            @NonNull EditText etArea,
            @NonNull EditText etBuildingName,
            @NonNull EditText etBuildingNo,
            @NonNull EditText etDistrict,
            @NonNull EditText etDob,
            @NonNull EditText etDocNumber,
            @NonNull EditText etEmail,
            @NonNull EditText etFirstName,
            @NonNull EditText etLastName,
            @NonNull EditText etMiddleName,
            @NonNull EditText etPanName,
            @NonNull EditText etPanNumber,
            @NonNull EditText etPincode,
            @NonNull EditText etState,
            @NonNull EditText etStreet,
            @NonNull FrameLayout flPaymentProgressbar,
            @NonNull FrameLayout flProgressbar,
            @NonNull ImageView ivBack,
            @NonNull ImageView ivPanBack,
            @NonNull ImageView ivPanFront,
            @NonNull ImageView ivRcBack,
            @NonNull ImageView ivRcFront,
            @NonNull LinearLayout llContainer,
            @NonNull LinearLayout llDocImage,
            @NonNull LinearLayout llFkyc,
            @NonNull LinearLayout llPan,
            @NonNull LinearLayout llPanImage,
            @NonNull LinearLayout llPayment,
            @NonNull LinearLayout llReferralYesorno,
            @NonNull LinearLayout llTvSides,
            @NonNull LinearLayout llVehicleDetails,
            @NonNull ScrollView scrollview,
            @NonNull Spinner spinnerDocument,
            @NonNull Spinner spinnerGender,
            @NonNull Spinner spinnerOnboardType,
            @NonNull Spinner spinnerTitle,
            @NonNull TextView tvDob,
            @NonNull TextView tvDocBack,
            @NonNull TextView tvDocFront,
            @NonNull TextView tvDocument,
            @NonNull TextView tvDocumentImage,
            @NonNull TextView tvDocumentNumber,
            @NonNull TextView tvPanFront,
            @NonNull TextView tvPanImage,
            @NonNull TextView tvPanNumber,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.BtnReferralNo = BtnReferralNo;
        this.BtnReferralYes = BtnReferralYes;
        this.btnSubmit = btnSubmit;
        this.clParent = clParent;
        this.etArea = etArea;
        this.etBuildingName = etBuildingName;
        this.etBuildingNo = etBuildingNo;
        this.etDistrict = etDistrict;
        this.etDob = etDob;
        this.etDocNumber = etDocNumber;
        this.etEmail = etEmail;
        this.etFirstName = etFirstName;
        this.etLastName = etLastName;
        this.etMiddleName = etMiddleName;
        this.etPanName = etPanName;
        this.etPanNumber = etPanNumber;
        this.etPincode = etPincode;
        this.etState = etState;
        this.etStreet = etStreet;
        this.flPaymentProgressbar = flPaymentProgressbar;
        this.flProgressbar = flProgressbar;
        this.ivBack = ivBack;
        this.ivPanBack = ivPanBack;
        this.ivPanFront = ivPanFront;
        this.ivRcBack = ivRcBack;
        this.ivRcFront = ivRcFront;
        this.llContainer = llContainer;
        this.llDocImage = llDocImage;
        this.llFkyc = llFkyc;
        this.llPan = llPan;
        this.llPanImage = llPanImage;
        this.llPayment = llPayment;
        this.llReferralYesorno = llReferralYesorno;
        this.llTvSides = llTvSides;
        this.llVehicleDetails = llVehicleDetails;
        this.scrollview = scrollview;
        this.spinnerDocument = spinnerDocument;
        this.spinnerGender = spinnerGender;
        this.spinnerOnboardType = spinnerOnboardType;
        this.spinnerTitle = spinnerTitle;
        this.tvDob = tvDob;
        this.tvDocBack = tvDocBack;
        this.tvDocFront = tvDocFront;
        this.tvDocument = tvDocument;
        this.tvDocumentImage = tvDocumentImage;
        this.tvDocumentNumber = tvDocumentNumber;
        this.tvPanFront = tvPanFront;
        this.tvPanImage = tvPanImage;
        this.tvPanNumber = tvPanNumber;
        this.tvState = tvState;
    }

    /**
     * Returns the narrower CoordinatorLayout type instead of View, which the ViewBinding interface
     * permits through a covariant return. An activity typically passes this to setContentView.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout_* attributes have no LayoutParams until
     * something attaches it, for example setContentView.
     */
    @NonNull
    public static ActivityIdfcV4Step3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies LayoutParams for the root during inflation. It may be null when
     * attachToParent is false, in which case this behaves like the one-argument overload.
     */
    @NonNull
    public static ActivityIdfcV4Step3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here because LayoutInflater.inflate returns the parent, not
        // the new view, when it attaches. Passing false yields the layout's own root, which bind
        // needs.
        View root = inflater.inflate(R.layout.activity_idfc_v4_step3, parent, false);
        // Attaching by hand after inflation places the view in the parent just as inflating with
        // attach true would, while keeping the reference to the inflated root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a root inflated by any means, such as a fragment's onCreateView or an activity's
     * setContentView. It fails fast with NullPointerException on the first required view that is
     * absent and never returns a partly filled binding.
     */
    @NonNull
    public static ActivityIdfcV4Step3Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // The labeled block acts as a forward jump. Each failed lookup breaks out to the code
        // after the block, where id still holds the id of the missing view. The success path
        // returns from inside the block and never reaches the throw.
        missingId: {
            id = R.id._btn_referral_no;
            // findChildViewById searches the descendants of rootView, not rootView itself. The
            // assignment casts the result to the declared type, so a view with this id but a
            // different class throws ClassCastException instead of yielding null.
            Button BtnReferralNo = ViewBindings.findChildViewById(rootView, id);
            if (BtnReferralNo == null) {
                break missingId;
            }

            // Lookups run in the same order as the fields. When several views are missing, only
            // the first in this order is reported; for example, if both referral buttons and
            // etEmail are absent, the message names _btn_referral_no.
            id = R.id._btn_referral_yes;
            Button BtnReferralYes = ViewBindings.findChildViewById(rootView, id);
            if (BtnReferralYes == null) {
                break missingId;
            }

            // The id constant comes from another package's R class, so this lookup finds the
            // button only if that constant equals the id the layout assigned to it.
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

            id = R.id.et_area;
            EditText etArea = ViewBindings.findChildViewById(rootView, id);
            if (etArea == null) {
                break missingId;
            }

            id = R.id.et_building_name;
            EditText etBuildingName = ViewBindings.findChildViewById(rootView, id);
            if (etBuildingName == null) {
                break missingId;
            }

            id = R.id.et_building_no;
            EditText etBuildingNo = ViewBindings.findChildViewById(rootView, id);
            if (etBuildingNo == null) {
                break missingId;
            }

            id = R.id.et_district;
            EditText etDistrict = ViewBindings.findChildViewById(rootView, id);
            if (etDistrict == null) {
                break missingId;
            }

            id = R.id.et_dob;
            EditText etDob = ViewBindings.findChildViewById(rootView, id);
            if (etDob == null) {
                break missingId;
            }

            id = R.id.et_doc_number;
            EditText etDocNumber = ViewBindings.findChildViewById(rootView, id);
            if (etDocNumber == null) {
                break missingId;
            }

            id = R.id.et_email;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.et_first_name;
            EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
            if (etFirstName == null) {
                break missingId;
            }

            id = R.id.et_last_name;
            EditText etLastName = ViewBindings.findChildViewById(rootView, id);
            if (etLastName == null) {
                break missingId;
            }

            id = R.id.et_middle_name;
            EditText etMiddleName = ViewBindings.findChildViewById(rootView, id);
            if (etMiddleName == null) {
                break missingId;
            }

            id = R.id.et_pan_name;
            EditText etPanName = ViewBindings.findChildViewById(rootView, id);
            if (etPanName == null) {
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

            id = R.id.et_state;
            EditText etState = ViewBindings.findChildViewById(rootView, id);
            if (etState == null) {
                break missingId;
            }

            id = R.id.et_street;
            EditText etStreet = ViewBindings.findChildViewById(rootView, id);
            if (etStreet == null) {
                break missingId;
            }

            id = R.id.fl_payment_progressbar;
            FrameLayout flPaymentProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (flPaymentProgressbar == null) {
                break missingId;
            }

            id = R.id.flProgressbar;
            FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (flProgressbar == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_pan_back;
            ImageView ivPanBack = ViewBindings.findChildViewById(rootView, id);
            if (ivPanBack == null) {
                break missingId;
            }

            id = R.id.iv_pan_front;
            ImageView ivPanFront = ViewBindings.findChildViewById(rootView, id);
            if (ivPanFront == null) {
                break missingId;
            }

            id = R.id.iv_rc_back;
            ImageView ivRcBack = ViewBindings.findChildViewById(rootView, id);
            if (ivRcBack == null) {
                break missingId;
            }

            id = R.id.iv_rc_front;
            ImageView ivRcFront = ViewBindings.findChildViewById(rootView, id);
            if (ivRcFront == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.llDocImage;
            LinearLayout llDocImage = ViewBindings.findChildViewById(rootView, id);
            if (llDocImage == null) {
                break missingId;
            }

            id = R.id.ll_fkyc;
            LinearLayout llFkyc = ViewBindings.findChildViewById(rootView, id);
            if (llFkyc == null) {
                break missingId;
            }

            id = R.id.ll_pan;
            LinearLayout llPan = ViewBindings.findChildViewById(rootView, id);
            if (llPan == null) {
                break missingId;
            }

            id = R.id.llPanImage;
            LinearLayout llPanImage = ViewBindings.findChildViewById(rootView, id);
            if (llPanImage == null) {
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

            id = R.id.llTvSides;
            LinearLayout llTvSides = ViewBindings.findChildViewById(rootView, id);
            if (llTvSides == null) {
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

            id = R.id.spinner_document;
            Spinner spinnerDocument = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDocument == null) {
                break missingId;
            }

            id = R.id.spinner_gender;
            Spinner spinnerGender = ViewBindings.findChildViewById(rootView, id);
            if (spinnerGender == null) {
                break missingId;
            }

            id = R.id.spinner_onboard_type;
            Spinner spinnerOnboardType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerOnboardType == null) {
                break missingId;
            }

            id = R.id.spinner_title;
            Spinner spinnerTitle = ViewBindings.findChildViewById(rootView, id);
            if (spinnerTitle == null) {
                break missingId;
            }

            // As with btnSubmit, this id constant is read from another package's R class, and the
            // lookup succeeds only if its value matches the id used in this layout.
            id = com.android.verismart_kotak.R.id.tvDob;
            TextView tvDob = ViewBindings.findChildViewById(rootView, id);
            if (tvDob == null) {
                break missingId;
            }

            id = R.id.tv_doc_back;
            TextView tvDocBack = ViewBindings.findChildViewById(rootView, id);
            if (tvDocBack == null) {
                break missingId;
            }

            id = R.id.tv_doc_front;
            TextView tvDocFront = ViewBindings.findChildViewById(rootView, id);
            if (tvDocFront == null) {
                break missingId;
            }

            id = R.id.tv_document;
            TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
            if (tvDocument == null) {
                break missingId;
            }

            id = R.id.tv_document_image;
            TextView tvDocumentImage = ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentImage == null) {
                break missingId;
            }

            id = R.id.tv_document_number;
            TextView tvDocumentNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvDocumentNumber == null) {
                break missingId;
            }

            id = R.id.tv_pan_front;
            TextView tvPanFront = ViewBindings.findChildViewById(rootView, id);
            if (tvPanFront == null) {
                break missingId;
            }

            id = R.id.tv_pan_image;
            TextView tvPanImage = ViewBindings.findChildViewById(rootView, id);
            if (tvPanImage == null) {
                break missingId;
            }

            id = R.id.tv_pan_number;
            TextView tvPanNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPanNumber == null) {
                break missingId;
            }

            // Last required lookup. Once this passes, every local handed to the constructor below
            // has been checked against null.
            id = R.id.tv_state;
            TextView tvState = ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast of rootView to CoordinatorLayout
            // happens here, after the searches, so a root of the wrong type fails only after all
            // children were found.
            return new ActivityIdfcV4Step3Binding((CoordinatorLayout) rootView, BtnReferralNo,
                    BtnReferralYes, btnSubmit, clParent, etArea, etBuildingName, etBuildingNo,
                    etDistrict, etDob, etDocNumber, etEmail, etFirstName, etLastName, etMiddleName,
                    etPanName, etPanNumber, etPincode, etState, etStreet, flPaymentProgressbar,
                    flProgressbar, ivBack, ivPanBack, ivPanFront, ivRcBack, ivRcFront, llContainer,
                    llDocImage, llFkyc, llPan, llPanImage, llPayment, llReferralYesorno, llTvSides,
                    llVehicleDetails, scrollview, spinnerDocument, spinnerGender, spinnerOnboardType,
                    spinnerTitle, tvDob, tvDocBack, tvDocFront, tvDocument, tvDocumentImage,
                    tvDocumentNumber, tvPanFront, tvPanImage, tvPanNumber, tvState);
        }
        // getResourceName turns the numeric id into the full package:type/entry form, such as a
        // name ending in id/et_email, so the message names the missing view. An id the resources
        // do not know makes this call throw its own exception instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing in this class catches the exception. Both inflate overloads pass it on to their
        // caller, so a layout that lacks a required id fails at binding time rather than at first
        // use of a field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
