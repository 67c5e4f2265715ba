/*
 * Binds an item_reward layout: a CardView root holding two TextViews, a LinearLayout and a
 * CircleImageView from the circleimageview library. Every inflate call ends in bind. bind checks
 * the four ids in a fixed order and creates the binding through the private constructor only when
 * all four exist. Layout ids are in underscore form, while the fields use camelCase. Both forms
 * refer to the same views, and error messages use the underscore resource name.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRewardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView itemRewardCompany;

  @NonNull
  public final LinearLayout itemRewardContainer;

  @NonNull
  public final CircleImageView itemRewardLogo;

  @NonNull
  public final TextView itemRewardTitle;

  private ItemRewardBinding(@NonNull CardView rootView, @NonNull TextView itemRewardCompany,
      @NonNull LinearLayout itemRewardContainer, @NonNull CircleImageView itemRewardLogo,
      @NonNull TextView itemRewardTitle) {
    this.rootView = rootView;
    this.itemRewardCompany = itemRewardCompany;
    this.itemRewardContainer = itemRewardContainer;
    this.itemRewardLogo = itemRewardLogo;
    this.itemRewardTitle = itemRewardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses no parent, so the root carries no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root for parent and still
    // return the item root. A true attachToParent calls addView on parent, which therefore must
    // not be null.
    View root = inflater.inflate(R.layout.item_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_reward_company;
      // The field itemRewardCompany is filled from the resource id item_reward_company. Renaming
      // that id in the layout changes the field name as well.
      TextView itemRewardCompany = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardCompany == null) {
        break missingId;
      }

      id = R.id.item_reward_container;
      LinearLayout itemRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardContainer == null) {
        break missingId;
      }

      id = R.id.item_reward_logo;
      // If the view with this id is not a CircleImageView, the assignment throws a
      // ClassCastException instead of reaching the break.
      CircleImageView itemRewardLogo = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardLogo == null) {
        break missingId;
      }

      id = R.id.item_reward_title;
      TextView itemRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRewardTitle == null) {
        break missingId;
      }

      // The cast requires a CardView root, checked only after all four children were found.
      return new ItemRewardBinding((CardView) rootView, itemRewardCompany, itemRewardContainer,
          itemRewardLogo, itemRewardTitle);
    }
    // The message uses the underscore id. For example, a missing logo yields a name ending in
    // id/item_reward_logo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
