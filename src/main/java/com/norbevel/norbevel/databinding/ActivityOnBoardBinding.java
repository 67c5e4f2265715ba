/*
 * Gives typed access to the onboarding layout's views under a RelativeLayout root: a ViewPager, a
 * CircleIndicator and two TextViews. The inflate overloads build the tree from
 * R.layout.activity_on_board and pass it to bind, which finds each view by id in field order. bind
 * returns an instance only when all four are found and throws otherwise.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.norbevel.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityOnBoardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The CircleIndicator type comes from an outside library but is found like any other view. If a
   * view has this id but a different class, the assignment in bind throws ClassCastException
   * rather than returning null.
   */
  @NonNull
  public final CircleIndicator onboardIndicator;

  @NonNull
  public final TextView tvOnboardSignup;

  @NonNull
  public final TextView tvOnboardSkip;

  @NonNull
  public final ViewPager vpOnboardParallax;

  /**
   * Only bind calls this, so every field has been checked before it is stored.
   */
  private ActivityOnBoardBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleIndicator onboardIndicator, @NonNull TextView tvOnboardSignup,
      @NonNull TextView tvOnboardSkip, @NonNull ViewPager vpOnboardParallax) {
    this.rootView = rootView;
    this.onboardIndicator = onboardIndicator;
    this.tvOnboardSignup = tvOnboardSignup;
    this.tvOnboardSkip = tvOnboardSkip;
    this.vpOnboardParallax = vpOnboardParallax;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view the layout root. Attaching is done separately
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before looking it up. A null result leaves the block with id naming
    // that view, so the error reports the first missing one.
    missingId: {
      id = R.id.onboard_indicator;
      CircleIndicator onboardIndicator = ViewBindings.findChildViewById(rootView, id);
      if (onboardIndicator == null) {
        break missingId;
      }

      id = R.id.tv_onboard_signup;
      TextView tvOnboardSignup = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSignup == null) {
        break missingId;
      }

      id = R.id.tv_onboard_skip;
      TextView tvOnboardSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvOnboardSkip == null) {
        break missingId;
      }

      id = R.id.vp_onboard_parallax;
      ViewPager vpOnboardParallax = ViewBindings.findChildViewById(rootView, id);
      if (vpOnboardParallax == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a RelativeLayout.
      return new ActivityOnBoardBinding((RelativeLayout) rootView, onboardIndicator, tvOnboardSignup,
          tvOnboardSkip, vpOnboardParallax);
    }
    // The resource name replaces the numeric id so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
