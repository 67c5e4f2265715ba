/*
 * Gives typed access to the views of the low-balance recharge layout. Either inflate overload
 * builds the tree from R.layout.activity_low_balance_recharge and hands it to bind; bind can also
 * be called on an existing tree. bind looks up five child views by id and takes one field straight
 * from the root, building the object only when all are found. Fields are final and set once in the
 * private constructor.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

public final class ActivityLowBalanceRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button lowBalanceBtnSubmit;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout lowBalanceClParent;

  @NonNull
  public final EditText lowBalanceEtPhoneNumber;

  @NonNull
  public final FrameLayout lowBalanceFlProgressbar;

  @NonNull
  public final ImageView lowBalanceIvBack;

  @NonNull
  public final RelativeLayout lowBalanceRlNoresults;

  @NonNull
  public final RecyclerView lowBalanceRvOrders;

  /**
   * Only bind calls this, after each looked-up view has been checked for null.
   */
  private ActivityLowBalanceRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button lowBalanceBtnSubmit, @NonNull ConstraintLayout lowBalanceClParent,
      @NonNull EditText lowBalanceEtPhoneNumber, @NonNull FrameLayout lowBalanceFlProgressbar,
      @NonNull ImageView lowBalanceIvBack, @NonNull RelativeLayout lowBalanceRlNoresults,
      @NonNull RecyclerView lowBalanceRvOrders) {
    this.rootView = rootView;
    this.lowBalanceBtnSubmit = lowBalanceBtnSubmit;
    this.lowBalanceClParent = lowBalanceClParent;
    this.lowBalanceEtPhoneNumber = lowBalanceEtPhoneNumber;
    this.lowBalanceFlProgressbar = lowBalanceFlProgressbar;
    this.lowBalanceIvBack = lowBalanceIvBack;
    this.lowBalanceRlNoresults = lowBalanceRlNoresults;
    this.lowBalanceRvOrders = lowBalanceRvOrders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLowBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLowBalanceRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that bind receives the layout root rather than
    // parent. Attaching happens in the next step, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_low_balance_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLowBalanceRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so when a null result breaks out of the block, id
    // still names the view that was missing. Checks run in field order, and the first absent view
    // ends the search.
    missingId: {
      id = R.id.low_balance_btn_submit;
      Button lowBalanceBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceBtnSubmit == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. The cast runs before the later lookups,
      // so a root of another type throws ClassCastException even if views after this point are
      // also missing.
      ConstraintLayout lowBalanceClParent = (ConstraintLayout) rootView;

      id = R.id.low_balance_et_phone_number;
      EditText lowBalanceEtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceEtPhoneNumber == null) {
        break missingId;
      }

      id = R.id.low_balance_fl_progressbar;
      FrameLayout lowBalanceFlProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceFlProgressbar == null) {
        break missingId;
      }

      id = R.id.low_balance_iv_back;
      ImageView lowBalanceIvBack = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceIvBack == null) {
        break missingId;
      }

      id = R.id.low_balance_rl_noresults;
      RelativeLayout lowBalanceRlNoresults = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceRlNoresults == null) {
        break missingId;
      }

      id = R.id.low_balance_rv_orders;
      RecyclerView lowBalanceRvOrders = ViewBindings.findChildViewById(rootView, id);
      if (lowBalanceRvOrders == null) {
        break missingId;
      }

      // Casts the same object as lowBalanceClParent, so both constructor arguments refer to one
      // view.
      return new ActivityLowBalanceRechargeBinding((ConstraintLayout) rootView, lowBalanceBtnSubmit,
          lowBalanceClParent, lowBalanceEtPhoneNumber, lowBalanceFlProgressbar, lowBalanceIvBack,
          lowBalanceRlNoresults, lowBalanceRvOrders);
    }
    // Reached only through a break. The id is turned into its full resource name so the error
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
