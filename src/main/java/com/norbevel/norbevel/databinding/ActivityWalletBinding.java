/*
 * Binds the wallet layout, R.layout.activity_wallet, and exposes its CoordinatorLayout root plus
 * twenty-one looked-up children as final fields. clContainer is not looked up at all. It is the
 * root itself, so getRoot and clContainer return the same object. The inflate overloads create the
 * tree and delegate to bind. bind checks the children one by one and throws a NullPointerException
 * naming the first ID it cannot find, so a returned binding has no null fields.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class ActivityWalletBinding implements ViewBinding {
  /**
   * The {@link CoordinatorLayout}.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The {@link Button} ID: {@code btnAddMoney}
   */
  @NonNull
  public final Button btnAddMoney;

  /**
   * The {@link Button} ID: {@code btnReset}
   */
  @NonNull
  public final Button btnReset;

  /**
   * The root {@link CoordinatorLayout}.
   */
  @NonNull
  public final CoordinatorLayout clContainer;

  /**
   * The {@link EditText} ID: {@code etAmount}
   */
  @NonNull
  public final EditText etAmount;

  /**
   * The {@link FrameLayout} ID: {@code fl_progressbar}
   */
  @NonNull
  public final FrameLayout flProgressbar;

  /**
   * The {@link ImageView} ID: {@code iv_back}
   */
  @NonNull
  public final ImageView ivBack;

  /**
   * The {@link LinearLayout} ID: {@code ll_bbps}
   */
  @NonNull
  public final LinearLayout llBbps;

  /**
   * The {@link LinearLayout} ID: {@code ll_buy_fastag}
   */
  @NonNull
  public final LinearLayout llBuyFastag;

  /**
   * The {@link LinearLayout} ID: {@code ll_insurance}
   */
  @NonNull
  public final LinearLayout llInsurance;

  /**
   * The {@link LinearLayout} ID: {@code ll_recharge}
   */
  @NonNull
  public final LinearLayout llRecharge;

  /**
   * The {@link LinearLayout} ID: {@code llShortcuts}
   */
  @NonNull
  public final LinearLayout llShortcuts;

  /**
   * The {@link ProgressBar} ID: {@code pbBalance}
   */
  @NonNull
  public final ProgressBar pbBalance;

  /**
   * The {@link ProgressBar} ID: {@code pbTransactions}
   */
  @NonNull
  public final ProgressBar pbTransactions;

  /**
   * The {@link RecyclerView} ID: {@code rvTransactions}
   */
  @NonNull
  public final RecyclerView rvTransactions;

  /**
   * The {@link NestedScrollView} ID: {@code scrollview}
   */
  @NonNull
  public final NestedScrollView scrollview;

  /**
   * The {@link TextView} ID: {@code tv_balance}
   */
  @NonNull
  public final TextView tvBalance;

  /**
   * The {@link TextView} ID: {@code tvNoTransactions}
   */
  @NonNull
  public final TextView tvNoTransactions;

  /**
   * The {@link TextView} ID: {@code tvShortCut1}
   */
  @NonNull
  public final TextView tvShortCut1;

  /**
   * The {@link TextView} ID: {@code tvShortCut2}
   */
  @NonNull
  public final TextView tvShortCut2;

  /**
   * The {@link TextView} ID: {@code tvShortCut3}
   */
  @NonNull
  public final TextView tvShortCut3;

  /**
   * The {@link TextView} ID: {@code tvShortCut4}
   */
  @NonNull
  public final TextView tvShortCut4;

  /**
   * The {@link TextView} ID: {@code tvUserId}
   */
  @NonNull
  public final TextView tvUserId;

  /**
   * bind passes the same view as both rootView and clContainer, so these two fields always refer
   * to one object.
   */
  private ActivityWalletBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnAddMoney,
      @NonNull Button btnReset, @NonNull CoordinatorLayout clContainer, @NonNull EditText etAmount,
      @NonNull FrameLayout flProgressbar, @NonNull ImageView ivBack, @NonNull LinearLayout llBbps,
      @NonNull LinearLayout llBuyFastag, @NonNull LinearLayout llInsurance,
      @NonNull LinearLayout llRecharge, @NonNull LinearLayout llShortcuts,
      @NonNull ProgressBar pbBalance, @NonNull ProgressBar pbTransactions,
      @NonNull RecyclerView rvTransactions, @NonNull NestedScrollView scrollview,
      @NonNull TextView tvBalance, @NonNull TextView tvNoTransactions,
      @NonNull TextView tvShortCut1, @NonNull TextView tvShortCut2, @NonNull TextView tvShortCut3,
      @NonNull TextView tvShortCut4, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.btnAddMoney = btnAddMoney;
    this.btnReset = btnReset;
    this.clContainer = clContainer;
    this.etAmount = etAmount;
    this.flProgressbar = flProgressbar;
    this.ivBack = ivBack;
    this.llBbps = llBbps;
    this.llBuyFastag = llBuyFastag;
    this.llInsurance = llInsurance;
    this.llRecharge = llRecharge;
    this.llShortcuts = llShortcuts;
    this.pbBalance = pbBalance;
    this.pbTransactions = pbTransactions;
    this.rvTransactions = rvTransactions;
    this.scrollview = scrollview;
    this.tvBalance = tvBalance;
    this.tvNoTransactions = tvNoTransactions;
    this.tvShortCut1 = tvShortCut1;
    this.tvShortCut2 = tvShortCut2;
    this.tvShortCut3 = tvShortCut3;
    this.tvShortCut4 = tvShortCut4;
    this.tvUserId = tvUserId;
  }

  /**
   * Returns the root CoordinatorLayout, the same object that is also exposed as clContainer.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes produce no LayoutParams and
   * nothing is attached.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   */
  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the caller asks, so root is always the layout's own top view.
    // parent only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs. If a child is missing, it has already been added to
      // parent when the exception is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Resolves each required child in order; the first missing one breaks out so its ID can be reported.
    int id;
    missingId: {
      // id is set just before each lookup. After a break it holds the ID that returned null, and
      // no later ID is checked.
      id = R.id.btnAddMoney;
      Button btnAddMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMoney == null) {
        break missingId;
      }

      id = R.id.btnReset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // The root is cast here, between lookups. If btnAddMoney or btnReset is missing, the
      // missing-view error comes first. Otherwise a root that is not a CoordinatorLayout throws
      // ClassCastException before etAmount or any later ID is checked.
      CoordinatorLayout clContainer = (CoordinatorLayout) rootView;

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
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

      id = R.id.ll_bbps;
      LinearLayout llBbps = ViewBindings.findChildViewById(rootView, id);
      if (llBbps == null) {
        break missingId;
      }

      id = R.id.ll_buy_fastag;
      LinearLayout llBuyFastag = ViewBindings.findChildViewById(rootView, id);
      if (llBuyFastag == null) {
        break missingId;
      }

      id = R.id.ll_insurance;
      LinearLayout llInsurance = ViewBindings.findChildViewById(rootView, id);
      if (llInsurance == null) {
        break missingId;
      }

      id = R.id.ll_recharge;
      LinearLayout llRecharge = ViewBindings.findChildViewById(rootView, id);
      if (llRecharge == null) {
        break missingId;
      }

      id = R.id.llShortcuts;
      LinearLayout llShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (llShortcuts == null) {
        break missingId;
      }

      // The two ProgressBars are separate required views. Each must exist under its own ID even
      // though both have the same type.
      id = R.id.pbBalance;
      ProgressBar pbBalance = ViewBindings.findChildViewById(rootView, id);
      if (pbBalance == null) {
        break missingId;
      }

      id = R.id.pbTransactions;
      ProgressBar pbTransactions = ViewBindings.findChildViewById(rootView, id);
      if (pbTransactions == null) {
        break missingId;
      }

      // The layout must use androidx RecyclerView and NestedScrollView, or subclasses of them,
      // under these IDs. Any other class fails with ClassCastException at the assignment instead
      // of the missing-view message.
      id = R.id.rvTransactions;
      RecyclerView rvTransactions = ViewBindings.findChildViewById(rootView, id);
      if (rvTransactions == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvNoTransactions;
      TextView tvNoTransactions = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTransactions == null) {
        break missingId;
      }

      // The four shortcut TextViews are checked in numeric order, so with several missing the
      // lowest-numbered one is reported.
      id = R.id.tvShortCut1;
      TextView tvShortCut1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut1 == null) {
        break missingId;
      }

      id = R.id.tvShortCut2;
      TextView tvShortCut2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut2 == null) {
        break missingId;
      }

      id = R.id.tvShortCut3;
      TextView tvShortCut3 = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut3 == null) {
        break missingId;
      }

      id = R.id.tvShortCut4;
      TextView tvShortCut4 = ViewBindings.findChildViewById(rootView, id);
      if (tvShortCut4 == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // Casts the root a second time for the private rootView field. This cannot fail once the
      // earlier cast for clContainer has succeeded on the same object.
      return new ActivityWalletBinding((CoordinatorLayout) rootView, btnAddMoney, btnReset,
          clContainer, etAmount, flProgressbar, ivBack, llBbps, llBuyFastag, llInsurance, llRecharge,
          llShortcuts, pbBalance, pbTransactions, rvTransactions, scrollview, tvBalance,
          tvNoTransactions, tvShortCut1, tvShortCut2, tvShortCut3, tvShortCut4, tvUserId);
    }
    // getResourceName converts the failed numeric ID into its package:type/entry name for the
    // message. It throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
