/*
 * Binds the views of activity_quick_food_route_selection, whose root is a LinearLayout. bind casts
 * the root into the parent field, then requires four child ids in order. It returns the binding
 * only if all are present, and otherwise throws a NullPointerException with the name of the first
 * missing id. The inflate overloads create the tree and route it through bind.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityQuickFoodRouteSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final CardView quickFoodRouteCvSource;

  @NonNull
  public final EditText quickFoodRouteEtDestination;

  @NonNull
  public final AppCompatImageView quickFoodRouteIvBack;

  /**
   * Found by lookup below the root, so it is a different view object from rootView and parent.
   */
  @NonNull
  public final LinearLayout quickFoodRouteLlRoot;

  private ActivityQuickFoodRouteSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout parent, @NonNull CardView quickFoodRouteCvSource,
      @NonNull EditText quickFoodRouteEtDestination,
      @NonNull AppCompatImageView quickFoodRouteIvBack, @NonNull LinearLayout quickFoodRouteLlRoot) {
    this.rootView = rootView;
    this.parent = parent;
    this.quickFoodRouteCvSource = quickFoodRouteCvSource;
    this.quickFoodRouteEtDestination = quickFoodRouteEtDestination;
    this.quickFoodRouteIvBack = quickFoodRouteIvBack;
    this.quickFoodRouteLlRoot = quickFoodRouteLlRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickFoodRouteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickFoodRouteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Attaching is done by addView below, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_quick_food_route_selection, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickFoodRouteSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Every failing check breaks here with id set to the missing view. For example, a layout
    // lacking quick_food_route_et_destination reports that id even if quick_food_route_iv_back is
    // also absent.
    missingId: {
      // The cast comes first, so a root that is not a LinearLayout throws ClassCastException
      // before any id is checked.
      LinearLayout parent = (LinearLayout) rootView;

      id = R.id.quick_food_route_cv_source;
      CardView quickFoodRouteCvSource = ViewBindings.findChildViewById(rootView, id);
      if (quickFoodRouteCvSource == null) {
        break missingId;
      }

      id = R.id.quick_food_route_et_destination;
      EditText quickFoodRouteEtDestination = ViewBindings.findChildViewById(rootView, id);
      if (quickFoodRouteEtDestination == null) {
        break missingId;
      }

      id = R.id.quick_food_route_iv_back;
      AppCompatImageView quickFoodRouteIvBack = ViewBindings.findChildViewById(rootView, id);
      if (quickFoodRouteIvBack == null) {
        break missingId;
      }

      id = R.id.quick_food_route_ll_root;
      LinearLayout quickFoodRouteLlRoot = ViewBindings.findChildViewById(rootView, id);
      if (quickFoodRouteLlRoot == null) {
        break missingId;
      }

      return new ActivityQuickFoodRouteSelectionBinding((LinearLayout) rootView, parent,
          quickFoodRouteCvSource, quickFoodRouteEtDestination, quickFoodRouteIvBack,
          quickFoodRouteLlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name resolved from id, not the numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
