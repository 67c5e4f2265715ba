/*
 * Holds typed references to the activity_gps_overview layout: four buttons, a back image, two text
 * views, an image view, a nested LinearLayout and the root itself. inflate creates the layout and
 * hands its root to bind. bind resolves nine children by id in a fixed order and throws at the
 * first one absent. A returned binding therefore has every field set, and the fields never change
 * afterwards.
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

import com.norbevel.norbevel.R;

public final class ActivityGpsOverviewBinding implements ViewBinding {
  /**
   * Top view, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button gpsOvBtnDirectPurchase;

  @NonNull
  public final Button gpsOvBtnGpsEnquiry;

  @NonNull
  public final Button gpsOvBtnGpsLogin;

  @NonNull
  public final Button gpsOvBtnPurchaseAgent;

  @NonNull
  public final ImageView gpsOvIvBack;

  /**
   * Same object as rootView, since bind takes it from the root instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout gpsOvLlParent;

  @NonNull
  public final LinearLayout imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Private, so the only path to an instance is bind, after all of its null checks.
   */
  private ActivityGpsOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull Button gpsOvBtnDirectPurchase, @NonNull Button gpsOvBtnGpsEnquiry,
      @NonNull Button gpsOvBtnGpsLogin, @NonNull Button gpsOvBtnPurchaseAgent,
      @NonNull ImageView gpsOvIvBack, @NonNull LinearLayout gpsOvLlParent,
      @NonNull LinearLayout imageView3, @NonNull ImageView imageView4, @NonNull TextView textView,
      @NonNull TextView textView2) {
    this.rootView = rootView;
    this.gpsOvBtnDirectPurchase = gpsOvBtnDirectPurchase;
    this.gpsOvBtnGpsEnquiry = gpsOvBtnGpsEnquiry;
    this.gpsOvBtnGpsLogin = gpsOvBtnGpsLogin;
    this.gpsOvBtnPurchaseAgent = gpsOvBtnPurchaseAgent;
    this.gpsOvIvBack = gpsOvIvBack;
    this.gpsOvLlParent = gpsOvLlParent;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.textView = textView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is attached by hand below, so bind
    // works on the same view in both cases.
    View root = inflater.inflate(R.layout.activity_gps_overview, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsOverviewBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the message after the block names the view that failed.
    int id;
    missingId: {
      id = R.id.gps_ov_btn_direct_purchase;
      Button gpsOvBtnDirectPurchase = ViewBindings.findChildViewById(rootView, id);
      if (gpsOvBtnDirectPurchase == null) {
        break missingId;
      }

      id = R.id.gps_ov_btn_gps_enquiry;
      Button gpsOvBtnGpsEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (gpsOvBtnGpsEnquiry == null) {
        break missingId;
      }

      id = R.id.gps_ov_btn_gps_login;
      Button gpsOvBtnGpsLogin = ViewBindings.findChildViewById(rootView, id);
      if (gpsOvBtnGpsLogin == null) {
        break missingId;
      }

      id = R.id.gps_ov_btn_purchase_agent;
      Button gpsOvBtnPurchaseAgent = ViewBindings.findChildViewById(rootView, id);
      if (gpsOvBtnPurchaseAgent == null) {
        break missingId;
      }

      id = R.id.gps_ov_iv_back;
      ImageView gpsOvIvBack = ViewBindings.findChildViewById(rootView, id);
      if (gpsOvIvBack == null) {
        break missingId;
      }

      // Taken from the root without a lookup; this cast and the one in the return throw
      // ClassCastException if the root is another type.
      LinearLayout gpsOvLlParent = (LinearLayout) rootView;

      id = R.id.imageView3;
      LinearLayout imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      // Reached only when all nine lookups found their views.
      return new ActivityGpsOverviewBinding((LinearLayout) rootView, gpsOvBtnDirectPurchase,
          gpsOvBtnGpsEnquiry, gpsOvBtnGpsLogin, gpsOvBtnPurchaseAgent, gpsOvIvBack, gpsOvLlParent,
          imageView3, imageView4, textView, textView2);
    }
    // For example, a missing textView2 gives "Missing required view with ID:
    // com.norbevel.norbevel:id/textView2".
    String missingId = rootView.getResources().getResourceName(id);
    // If id is unknown to the resources, getResourceName throws Resources.NotFoundException first,
    // so that exception surfaces instead of this one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
