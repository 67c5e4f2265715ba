/*
 * Gives typed access to the four child views of the nearby-outlets layout under a ConstraintLayout
 * root. Either inflate overload builds the tree from R.layout.activity_nearby_outlets and passes
 * it to bind, which resolves each child by id. The object is built only if all four are found;
 * otherwise bind throws, naming the first view it could not find.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityNearbyOutletsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout nearOutletsFlProgressbar;

  @NonNull
  public final ImageView nearOutletsIvBack;

  @NonNull
  public final RecyclerView nearOutletsRvList;

  @NonNull
  public final TextView nearOutletsTvNoOutlets;

  /**
   * Private and called only by bind, so a caller never sees an instance with a missing view.
   */
  private ActivityNearbyOutletsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout nearOutletsFlProgressbar, @NonNull ImageView nearOutletsIvBack,
      @NonNull RecyclerView nearOutletsRvList, @NonNull TextView nearOutletsTvNoOutlets) {
    this.rootView = rootView;
    this.nearOutletsFlProgressbar = nearOutletsFlProgressbar;
    this.nearOutletsIvBack = nearOutletsIvBack;
    this.nearOutletsRvList = nearOutletsRvList;
    this.nearOutletsTvNoOutlets = nearOutletsTvNoOutlets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyOutletsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyOutletsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that the returned view is the layout root bind expects. With
    // attachToParent true, parent must be non-null, or the addView call fails.
    View root = inflater.inflate(R.layout.activity_nearby_outlets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyOutletsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, then breaks out on null. After the block, id therefore
    // identifies the failing view, and views listed after it are never looked up.
    missingId: {
      id = R.id.near_outlets_fl_progressbar;
      FrameLayout nearOutletsFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (nearOutletsFlProgressbar == null) {
        break missingId;
      }

      id = R.id.near_outlets_iv_back;
      ImageView nearOutletsIvBack = ViewBindings.findChildViewById(rootView, id);
      if (nearOutletsIvBack == null) {
        break missingId;
      }

      id = R.id.near_outlets_rv_list;
      RecyclerView nearOutletsRvList = ViewBindings.findChildViewById(rootView, id);
      if (nearOutletsRvList == null) {
        break missingId;
      }

      id = R.id.near_outlets_tv_no_outlets;
      TextView nearOutletsTvNoOutlets = ViewBindings.findChildViewById(rootView, id);
      if (nearOutletsTvNoOutlets == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout.
      return new ActivityNearbyOutletsBinding((ConstraintLayout) rootView, nearOutletsFlProgressbar,
          nearOutletsIvBack, nearOutletsRvList, nearOutletsTvNoOutlets);
    }
    // Runs only after a break. The numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
