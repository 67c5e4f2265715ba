/*
 * Holds typed references to the views of the activity_details layout that it looks up by id, so
 * callers reach them as fields instead of searching the view tree each time. A caller gets an
 * instance either from inflate, which builds the layout and hands its root to bind, or by calling
 * bind directly on a root it already holds. bind checks the required children in a fixed order and
 * stops at the first one not found, throwing a NullPointerException that names that id. The
 * private constructor runs only when every lookup succeeds. The root must be a ConstraintLayout,
 * because getRoot and detailsLlParent both return that same root cast to that type.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import at.grabner.circleprogress.CircleProgressView;

import com.norbevel.norbevel.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * Each field is final and set once in the private constructor, so a binding keeps pointing at the
 * same view objects for its whole life; to get new views, inflate again.
 */
public final class ActivityDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleIndicator circle;

  @NonNull
  public final Button detailsBtnAddReview;

  @NonNull
  public final Button detailsBtnFoodOrder;

  @NonNull
  public final CircleProgressView detailsCvScore;

  @NonNull
  public final LinearLayout detailsFacilityContainer;

  @NonNull
  public final FrameLayout detailsFlProgressbar;

  @NonNull
  public final ImageView detailsIvBack;

  @NonNull
  public final ImageView detailsIvCall;

  @NonNull
  public final ImageView detailsIvDirections;

  @NonNull
  public final ImageView detailsIvNoimage;

  @NonNull
  public final ImageView detailsIvThumbnail;

  @NonNull
  public final LinearLayout detailsLlCovidContainer;

  @NonNull
  public final LinearLayout detailsLlCovidPhotos;

  @NonNull
  public final LinearLayout detailsLlFbox1;

  @NonNull
  public final LinearLayout detailsLlFbox2;

  @NonNull
  public final LinearLayout detailsLlMenuPhotos;

  @NonNull
  public final LinearLayout detailsLlMenuphotosContainer;

  /**
   * Not a separate child: bind assigns the root view itself here, so this is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout detailsLlParent;

  @NonNull
  public final LinearLayout detailsLlScore;

  @NonNull
  public final RatingBar detailsRbRatingBar;

  @NonNull
  public final TextView detailsTvCovid;

  @NonNull
  public final TextView detailsTvDescription;

  @NonNull
  public final TextView detailsTvDetails1;

  @NonNull
  public final TextView detailsTvDetails2;

  @NonNull
  public final TextView detailsTvName;

  @NonNull
  public final TextView detailsTvRatings;

  @NonNull
  public final TextView detailsTvRecommended;

  @NonNull
  public final TextView detailsTvTakeaway;

  @NonNull
  public final TextView detailsTvTiming;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private so that instances come only from bind, after each reference has been checked for null;
   * the arguments are stored as given with no further checks.
   */
  private ActivityDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull CircleIndicator circle,
      @NonNull Button detailsBtnAddReview, @NonNull Button detailsBtnFoodOrder,
      @NonNull CircleProgressView detailsCvScore, @NonNull LinearLayout detailsFacilityContainer,
      @NonNull FrameLayout detailsFlProgressbar, @NonNull ImageView detailsIvBack,
      @NonNull ImageView detailsIvCall, @NonNull ImageView detailsIvDirections,
      @NonNull ImageView detailsIvNoimage, @NonNull ImageView detailsIvThumbnail,
      @NonNull LinearLayout detailsLlCovidContainer, @NonNull LinearLayout detailsLlCovidPhotos,
      @NonNull LinearLayout detailsLlFbox1, @NonNull LinearLayout detailsLlFbox2,
      @NonNull LinearLayout detailsLlMenuPhotos, @NonNull LinearLayout detailsLlMenuphotosContainer,
      @NonNull ConstraintLayout detailsLlParent, @NonNull LinearLayout detailsLlScore,
      @NonNull RatingBar detailsRbRatingBar, @NonNull TextView detailsTvCovid,
      @NonNull TextView detailsTvDescription, @NonNull TextView detailsTvDetails1,
      @NonNull TextView detailsTvDetails2, @NonNull TextView detailsTvName,
      @NonNull TextView detailsTvRatings, @NonNull TextView detailsTvRecommended,
      @NonNull TextView detailsTvTakeaway, @NonNull TextView detailsTvTiming,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.circle = circle;
    this.detailsBtnAddReview = detailsBtnAddReview;
    this.detailsBtnFoodOrder = detailsBtnFoodOrder;
    this.detailsCvScore = detailsCvScore;
    this.detailsFacilityContainer = detailsFacilityContainer;
    this.detailsFlProgressbar = detailsFlProgressbar;
    this.detailsIvBack = detailsIvBack;
    this.detailsIvCall = detailsIvCall;
    this.detailsIvDirections = detailsIvDirections;
    this.detailsIvNoimage = detailsIvNoimage;
    this.detailsIvThumbnail = detailsIvThumbnail;
    this.detailsLlCovidContainer = detailsLlCovidContainer;
    this.detailsLlCovidPhotos = detailsLlCovidPhotos;
    this.detailsLlFbox1 = detailsLlFbox1;
    this.detailsLlFbox2 = detailsLlFbox2;
    this.detailsLlMenuPhotos = detailsLlMenuPhotos;
    this.detailsLlMenuphotosContainer = detailsLlMenuphotosContainer;
    this.detailsLlParent = detailsLlParent;
    this.detailsLlScore = detailsLlScore;
    this.detailsRbRatingBar = detailsRbRatingBar;
    this.detailsTvCovid = detailsTvCovid;
    this.detailsTvDescription = detailsTvDescription;
    this.detailsTvDetails1 = detailsTvDetails1;
    this.detailsTvDetails2 = detailsTvDetails2;
    this.detailsTvName = detailsTvName;
    this.detailsTvRatings = detailsTvRatings;
    this.detailsTvRecommended = detailsTvRecommended;
    this.detailsTvTakeaway = detailsTvTakeaway;
    this.detailsTvTiming = detailsTvTiming;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns exactly the view that was passed to bind, whether it came from inflate or from the
    // caller.
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root from, and
    // the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, lets the inflater create layout params for the root. attachToRoot
    // stays false so that inflate returns the layout's own root rather than the parent, and
    // attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    // Binding runs right after inflation, so a layout lacking any required id fails here rather
    // than later when a field is used.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a ConstraintLayout; a root of another type
   * makes the cast for detailsLlParent throw ClassCastException.
   */
  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported below by its resource name.
    int id;
    // id always holds the resource currently being tried, so after a break it still names the one
    // that was not found.
    missingId: {
      id = R.id.circle;
      // The lookup searches the root's descendants by id, and its result takes the type of the
      // variable it is assigned to. A view of a different class under this id therefore fails with
      // ClassCastException, not with the missing-view error.
      CircleIndicator circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.details_btn_add_review;
      Button detailsBtnAddReview = ViewBindings.findChildViewById(rootView, id);
      if (detailsBtnAddReview == null) {
        break missingId;
      }

      id = R.id.details_btn_food_order;
      Button detailsBtnFoodOrder = ViewBindings.findChildViewById(rootView, id);
      if (detailsBtnFoodOrder == null) {
        break missingId;
      }

      id = R.id.details_cv_score;
      CircleProgressView detailsCvScore = ViewBindings.findChildViewById(rootView, id);
      if (detailsCvScore == null) {
        break missingId;
      }

      id = R.id.details_facility_container;
      LinearLayout detailsFacilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsFacilityContainer == null) {
        break missingId;
      }

      id = R.id.details_fl_progressbar;
      FrameLayout detailsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (detailsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.details_iv_back;
      ImageView detailsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (detailsIvBack == null) {
        break missingId;
      }

      id = R.id.details_iv_call;
      ImageView detailsIvCall = ViewBindings.findChildViewById(rootView, id);
      if (detailsIvCall == null) {
        break missingId;
      }

      id = R.id.details_iv_directions;
      ImageView detailsIvDirections = ViewBindings.findChildViewById(rootView, id);
      if (detailsIvDirections == null) {
        break missingId;
      }

      id = R.id.details_iv_noimage;
      ImageView detailsIvNoimage = ViewBindings.findChildViewById(rootView, id);
      if (detailsIvNoimage == null) {
        break missingId;
      }

      id = R.id.details_iv_thumbnail;
      ImageView detailsIvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (detailsIvThumbnail == null) {
        break missingId;
      }

      id = R.id.details_ll_covid_container;
      LinearLayout detailsLlCovidContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlCovidContainer == null) {
        break missingId;
      }

      id = R.id.details_ll_covid_photos;
      LinearLayout detailsLlCovidPhotos = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlCovidPhotos == null) {
        break missingId;
      }

      id = R.id.details_ll_fbox_1;
      LinearLayout detailsLlFbox1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlFbox1 == null) {
        break missingId;
      }

      id = R.id.details_ll_fbox_2;
      LinearLayout detailsLlFbox2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlFbox2 == null) {
        break missingId;
      }

      id = R.id.details_ll_menu_photos;
      LinearLayout detailsLlMenuPhotos = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlMenuPhotos == null) {
        break missingId;
      }

      id = R.id.details_ll_menuphotos_container;
      LinearLayout detailsLlMenuphotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlMenuphotosContainer == null) {
        break missingId;
      }

      // There is no lookup and no break here because the root itself is used. This field's id can
      // therefore never be the one named in the error.
      ConstraintLayout detailsLlParent = (ConstraintLayout) rootView;

      id = R.id.details_ll_score;
      LinearLayout detailsLlScore = ViewBindings.findChildViewById(rootView, id);
      if (detailsLlScore == null) {
        break missingId;
      }

      id = R.id.details_rb_rating_bar;
      RatingBar detailsRbRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (detailsRbRatingBar == null) {
        break missingId;
      }

      id = R.id.details_tv_covid;
      TextView detailsTvCovid = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvCovid == null) {
        break missingId;
      }

      id = R.id.details_tv_description;
      TextView detailsTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvDescription == null) {
        break missingId;
      }

      id = R.id.details_tv_details_1;
      TextView detailsTvDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvDetails1 == null) {
        break missingId;
      }

      id = R.id.details_tv_details_2;
      TextView detailsTvDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvDetails2 == null) {
        break missingId;
      }

      id = R.id.details_tv_name;
      TextView detailsTvName = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvName == null) {
        break missingId;
      }

      id = R.id.details_tv_ratings;
      TextView detailsTvRatings = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvRatings == null) {
        break missingId;
      }

      id = R.id.details_tv_recommended;
      TextView detailsTvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvRecommended == null) {
        break missingId;
      }

      id = R.id.details_tv_takeaway;
      TextView detailsTvTakeaway = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvTakeaway == null) {
        break missingId;
      }

      id = R.id.details_tv_timing;
      TextView detailsTvTiming = ViewBindings.findChildViewById(rootView, id);
      if (detailsTvTiming == null) {
        break missingId;
      }

      // This is the last check. For example, if both details_tv_name and viewPager are absent, the
      // break at details_tv_name comes first, so the message names details_tv_name and viewPager
      // is never looked up.
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView for getRoot and once as detailsLlParent.
      return new ActivityDetailsBinding((ConstraintLayout) rootView, circle, detailsBtnAddReview,
          detailsBtnFoodOrder, detailsCvScore, detailsFacilityContainer, detailsFlProgressbar,
          detailsIvBack, detailsIvCall, detailsIvDirections, detailsIvNoimage, detailsIvThumbnail,
          detailsLlCovidContainer, detailsLlCovidPhotos, detailsLlFbox1, detailsLlFbox2,
          detailsLlMenuPhotos, detailsLlMenuphotosContainer, detailsLlParent, detailsLlScore,
          detailsRbRatingBar, detailsTvCovid, detailsTvDescription, detailsTvDetails1,
          detailsTvDetails2, detailsTvName, detailsTvRatings, detailsTvRecommended,
          detailsTvTakeaway, detailsTvTiming, viewPager);
    }
    // getResourceName returns the full package:type/entry form, e.g.
    // com.norbevel.norbevel:id/viewPager. It throws Resources.NotFoundException for an
    // id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // The type is NullPointerException even though the cause is an absent view, so a caller that
    // wants to handle this case has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
