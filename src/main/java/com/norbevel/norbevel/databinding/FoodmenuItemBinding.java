/*
 * Holds typed references to the views of the foodmenu_item layout, whose root is a LinearLayout
 * with eleven required descendants, among them the plus and minus images, the count label and the
 * name, price and availability labels. Callers either inflate the layout through one of the two
 * inflate overloads or pass an already inflated view to bind. Both paths end in bind, which finds
 * each child by id and fails at once when one is absent. The resulting object exposes the views as
 * final public fields and the root through getRoot.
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

/**
 * Instances come only from bind through the private constructor, so once an object exists every
 * field holds a non-null view.
 */
public final class FoodmenuItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as a LinearLayout rather than
   * a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView foodmenuItemBtnMinus;

  @NonNull
  public final ImageView foodmenuItemBtnPlus;

  @NonNull
  public final LinearLayout foodmenuItemContainer;

  @NonNull
  public final TextView foodmenuItemFoodAvailability;

  @NonNull
  public final TextView foodmenuItemFoodName;

  @NonNull
  public final TextView foodmenuItemFoodPrice;

  @NonNull
  public final TextView foodmenuItemMenuName;

  @NonNull
  public final TextView foodmenuItemSubmenuName;

  @NonNull
  public final TextView foodmenuItemTvCount;

  @NonNull
  public final ImageView foodmenuIvVeg;

  @NonNull
  public final LinearLayout numberPickerContainer;

  /**
   * Only stores the references; all null checks have already happened in bind before this runs.
   */
  private FoodmenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView foodmenuItemBtnMinus, @NonNull ImageView foodmenuItemBtnPlus,
      @NonNull LinearLayout foodmenuItemContainer,
      @NonNull TextView foodmenuItemFoodAvailability, @NonNull TextView foodmenuItemFoodName,
      @NonNull TextView foodmenuItemFoodPrice, @NonNull TextView foodmenuItemMenuName,
      @NonNull TextView foodmenuItemSubmenuName, @NonNull TextView foodmenuItemTvCount,
      @NonNull ImageView foodmenuIvVeg, @NonNull LinearLayout numberPickerContainer) {
    this.rootView = rootView;
    this.foodmenuItemBtnMinus = foodmenuItemBtnMinus;
    this.foodmenuItemBtnPlus = foodmenuItemBtnPlus;
    this.foodmenuItemContainer = foodmenuItemContainer;
    this.foodmenuItemFoodAvailability = foodmenuItemFoodAvailability;
    this.foodmenuItemFoodName = foodmenuItemFoodName;
    this.foodmenuItemFoodPrice = foodmenuItemFoodPrice;
    this.foodmenuItemMenuName = foodmenuItemMenuName;
    this.foodmenuItemSubmenuName = foodmenuItemSubmenuName;
    this.foodmenuItemTvCount = foodmenuItemTvCount;
    this.foodmenuIvVeg = foodmenuIvVeg;
    this.numberPickerContainer = numberPickerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FoodmenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the view is not attached and its root layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FoodmenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the returned view is the layout root, which bind needs.
    // With attachToRoot true, inflate would return the parent instead, so attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.foodmenu_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FoodmenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // In this labeled block, each break skips the return and jumps to the error code after the
    // block, with id still holding the lookup that failed. For example, if
    // foodmenu_item_food_price is absent, the checks stop there and the exception names that id,
    // even if later views are also missing.
    missingId: {
      id = R.id.foodmenu_item_btn_minus;
      ImageView foodmenuItemBtnMinus = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemBtnMinus == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_btn_plus;
      ImageView foodmenuItemBtnPlus = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemBtnPlus == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_container;
      LinearLayout foodmenuItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemContainer == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_food_availability;
      TextView foodmenuItemFoodAvailability = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemFoodAvailability == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_food_name;
      TextView foodmenuItemFoodName = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemFoodName == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_food_price;
      TextView foodmenuItemFoodPrice = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemFoodPrice == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_menu_name;
      TextView foodmenuItemMenuName = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemMenuName == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_submenu_name;
      TextView foodmenuItemSubmenuName = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemSubmenuName == null) {
        break missingId;
      }

      id = R.id.foodmenu_item_tv_count;
      TextView foodmenuItemTvCount = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuItemTvCount == null) {
        break missingId;
      }

      id = R.id.foodmenu_iv_veg;
      ImageView foodmenuIvVeg = ViewBindings.findChildViewById(rootView, id);
      if (foodmenuIvVeg == null) {
        break missingId;
      }

      id = R.id.number_picker_container;
      LinearLayout numberPickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (numberPickerContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root is another view type fails here
      // with ClassCastException even when all children were found.
      return new FoodmenuItemBinding((LinearLayout) rootView, foodmenuItemBtnMinus,
          foodmenuItemBtnPlus, foodmenuItemContainer, foodmenuItemFoodAvailability,
          foodmenuItemFoodName, foodmenuItemFoodPrice, foodmenuItemMenuName,
          foodmenuItemSubmenuName, foodmenuItemTvCount, foodmenuIvVeg, numberPickerContainer);
    }
    // Turns the numeric id into its full resource name, so the message names the missing view
    // rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
