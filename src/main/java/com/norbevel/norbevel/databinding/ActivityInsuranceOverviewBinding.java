/*
 * Binds the activity_insurance_overview layout to typed, final fields so callers can reach its
 * views directly. The inflate methods build the tree from the layout and hand the root to bind.
 * bind resolves each child by id in declaration order and stops at the first one absent, throwing
 * with that id's resource name. A binding is only ever returned when all of its views were found.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

public final class ActivityInsuranceOverviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named imageView3 but holds a LinearLayout, matching the type it is assigned from
   * in bind.
   */
  @NonNull
  public final LinearLayout imageView3;

  @NonNull
  public final ImageView imgTurtlefin;

  @NonNull
  public final Button insuranceOvBtnDirectPurchase;

  @NonNull
  public final Button insuranceOvBtnInsuranceEnquiry;

  @NonNull
  public final Button insuranceOvBtnPurchaseAgent;

  @NonNull
  public final ImageView insuranceOvIvBack;

  @NonNull
  public final LinearLayout insuranceOvLlParent;

  @NonNull
  public final ViewPager insuranceOvVp;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Private; bind is the only caller, and it passes views that have already been checked for null.
   */
  private ActivityInsuranceOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout imageView3, @NonNull ImageView imgTurtlefin,
      @NonNull Button insuranceOvBtnDirectPurchase, @NonNull Button insuranceOvBtnInsuranceEnquiry,
      @NonNull Button insuranceOvBtnPurchaseAgent, @NonNull ImageView insuranceOvIvBack,
      @NonNull LinearLayout insuranceOvLlParent, @NonNull ViewPager insuranceOvVp,
      @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imgTurtlefin = imgTurtlefin;
    this.insuranceOvBtnDirectPurchase = insuranceOvBtnDirectPurchase;
    this.insuranceOvBtnInsuranceEnquiry = insuranceOvBtnInsuranceEnquiry;
    this.insuranceOvBtnPurchaseAgent = insuranceOvBtnPurchaseAgent;
    this.insuranceOvIvBack = insuranceOvIvBack;
    this.insuranceOvLlParent = insuranceOvLlParent;
    this.insuranceOvVp = insuranceOvVp;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsuranceOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that creates the tree detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsuranceOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout root itself. Passing parent still lets
    // the inflater size the root for that container.
    View root = inflater.inflate(R.layout.activity_insurance_overview, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsuranceOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every null check breaks out of this labeled block with id still set to the view just
    // searched for. The statement after the block turns that id into the error.
    missingId: {
      id = R.id.imageView3;
      LinearLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.img_turtlefin;
      ImageView imgTurtlefin = ViewBindings.findChildViewById(rootView, id);
      if (imgTurtlefin == null) {
        break missingId;
      }

      id = R.id.insurance_ov_btn_direct_purchase;
      Button insuranceOvBtnDirectPurchase = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOvBtnDirectPurchase == null) {
        break missingId;
      }

      id = R.id.insurance_ov_btn_insurance_enquiry;
      Button insuranceOvBtnInsuranceEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOvBtnInsuranceEnquiry == null) {
        break missingId;
      }

      id = R.id.insurance_ov_btn_purchase_agent;
      Button insuranceOvBtnPurchaseAgent = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOvBtnPurchaseAgent == null) {
        break missingId;
      }

      id = R.id.insurance_ov_iv_back;
      ImageView insuranceOvIvBack = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOvIvBack == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it has no null check. id keeps the previous
      // lookup's value, but no break can follow before the next assignment.
      LinearLayout insuranceOvLlParent = (LinearLayout) rootView;

      id = R.id.insurance_ov_vp;
      ViewPager insuranceOvVp = ViewBindings.findChildViewById(rootView, id);
      if (insuranceOvVp == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ActivityInsuranceOverviewBinding((LinearLayout) rootView, imageView3, imgTurtlefin,
          insuranceOvBtnDirectPurchase, insuranceOvBtnInsuranceEnquiry, insuranceOvBtnPurchaseAgent,
          insuranceOvIvBack, insuranceOvLlParent, insuranceOvVp, textView, textView2);
    }
    // Only runs after a break, so id is always an id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
