/*
 * Binds the three required views of fragment_add_to_wallet and also carries a callback slot for
 * the layout's data-binding variable. inflate builds the tree and bind checks each view by ID in
 * turn. The private constructor runs only when all three were found. The callback is not part of
 * that path and stays null until setCallback is called.
 */
package com.selviLix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selviLix.android.R;

/**
 * Holds the views of fragment_add_to_wallet.
 */
public final class FragmentAddToWalletBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar addToWalletToolbar;

  @NonNull
  public final EditText addToWalletEditText;

  @NonNull
  public final MaterialButton addToWalletButton;

  /**
   * Neither bind nor the constructor sets it, and nothing in this class calls into it, so it only
   * holds what setCallback stored.
   */
  @Nullable
  private com.selviLix.android.ui.fragments.wallet.AddToWalletFragment callback;

  /** The layout's data-binding variable: the fragment that handles its clicks. */
  public void setCallback(@Nullable com.selviLix.android.ui.fragments.wallet.AddToWalletFragment callback) {
    this.callback = callback;
  }

  /**
   * Returns the last value given to setCallback, or null if it was never set or was cleared with
   * null.
   */
  @Nullable
  public com.selviLix.android.ui.fragments.wallet.AddToWalletFragment getCallback() {
    return callback;
  }

  private FragmentAddToWalletBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar addToWalletToolbar, @NonNull EditText addToWalletEditText, @NonNull MaterialButton addToWalletButton) {
    this.rootView = rootView;
    this.addToWalletToolbar = addToWalletToolbar;
    this.addToWalletEditText = addToWalletEditText;
    this.addToWalletButton = addToWalletButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddToWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddToWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_to_wallet, parent, false);
    // attachToParent true with a null parent fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddToWalletBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup; reaching its return means the toolbar, edit text
    // and button all exist.
    missingId: {
      id = R.id.addToWalletToolbar;
      MaterialToolbar addToWalletToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addToWalletToolbar == null) {
        break missingId;
      }

      id = R.id.addToWalletEditText;
      EditText addToWalletEditText = ViewBindings.findChildViewById(rootView, id);
      if (addToWalletEditText == null) {
        break missingId;
      }

      id = R.id.addToWalletButton;
      MaterialButton addToWalletButton = ViewBindings.findChildViewById(rootView, id);
      if (addToWalletButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new FragmentAddToWalletBinding((LinearLayout) rootView, addToWalletToolbar, addToWalletEditText, addToWalletButton);
    }
    // id still holds the failed lookup's ID, for example R.id.addToWalletEditText when only the
    // toolbar was found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
