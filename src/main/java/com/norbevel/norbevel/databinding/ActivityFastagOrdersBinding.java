/*
 * Gives typed access to the views of the activity_fastag_orders layout. inflate builds the tree
 * and forwards its root to bind. bind first takes the root itself as clContainer, then searches
 * below it for ten child IDs in a fixed order and throws at the first one missing. When all are
 * present it builds the object, in which rootView and clContainer are the same ConstraintLayout,
 * so getRoot and clContainer return one view.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

public final class ActivityFastagOrdersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, because bind fills both from the root it is given.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final Button fastagorderBtnLogin;

  @NonNull
  public final ImageView fastagorderIvBack;

  @NonNull
  public final RelativeLayout fastagorderRlLogin;

  @NonNull
  public final RelativeLayout fastagorderRlNoresults;

  @NonNull
  public final Button fastagordersBtnSubmit;

  @NonNull
  public final EditText fastagordersEtPhoneNumber;

  @NonNull
  public final FrameLayout fastagordersFlProgressbar;

  @NonNull
  public final LinearLayout fastagordersLlAddFastag;

  @NonNull
  public final RecyclerView fastagordersRvOrders;

  @NonNull
  public final ViewPager fastagordersVpSlider;

  /**
   * Private, and bind is its one caller, so all twelve arguments are non-null views from the same
   * tree.
   */
  private ActivityFastagOrdersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Button fastagorderBtnLogin,
      @NonNull ImageView fastagorderIvBack, @NonNull RelativeLayout fastagorderRlLogin,
      @NonNull RelativeLayout fastagorderRlNoresults, @NonNull Button fastagordersBtnSubmit,
      @NonNull EditText fastagordersEtPhoneNumber, @NonNull FrameLayout fastagordersFlProgressbar,
      @NonNull LinearLayout fastagordersLlAddFastag, @NonNull RecyclerView fastagordersRvOrders,
      @NonNull ViewPager fastagordersVpSlider) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.fastagorderBtnLogin = fastagorderBtnLogin;
    this.fastagorderIvBack = fastagorderIvBack;
    this.fastagorderRlLogin = fastagorderRlLogin;
    this.fastagorderRlNoresults = fastagorderRlNoresults;
    this.fastagordersBtnSubmit = fastagordersBtnSubmit;
    this.fastagordersEtPhoneNumber = fastagordersEtPhoneNumber;
    this.fastagordersFlProgressbar = fastagordersFlProgressbar;
    this.fastagordersLlAddFastag = fastagordersLlAddFastag;
    this.fastagordersRvOrders = fastagordersRvOrders;
    this.fastagordersVpSlider = fastagordersVpSlider;
  }

  /**
   * Returns the ConstraintLayout that also backs clContainer.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFastagOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFastagOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; when
    // attachToParent is true, addView attaches the root and parent must not be null.
    View root = inflater.inflate(R.layout.activity_fastag_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root, and the cast runs before any lookup, so a root of another
   * type fails with ClassCastException and no ID is reported. ViewBindings.findChildViewById
   * searches only below rootView, so the root cannot be found through it and is taken directly.
   */
  @NonNull
  public static ActivityFastagOrdersBinding bind(@NonNull View rootView) {
    // The root itself is the container; each required child view is looked up in turn and
    // the first missing one is reported by name.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    int id;
    // Each failed check breaks here with id naming the view that was not found. For example, if
    // fastagorders_et_phone_number is missing, five lookups have succeeded, id holds that ID and
    // the last four are skipped.
    missingId: {
      id = R.id.fastagorder_btn_login;
      Button fastagorderBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (fastagorderBtnLogin == null) {
        break missingId;
      }

      id = R.id.fastagorder_iv_back;
      ImageView fastagorderIvBack = ViewBindings.findChildViewById(rootView, id);
      if (fastagorderIvBack == null) {
        break missingId;
      }

      id = R.id.fastagorder_rl_login;
      RelativeLayout fastagorderRlLogin = ViewBindings.findChildViewById(rootView, id);
      if (fastagorderRlLogin == null) {
        break missingId;
      }

      id = R.id.fastagorder_rl_noresults;
      RelativeLayout fastagorderRlNoresults = ViewBindings.findChildViewById(rootView, id);
      if (fastagorderRlNoresults == null) {
        break missingId;
      }

      id = R.id.fastagorders_btn_submit;
      Button fastagordersBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (fastagordersBtnSubmit == null) {
        break missingId;
      }

      id = R.id.fastagorders_et_phone_number;
      EditText fastagordersEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (fastagordersEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.fastagorders_fl_progressbar;
      FrameLayout fastagordersFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fastagordersFlProgressbar == null) {
        break missingId;
      }

      id = R.id.fastagorders_ll_add_fastag;
      LinearLayout fastagordersLlAddFastag = ViewBindings.findChildViewById(rootView, id);
      if (fastagordersLlAddFastag == null) {
        break missingId;
      }

      id = R.id.fastagorders_rv_orders;
      RecyclerView fastagordersRvOrders = ViewBindings.findChildViewById(rootView, id);
      if (fastagordersRvOrders == null) {
        break missingId;
      }

      id = R.id.fastagorders_vp_slider;
      ViewPager fastagordersVpSlider = ViewBindings.findChildViewById(rootView, id);
      if (fastagordersVpSlider == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; rootView is cast again here and is the same
      // object as clContainer.
      return new ActivityFastagOrdersBinding((ConstraintLayout) rootView, clContainer,
          fastagorderBtnLogin, fastagorderIvBack, fastagorderRlLogin, fastagorderRlNoresults,
          fastagordersBtnSubmit, fastagordersEtPhoneNumber, fastagordersFlProgressbar,
          fastagordersLlAddFastag, fastagordersRvOrders, fastagordersVpSlider);
    }
    // Turns the stored ID into its resource name so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
