/*
 * Binds the frag_map_bottomsheet_item_overview layout, giving typed fields for its buttons, rating
 * bar, circular score view, image and text labels. Both inflate overloads inflate the layout
 * detached and end in bind, and bind can also wrap a view inflated elsewhere. bind looks up
 * fifteen descendants by id and fails on the first absent one. It takes the root LinearLayout
 * itself as the container field, so two of the object's references point at the root.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.grabner.circleprogress.CircleProgressView;

import com.norbevel.norbevel.R;

/**
 * Created only through bind, so once constructed every public field holds a non-null view.
 */
public final class FragMapBottomsheetItemOverviewBinding implements ViewBinding {
  /**
   * Same object as fragMapBsItemLlContainer, since bind hands the bound root view to both
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detailsLlScore;

  @NonNull
  public final Button fragMapBsItemBtnDetails;

  @NonNull
  public final Button fragMapBsItemBtnDirections;

  @NonNull
  public final CircleProgressView fragMapBsItemCircleScore;

  @NonNull
  public final ImageView fragMapBsItemIvImage;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same LinearLayout.
   */
  @NonNull
  public final LinearLayout fragMapBsItemLlContainer;

  @NonNull
  public final RatingBar fragMapBsItemRatingbar;

  @NonNull
  public final TextView fragMapBsItemTvCovid;

  @NonNull
  public final TextView fragMapBsItemTvDetails1;

  @NonNull
  public final TextView fragMapBsItemTvDetails2;

  @NonNull
  public final TextView fragMapBsItemTvName;

  @NonNull
  public final TextView fragMapBsItemTvRatings;

  @NonNull
  public final TextView fragMapBsItemTvRecommended;

  @NonNull
  public final TextView fragMapBsItemTvTakeaway;

  @NonNull
  public final TextView fragMapBsItemTvTiming;

  @NonNull
  public final LinearLayout fragMapBsLlRatingContainer;

  /**
   * Receives the root twice, once as rootView and once as fragMapBsItemLlContainer, and only
   * stores the references.
   */
  private FragMapBottomsheetItemOverviewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout detailsLlScore, @NonNull Button fragMapBsItemBtnDetails,
      @NonNull Button fragMapBsItemBtnDirections,
      @NonNull CircleProgressView fragMapBsItemCircleScore, @NonNull ImageView fragMapBsItemIvImage,
      @NonNull LinearLayout fragMapBsItemLlContainer, @NonNull RatingBar fragMapBsItemRatingbar,
      @NonNull TextView fragMapBsItemTvCovid, @NonNull TextView fragMapBsItemTvDetails1,
      @NonNull TextView fragMapBsItemTvDetails2, @NonNull TextView fragMapBsItemTvName,
      @NonNull TextView fragMapBsItemTvRatings, @NonNull TextView fragMapBsItemTvRecommended,
      @NonNull TextView fragMapBsItemTvTakeaway, @NonNull TextView fragMapBsItemTvTiming,
      @NonNull LinearLayout fragMapBsLlRatingContainer) {
    this.rootView = rootView;
    this.detailsLlScore = detailsLlScore;
    this.fragMapBsItemBtnDetails = fragMapBsItemBtnDetails;
    this.fragMapBsItemBtnDirections = fragMapBsItemBtnDirections;
    this.fragMapBsItemCircleScore = fragMapBsItemCircleScore;
    this.fragMapBsItemIvImage = fragMapBsItemIvImage;
    this.fragMapBsItemLlContainer = fragMapBsItemLlContainer;
    this.fragMapBsItemRatingbar = fragMapBsItemRatingbar;
    this.fragMapBsItemTvCovid = fragMapBsItemTvCovid;
    this.fragMapBsItemTvDetails1 = fragMapBsItemTvDetails1;
    this.fragMapBsItemTvDetails2 = fragMapBsItemTvDetails2;
    this.fragMapBsItemTvName = fragMapBsItemTvName;
    this.fragMapBsItemTvRatings = fragMapBsItemTvRatings;
    this.fragMapBsItemTvRecommended = fragMapBsItemTvRecommended;
    this.fragMapBsItemTvTakeaway = fragMapBsItemTvTakeaway;
    this.fragMapBsItemTvTiming = fragMapBsItemTvTiming;
    this.fragMapBsLlRatingContainer = fragMapBsLlRatingContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMapBottomsheetItemOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMapBottomsheetItemOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root that bind
    // expects. The manual addView below handles attaching instead of returning the parent.
    View root = inflater.inflate(R.layout.frag_map_bottomsheet_item_overview, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMapBottomsheetItemOverviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // id is updated before each lookup and read after the block, so a break leaves it naming the
    // view that was not found. A run where every view is found returns from inside the block and
    // never reaches the error code.
    missingId: {
      // findChildViewById searches the descendants of the root but not the root itself, which is
      // why the container id is not looked up this way.
      id = R.id.details_ll_score;
      LinearLayout detailsLlScore = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlScore == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_btn_details;
      Button fragMapBsItemBtnDetails = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemBtnDetails == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_btn_directions;
      Button fragMapBsItemBtnDirections = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemBtnDirections == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_circle_score;
      CircleProgressView fragMapBsItemCircleScore = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemCircleScore == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_iv_image;
      ImageView fragMapBsItemIvImage = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemIvImage == null) {
        break missingId;
      }

      // The root serves as this layout's container, so it is cast rather than searched for. A root
      // that is not a LinearLayout throws ClassCastException here, before the rating bar is
      // checked.
      LinearLayout fragMapBsItemLlContainer = (LinearLayout) rootView;

      id = R.id.frag_map_bs_item_ratingbar;
      RatingBar fragMapBsItemRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemRatingbar == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_covid;
      TextView fragMapBsItemTvCovid = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvCovid == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_details1;
      TextView fragMapBsItemTvDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvDetails1 == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_details2;
      TextView fragMapBsItemTvDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvDetails2 == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_name;
      TextView fragMapBsItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvName == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_ratings;
      TextView fragMapBsItemTvRatings = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvRatings == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_recommended;
      TextView fragMapBsItemTvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvRecommended == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_takeaway;
      TextView fragMapBsItemTvTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvTakeaway == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_item_tv_timing;
      TextView fragMapBsItemTvTiming = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsItemTvTiming == null) {
        break missingId;
      }

      id = R.id.frag_map_bs_ll_rating_container;
      LinearLayout fragMapBsLlRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBsLlRatingContainer == null) {
        break missingId;
      }

      // This cast of the root repeats the one made for the container field, so both arguments are
      // the same view.
      return new FragMapBottomsheetItemOverviewBinding((LinearLayout) rootView, detailsLlScore,
          fragMapBsItemBtnDetails, fragMapBsItemBtnDirections, fragMapBsItemCircleScore,
          fragMapBsItemIvImage, fragMapBsItemLlContainer, fragMapBsItemRatingbar,
          fragMapBsItemTvCovid, fragMapBsItemTvDetails1, fragMapBsItemTvDetails2,
          fragMapBsItemTvName, fragMapBsItemTvRatings, fragMapBsItemTvRecommended,
          fragMapBsItemTvTakeaway, fragMapBsItemTvTiming, fragMapBsLlRatingContainer);
    }
    // Resolves the failing id to its full resource name, in package:type/entry form, so the
    // NullPointerException identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
