/*
 * Holds typed references to the activity_gps_pay_complete layout's two buttons, status image,
 * banner, status text and two description texts. Callers get an instance from inflate, which
 * builds the layout and forwards its root to bind, or from bind on an existing root. bind checks
 * the seven children by id, one after another, and throws at the first one missing, so it never
 * hands back a binding with a null field. The root is kept separately and returned by getRoot.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityGpsPayCompleteBinding implements ViewBinding {
  /**
   * Top view of the layout; bind casts the view it is given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button gpspayCompleteBtnCallSupport;

  @NonNull
  public final Button gpspayCompleteBtnClose;

  @NonNull
  public final ImageView gpspayCompleteIvStatus;

  @NonNull
  public final LinearLayout gpspayCompleteLlBanner;

  @NonNull
  public final TextView gpspayCompleteTvDescription;

  @NonNull
  public final TextView gpspayCompleteTvDescription2;

  @NonNull
  public final TextView gpspayCompleteTvStatus;

  /**
   * Private, so every instance has passed bind's null checks on all seven children.
   */
  private ActivityGpsPayCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull Button gpspayCompleteBtnCallSupport, @NonNull Button gpspayCompleteBtnClose,
      @NonNull ImageView gpspayCompleteIvStatus, @NonNull LinearLayout gpspayCompleteLlBanner,
      @NonNull TextView gpspayCompleteTvDescription,
      @NonNull TextView gpspayCompleteTvDescription2, @NonNull TextView gpspayCompleteTvStatus) {
    this.rootView = rootView;
    this.gpspayCompleteBtnCallSupport = gpspayCompleteBtnCallSupport;
    this.gpspayCompleteBtnClose = gpspayCompleteBtnClose;
    this.gpspayCompleteIvStatus = gpspayCompleteIvStatus;
    this.gpspayCompleteLlBanner = gpspayCompleteLlBanner;
    this.gpspayCompleteTvDescription = gpspayCompleteTvDescription;
    this.gpspayCompleteTvDescription2 = gpspayCompleteTvDescription2;
    this.gpspayCompleteTvStatus = gpspayCompleteTvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsPayCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor sized by parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsPayCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only supplies layout params, and the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_gps_pay_complete, parent, false);
    // parent must not be null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsPayCompleteBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so once the block is left it identifies the view that
    // was not found.
    int id;
    // Any null lookup breaks to the error path after this block, skipping the remaining lookups
    // and the constructor.
    missingId: {
      id = R.id.gpspay_complete_btn_call_support;
      Button gpspayCompleteBtnCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteBtnCallSupport == null) {
        break missingId;
      }

      id = R.id.gpspay_complete_btn_close;
      Button gpspayCompleteBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteBtnClose == null) {
        break missingId;
      }

      id = R.id.gpspay_complete_iv_status;
      ImageView gpspayCompleteIvStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteIvStatus == null) {
        break missingId;
      }

      id = R.id.gpspay_complete_ll_banner;
      LinearLayout gpspayCompleteLlBanner = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteLlBanner == null) {
        break missingId;
      }

      id = R.id.gpspay_complete_tv_description;
      TextView gpspayCompleteTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteTvDescription == null) {
        break missingId;
      }

      id = R.id.gpspay_complete_tv_description2;
      TextView gpspayCompleteTvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteTvDescription2 == null) {
        break missingId;
      }

      id = R.id.gpspay_complete_tv_status;
      TextView gpspayCompleteTvStatus = ViewBindings.findChildViewById(rootView, id);
      if (gpspayCompleteTvStatus == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ActivityGpsPayCompleteBinding((RelativeLayout) rootView,
          gpspayCompleteBtnCallSupport, gpspayCompleteBtnClose, gpspayCompleteIvStatus,
          gpspayCompleteLlBanner, gpspayCompleteTvDescription, gpspayCompleteTvDescription2,
          gpspayCompleteTvStatus);
    }
    // For example, a missing close button gives "Missing required view with ID:
    // com.norbevel.norbevel:id/gpspay_complete_btn_close".
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name, not as a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
