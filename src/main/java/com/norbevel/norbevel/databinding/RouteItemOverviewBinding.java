/*
 * Ties the views of the route_item_overview layout, whose root is a CardView, to typed, non-null
 * fields. inflate builds the tree and passes its root to bind. bind makes thirteen id lookups in a
 * fixed order and throws naming the first id that is absent. The fourteenth field,
 * nearbyListItemCvImage, is not looked up: it is the root CardView itself, so it and getRoot refer
 * to one object. The circular score widget comes from the CircleProgressView library and is typed
 * as that class.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.norbevel.norbevel.R;

public final class RouteItemOverviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout detailsLlScore;

  /**
   * Same object as rootView, so changes to this card, such as elevation or corners, apply to the
   * whole item.
   */
  @NonNull
  public final CardView nearbyListItemCvImage;

  @NonNull
  public final ImageView nearbyListItemIvImage;

  @NonNull
  public final TextView nearbyListItemTvDetails1;

  @NonNull
  public final TextView nearbyListItemTvDetails2;

  @NonNull
  public final TextView nearbyListItemTvRecommended;

  /**
   * Typed as CircleProgressView, so the view with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircleProgressView nearyListItemCircleScore;

  @NonNull
  public final TextView nearyListItemTvCovid;

  @NonNull
  public final TextView nearyListItemTvName;

  @NonNull
  public final TextView nearyListItemTvRatings;

  @NonNull
  public final TextView nearyListItemTvTakeaway;

  @NonNull
  public final TextView nearyListItemTvTiming;

  @NonNull
  public final LinearLayout nearyListLlRating;

  @NonNull
  public final RatingBar nearyListRatingBar;

  /**
   * Arguments are assigned in declaration order, and many share the TextView type. Swapping two of
   * them at the call in bind would still compile but wire the wrong views to the fields.
   */
  private RouteItemOverviewBinding(@NonNull CardView rootView,
      @NonNull LinearLayout detailsLlScore, @NonNull CardView nearbyListItemCvImage,
      @NonNull ImageView nearbyListItemIvImage, @NonNull TextView nearbyListItemTvDetails1,
      @NonNull TextView nearbyListItemTvDetails2, @NonNull TextView nearbyListItemTvRecommended,
      @NonNull CircleProgressView nearyListItemCircleScore, @NonNull TextView nearyListItemTvCovid,
      @NonNull TextView nearyListItemTvName, @NonNull TextView nearyListItemTvRatings,
      @NonNull TextView nearyListItemTvTakeaway, @NonNull TextView nearyListItemTvTiming,
      @NonNull LinearLayout nearyListLlRating, @NonNull RatingBar nearyListRatingBar) {
    this.rootView = rootView;
    this.detailsLlScore = detailsLlScore;
    this.nearbyListItemCvImage = nearbyListItemCvImage;
    this.nearbyListItemIvImage = nearbyListItemIvImage;
    this.nearbyListItemTvDetails1 = nearbyListItemTvDetails1;
    this.nearbyListItemTvDetails2 = nearbyListItemTvDetails2;
    this.nearbyListItemTvRecommended = nearbyListItemTvRecommended;
    this.nearyListItemCircleScore = nearyListItemCircleScore;
    this.nearyListItemTvCovid = nearyListItemTvCovid;
    this.nearyListItemTvName = nearyListItemTvName;
    this.nearyListItemTvRatings = nearyListItemTvRatings;
    this.nearyListItemTvTakeaway = nearyListItemTvTakeaway;
    this.nearyListItemTvTiming = nearyListItemTvTiming;
    this.nearyListLlRating = nearyListLlRating;
    this.nearyListRatingBar = nearyListRatingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached item with no parent to resolve layout parameters against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives layout parameters suited to the container
    // while still returning the CardView root itself.
    View root = inflater.inflate(R.layout.route_item_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteItemOverviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id always holds the id being searched, so a break reports the exact missing view. For
    // example, if details_ll_score and the image are found but nearby_list_item_tv_details_1 is
    // not, the message names nearby_list_item_tv_details_1 and the remaining ten lookups are
    // skipped.
    missingId: {
      id = R.id.details_ll_score;
      LinearLayout detailsLlScore = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlScore == null) {
        break missingId;
      }

      // This cast comes after the details_ll_score lookup, so a missing details_ll_score is
      // reported even when the root is the wrong type. Otherwise a root that is not a CardView
      // throws ClassCastException here.
      CardView nearbyListItemCvImage = (CardView) rootView;

      id = R.id.nearby_list_item_iv_image;
      ImageView nearbyListItemIvImage = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListItemIvImage == null) {
        break missingId;
      }

      id = R.id.nearby_list_item_tv_details_1;
      TextView nearbyListItemTvDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListItemTvDetails1 == null) {
        break missingId;
      }

      id = R.id.nearby_list_item_tv_details_2;
      TextView nearbyListItemTvDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListItemTvDetails2 == null) {
        break missingId;
      }

      id = R.id.nearby_list_item_tv_recommended;
      TextView nearbyListItemTvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (nearbyListItemTvRecommended == null) {
        break missingId;
      }

      id = R.id.neary_list_item_circle_score;
      // findChildViewById returns a generic type, so a view whose class does not match
      // CircleProgressView fails with ClassCastException at this assignment rather than returning
      // null.
      CircleProgressView nearyListItemCircleScore = ViewBindings.findChildViewById(rootView, id);
      if (nearyListItemCircleScore == null) {
        break missingId;
      }

      id = R.id.neary_list_item_tv_covid;
      TextView nearyListItemTvCovid = ViewBindings.findChildViewById(rootView, id);
      if (nearyListItemTvCovid == null) {
        break missingId;
      }

      id = R.id.neary_list_item_tv_name;
      TextView nearyListItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (nearyListItemTvName == null) {
        break missingId;
      }

      id = R.id.neary_list_item_tv_ratings;
      TextView nearyListItemTvRatings = ViewBindings.findChildViewById(rootView, id);
      if (nearyListItemTvRatings == null) {
        break missingId;
      }

      id = R.id.neary_list_item_tv_takeaway;
      TextView nearyListItemTvTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (nearyListItemTvTakeaway == null) {
        break missingId;
      }

      id = R.id.neary_list_item_tv_timing;
      TextView nearyListItemTvTiming = ViewBindings.findChildViewById(rootView, id);
      if (nearyListItemTvTiming == null) {
        break missingId;
      }

      id = R.id.neary_list_ll_rating;
      LinearLayout nearyListLlRating = ViewBindings.findChildViewById(rootView, id);
      if (nearyListLlRating == null) {
        break missingId;
      }

      id = R.id.neary_list_rating_bar;
      RatingBar nearyListRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (nearyListRatingBar == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView and once, already cast, as nearbyListItemCvImage.
      return new RouteItemOverviewBinding((CardView) rootView, detailsLlScore, nearbyListItemCvImage,
          nearbyListItemIvImage, nearbyListItemTvDetails1, nearbyListItemTvDetails2,
          nearbyListItemTvRecommended, nearyListItemCircleScore, nearyListItemTvCovid,
          nearyListItemTvName, nearyListItemTvRatings, nearyListItemTvTakeaway,
          nearyListItemTvTiming, nearyListLlRating, nearyListRatingBar);
    }
    // Reached only by a break, with id set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
