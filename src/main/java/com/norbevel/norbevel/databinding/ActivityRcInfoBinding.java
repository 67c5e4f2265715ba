/*
 * Binds the views of activity_rc_info, whose root is a ConstraintLayout, into six final fields
 * plus the private root. bind resolves each id in a fixed order and builds the binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id. No
 * public field refers to the root, which is reachable only through getRoot.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityRcInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etVrn;

  @NonNull
  public final FrameLayout flProgressbar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llInfoContainer;

  @NonNull
  public final ScrollView scrollview;

  private ActivityRcInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etVrn, @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack,
      @NonNull LinearLayout llInfoContainer, @NonNull ScrollView scrollview) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etVrn = etVrn;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llInfoContainer = llInfoContainer;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own root is returned and parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_rc_info, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRcInfoBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block that every failed lookup breaks out of, leaving id at the first view not
    // found in this order.
    missingId: {
      // The button's id constant is taken from another package's R class. The lookup still runs
      // against this layout's tree, so that id must be present in it.
      id = com.cashfree.pg.ui.R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etVrn;
      EditText etVrn = ViewBindings.findChildViewById(rootView, id);
      if (etVrn == null) {
        break missingId;
      }

      id = R.id.fl_progressbar;
      FrameLayout flProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (flProgressbar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_info_container;
      LinearLayout llInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llInfoContainer == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException at this point rather than NullPointerException.
      return new ActivityRcInfoBinding((ConstraintLayout) rootView, btnSubmit, etVrn, flProgressbar,
          ivBack, llInfoContainer, scrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields, with the resolved resource name
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
