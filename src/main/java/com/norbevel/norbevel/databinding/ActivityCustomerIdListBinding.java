/*
 * Binds the activity_customer_id_list layout: a Button, a FrameLayout, an ImageView, two
 * RelativeLayouts and a RecyclerView under a ConstraintLayout root. inflate creates the tree and
 * calls bind, which finds the six children in a fixed order. A binding is built only when all six
 * exist; otherwise bind throws NullPointerException with the first missing id. Apart from
 * rootView, no field refers to the root itself.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityCustomerIdListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cusidListBtnLogin;

  @NonNull
  public final FrameLayout cusidListFlProgressbar;

  @NonNull
  public final ImageView cusidListIvBack;

  @NonNull
  public final RelativeLayout cusidListRlLogin;

  @NonNull
  public final RelativeLayout cusidListRlNoresults;

  @NonNull
  public final RecyclerView cusidListRvOrders;

  /**
   * Called only from bind with six non-null children and the cast root, so every field is non-null
   * for the binding's whole life.
   */
  private ActivityCustomerIdListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cusidListBtnLogin, @NonNull FrameLayout cusidListFlProgressbar,
      @NonNull ImageView cusidListIvBack, @NonNull RelativeLayout cusidListRlLogin,
      @NonNull RelativeLayout cusidListRlNoresults, @NonNull RecyclerView cusidListRvOrders) {
    this.rootView = rootView;
    this.cusidListBtnLogin = cusidListBtnLogin;
    this.cusidListFlProgressbar = cusidListFlProgressbar;
    this.cusidListIvBack = cusidListIvBack;
    this.cusidListRlLogin = cusidListRlLogin;
    this.cusidListRlNoresults = cusidListRlNoresults;
    this.cusidListRvOrders = cusidListRvOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerIdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a container: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerIdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own ConstraintLayout, and addView
    // below does the attaching only if asked.
    View root = inflater.inflate(R.layout.activity_customer_id_list, parent, false);
    // A true flag with a null parent fails at addView, so callers must supply a container whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerIdListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every null lookup leave with one break, keeping the failing id in id
    // for the error message.
    missingId: {
      // Checks run top to bottom, and the first absent view ends the method, so at most one
      // missing id is ever reported per call.
      id = R.id.cusid_list_btn_login;
      Button cusidListBtnLogin = ViewBindings.findChildViewById(rootView, id);
      if (cusidListBtnLogin == null) {
        break missingId;
      }

      id = R.id.cusid_list_fl_progressbar;
      FrameLayout cusidListFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (cusidListFlProgressbar == null) {
        break missingId;
      }

      id = R.id.cusid_list_iv_back;
      ImageView cusidListIvBack = ViewBindings.findChildViewById(rootView, id);
      if (cusidListIvBack == null) {
        break missingId;
      }

      id = R.id.cusid_list_rl_login;
      RelativeLayout cusidListRlLogin = ViewBindings.findChildViewById(rootView, id);
      if (cusidListRlLogin == null) {
        break missingId;
      }

      id = R.id.cusid_list_rl_noresults;
      RelativeLayout cusidListRlNoresults = ViewBindings.findChildViewById(rootView, id);
      if (cusidListRlNoresults == null) {
        break missingId;
      }

      id = R.id.cusid_list_rv_orders;
      // The view's class is checked at this assignment. A non-RecyclerView under this id throws
      // ClassCastException rather than the missing-id error.
      RecyclerView cusidListRvOrders = ViewBindings.findChildViewById(rootView, id);
      if (cusidListRvOrders == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has succeeded.
      return new ActivityCustomerIdListBinding((ConstraintLayout) rootView, cusidListBtnLogin,
          cusidListFlProgressbar, cusidListIvBack, cusidListRlLogin, cusidListRlNoresults,
          cusidListRvOrders);
    }
    // For example, if only cusid_list_rl_noresults is absent, the first four lookups pass and the
    // message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
