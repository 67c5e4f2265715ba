/*
 * Wraps the refer-and-earn layout so that callers reach its views through typed fields instead of
 * repeated id lookups. Callers get an instance from inflate, which builds the tree from
 * R.layout.activity_refer_and_earn and passes it to bind, or they call bind directly on a tree
 * inflated elsewhere. bind resolves each required view once and throws if any is absent, so every
 * field of a returned instance holds a view. The root must be a LinearLayout, because bind casts
 * it.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityReferAndEarnBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the view that getRoot hands back; it is the same object as
   * shareMainlay.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView referIcBack;

  @NonNull
  public final LinearLayout referLlMessenger;

  @NonNull
  public final LinearLayout referLlMore;

  @NonNull
  public final LinearLayout referLlWhatsapp;

  @NonNull
  public final ProgressBar referPbLoader;

  @NonNull
  public final TextView referTvCode;

  /**
   * Not found by id: bind fills it by casting the root, so it always refers to rootView itself.
   */
  @NonNull
  public final LinearLayout shareMainlay;

  /**
   * Private so that bind, after every lookup has succeeded, is the only way to build an instance.
   */
  private ActivityReferAndEarnBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView referIcBack, @NonNull LinearLayout referLlMessenger,
      @NonNull LinearLayout referLlMore, @NonNull LinearLayout referLlWhatsapp,
      @NonNull ProgressBar referPbLoader, @NonNull TextView referTvCode,
      @NonNull LinearLayout shareMainlay) {
    this.rootView = rootView;
    this.referIcBack = referIcBack;
    this.referLlMessenger = referLlMessenger;
    this.referLlMore = referLlMore;
    this.referLlWhatsapp = referLlWhatsapp;
    this.referPbLoader = referPbLoader;
    this.referTvCode = referTvCode;
    this.shareMainlay = shareMainlay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the caller gets a detached tree and must add getRoot()
    // to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReferAndEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params for the root
    // without adding it. Adding is left to the next step so the root is added at most once. parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_refer_and_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferAndEarnBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order. If refer_ic_back and refer_tv_code are both missing, only
      // refer_ic_back is reported.
      id = R.id.refer_ic_back;
      AppCompatImageView referIcBack = ViewBindings.findChildViewById(rootView, id);
      if (referIcBack == null) {
        break missingId;
      }

      id = R.id.refer_ll_messenger;
      LinearLayout referLlMessenger = ViewBindings.findChildViewById(rootView, id);
      if (referLlMessenger == null) {
        break missingId;
      }

      id = R.id.refer_ll_more;
      LinearLayout referLlMore = ViewBindings.findChildViewById(rootView, id);
      if (referLlMore == null) {
        break missingId;
      }

      id = R.id.refer_ll_whatsapp;
      LinearLayout referLlWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (referLlWhatsapp == null) {
        break missingId;
      }

      id = R.id.refer_pb_loader;
      ProgressBar referPbLoader = ViewBindings.findChildViewById(rootView, id);
      if (referPbLoader == null) {
        break missingId;
      }

      id = R.id.refer_tv_code;
      TextView referTvCode = ViewBindings.findChildViewById(rootView, id);
      if (referTvCode == null) {
        break missingId;
      }

      LinearLayout shareMainlay = (LinearLayout) rootView;

      return new ActivityReferAndEarnBinding((LinearLayout) rootView, referIcBack,
          referLlMessenger, referLlMore, referLlWhatsapp, referPbLoader, referTvCode,
          shareMainlay);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns that int into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
