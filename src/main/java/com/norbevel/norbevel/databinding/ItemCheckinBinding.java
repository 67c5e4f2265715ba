/*
 * Binds the item_checkin layout: a RelativeLayout root and ten views found by id below it, namely
 * a Button, an ImageView, a LinearLayout, a nested RelativeLayout and six TextViews. inflate
 * builds the tree and passes it to bind, which looks the views up in a fixed order. bind either
 * builds the binding through the private constructor or throws, naming the first missing id. The
 * fields are final and never reassigned, so the binding stays tied to the one view tree it was
 * built from.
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

public final class ItemCheckinBinding implements ViewBinding {
  /**
   * Separate from checkinItemRlContainer: this is the view passed to bind, while that field is a
   * RelativeLayout looked up by R.id.checkin_item_rl_container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null once bind returns, like every public field here, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final Button checkinItemBtnCheckin;

  @NonNull
  public final ImageView checkinItemIvImage;

  @NonNull
  public final LinearLayout checkinItemLlContainer;

  @NonNull
  public final RelativeLayout checkinItemRlContainer;

  @NonNull
  public final TextView checkinItemTvDetails1;

  @NonNull
  public final TextView checkinItemTvDetails2;

  @NonNull
  public final TextView checkinItemTvName;

  @NonNull
  public final TextView checkinItemTvRatings;

  @NonNull
  public final TextView checkinItemTvRecommended;

  @NonNull
  public final TextView checkinItemTvScore;

  /**
   * Private, so instances come only from bind after all ten lookups have succeeded.
   */
  private ItemCheckinBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkinItemBtnCheckin, @NonNull ImageView checkinItemIvImage,
      @NonNull LinearLayout checkinItemLlContainer,
      @NonNull RelativeLayout checkinItemRlContainer, @NonNull TextView checkinItemTvDetails1,
      @NonNull TextView checkinItemTvDetails2, @NonNull TextView checkinItemTvName,
      @NonNull TextView checkinItemTvRatings, @NonNull TextView checkinItemTvRecommended,
      @NonNull TextView checkinItemTvScore) {
    this.rootView = rootView;
    this.checkinItemBtnCheckin = checkinItemBtnCheckin;
    this.checkinItemIvImage = checkinItemIvImage;
    this.checkinItemLlContainer = checkinItemLlContainer;
    this.checkinItemRlContainer = checkinItemRlContainer;
    this.checkinItemTvDetails1 = checkinItemTvDetails1;
    this.checkinItemTvDetails2 = checkinItemTvDetails2;
    this.checkinItemTvName = checkinItemTvName;
    this.checkinItemTvRatings = checkinItemTvRatings;
    this.checkinItemTvRecommended = checkinItemTvRecommended;
    this.checkinItemTvScore = checkinItemTvScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout parameters of the parent's
    // type, and attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.item_checkin, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      // The view is attached before bind runs, so a failed lookup still leaves it in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each step writes its id before searching. A null result breaks out with id still naming that
    // view, which skips the return and reaches the throw.
    missingId: {
      // The order of these lookups decides which id is reported when several views are missing:
      // only the earliest one in this sequence is named.
      id = R.id.checkin_item_btn_checkin;
      Button checkinItemBtnCheckin = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemBtnCheckin == null) {
        break missingId;
      }

      id = R.id.checkin_item_iv_image;
      ImageView checkinItemIvImage = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemIvImage == null) {
        break missingId;
      }

      id = R.id.checkin_item_ll_container;
      LinearLayout checkinItemLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemLlContainer == null) {
        break missingId;
      }

      id = R.id.checkin_item_rl_container;
      RelativeLayout checkinItemRlContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemRlContainer == null) {
        break missingId;
      }

      id = R.id.checkin_item_tv_details1;
      TextView checkinItemTvDetails1 = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemTvDetails1 == null) {
        break missingId;
      }

      id = R.id.checkin_item_tv_details2;
      TextView checkinItemTvDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemTvDetails2 == null) {
        break missingId;
      }

      id = R.id.checkin_item_tv_name;
      TextView checkinItemTvName = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemTvName == null) {
        break missingId;
      }

      id = R.id.checkin_item_tv_ratings;
      TextView checkinItemTvRatings = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemTvRatings == null) {
        break missingId;
      }

      id = R.id.checkin_item_tv_recommended;
      TextView checkinItemTvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemTvRecommended == null) {
        break missingId;
      }

      id = R.id.checkin_item_tv_score;
      TextView checkinItemTvScore = ViewBindings.findChildViewById(rootView, id);
      if (checkinItemTvScore == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout and throws ClassCastException otherwise,
      // even after every child was found.
      return new ItemCheckinBinding((RelativeLayout) rootView, checkinItemBtnCheckin,
          checkinItemIvImage, checkinItemLlContainer, checkinItemRlContainer,
          checkinItemTvDetails1, checkinItemTvDetails2, checkinItemTvName, checkinItemTvRatings,
          checkinItemTvRecommended, checkinItemTvScore);
    }
    // For example, if the first four views are found but checkin_item_tv_details1 is not, id holds
    // R.id.checkin_item_tv_details1, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
