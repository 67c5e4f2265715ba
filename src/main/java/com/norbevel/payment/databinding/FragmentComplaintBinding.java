/*
 * Holds direct, typed references to each view of the complaint screen's layout, so callers never
 * look views up by id themselves. Instances come only from bind, which either receives an already
 * inflated root or gets one from one of the inflate overloads. bind looks up each required view
 * under that root in a fixed order and passes them all to the private constructor. Two entries,
 * the logo and the mobile-detail area, are wrapped in their own binding objects rather than held
 * as raw views. If a required view is absent, no instance is made and a NullPointerException
 * naming the first absent id is thrown.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norbevel.payment.R;

/**
 * Implementing ViewBinding lets code written against that interface reach the layout's top view
 * through getRoot. Every public field is final and set once, and bind checks each one for null
 * before the constructor runs, so readers can use the fields without null checks.
 */
public final class FragmentComplaintBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
     * casts the root it receives to that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding over the included logo layout rather than a view, so the logo's own
     * children are reached through this object's fields.
     */
    @NonNull
    public final BbpsLogoLayoutBinding bbpsLogo;

    @NonNull
    public final MaterialButton btnProceed;

    @NonNull
    public final MaterialButton btnView;

    @NonNull
    public final ConstraintLayout clComplaintRegParent;

    @NonNull
    public final ConstraintLayout clComplaintTrackParent;

    /**
     * Also a nested binding, built from the view found under the customMobileDetailLayout id, so
     * its inner controls are reached through it rather than through this class.
     */
    @NonNull
    public final CustomInputBtnBinding customMobileDetailLayout;

    @NonNull
    public final EditText etComplaintId;

    @NonNull
    public final EditText etComplaintReason;

    @NonNull
    public final EditText etHidden;

    @NonNull
    public final EditText etTxnRefId;

    /**
     * Guidelines only position other views inside a ConstraintLayout, yet bind still requires all
     * three to exist, so removing one from the layout makes bind throw.
     */
    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    /**
     * Declared as a FrameLayout despite its name, so only FrameLayout and View methods such as
     * setVisibility are available on it here.
     */
    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final RadioButton radioRegistration;

    @NonNull
    public final RadioButton radioTracking;

    @NonNull
    public final RadioGroup rgComplaint;

    @NonNull
    public final Spinner spinnerDescription;

    @NonNull
    public final Spinner spinnerSp;

    @NonNull
    public final TextView txtComplainReason;

    @NonNull
    public final TextView txtComplaintAssignedKey;

    @NonNull
    public final TextView txtComplaintAssignedValue;

    @NonNull
    public final TextView txtComplaintID;

    @NonNull
    public final TextView txtComplaintRemarkKey;

    @NonNull
    public final TextView txtComplaintRemarkValue;

    @NonNull
    public final TextView txtComplaintStatusKey;

    @NonNull
    public final TextView txtComplaintStatusValue;

    @NonNull
    public final TextView txtComplaintType;

    @NonNull
    public final TextView txtComplaints;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtHeader;

    @NonNull
    public final TextView txtMobileNumber;

    @NonNull
    public final TextView txtOTP;

    @NonNull
    public final TextView txtTxnRefId;

    /**
     * Private so that bind is the only way to build an instance, which guarantees each argument
     * was found. There are fifteen TextView parameters in a row, so swapping two arguments in the
     * call inside bind would still compile but silently wire one field to another view.
     */
    private FragmentComplaintBinding(@NonNull ConstraintLayout rootView,
            @NonNull BbpsLogoLayoutBinding bbpsLogo, @NonNull MaterialButton btnProceed,
            @NonNull MaterialButton btnView, @NonNull ConstraintLayout clComplaintRegParent,
            @NonNull ConstraintLayout clComplaintTrackParent,
            @NonNull CustomInputBtnBinding customMobileDetailLayout,
            @NonNull EditText etComplaintId, @NonNull EditText etComplaintReason,
            @NonNull EditText etHidden, @NonNull EditText etTxnRefId,
            @NonNull Guideline guideline2, @NonNull Guideline guideline3,
            @NonNull Guideline guideline4, @NonNull FrameLayout progressBar,
            @NonNull RadioButton radioRegistration, @NonNull RadioButton radioTracking,
            @NonNull RadioGroup rgComplaint, @NonNull Spinner spinnerDescription,
            @NonNull Spinner spinnerSp, @NonNull TextView txtComplainReason,
            @NonNull TextView txtComplaintAssignedKey, @NonNull TextView txtComplaintAssignedValue,
            @NonNull TextView txtComplaintID, @NonNull TextView txtComplaintRemarkKey,
            @NonNull TextView txtComplaintRemarkValue, @NonNull TextView txtComplaintStatusKey,
            @NonNull TextView txtComplaintStatusValue, @NonNull TextView txtComplaintType,
            @NonNull TextView txtComplaints, @NonNull TextView txtDescription,
            @NonNull TextView txtHeader, @NonNull TextView txtMobileNumber, @NonNull TextView txtOTP,
            @NonNull TextView txtTxnRefId) {
        this.rootView = rootView;
        this.bbpsLogo = bbpsLogo;
        this.btnProceed = btnProceed;
        this.btnView = btnView;
        this.clComplaintRegParent = clComplaintRegParent;
        this.clComplaintTrackParent = clComplaintTrackParent;
        this.customMobileDetailLayout = customMobileDetailLayout;
        this.etComplaintId = etComplaintId;
        this.etComplaintReason = etComplaintReason;
        this.etHidden = etHidden;
        this.etTxnRefId = etTxnRefId;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.progressBar = progressBar;
        this.radioRegistration = radioRegistration;
        this.radioTracking = radioTracking;
        this.rgComplaint = rgComplaint;
        this.spinnerDescription = spinnerDescription;
        this.spinnerSp = spinnerSp;
        this.txtComplainReason = txtComplainReason;
        this.txtComplaintAssignedKey = txtComplaintAssignedKey;
        this.txtComplaintAssignedValue = txtComplaintAssignedValue;
        this.txtComplaintID = txtComplaintID;
        this.txtComplaintRemarkKey = txtComplaintRemarkKey;
        this.txtComplaintRemarkValue = txtComplaintRemarkValue;
        this.txtComplaintStatusKey = txtComplaintStatusKey;
        this.txtComplaintStatusValue = txtComplaintStatusValue;
        this.txtComplaintType = txtComplaintType;
        this.txtComplaints = txtComplaints;
        this.txtDescription = txtDescription;
        this.txtHeader = txtHeader;
        this.txtMobileNumber = txtMobileNumber;
        this.txtOTP = txtOTP;
        this.txtTxnRefId = txtTxnRefId;
    }

    /**
     * Returns the same ConstraintLayout that bind received, which is the view to hand to whatever
     * hosts this layout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds the tree with no parent, the same as the three-argument overload with null and false.
     * The root's layout parameters from the XML are therefore not resolved against any container.
     */
    @NonNull
    public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the new root is added to it
     * with addView.
     */
    @NonNull
    public static FragmentComplaintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attaching with false lets LayoutInflater create layout
        // parameters that suit the parent's type and still return the layout's own root. With
        // true, it would return the parent instead, and bind would then search and cast the wrong
        // view.
        View root = inflater.inflate(R.layout.fragment_complaint, parent, false);
        if (attachToParent) {
            // Adding the view afterwards gives the same attachment as inflating with true, but
            // root keeps pointing at the layout itself.
            parent.addView(root);
        }
        // All lookups happen in bind, so a missing view surfaces from this method as the same
        // NullPointerException.
        return bind(root);
    }

    /**
     * Expects a view already inflated from this layout. Lookups run in a fixed order and stop at
     * the first one that returns null. The root is cast to ConstraintLayout only after every
     * lookup succeeds, so a missing view is reported before a wrong root type would cause a
     * ClassCastException.
     */
    @NonNull
    public static FragmentComplaintBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Every success path ends in the return inside this block, so the statements after it run
        // only after a break. Writing id before each search is what keeps it equal to the id of
        // the lookup that failed.
        missingId: {
            id = R.id.bbps_logo;
            // findChildViewById searches the views below rootView and returns null rather than
            // throwing when nothing matches, which is what each null check relies on.
            View bbpsLogo = ViewBindings.findChildViewById(rootView, id);
            if (bbpsLogo == null) {
                break missingId;
            }
            // The logo view is turned into its binding at once, before any later lookup, so
            // anything that goes wrong in that conversion happens ahead of the checks for the
            // remaining views.
            BbpsLogoLayoutBinding binding_bbpsLogo = BbpsLogoLayoutBinding.bind(bbpsLogo);

            id = R.id.btn_proceed;
            MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
            if (btnProceed == null) {
                break missingId;
            }

            id = R.id.btnView;
            MaterialButton btnView = ViewBindings.findChildViewById(rootView, id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.clComplaintRegParent;
            ConstraintLayout clComplaintRegParent = ViewBindings.findChildViewById(rootView, id);
            if (clComplaintRegParent == null) {
                break missingId;
            }

            id = R.id.clComplaintTrackParent;
            ConstraintLayout clComplaintTrackParent = ViewBindings.findChildViewById(rootView, id);
            if (clComplaintTrackParent == null) {
                break missingId;
            }

            id = R.id.customMobileDetailLayout;
            View customMobileDetailLayout = ViewBindings.findChildViewById(rootView, id);
            if (customMobileDetailLayout == null) {
                break missingId;
            }
            // As with the logo, this conversion runs before the lookups after it, so its outcome
            // comes first in the order.
            CustomInputBtnBinding binding_customMobileDetailLayout = CustomInputBtnBinding.bind(customMobileDetailLayout);

            id = R.id.etComplaintId;
            EditText etComplaintId = ViewBindings.findChildViewById(rootView, id);
            if (etComplaintId == null) {
                break missingId;
            }

            id = R.id.etComplaintReason;
            EditText etComplaintReason = ViewBindings.findChildViewById(rootView, id);
            if (etComplaintReason == null) {
                break missingId;
            }

            id = R.id.etHidden;
            EditText etHidden = ViewBindings.findChildViewById(rootView, id);
            if (etHidden == null) {
                break missingId;
            }

            id = R.id.etTxnRefId;
            EditText etTxnRefId = ViewBindings.findChildViewById(rootView, id);
            if (etTxnRefId == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.guideline3;
            Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
            if (guideline3 == null) {
                break missingId;
            }

            id = R.id.guideline4;
            Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
            if (guideline4 == null) {
                break missingId;
            }

            id = R.id.progressBar;
            FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.radioRegistration;
            RadioButton radioRegistration = ViewBindings.findChildViewById(rootView, id);
            if (radioRegistration == null) {
                break missingId;
            }

            id = R.id.radioTracking;
            RadioButton radioTracking = ViewBindings.findChildViewById(rootView, id);
            if (radioTracking == null) {
                break missingId;
            }

            id = R.id.rgComplaint;
            RadioGroup rgComplaint = ViewBindings.findChildViewById(rootView, id);
            if (rgComplaint == null) {
                break missingId;
            }

            // Several ids use underscores while the fields use camel case, for example
            // spinner_description feeding spinnerDescription. When the layout changes, it is the
            // R.id constant here that must match the XML id, not the field name.
            id = R.id.spinner_description;
            Spinner spinnerDescription = ViewBindings.findChildViewById(rootView, id);
            if (spinnerDescription == null) {
                break missingId;
            }

            id = R.id.spinner_sp;
            Spinner spinnerSp = ViewBindings.findChildViewById(rootView, id);
            if (spinnerSp == null) {
                break missingId;
            }

            id = R.id.txtComplainReason;
            TextView txtComplainReason = ViewBindings.findChildViewById(rootView, id);
            if (txtComplainReason == null) {
                break missingId;
            }

            id = R.id.txtComplaintAssignedKey;
            TextView txtComplaintAssignedKey = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintAssignedKey == null) {
                break missingId;
            }

            id = R.id.txtComplaintAssignedValue;
            TextView txtComplaintAssignedValue = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintAssignedValue == null) {
                break missingId;
            }

            id = R.id.txtComplaintID;
            TextView txtComplaintID = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintID == null) {
                break missingId;
            }

            id = R.id.txtComplaintRemarkKey;
            TextView txtComplaintRemarkKey = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintRemarkKey == null) {
                break missingId;
            }

            id = R.id.txtComplaintRemarkValue;
            TextView txtComplaintRemarkValue = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintRemarkValue == null) {
                break missingId;
            }

            id = R.id.txtComplaintStatusKey;
            TextView txtComplaintStatusKey = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintStatusKey == null) {
                break missingId;
            }

            id = R.id.txtComplaintStatusValue;
            TextView txtComplaintStatusValue = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintStatusValue == null) {
                break missingId;
            }

            id = R.id.txt_complaint_type;
            TextView txtComplaintType = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaintType == null) {
                break missingId;
            }

            id = R.id.txt_complaints;
            TextView txtComplaints = ViewBindings.findChildViewById(rootView, id);
            if (txtComplaints == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txt_header;
            TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
            if (txtHeader == null) {
                break missingId;
            }

            id = R.id.txtMobileNumber;
            TextView txtMobileNumber = ViewBindings.findChildViewById(rootView, id);
            if (txtMobileNumber == null) {
                break missingId;
            }

            id = R.id.txtOTP;
            TextView txtOTP = ViewBindings.findChildViewById(rootView, id);
            if (txtOTP == null) {
                break missingId;
            }

            id = R.id.txtTxnRefId;
            TextView txtTxnRefId = ViewBindings.findChildViewById(rootView, id);
            if (txtTxnRefId == null) {
                break missingId;
            }

            // Argument order must follow the constructor's parameter list exactly. The cast
            // succeeds only if the layout's top element is a ConstraintLayout.
            return new FragmentComplaintBinding((ConstraintLayout) rootView, binding_bbpsLogo,
                    btnProceed, btnView, clComplaintRegParent, clComplaintTrackParent,
                    binding_customMobileDetailLayout, etComplaintId, etComplaintReason, etHidden,
                    etTxnRefId, guideline2, guideline3, guideline4, progressBar, radioRegistration,
                    radioTracking, rgComplaint, spinnerDescription, spinnerSp, txtComplainReason,
                    txtComplaintAssignedKey, txtComplaintAssignedValue, txtComplaintID,
                    txtComplaintRemarkKey, txtComplaintRemarkValue, txtComplaintStatusKey,
                    txtComplaintStatusValue, txtComplaintType, txtComplaints, txtDescription,
                    txtHeader, txtMobileNumber, txtOTP, txtTxnRefId);
        }
        // getResourceName gives the full resource name in package:type/entry form. For example, if
        // both btn_proceed and etHidden are absent, the loop breaks at btn_proceed with id set to
        // R.id.btn_proceed, the name ends in id/btn_proceed, and etHidden is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is ever named. The message is the one detail that tells this
        // failure apart from other NullPointerExceptions.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
