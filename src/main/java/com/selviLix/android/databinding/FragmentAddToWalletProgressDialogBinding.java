/*
 * Gives direct access to the title, timer and Lottie animation views of
 * fragment_add_to_wallet_progress_dialog. Both inflate overloads end in bind. bind finds the three
 * views in that order beneath the root and builds the binding only when none is absent; otherwise
 * it throws naming the first ID not found.
 */
package com.selviLix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviLix.android.R;

/**
 * Holds the views of fragment_add_to_wallet_progress_dialog.
 */
public final class FragmentAddToWalletProgressDialogBinding implements ViewBinding {
  /**
   * The same object that inflate produced or that was passed to bind; getRoot hands it back
   * unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addToWalletProgressTitle;

  @NonNull
  public final TextView addToWalletProgressTimer;

  @NonNull
  public final LottieAnimationView addMoneyProgressLottieView;

  private FragmentAddToWalletProgressDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView addToWalletProgressTitle, @NonNull TextView addToWalletProgressTimer, @NonNull LottieAnimationView addMoneyProgressLottieView) {
    this.rootView = rootView;
    this.addToWalletProgressTitle = addToWalletProgressTitle;
    this.addToWalletProgressTimer = addToWalletProgressTimer;
    this.addMoneyProgressLottieView = addMoneyProgressLottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToWalletProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToWalletProgressDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the root comes back instead of parent and can be passed to bind.
    View root = inflater.inflate(R.layout.fragment_add_to_wallet_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToWalletProgressDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first miss: if the timer is absent, the Lottie view is never searched.
    missingId: {
      id = R.id.addToWalletProgressTitle;
      TextView addToWalletProgressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addToWalletProgressTitle == null) {
        break missingId;
      }

      id = R.id.addToWalletProgressTimer;
      TextView addToWalletProgressTimer = ViewBindings.findChildViewById(rootView, id);
      if (addToWalletProgressTimer == null) {
        break missingId;
      }

      id = R.id.addMoneyProgressLottieView;
      LottieAnimationView addMoneyProgressLottieView = ViewBindings.findChildViewById(rootView, id);
      if (addMoneyProgressLottieView == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout.
      return new FragmentAddToWalletProgressDialogBinding((LinearLayout) rootView, addToWalletProgressTitle, addToWalletProgressTimer, addMoneyProgressLottieView);
    }
    // getResourceName turns the int ID into a readable name for the message; NullPointerException
    // is unchecked, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
