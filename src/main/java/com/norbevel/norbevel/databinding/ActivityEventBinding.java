/*
 * Binds the event detail layout, rooted in a RelativeLayout, to fourteen child views, among them a
 * ViewPager for images with a CircleIndicator and a LinearLayout named socialContainer. inflate
 * builds the tree and passes it to bind. bind fetches each view by id in a fixed order and either
 * constructs the binding or throws, naming the first id not found. The fields are final and set
 * once, so a binding stays tied to the single view tree it was built from.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityEventBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button eventDetailBtnJoin;

  /**
   * The back and icon views are typed AppCompatImageView, so the layout must declare that class or
   * a subclass for the assignments in bind to succeed.
   */
  @NonNull
  public final AppCompatImageView eventDetailIcBack;

  /**
   * Typed as the library's CircleIndicator, so the view at event_detail_indicator must be that
   * class.
   */
  @NonNull
  public final CircleIndicator eventDetailIndicator;

  @NonNull
  public final AppCompatImageView eventDetailIvFacebook;

  @NonNull
  public final AppCompatImageView eventDetailIvInstagram;

  @NonNull
  public final AppCompatImageView eventDetailIvTwitter;

  @NonNull
  public final AppCompatImageView eventDetailIvWhatsapp;

  @NonNull
  public final TextView eventDetailTvCost;

  @NonNull
  public final TextView eventDetailTvDate;

  /**
   * The id used in bind is event_detail_tv_decription, spelled the same way as this field, so
   * searches for this view must use that spelling.
   */
  @NonNull
  public final TextView eventDetailTvDecription;

  @NonNull
  public final TextView eventDetailTvName;

  @NonNull
  public final ViewPager eventDetailVpImage;

  /**
   * header4 keeps its id unchanged as the field name, unlike the event_detail_ ids, which become
   * camel-case fields.
   */
  @NonNull
  public final TextView header4;

  @NonNull
  public final LinearLayout socialContainer;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private ActivityEventBinding(@NonNull RelativeLayout rootView,
      @NonNull Button eventDetailBtnJoin, @NonNull AppCompatImageView eventDetailIcBack,
      @NonNull CircleIndicator eventDetailIndicator,
      @NonNull AppCompatImageView eventDetailIvFacebook,
      @NonNull AppCompatImageView eventDetailIvInstagram,
      @NonNull AppCompatImageView eventDetailIvTwitter,
      @NonNull AppCompatImageView eventDetailIvWhatsapp, @NonNull TextView eventDetailTvCost,
      @NonNull TextView eventDetailTvDate, @NonNull TextView eventDetailTvDecription,
      @NonNull TextView eventDetailTvName, @NonNull ViewPager eventDetailVpImage,
      @NonNull TextView header4, @NonNull LinearLayout socialContainer) {
    this.rootView = rootView;
    this.eventDetailBtnJoin = eventDetailBtnJoin;
    this.eventDetailIcBack = eventDetailIcBack;
    this.eventDetailIndicator = eventDetailIndicator;
    this.eventDetailIvFacebook = eventDetailIvFacebook;
    this.eventDetailIvInstagram = eventDetailIvInstagram;
    this.eventDetailIvTwitter = eventDetailIvTwitter;
    this.eventDetailIvWhatsapp = eventDetailIvWhatsapp;
    this.eventDetailTvCost = eventDetailTvCost;
    this.eventDetailTvDate = eventDetailTvDate;
    this.eventDetailTvDecription = eventDetailTvDecription;
    this.eventDetailTvName = eventDetailTvName;
    this.eventDetailVpImage = eventDetailVpImage;
    this.header4 = header4;
    this.socialContainer = socialContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root detached and without layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled by hand after inflation, so bind gets this layout's root rather than
    // the parent the inflater would return when attaching.
    View root = inflater.inflate(R.layout.activity_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null, so a layout missing both the join button and header4
      // reports only event_detail_btn_join.
      id = R.id.event_detail_btn_join;
      Button eventDetailBtnJoin = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailBtnJoin == null) {
        break missingId;
      }

      id = R.id.event_detail_ic_back;
      AppCompatImageView eventDetailIcBack = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIcBack == null) {
        break missingId;
      }

      id = R.id.event_detail_indicator;
      CircleIndicator eventDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIndicator == null) {
        break missingId;
      }

      id = R.id.event_detail_iv_facebook;
      AppCompatImageView eventDetailIvFacebook = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIvFacebook == null) {
        break missingId;
      }

      id = R.id.event_detail_iv_instagram;
      AppCompatImageView eventDetailIvInstagram = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIvInstagram == null) {
        break missingId;
      }

      id = R.id.event_detail_iv_twitter;
      AppCompatImageView eventDetailIvTwitter = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIvTwitter == null) {
        break missingId;
      }

      id = R.id.event_detail_iv_whatsapp;
      AppCompatImageView eventDetailIvWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailIvWhatsapp == null) {
        break missingId;
      }

      id = R.id.event_detail_tv_cost;
      TextView eventDetailTvCost = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTvCost == null) {
        break missingId;
      }

      id = R.id.event_detail_tv_date;
      TextView eventDetailTvDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTvDate == null) {
        break missingId;
      }

      id = R.id.event_detail_tv_decription;
      TextView eventDetailTvDecription = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTvDecription == null) {
        break missingId;
      }

      id = R.id.event_detail_tv_name;
      TextView eventDetailTvName = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailTvName == null) {
        break missingId;
      }

      id = R.id.event_detail_vp_image;
      ViewPager eventDetailVpImage = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailVpImage == null) {
        break missingId;
      }

      id = R.id.header4;
      TextView header4 = ViewBindings.findChildViewById(rootView, id);
      if (header4 == null) {
        break missingId;
      }

      id = R.id.socialContainer;
      LinearLayout socialContainer = ViewBindings.findChildViewById(rootView, id);
      if (socialContainer == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the root must be a RelativeLayout, or
      // the cast throws.
      return new ActivityEventBinding((RelativeLayout) rootView, eventDetailBtnJoin,
          eventDetailIcBack, eventDetailIndicator, eventDetailIvFacebook, eventDetailIvInstagram,
          eventDetailIvTwitter, eventDetailIvWhatsapp, eventDetailTvCost, eventDetailTvDate,
          eventDetailTvDecription, eventDetailTvName, eventDetailVpImage, header4, socialContainer);
    }
    // Converts the int id left by the failed lookup into its resource name, so the message shows,
    // for example, id/event_detail_vp_image rather than a number when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
