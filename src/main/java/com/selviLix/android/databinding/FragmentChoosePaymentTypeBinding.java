/*
 * Gives typed access to the eight required views of fragment_choose_payment_type: a toolbar, two
 * LinearLayouts, a radio group, two radio buttons, a proceed button and a Lottie view. inflate
 * builds the tree, and bind looks the views up by ID in the order of the fields. bind constructs
 * the binding only when all of them are present. A view that cannot be found ends bind with an
 * exception naming it, so no binding ever exists with a null field.
 */
package com.selviLix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviLix.android.R;

/**
 * Holds the views of fragment_choose_payment_type.
 */
public final class FragmentChoosePaymentTypeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it must be the LinearLayout at the root of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar choosePaymentTypeMaterialToolbar;

  @NonNull
  public final LinearLayout choosePaymentTypeLayout;

  /**
   * bind checks only that the group and the two buttons each exist beneath the root, not that the
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup choosePaymentTypeRadioGroup;

  @NonNull
  public final RadioButton choosePaymentTypeRadioWallet;

  @NonNull
  public final RadioButton choosePaymentTypeRadioCashFree;

  @NonNull
  public final MaterialButton choosePaymentTypeProceedButton;

  @NonNull
  public final LinearLayout choosePaymentTypeProgressLayout;

  @NonNull
  public final LottieAnimationView choosePaymentTypeLottieView;

  /**
   * Called only from bind once every lookup has succeeded; the arguments follow the field order.
   */
  private FragmentChoosePaymentTypeBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar choosePaymentTypeMaterialToolbar, @NonNull LinearLayout choosePaymentTypeLayout, @NonNull RadioGroup choosePaymentTypeRadioGroup, @NonNull RadioButton choosePaymentTypeRadioWallet, @NonNull RadioButton choosePaymentTypeRadioCashFree, @NonNull MaterialButton choosePaymentTypeProceedButton, @NonNull LinearLayout choosePaymentTypeProgressLayout, @NonNull LottieAnimationView choosePaymentTypeLottieView) {
    this.rootView = rootView;
    this.choosePaymentTypeMaterialToolbar = choosePaymentTypeMaterialToolbar;
    this.choosePaymentTypeLayout = choosePaymentTypeLayout;
    this.choosePaymentTypeRadioGroup = choosePaymentTypeRadioGroup;
    this.choosePaymentTypeRadioWallet = choosePaymentTypeRadioWallet;
    this.choosePaymentTypeRadioCashFree = choosePaymentTypeRadioCashFree;
    this.choosePaymentTypeProceedButton = choosePaymentTypeProceedButton;
    this.choosePaymentTypeProgressLayout = choosePaymentTypeProgressLayout;
    this.choosePaymentTypeLottieView = choosePaymentTypeLottieView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChoosePaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached root with no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChoosePaymentTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams here; attaching waits for the check below,
    // and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_choose_payment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a failure leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChoosePaymentTypeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if choosePaymentTypeRadioCashFree is absent, the first four lookups succeed and id
    // is set to its ID. The null check then breaks out, the remaining three views are never
    // searched, and the message names that button.
    missingId: {
      id = R.id.choosePaymentTypeMaterialToolbar;
      // findChildViewById searches every level below rootView, and if an ID repeats, the first
      // match in traversal order wins.
      MaterialToolbar choosePaymentTypeMaterialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeMaterialToolbar == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeLayout;
      LinearLayout choosePaymentTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLayout == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeRadioGroup;
      RadioGroup choosePaymentTypeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeRadioGroup == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeRadioWallet;
      RadioButton choosePaymentTypeRadioWallet = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeRadioWallet == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeRadioCashFree;
      RadioButton choosePaymentTypeRadioCashFree = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeRadioCashFree == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeProceedButton;
      MaterialButton choosePaymentTypeProceedButton = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeProceedButton == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeProgressLayout;
      LinearLayout choosePaymentTypeProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeProgressLayout == null) {
        break missingId;
      }

      id = R.id.choosePaymentTypeLottieView;
      LottieAnimationView choosePaymentTypeLottieView = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentTypeLottieView == null) {
        break missingId;
      }

      // The root cast is the last step, so a root of another type throws ClassCastException only
      // after all views were found.
      return new FragmentChoosePaymentTypeBinding((LinearLayout) rootView, choosePaymentTypeMaterialToolbar, choosePaymentTypeLayout, choosePaymentTypeRadioGroup, choosePaymentTypeRadioWallet, choosePaymentTypeRadioCashFree, choosePaymentTypeProceedButton, choosePaymentTypeProgressLayout, choosePaymentTypeLottieView);
    }
    // id holds the ID of the failed lookup, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
