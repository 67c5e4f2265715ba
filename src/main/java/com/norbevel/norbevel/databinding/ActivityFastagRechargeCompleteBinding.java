/*
 * Binds the activity_fastag_recharge_complete layout by inflating it or accepting an inflated
 * view, then resolving its child views into final public fields. inflate always funnels into bind.
 * bind looks views up one at a time and returns only when all are present, otherwise it throws
 * naming the first missing ID. The root RelativeLayout is exposed both by getRoot and as rlParent.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

public final class ActivityFastagRechargeCompleteBinding implements ViewBinding {
    @NonNull
    public final Button fastagRccompleteBtnClose;
    @NonNull
    public final Button fastagRccompleteBtnRate;
    @NonNull
    public final Button fastagRccompleteBtnWhatsapp;
    @NonNull
    public final FrameLayout fastagRccompleteFlProgressbar;
    @NonNull
    public final RelativeLayout fastagRccompleteLlBanner;
    @NonNull
    public final TextView fastagRccompleteTvDescription;
    @NonNull
    public final TextView fastagRccompleteTvDescription2;
    @NonNull
    public final TextView fastagRccompleteTvInsurance;
    @NonNull
    public final ViewPager fastagRccompleteVpSlider;
    /**
     * Looked up with the resource ID imgPB, whose casing differs from this field name, so search
     * the layout for imgPB when tracing it.
     */
    @NonNull
    public final ImageView imgPb;
    /**
     * Not a child lookup: bind sets this to the root view cast to RelativeLayout, making it the
     * same object as rootView.
     */
    @NonNull
    public final RelativeLayout rlParent;
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only bind calls this, so each argument has already been null-checked or is the cast root.
     */
    private ActivityFastagRechargeCompleteBinding(@NonNull RelativeLayout rootView, @NonNull Button fastagRccompleteBtnClose, @NonNull Button fastagRccompleteBtnRate, @NonNull Button fastagRccompleteBtnWhatsapp, @NonNull FrameLayout fastagRccompleteFlProgressbar, @NonNull RelativeLayout fastagRccompleteLlBanner, @NonNull TextView fastagRccompleteTvDescription, @NonNull TextView fastagRccompleteTvDescription2, @NonNull TextView fastagRccompleteTvInsurance, @NonNull ViewPager fastagRccompleteVpSlider, @NonNull ImageView imgPb, @NonNull RelativeLayout rlParent) {
        this.rootView = rootView;
        this.fastagRccompleteBtnClose = fastagRccompleteBtnClose;
        this.fastagRccompleteBtnRate = fastagRccompleteBtnRate;
        this.fastagRccompleteBtnWhatsapp = fastagRccompleteBtnWhatsapp;
        this.fastagRccompleteFlProgressbar = fastagRccompleteFlProgressbar;
        this.fastagRccompleteLlBanner = fastagRccompleteLlBanner;
        this.fastagRccompleteTvDescription = fastagRccompleteTvDescription;
        this.fastagRccompleteTvDescription2 = fastagRccompleteTvDescription2;
        this.fastagRccompleteTvInsurance = fastagRccompleteTvInsurance;
        this.fastagRccompleteVpSlider = fastagRccompleteVpSlider;
        this.imgPb = imgPb;
        this.rlParent = rlParent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityFastagRechargeCompleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; the caller is responsible for placing getRoot() into a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFastagRechargeCompleteBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the method returns the inflated root itself. The parent,
        // when given, only contributes layout params.
        View root = inflater.inflate(R.layout.activity_fastag_recharge_complete, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException, so a
        // parent is required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFastagRechargeCompleteBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when the chain breaks it still names the view
        // that was not found.
        int id = R.id.fastag_rccomplete_btn_close;
        Button fastagRccompleteBtnClose = (Button) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_btn_close);
        if (fastagRccompleteBtnClose != null) {
            id = R.id.fastag_rccomplete_btn_rate;
            Button fastagRccompleteBtnRate = (Button) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_btn_rate);
            if (fastagRccompleteBtnRate != null) {
                id = R.id.fastag_rccomplete_btn_whatsapp;
                Button fastagRccompleteBtnWhatsapp = (Button) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_btn_whatsapp);
                if (fastagRccompleteBtnWhatsapp != null) {
                    id = R.id.fastag_rccomplete_fl_progressbar;
                    FrameLayout fastagRccompleteFlProgressbar = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_fl_progressbar);
                    if (fastagRccompleteFlProgressbar != null) {
                        id = R.id.fastag_rccomplete_ll_banner;
                        RelativeLayout fastagRccompleteLlBanner = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_ll_banner);
                        if (fastagRccompleteLlBanner != null) {
                            id = R.id.fastag_rccomplete_tv_description;
                            TextView fastagRccompleteTvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_tv_description);
                            if (fastagRccompleteTvDescription != null) {
                                id = R.id.fastag_rccomplete_tv_description2;
                                TextView fastagRccompleteTvDescription2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_tv_description2);
                                if (fastagRccompleteTvDescription2 != null) {
                                    id = R.id.fastag_rccomplete_tv_insurance;
                                    TextView fastagRccompleteTvInsurance = (TextView) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_tv_insurance);
                                    if (fastagRccompleteTvInsurance != null) {
                                        id = R.id.fastag_rccomplete_vp_slider;
                                        ViewPager fastagRccompleteVpSlider = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.fastag_rccomplete_vp_slider);
                                        if (fastagRccompleteVpSlider != null) {
                                            // The ID constant is imgPB while the field is imgPb,
                                            // so the casing of the two differs.
                                            id = R.id.imgPB;
                                            ImageView imgPb = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imgPB);
                                            if (imgPb != null) {
                                                // No lookup here: the root is cast directly, and a
                                                // root of another type throws ClassCastException
                                                // instead of reaching the final throw.
                                                RelativeLayout rlParent = (RelativeLayout) rootView;
                                                // The root is passed twice, as rootView and as
                                                // rlParent, so getRoot() and rlParent return the
                                                // same view.
                                                return new ActivityFastagRechargeCompleteBinding((RelativeLayout) rootView, fastagRccompleteBtnClose, fastagRccompleteBtnRate, fastagRccompleteBtnWhatsapp, fastagRccompleteFlProgressbar, fastagRccompleteLlBanner, fastagRccompleteTvDescription, fastagRccompleteTvDescription2, fastagRccompleteTvInsurance, fastagRccompleteVpSlider, imgPb, rlParent);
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
        // Reached when any of the ten lookups returns null. The message carries the resource name
        // of id, for example the name of fastag_rccomplete_vp_slider when only the slider is
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
