/*
 * Binds the views of the activity_indus_chassis_to_vrn layout to typed fields, so callers need not
 * look each one up by ID. A caller either inflates the layout through an inflate overload or hands
 * an already inflated tree to bind, and both paths end in bind. bind looks up seventeen child
 * views in a fixed order and passes them, with the root cast to ConstraintLayout, to the private
 * constructor. If any required view is absent, bind throws a NullPointerException naming the first
 * missing ID, and no partly filled binding is returned.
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
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

/**
 * Instances come only from bind, so every public field holds a view found inside the same tree as
 * the root, and no field is reassigned afterwards.
 */
public final class ActivityIndusChassisToVrnBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose ConstraintLayout type matches the cast that
     * bind applies to the root view.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final EditText etVrn;
    @NonNull
    public final FrameLayout flProgressbar;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRcBack;
    @NonNull
    public final ImageView ivRcFront;
    @NonNull
    public final ImageView ivVehicleFront;
    @NonNull
    public final ImageView ivVehicleSide;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final LinearLayout llVehicleDetails;
    @NonNull
    public final RelativeLayout rlDocBack;
    @NonNull
    public final ScrollView scrollview;
    @NonNull
    public final TextView tvDocBack;
    @NonNull
    public final TextView tvDocFront;
    @NonNull
    public final TextView tvDocName;
    @NonNull
    public final TextView tvVehicleFront;
    @NonNull
    public final TextView tvVehicleSide;

    /**
     * Private so that bind is the only caller, after it has checked every view for null; the
     * constructor itself stores the arguments as given and checks nothing.
     */
    private ActivityIndusChassisToVrnBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
            @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
            @NonNull ImageView ivRcBack, @NonNull ImageView ivRcFront, @NonNull ImageView ivVehicleFront,
            @NonNull ImageView ivVehicleSide, @NonNull LinearLayout llContainer,
            @NonNull LinearLayout llVehicleDetails, @NonNull RelativeLayout rlDocBack,
            @NonNull ScrollView scrollview, @NonNull TextView tvDocBack, @NonNull TextView tvDocFront,
            @NonNull TextView tvDocName, @NonNull TextView tvVehicleFront, @NonNull TextView tvVehicleSide) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.etVrn = etVrn;
        this.flProgressbar = flProgressbar;
        this.ivBack = ivBack;
        this.ivRcBack = ivRcBack;
        this.ivRcFront = ivRcFront;
        this.ivVehicleFront = ivVehicleFront;
        this.ivVehicleSide = ivVehicleSide;
        this.llContainer = llContainer;
        this.llVehicleDetails = llVehicleDetails;
        this.rlDocBack = rlDocBack;
        this.scrollview = scrollview;
        this.tvDocBack = tvDocBack;
        this.tvDocFront = tvDocFront;
        this.tvDocName = tvDocName;
        this.tvVehicleFront = tvVehicleFront;
        this.tvVehicleSide = tvVehicleSide;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the view that was passed to bind, the top of the bound tree.
        return rootView;
    }

    @NonNull
    public static ActivityIndusChassisToVrnBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent and no attachment, so the inflated root
        // gets no layout parameters from a container and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityIndusChassisToVrnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here so that inflate returns the layout's own root, which
        // bind needs, rather than the parent; a non-null parent still lets the inflater build
        // matching layout parameters.
        View root = inflater.inflate(R.layout.activity_indus_chassis_to_vrn, parent, false);
        // Attaching is done by hand after inflation, so attachToParent true with a null parent
        // fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // The freshly inflated tree goes through the same checks as any external view, so a layout
        // lacking a required ID fails here rather than later at first use of a field.
        return bind(root);
    }

    @NonNull
    public static ActivityIndusChassisToVrnBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out of this labeled block, skipping the return below and
        // landing on the error code with id still set to the ID that was not found.
        missingId: {
            // The submit button's ID constant comes from com.cashfree.pg.ui.R rather than the
            // app's own R class, so the layout's button must carry that resource ID for the lookup
            // to succeed.
            id = com.cashfree.pg.ui.R.id.btn_submit;
            Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first miss; for example, with both et_vrn
            // and scrollview absent, the exception names only et_vrn.
            id = R.id.et_vrn;
            EditText etVrn = ViewBindings.findChildViewById(rootView, id);
            if (etVrn == null) {
                break missingId;
            }

            id = R.id.flProgressbar;
            FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (flProgressbar == null) {
                break missingId;
            }

            // This screen's back arrow is found under the ID ivBack, while the KYC binding fills
            // its ivBack field from iv_back, so renaming one ID does not affect the other screen.
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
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

            id = R.id.iv_vehicle_front;
            ImageView ivVehicleFront = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicleFront == null) {
                break missingId;
            }

            id = R.id.iv_vehicle_side;
            ImageView ivVehicleSide = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicleSide == null) {
                break missingId;
            }

            id = R.id.llContainer;
            LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContainer == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_details;
            LinearLayout llVehicleDetails = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleDetails == null) {
                break missingId;
            }

            id = R.id.rl_doc_back;
            RelativeLayout rlDocBack = ViewBindings.findChildViewById(rootView, id);
            if (rlDocBack == null) {
                break missingId;
            }

            id = R.id.scrollview;
            ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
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

            id = R.id.tvDocName;
            TextView tvDocName = ViewBindings.findChildViewById(rootView, id);
            if (tvDocName == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_front;
            TextView tvVehicleFront = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleFront == null) {
                break missingId;
            }

            id = R.id.tv_vehicle_side;
            TextView tvVehicleSide = ViewBindings.findChildViewById(rootView, id);
            if (tvVehicleSide == null) {
                break missingId;
            }

            // All seventeen lookups succeeded by this point; the cast still throws
            // ClassCastException if the layout's top element is not a ConstraintLayout.
            return new ActivityIndusChassisToVrnBinding((ConstraintLayout) rootView, btnSubmit, etVrn,
                    flProgressbar, ivBack, ivRcBack, ivRcFront, ivVehicleFront, ivVehicleSide, llContainer,
                    llVehicleDetails, rlDocBack, scrollview, tvDocBack, tvDocFront, tvDocName, tvVehicleFront,
                    tvVehicleSide);
        }
        // Reached only through a break: getResourceName turns the integer ID into its full
        // package, type and entry name for the message, and throws Resources.NotFoundException if
        // these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The whole bind fails here, so a caller never receives a binding with a null field in
        // place of a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
