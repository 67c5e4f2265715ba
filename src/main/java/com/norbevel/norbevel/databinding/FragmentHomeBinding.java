/*
 * Wraps the inflated fragment_home layout in an object that holds direct, typed references to 41
 * of its views plus the root, so callers read fields instead of searching the view tree. Control
 * runs from inflate to bind. inflate builds the tree from the layout and optionally adds it to a
 * parent. bind looks up every required child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find. Only bind calls the private
 * constructor, so every instance holds non-null references fixed at creation, and the root also
 * appears as the public field homeLlParent.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable holder: every field is final and set once. Because the constructor is private,
 * instances come only from bind or from the inflate overloads that call it.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the same root view into homeLlParent, so
   * both refer to one ConstraintLayout object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields are declared in alphabetical order of their names, which is also the order of the
   * constructor's parameters and of bind's lookups. Keeping the three in step makes a mismatch
   * easier to spot when a view is added or removed.
   */
  @NonNull
  public final FrameLayout bannerProgressBar;

  @NonNull
  public final CardView bg;

  @NonNull
  public final TextView homeBtnFoodStatus;

  @NonNull
  public final TextView homeBtnQrOrder;

  @NonNull
  public final TextView homeBtnQuickOrder;

  @NonNull
  public final TextView homeEtSearch;

  @NonNull
  public final LinearLayout homeFastagOrders;

  @NonNull
  public final ImageView homeIvHelp;

  @NonNull
  public final CircleImageView homeIvProfile;

  @NonNull
  public final LinearLayout homeLlCustomerBanner;

  @NonNull
  public final LinearLayout homeLlEvents;

  /**
   * Not found by ID like the others: bind assigns the root itself here, so this is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout homeLlParent;

  @NonNull
  public final LinearLayout homeRlAutomovill;

  @NonNull
  public final LinearLayout homeRlBalance;

  @NonNull
  public final LinearLayout homeRlBbps;

  @NonNull
  public final LinearLayout homeRlBiker;

  @NonNull
  public final LinearLayout homeRlEvPoints;

  @NonNull
  public final LinearLayout homeRlFastagBanner;

  @NonNull
  public final LinearLayout homeRlGps;

  @NonNull
  public final LinearLayout homeRlInsurance;

  @NonNull
  public final LinearLayout homeRlOnlineStore;

  @NonNull
  public final LinearLayout homeRlRakshaQr;

  @NonNull
  public final LinearLayout homeRlRcInfo;

  @NonNull
  public final LinearLayout homeRlRsa;

  @NonNull
  public final LinearLayout homeRlSellCar;

  @NonNull
  public final LinearLayout homeRlStore;

  @NonNull
  public final LinearLayout homeRlWallet;

  @NonNull
  public final RecyclerView homeRvBanner;

  @NonNull
  public final RecyclerView homeRvEvents;

  @NonNull
  public final TextView homeTvActAddOutlet;

  @NonNull
  public final TextView homeTvActCheckin;

  @NonNull
  public final TextView homeTvActFastag;

  @NonNull
  public final TextView homeTvActFood;

  @NonNull
  public final TextView homeTvActReview;

  @NonNull
  public final TextView homeTvChargin;

  @NonNull
  public final TextView homeTvCity;

  @NonNull
  public final TextView homeTvName;

  @NonNull
  public final TextView homeTvWelcome;

  @NonNull
  public final ViewPager homeVpAds;

  @NonNull
  public final ViewPager homeVpSlider;

  /**
   * Its ID constant comes from the com.cashfree.pg.api R class rather than the app's R, yet bind
   * still requires a FrameLayout carrying that ID inside this layout.
   */
  @NonNull
  public final FrameLayout progressBar;

  /**
   * Takes the root plus one argument per public field, 42 in all, matched purely by position. Many
   * arguments share a type such as TextView or LinearLayout, so swapping two same-typed arguments
   * here or at the call in bind would still compile but wire fields to the wrong views.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerProgressBar, @NonNull CardView bg,
      @NonNull TextView homeBtnFoodStatus, @NonNull TextView homeBtnQrOrder,
      @NonNull TextView homeBtnQuickOrder, @NonNull TextView homeEtSearch,
      @NonNull LinearLayout homeFastagOrders, @NonNull ImageView homeIvHelp,
      @NonNull CircleImageView homeIvProfile, @NonNull LinearLayout homeLlCustomerBanner,
      @NonNull LinearLayout homeLlEvents, @NonNull ConstraintLayout homeLlParent,
      @NonNull LinearLayout homeRlAutomovill, @NonNull LinearLayout homeRlBalance,
      @NonNull LinearLayout homeRlBbps, @NonNull LinearLayout homeRlBiker,
      @NonNull LinearLayout homeRlEvPoints, @NonNull LinearLayout homeRlFastagBanner,
      @NonNull LinearLayout homeRlGps, @NonNull LinearLayout homeRlInsurance,
      @NonNull LinearLayout homeRlOnlineStore, @NonNull LinearLayout homeRlRakshaQr,
      @NonNull LinearLayout homeRlRcInfo, @NonNull LinearLayout homeRlRsa,
      @NonNull LinearLayout homeRlSellCar, @NonNull LinearLayout homeRlStore,
      @NonNull LinearLayout homeRlWallet, @NonNull RecyclerView homeRvBanner,
      @NonNull RecyclerView homeRvEvents, @NonNull TextView homeTvActAddOutlet,
      @NonNull TextView homeTvActCheckin, @NonNull TextView homeTvActFastag,
      @NonNull TextView homeTvActFood, @NonNull TextView homeTvActReview,
      @NonNull TextView homeTvChargin, @NonNull TextView homeTvCity, @NonNull TextView homeTvName,
      @NonNull TextView homeTvWelcome, @NonNull ViewPager homeVpAds, @NonNull ViewPager homeVpSlider,
      @NonNull FrameLayout progressBar) {
    this.rootView = rootView;
    this.bannerProgressBar = bannerProgressBar;
    this.bg = bg;
    this.homeBtnFoodStatus = homeBtnFoodStatus;
    this.homeBtnQrOrder = homeBtnQrOrder;
    this.homeBtnQuickOrder = homeBtnQuickOrder;
    this.homeEtSearch = homeEtSearch;
    this.homeFastagOrders = homeFastagOrders;
    this.homeIvHelp = homeIvHelp;
    this.homeIvProfile = homeIvProfile;
    this.homeLlCustomerBanner = homeLlCustomerBanner;
    this.homeLlEvents = homeLlEvents;
    this.homeLlParent = homeLlParent;
    this.homeRlAutomovill = homeRlAutomovill;
    this.homeRlBalance = homeRlBalance;
    this.homeRlBbps = homeRlBbps;
    this.homeRlBiker = homeRlBiker;
    this.homeRlEvPoints = homeRlEvPoints;
    this.homeRlFastagBanner = homeRlFastagBanner;
    this.homeRlGps = homeRlGps;
    this.homeRlInsurance = homeRlInsurance;
    this.homeRlOnlineStore = homeRlOnlineStore;
    this.homeRlRakshaQr = homeRlRakshaQr;
    this.homeRlRcInfo = homeRlRcInfo;
    this.homeRlRsa = homeRlRsa;
    this.homeRlSellCar = homeRlSellCar;
    this.homeRlStore = homeRlStore;
    this.homeRlWallet = homeRlWallet;
    this.homeRvBanner = homeRvBanner;
    this.homeRvEvents = homeRvEvents;
    this.homeTvActAddOutlet = homeTvActAddOutlet;
    this.homeTvActCheckin = homeTvActCheckin;
    this.homeTvActFastag = homeTvActFastag;
    this.homeTvActFood = homeTvActFood;
    this.homeTvActReview = homeTvActReview;
    this.homeTvChargin = homeTvChargin;
    this.homeTvCity = homeTvCity;
    this.homeTvName = homeTvName;
    this.homeTvWelcome = homeTvWelcome;
    this.homeVpAds = homeVpAds;
    this.homeVpSlider = homeVpSlider;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container. To show it, the caller adds getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are turned into layout params of that
    // parent's type. attachToRoot is false so the inflater returns the layout's own root rather
    // than the parent, and attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true the parent must be non-null, because it is dereferenced here.
    // When it is false, parent may be null and serves only for layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if the layout is incomplete, bind throws only after the
    // root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any already-inflated view tree and never returns null. The root must be a
   * ConstraintLayout or the casts throw ClassCastException, and every ID checked below must be
   * present under it or a NullPointerException is thrown.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup.
    int id;
    // A labeled block stands in for a chain of nested checks. Any break skips the return at its
    // end and falls through to the throw below, with id still holding the ID that was just tried.
    // For example, if home_rl_gps is absent, the 17 earlier lookups succeed, id is left as
    // R.id.home_rl_gps, and the views after it are never looked up.
    missingId: {
      // Lookup order decides what is reported when several views are missing. With both bg and
      // home_tv_city absent, only bg appears in the message, because the checks stop there.
      id = R.id.banner_progress_bar;
      FrameLayout bannerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (bannerProgressBar == null) {
        break missingId;
      }

      id = R.id.bg;
      CardView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.home_btn_food_status;
      TextView homeBtnFoodStatus = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnFoodStatus == null) {
        break missingId;
      }

      id = R.id.home_btn_qr_order;
      TextView homeBtnQrOrder = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnQrOrder == null) {
        break missingId;
      }

      id = R.id.home_btn_quick_order;
      TextView homeBtnQuickOrder = ViewBindings.findChildViewById(rootView, id);
      if (homeBtnQuickOrder == null) {
        break missingId;
      }

      id = R.id.home_et_search;
      TextView homeEtSearch = ViewBindings.findChildViewById(rootView, id);
      if (homeEtSearch == null) {
        break missingId;
      }

      id = R.id.home_fastag_orders;
      LinearLayout homeFastagOrders = ViewBindings.findChildViewById(rootView, id);
      if (homeFastagOrders == null) {
        break missingId;
      }

      id = R.id.home_iv_help;
      ImageView homeIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (homeIvHelp == null) {
        break missingId;
      }

      id = R.id.home_iv_profile;
      CircleImageView homeIvProfile = ViewBindings.findChildViewById(rootView, id);
      if (homeIvProfile == null) {
        break missingId;
      }

      id = R.id.home_ll_customer_banner;
      LinearLayout homeLlCustomerBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeLlCustomerBanner == null) {
        break missingId;
      }

      id = R.id.home_ll_events;
      LinearLayout homeLlEvents = ViewBindings.findChildViewById(rootView, id);
      if (homeLlEvents == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById searches the root's
      // children and would not return the root itself. This line throws ClassCastException if the
      // root is not a ConstraintLayout.
      ConstraintLayout homeLlParent = (ConstraintLayout) rootView;

      id = R.id.home_rl_automovill;
      LinearLayout homeRlAutomovill = ViewBindings.findChildViewById(rootView, id);
      if (homeRlAutomovill == null) {
        break missingId;
      }

      id = R.id.home_rl_balance;
      LinearLayout homeRlBalance = ViewBindings.findChildViewById(rootView, id);
      if (homeRlBalance == null) {
        break missingId;
      }

      id = R.id.home_rl_bbps;
      LinearLayout homeRlBbps = ViewBindings.findChildViewById(rootView, id);
      if (homeRlBbps == null) {
        break missingId;
      }

      id = R.id.home_rl_biker;
      LinearLayout homeRlBiker = ViewBindings.findChildViewById(rootView, id);
      if (homeRlBiker == null) {
        break missingId;
      }

      id = R.id.home_rl_ev_points;
      LinearLayout homeRlEvPoints = ViewBindings.findChildViewById(rootView, id);
      if (homeRlEvPoints == null) {
        break missingId;
      }

      id = R.id.home_rl_fastag_banner;
      LinearLayout homeRlFastagBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeRlFastagBanner == null) {
        break missingId;
      }

      id = R.id.home_rl_gps;
      LinearLayout homeRlGps = ViewBindings.findChildViewById(rootView, id);
      if (homeRlGps == null) {
        break missingId;
      }

      id = R.id.home_rl_insurance;
      LinearLayout homeRlInsurance = ViewBindings.findChildViewById(rootView, id);
      if (homeRlInsurance == null) {
        break missingId;
      }

      id = R.id.home_rl_online_store;
      LinearLayout homeRlOnlineStore = ViewBindings.findChildViewById(rootView, id);
      if (homeRlOnlineStore == null) {
        break missingId;
      }

      id = R.id.home_rl_raksha_qr;
      LinearLayout homeRlRakshaQr = ViewBindings.findChildViewById(rootView, id);
      if (homeRlRakshaQr == null) {
        break missingId;
      }

      id = R.id.home_rl_rc_info;
      LinearLayout homeRlRcInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeRlRcInfo == null) {
        break missingId;
      }

      id = R.id.home_rl_rsa;
      LinearLayout homeRlRsa = ViewBindings.findChildViewById(rootView, id);
      if (homeRlRsa == null) {
        break missingId;
      }

      id = R.id.home_rl_sell_car;
      LinearLayout homeRlSellCar = ViewBindings.findChildViewById(rootView, id);
      if (homeRlSellCar == null) {
        break missingId;
      }

      id = R.id.home_rl_store;
      LinearLayout homeRlStore = ViewBindings.findChildViewById(rootView, id);
      if (homeRlStore == null) {
        break missingId;
      }

      id = R.id.home_rl_wallet;
      LinearLayout homeRlWallet = ViewBindings.findChildViewById(rootView, id);
      if (homeRlWallet == null) {
        break missingId;
      }

      id = R.id.home_rv_banner;
      RecyclerView homeRvBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeRvBanner == null) {
        break missingId;
      }

      id = R.id.home_rv_events;
      RecyclerView homeRvEvents = ViewBindings.findChildViewById(rootView, id);
      if (homeRvEvents == null) {
        break missingId;
      }

      id = R.id.home_tv_act_add_outlet;
      TextView homeTvActAddOutlet = ViewBindings.findChildViewById(rootView, id);
      if (homeTvActAddOutlet == null) {
        break missingId;
      }

      id = R.id.home_tv_act_checkin;
      TextView homeTvActCheckin = ViewBindings.findChildViewById(rootView, id);
      if (homeTvActCheckin == null) {
        break missingId;
      }

      id = R.id.home_tv_act_fastag;
      TextView homeTvActFastag = ViewBindings.findChildViewById(rootView, id);
      if (homeTvActFastag == null) {
        break missingId;
      }

      id = R.id.home_tv_act_food;
      TextView homeTvActFood = ViewBindings.findChildViewById(rootView, id);
      if (homeTvActFood == null) {
        break missingId;
      }

      id = R.id.home_tv_act_review;
      TextView homeTvActReview = ViewBindings.findChildViewById(rootView, id);
      if (homeTvActReview == null) {
        break missingId;
      }

      id = R.id.home_tv_chargin;
      TextView homeTvChargin = ViewBindings.findChildViewById(rootView, id);
      if (homeTvChargin == null) {
        break missingId;
      }

      id = R.id.home_tv_city;
      TextView homeTvCity = ViewBindings.findChildViewById(rootView, id);
      if (homeTvCity == null) {
        break missingId;
      }

      id = R.id.home_tv_name;
      TextView homeTvName = ViewBindings.findChildViewById(rootView, id);
      if (homeTvName == null) {
        break missingId;
      }

      id = R.id.home_tv_welcome;
      TextView homeTvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (homeTvWelcome == null) {
        break missingId;
      }

      id = R.id.home_vp_ads;
      ViewPager homeVpAds = ViewBindings.findChildViewById(rootView, id);
      if (homeVpAds == null) {
        break missingId;
      }

      id = R.id.home_vp_slider;
      ViewPager homeVpSlider = ViewBindings.findChildViewById(rootView, id);
      if (homeVpSlider == null) {
        break missingId;
      }

      // This ID belongs to another package's R class. It must still resolve to a FrameLayout
      // inside this layout, or bind fails here after every other view was found.
      id = com.cashfree.pg.api.R.id.progress_bar;
      FrameLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, and the arguments must stay in the
      // constructor's declared order.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bannerProgressBar, bg,
          homeBtnFoodStatus, homeBtnQrOrder, homeBtnQuickOrder, homeEtSearch, homeFastagOrders,
          homeIvHelp, homeIvProfile, homeLlCustomerBanner, homeLlEvents, homeLlParent,
          homeRlAutomovill, homeRlBalance, homeRlBbps, homeRlBiker, homeRlEvPoints,
          homeRlFastagBanner, homeRlGps, homeRlInsurance, homeRlOnlineStore, homeRlRakshaQr,
          homeRlRcInfo, homeRlRsa, homeRlSellCar, homeRlStore, homeRlWallet, homeRvBanner,
          homeRvEvents, homeTvActAddOutlet, homeTvActCheckin, homeTvActFastag, homeTvActFood,
          homeTvActReview, homeTvChargin, homeTvCity, homeTvName, homeTvWelcome, homeVpAds,
          homeVpSlider, progressBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, so a missing home_rl_gps yields a message ending in
    // id/home_rl_gps rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
