/*
 * Builds a typed holder for the map screen's view tree, so callers reach its button, search
 * fields, map view, tag row and tag labels through final fields instead of repeated id lookups.
 * The two inflate overloads create the tree from R.layout.fragment_map and hand it to bind. bind
 * looks up each required id in a fixed order and stops at the first one that is absent. It either
 * returns a fully populated instance or throws, so no field is ever left null. Callers that
 * already hold an inflated tree can call bind directly and skip inflation.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.norbevel.norbevel.R;

/**
 * Holds only final fields, each set once by the private constructor, which bind calls only after
 * every id lookup has succeeded, so an instance is never partly filled.
 */
public final class FragmentMapBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as fragMapClParent, because
   * bind fills both from the same root view.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every public view field here, this is non-null for the life of the instance; the layout
   * must contain frag_map_btn_toll_summary or bind throws before construction.
   */
  @NonNull
  public final Button fragMapBtnTollSummary;

  /**
   * Not found by id: bind casts the root view itself into this field, so it and getRoot() refer to
   * one CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout fragMapClParent;

  @NonNull
  public final EditText fragMapEtPloly;

  @NonNull
  public final EditText fragMapEtSearch;

  @NonNull
  public final FrameLayout fragMapFlProgressbar;

  /**
   * Required like the tag labels, and looked up before any of them, so its absence is reported
   * ahead of theirs.
   */
  @NonNull
  public final HorizontalScrollView fragMapHsvTags;

  @NonNull
  public final ImageView fragMapIvCloseSearch;

  @NonNull
  public final ImageView fragMapIvFilter;

  @NonNull
  public final ImageView fragMapIvOpenSearch;

  @NonNull
  public final ImageView fragMapIvPerformSearch;

  /**
   * Declared as MapView, so the view carrying frag_map_mv_map must be a MapView; findChildViewById
   * is generic, and a type mismatch fails with ClassCastException at the assignment in bind rather
   * than with the missing-view message.
   */
  @NonNull
  public final MapView fragMapMvMap;

  @NonNull
  public final RelativeLayout fragMapRlSearchView;

  /**
   * The seventeen fragMapTag labels are all required; dropping any one from the layout makes bind
   * throw rather than leave that field null.
   */
  @NonNull
  public final TextView fragMapTagAll;

  @NonNull
  public final TextView fragMapTagBiker;

  @NonNull
  public final TextView fragMapTagBpcl;

  @NonNull
  public final TextView fragMapTagCafe;

  @NonNull
  public final TextView fragMapTagCamp;

  @NonNull
  public final TextView fragMapTagCovid;

  @NonNull
  public final TextView fragMapTagDhaba;

  @NonNull
  public final TextView fragMapTagEssar;

  @NonNull
  public final TextView fragMapTagHostel;

  @NonNull
  public final TextView fragMapTagHotel;

  @NonNull
  public final TextView fragMapTagHpcl;

  @NonNull
  public final TextView fragMapTagIocl;

  @NonNull
  public final TextView fragMapTagPink;

  @NonNull
  public final TextView fragMapTagPremium;

  @NonNull
  public final TextView fragMapTagRecommended;

  @NonNull
  public final TextView fragMapTagReliance;

  @NonNull
  public final TextView fragMapTagResort;

  @NonNull
  public final TextView fragMapTvCategory;

  /**
   * Private so that bind is the only way in; it stores each argument unchecked because bind has
   * already rejected every null lookup.
   */
  private FragmentMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button fragMapBtnTollSummary, @NonNull CoordinatorLayout fragMapClParent,
      @NonNull EditText fragMapEtPloly, @NonNull EditText fragMapEtSearch,
      @NonNull FrameLayout fragMapFlProgressbar, @NonNull HorizontalScrollView fragMapHsvTags,
      @NonNull ImageView fragMapIvCloseSearch, @NonNull ImageView fragMapIvFilter,
      @NonNull ImageView fragMapIvOpenSearch, @NonNull ImageView fragMapIvPerformSearch,
      @NonNull MapView fragMapMvMap, @NonNull RelativeLayout fragMapRlSearchView,
      @NonNull TextView fragMapTagAll, @NonNull TextView fragMapTagBiker,
      @NonNull TextView fragMapTagBpcl, @NonNull TextView fragMapTagCafe,
      @NonNull TextView fragMapTagCamp, @NonNull TextView fragMapTagCovid,
      @NonNull TextView fragMapTagDhaba, @NonNull TextView fragMapTagEssar,
      @NonNull TextView fragMapTagHostel, @NonNull TextView fragMapTagHotel,
      @NonNull TextView fragMapTagHpcl, @NonNull TextView fragMapTagIocl,
      @NonNull TextView fragMapTagPink, @NonNull TextView fragMapTagPremium,
      @NonNull TextView fragMapTagRecommended, @NonNull TextView fragMapTagReliance,
      @NonNull TextView fragMapTagResort, @NonNull TextView fragMapTvCategory) {
    this.rootView = rootView;
    this.fragMapBtnTollSummary = fragMapBtnTollSummary;
    this.fragMapClParent = fragMapClParent;
    this.fragMapEtPloly = fragMapEtPloly;
    this.fragMapEtSearch = fragMapEtSearch;
    this.fragMapFlProgressbar = fragMapFlProgressbar;
    this.fragMapHsvTags = fragMapHsvTags;
    this.fragMapIvCloseSearch = fragMapIvCloseSearch;
    this.fragMapIvFilter = fragMapIvFilter;
    this.fragMapIvOpenSearch = fragMapIvOpenSearch;
    this.fragMapIvPerformSearch = fragMapIvPerformSearch;
    this.fragMapMvMap = fragMapMvMap;
    this.fragMapRlSearchView = fragMapRlSearchView;
    this.fragMapTagAll = fragMapTagAll;
    this.fragMapTagBiker = fragMapTagBiker;
    this.fragMapTagBpcl = fragMapTagBpcl;
    this.fragMapTagCafe = fragMapTagCafe;
    this.fragMapTagCamp = fragMapTagCamp;
    this.fragMapTagCovid = fragMapTagCovid;
    this.fragMapTagDhaba = fragMapTagDhaba;
    this.fragMapTagEssar = fragMapTagEssar;
    this.fragMapTagHostel = fragMapTagHostel;
    this.fragMapTagHotel = fragMapTagHotel;
    this.fragMapTagHpcl = fragMapTagHpcl;
    this.fragMapTagIocl = fragMapTagIocl;
    this.fragMapTagPink = fragMapTagPink;
    this.fragMapTagPremium = fragMapTagPremium;
    this.fragMapTagRecommended = fragMapTagRecommended;
    this.fragMapTagReliance = fragMapTagReliance;
    this.fragMapTagResort = fragMapTagResort;
    this.fragMapTvCategory = fragMapTvCategory;
  }

  /**
   * Narrows ViewBinding.getRoot's return type to CoordinatorLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout_ attributes have no container to resolve against and
   * the view is left unattached for the caller to place.
   */
  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false and adds the root by hand afterwards; parent
    // only supplies layout params here, and when attachToParent is true it must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a layout missing a view has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks the ids up in a fixed order and reports only the first that is absent, so later gaps
   * stay hidden until it is fixed; if frag_map_tag_cafe and frag_map_tag_camp were both missing,
   * the message would name only frag_map_tag_cafe.
   */
  @NonNull
  public static FragmentMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is reassigned before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.frag_map_btn_toll_summary;
      Button fragMapBtnTollSummary = ViewBindings.findChildViewById(rootView, id);
      if (fragMapBtnTollSummary == null) {
        break missingId;
      }

      // The root is cast only after the toll summary button was found; a root that is not a
      // CoordinatorLayout fails here with ClassCastException, not with the missing-view message.
      CoordinatorLayout fragMapClParent = (CoordinatorLayout) rootView;

      id = R.id.frag_map_et_ploly;
      EditText fragMapEtPloly = ViewBindings.findChildViewById(rootView, id);
      if (fragMapEtPloly == null) {
        break missingId;
      }

      id = R.id.frag_map_et_search;
      EditText fragMapEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragMapEtSearch == null) {
        break missingId;
      }

      id = R.id.frag_map_fl_progressbar;
      FrameLayout fragMapFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragMapFlProgressbar == null) {
        break missingId;
      }

      id = R.id.frag_map_hsv_tags;
      HorizontalScrollView fragMapHsvTags = ViewBindings.findChildViewById(rootView, id);
      if (fragMapHsvTags == null) {
        break missingId;
      }

      id = R.id.frag_map_iv_close_search;
      ImageView fragMapIvCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragMapIvCloseSearch == null) {
        break missingId;
      }

      id = R.id.frag_map_iv_filter;
      ImageView fragMapIvFilter = ViewBindings.findChildViewById(rootView, id);
      if (fragMapIvFilter == null) {
        break missingId;
      }

      id = R.id.frag_map_iv_open_search;
      ImageView fragMapIvOpenSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragMapIvOpenSearch == null) {
        break missingId;
      }

      id = R.id.frag_map_iv_perform_search;
      ImageView fragMapIvPerformSearch = ViewBindings.findChildViewById(rootView, id);
      if (fragMapIvPerformSearch == null) {
        break missingId;
      }

      id = R.id.frag_map_mv_map;
      MapView fragMapMvMap = ViewBindings.findChildViewById(rootView, id);
      if (fragMapMvMap == null) {
        break missingId;
      }

      id = R.id.frag_map_rl_search_view;
      RelativeLayout fragMapRlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (fragMapRlSearchView == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_all;
      TextView fragMapTagAll = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagAll == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_biker;
      TextView fragMapTagBiker = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagBiker == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_bpcl;
      TextView fragMapTagBpcl = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagBpcl == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_cafe;
      TextView fragMapTagCafe = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagCafe == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_camp;
      TextView fragMapTagCamp = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagCamp == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_covid;
      TextView fragMapTagCovid = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagCovid == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_dhaba;
      TextView fragMapTagDhaba = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagDhaba == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_essar;
      TextView fragMapTagEssar = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagEssar == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_hostel;
      TextView fragMapTagHostel = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagHostel == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_hotel;
      TextView fragMapTagHotel = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagHotel == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_hpcl;
      TextView fragMapTagHpcl = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagHpcl == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_iocl;
      TextView fragMapTagIocl = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagIocl == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_pink;
      TextView fragMapTagPink = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagPink == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_premium;
      TextView fragMapTagPremium = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagPremium == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_recommended;
      TextView fragMapTagRecommended = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagRecommended == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_reliance;
      TextView fragMapTagReliance = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagReliance == null) {
        break missingId;
      }

      id = R.id.frag_map_tag_resort;
      TextView fragMapTagResort = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTagResort == null) {
        break missingId;
      }

      // This is the last required lookup; the constructor below is reached only when every earlier
      // check passed.
      id = R.id.frag_map_tv_category;
      TextView fragMapTvCategory = ViewBindings.findChildViewById(rootView, id);
      if (fragMapTvCategory == null) {
        break missingId;
      }

      // The root is cast again for the private rootView argument, giving the same object that
      // fragMapClParent holds.
      return new FragmentMapBinding((CoordinatorLayout) rootView, fragMapBtnTollSummary,
          fragMapClParent, fragMapEtPloly, fragMapEtSearch, fragMapFlProgressbar, fragMapHsvTags,
          fragMapIvCloseSearch, fragMapIvFilter, fragMapIvOpenSearch, fragMapIvPerformSearch,
          fragMapMvMap, fragMapRlSearchView, fragMapTagAll, fragMapTagBiker, fragMapTagBpcl,
          fragMapTagCafe, fragMapTagCamp, fragMapTagCovid, fragMapTagDhaba, fragMapTagEssar,
          fragMapTagHostel, fragMapTagHotel, fragMapTagHpcl, fragMapTagIocl, fragMapTagPink,
          fragMapTagPremium, fragMapTagRecommended, fragMapTagReliance, fragMapTagResort,
          fragMapTvCategory);
    }
    // Reached only through a break, so id is the first missing view's id; getResourceName returns
    // its full package:type/entry name, ending in id/frag_map_et_search when that EditText is the
    // one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it passes through inflate to the caller
    // without any declared throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
