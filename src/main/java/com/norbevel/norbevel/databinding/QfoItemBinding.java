/*
 * Ties the views of the qfo_item layout to typed, non-null fields so callers reach them without
 * repeated id lookups. Either inflate call builds the tree from R.layout.qfo_item and passes its
 * root to bind. bind searches for eight child ids in a fixed order and either returns a fully
 * populated binding or throws, naming the first id it could not find. The root LinearLayout is
 * kept twice: privately as rootView for getRoot, and publicly as container.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class QfoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout numberPickerContainer;

  @NonNull
  public final ImageView qfoItemBtnMinus;

  @NonNull
  public final ImageView qfoItemBtnPlus;

  @NonNull
  public final TextView qfoItemFoodName;

  @NonNull
  public final TextView qfoItemFoodPrice;

  @NonNull
  public final ImageView qfoItemFoodType;

  @NonNull
  public final LinearLayout qfoItemLlFoodContainer;

  @NonNull
  public final TextView qfoItemTvCount;

  private QfoItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout numberPickerContainer, @NonNull ImageView qfoItemBtnMinus,
      @NonNull ImageView qfoItemBtnPlus, @NonNull TextView qfoItemFoodName,
      @NonNull TextView qfoItemFoodPrice, @NonNull ImageView qfoItemFoodType,
      @NonNull LinearLayout qfoItemLlFoodContainer, @NonNull TextView qfoItemTvCount) {
    this.rootView = rootView;
    this.container = container;
    this.numberPickerContainer = numberPickerContainer;
    this.qfoItemBtnMinus = qfoItemBtnMinus;
    this.qfoItemBtnPlus = qfoItemBtnPlus;
    this.qfoItemFoodName = qfoItemFoodName;
    this.qfoItemFoodPrice = qfoItemFoodPrice;
    this.qfoItemFoodType = qfoItemFoodType;
    this.qfoItemLlFoodContainer = qfoItemLlFoodContainer;
    this.qfoItemTvCount = qfoItemTvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout parameters are built for that
    // container. Attaching stays false so the inflater returns the inflated root rather than the
    // parent, and any attaching happens below.
    View root = inflater.inflate(R.layout.qfo_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QfoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was not
    // found. For example, if numberPickerContainer exists but qfo_item_btn_minus does not, the
    // search stops there and the message names qfo_item_btn_minus; the later ids are never tried.
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any child lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.numberPickerContainer;
      LinearLayout numberPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerContainer == null) {
        break missingId;
      }

      id = R.id.qfo_item_btn_minus;
      ImageView qfoItemBtnMinus = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemBtnMinus == null) {
        break missingId;
      }

      id = R.id.qfo_item_btn_plus;
      ImageView qfoItemBtnPlus = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemBtnPlus == null) {
        break missingId;
      }

      id = R.id.qfo_item_food_name;
      TextView qfoItemFoodName = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemFoodName == null) {
        break missingId;
      }

      id = R.id.qfo_item_food_price;
      TextView qfoItemFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemFoodPrice == null) {
        break missingId;
      }

      id = R.id.qfo_item_food_type;
      ImageView qfoItemFoodType = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemFoodType == null) {
        break missingId;
      }

      id = R.id.qfo_item_ll_food_container;
      LinearLayout qfoItemLlFoodContainer = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemLlFoodContainer == null) {
        break missingId;
      }

      id = R.id.qfo_item_tv_count;
      TextView qfoItemTvCount = ViewBindings.findChildViewById(rootView, id);
      if (qfoItemTvCount == null) {
        break missingId;
      }

      return new QfoItemBinding((LinearLayout) rootView, container, numberPickerContainer,
          qfoItemBtnMinus, qfoItemBtnPlus, qfoItemFoodName, qfoItemFoodPrice, qfoItemFoodType,
          qfoItemLlFoodContainer, qfoItemTvCount);
    }
    // Reached only through a break; the numeric id becomes its resource name so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
