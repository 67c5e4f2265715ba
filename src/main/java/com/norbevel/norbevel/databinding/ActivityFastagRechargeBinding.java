/*
 * Inflates the activity_fastag_recharge layout, or takes a view that is already inflated, and
 * looks up its child views into final public fields so callers use typed references instead of
 * repeated ID searches. Both inflate overloads end in bind, the only place where lookups happen.
 * bind either returns an instance with every field filled or throws, so a caller never holds a
 * binding with a null field. The root CoordinatorLayout is reachable both through getRoot and as
 * fastagRcClContainer, and both refer to the same object.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityFastagRechargeBinding implements ViewBinding {
    @NonNull
    public final Button btnUpdateKyc;
    @NonNull
    public final Button fastagRcBtnProceed;
    /**
     * Not looked up by ID: bind fills this with the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final CoordinatorLayout fastagRcClContainer;
    @NonNull
    public final EditText fastagRcEtAmount;
    @NonNull
    public final RelativeLayout fastagRcFlProgressbar;
    @NonNull
    public final ImageView fastagRcIvBack;
    @NonNull
    public final TextView fastagRcTvProgressbarStatus;
    /**
     * Declared as a plain View, so bind applies no cast to this lookup and any widget type
     * carrying that ID is accepted.
     */
    @NonNull
    public final View ref;
    @NonNull
    public final LinearLayout rlIndusLimiter;
    @NonNull
    public final RelativeLayout rlInfoWalletBalance;
    @NonNull
    public final TextView tvBankName;
    @NonNull
    public final TextView tvIndusLimitAvailable;
    @NonNull
    public final TextView tvIndusLimitMax;
    @NonNull
    public final TextView tvInfoWalletBalance;
    @NonNull
    public final TextView tvVrn;
    @NonNull
    public final TextView tvVrnLabel;
    /**
     * Backs getRoot; bind fills it with the same cast root that goes into fastagRcClContainer.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Private, so bind is the only way to get an instance, and that guarantees every argument has
     * passed a null check.
     */
    private ActivityFastagRechargeBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnUpdateKyc, @NonNull Button fastagRcBtnProceed, @NonNull CoordinatorLayout fastagRcClContainer, @NonNull EditText fastagRcEtAmount, @NonNull RelativeLayout fastagRcFlProgressbar, @NonNull ImageView fastagRcIvBack, @NonNull TextView fastagRcTvProgressbarStatus, @NonNull View ref, @NonNull LinearLayout rlIndusLimiter, @NonNull RelativeLayout rlInfoWalletBalance, @NonNull TextView tvBankName, @NonNull TextView tvIndusLimitAvailable, @NonNull TextView tvIndusLimitMax, @NonNull TextView tvInfoWalletBalance, @NonNull TextView tvVrn, @NonNull TextView tvVrnLabel) {
        this.rootView = rootView;
        this.btnUpdateKyc = btnUpdateKyc;
        this.fastagRcBtnProceed = fastagRcBtnProceed;
        this.fastagRcClContainer = fastagRcClContainer;
        this.fastagRcEtAmount = fastagRcEtAmount;
        this.fastagRcFlProgressbar = fastagRcFlProgressbar;
        this.fastagRcIvBack = fastagRcIvBack;
        this.fastagRcTvProgressbarStatus = fastagRcTvProgressbarStatus;
        this.ref = ref;
        this.rlIndusLimiter = rlIndusLimiter;
        this.rlInfoWalletBalance = rlInfoWalletBalance;
        this.tvBankName = tvBankName;
        this.tvIndusLimitAvailable = tvIndusLimitAvailable;
        this.tvIndusLimitMax = tvIndusLimitMax;
        this.tvInfoWalletBalance = tvInfoWalletBalance;
        this.tvVrn = tvVrn;
        this.tvVrnLabel = tvVrnLabel;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFastagRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is detached and
        // the caller must add it to a hierarchy, for example with
        // setContentView(binding.getRoot()).
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFastagRechargeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when attaching. A non-null parent still supplies
        // layout params, and the returned object stays the inflated root instead of the parent.
        // Attachment is done by the next step.
        View root = inflater.inflate(R.layout.activity_fastag_recharge, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFastagRechargeBinding bind(@NonNull View rootView) {
        // id always holds the ID of the most recent lookup, so the final throw can name exactly
        // the view that failed. For example, if btnUpdateKyc is found but fastag_rc_btn_proceed is
        // not, id is R.id.fastag_rc_btn_proceed when the throw runs.
        int id = R.id.btnUpdateKyc;
        // Each cast throws ClassCastException, not the NullPointerException below, if a view with
        // this ID exists but has a different widget type.
        Button btnUpdateKyc = (Button) ViewBindings.findChildViewById(rootView, R.id.btnUpdateKyc);
        if (btnUpdateKyc != null) {
            id = R.id.fastag_rc_btn_proceed;
            Button fastagRcBtnProceed = (Button) ViewBindings.findChildViewById(rootView, R.id.fastag_rc_btn_proceed);
            if (fastagRcBtnProceed != null) {
                // The root is cast instead of searched for, and id is not updated here; a root
                // that is not a CoordinatorLayout fails with ClassCastException.
                CoordinatorLayout fastagRcClContainer = (CoordinatorLayout) rootView;
                id = R.id.fastag_rc_et_amount;
                EditText fastagRcEtAmount = (EditText) ViewBindings.findChildViewById(rootView, R.id.fastag_rc_et_amount);
                if (fastagRcEtAmount != null) {
                    id = R.id.fastag_rc_fl_progressbar;
                    RelativeLayout fastagRcFlProgressbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.fastag_rc_fl_progressbar);
                    if (fastagRcFlProgressbar != null) {
                        id = R.id.fastag_rc_iv_back;
                        ImageView fastagRcIvBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.fastag_rc_iv_back);
                        if (fastagRcIvBack != null) {
                            id = R.id.fastag_rc_tv_progressbar_status;
                            TextView fastagRcTvProgressbarStatus = (TextView) ViewBindings.findChildViewById(rootView, R.id.fastag_rc_tv_progressbar_status);
                            if (fastagRcTvProgressbarStatus != null) {
                                id = R.id.ref;
                                View ref = ViewBindings.findChildViewById(rootView, R.id.ref);
                                if (ref != null) {
                                    id = R.id.rl_indus_limiter;
                                    LinearLayout rlIndusLimiter = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rl_indus_limiter);
                                    if (rlIndusLimiter != null) {
                                        id = R.id.rl_info_wallet_balance;
                                        RelativeLayout rlInfoWalletBalance = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_info_wallet_balance);
                                        if (rlInfoWalletBalance != null) {
                                            id = R.id.tv_bank_name;
                                            TextView tvBankName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bank_name);
                                            if (tvBankName != null) {
                                                id = R.id.tv_indus_limit_available;
                                                TextView tvIndusLimitAvailable = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_indus_limit_available);
                                                if (tvIndusLimitAvailable != null) {
                                                    id = R.id.tv_indus_limit_max;
                                                    TextView tvIndusLimitMax = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_indus_limit_max);
                                                    if (tvIndusLimitMax != null) {
                                                        id = R.id.tv_info_wallet_balance;
                                                        TextView tvInfoWalletBalance = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info_wallet_balance);
                                                        if (tvInfoWalletBalance != null) {
                                                            id = R.id.tv_vrn;
                                                            TextView tvVrn = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vrn);
                                                            if (tvVrn != null) {
                                                                id = R.id.tv_vrn_label;
                                                                TextView tvVrnLabel = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vrn_label);
                                                                if (tvVrnLabel != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The cast root goes in twice, once as
                                                                    // rootView and once as fastagRcClContainer.
                                                                    return new ActivityFastagRechargeBinding(fastagRcClContainer, btnUpdateKyc, fastagRcBtnProceed, fastagRcClContainer, fastagRcEtAmount, fastagRcFlProgressbar, fastagRcIvBack, fastagRcTvProgressbarStatus, ref, rlIndusLimiter, rlInfoWalletBalance, tvBankName, tvIndusLimitAvailable, tvIndusLimitMax, tvInfoWalletBalance, tvVrn, tvVrnLabel);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs whenever any lookup in the chain returns null. getResourceName turns the int held
        // in id into its readable resource name, so the message identifies the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
