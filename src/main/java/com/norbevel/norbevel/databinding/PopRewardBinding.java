/*
 * Holds typed references to the views of the pop_reward layout so callers can fill a reward popup
 * without repeated id lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind looks up each required child, stops at the first missing one and reports it by resource
 * name. Because the constructor is private, instances come only from bind.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PopRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the same cast of rootView as the private root field, not from a child lookup, so it
   * is the root itself and getRoot returns this same object.
   */
  @NonNull
  public final LinearLayout popOtpLlParent;

  @NonNull
  public final Button popRewardClose;

  @NonNull
  public final TextView popRewardCode;

  @NonNull
  public final TextView popRewardCompany;

  @NonNull
  public final TextView popRewardDescription;

  @NonNull
  public final CircleImageView popRewardLogo;

  @NonNull
  public final TextView popRewardTitle;

  @NonNull
  public final TextView popRewardValidity;

  @NonNull
  public final TextView popSteps;

  private PopRewardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popOtpLlParent,
      @NonNull Button popRewardClose, @NonNull TextView popRewardCode,
      @NonNull TextView popRewardCompany, @NonNull TextView popRewardDescription,
      @NonNull CircleImageView popRewardLogo, @NonNull TextView popRewardTitle,
      @NonNull TextView popRewardValidity, @NonNull TextView popSteps) {
    this.rootView = rootView;
    this.popOtpLlParent = popOtpLlParent;
    this.popRewardClose = popRewardClose;
    this.popRewardCode = popRewardCode;
    this.popRewardCompany = popRewardCompany;
    this.popRewardDescription = popRewardDescription;
    this.popRewardLogo = popRewardLogo;
    this.popRewardTitle = popRewardTitle;
    this.popRewardValidity = popRewardValidity;
    this.popSteps = popSteps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout parameters, with attachToParent false,
   * and the root is added by hand only when asked. A true flag therefore needs a non-null parent,
   * or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static PopRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopRewardBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the child that was missing. For
    // example, if pop_reward_code is absent the lookups stop there and the six after it never run.
    int id;
    missingId: {
      // The root is cast without a lookup, so a root of another view type throws
      // ClassCastException here instead of reaching the missing-view message.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      id = R.id.pop_reward_close;
      Button popRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (popRewardClose == null) {
        break missingId;
      }

      id = R.id.pop_reward_code;
      TextView popRewardCode = ViewBindings.findChildViewById(rootView, id);
      if (popRewardCode == null) {
        break missingId;
      }

      id = R.id.pop_reward_company;
      TextView popRewardCompany = ViewBindings.findChildViewById(rootView, id);
      if (popRewardCompany == null) {
        break missingId;
      }

      id = R.id.pop_reward_description;
      TextView popRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (popRewardDescription == null) {
        break missingId;
      }

      id = R.id.pop_reward_logo;
      CircleImageView popRewardLogo = ViewBindings.findChildViewById(rootView, id);
      if (popRewardLogo == null) {
        break missingId;
      }

      id = R.id.pop_reward_title;
      TextView popRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (popRewardTitle == null) {
        break missingId;
      }

      id = R.id.pop_reward_validity;
      TextView popRewardValidity = ViewBindings.findChildViewById(rootView, id);
      if (popRewardValidity == null) {
        break missingId;
      }

      id = R.id.pop_steps;
      TextView popSteps = ViewBindings.findChildViewById(rootView, id);
      if (popSteps == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view, so every public field is non-null as the
      // annotations promise.
      return new PopRewardBinding((LinearLayout) rootView, popOtpLlParent, popRewardClose,
          popRewardCode, popRewardCompany, popRewardDescription, popRewardLogo, popRewardTitle,
          popRewardValidity, popSteps);
    }
    // Turns the numeric id into its resource name so the exception text says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
