/*
 * Binds the input-selection layout, a proceed button, a card container, two parent layouts, a
 * spinner and its label, to typed fields. inflate creates R.layout.fragment_input_selection,
 * optionally adds it to a parent and passes the root to bind, which looks up each id in order and
 * either builds the binding or throws naming the first id it could not find. getRoot returns that
 * root as a FrameLayout.
 */
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.payment.R;

public final class FragmentInputSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnProceed;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final Spinner spinnerSp;

  @NonNull
  public final TextView txtSpLabel;

  private FragmentInputSelectionBinding(@NonNull FrameLayout rootView, @NonNull Button btnProceed,
      @NonNull CardView cardContainer, @NonNull LinearLayout llParent,
      @NonNull RelativeLayout rlParent, @NonNull Spinner spinnerSp, @NonNull TextView txtSpLabel) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cardContainer = cardContainer;
    this.llParent = llParent;
    this.rlParent = rlParent;
    this.spinnerSp = spinnerSp;
    this.txtSpLabel = txtSpLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachment off the call returns the layout root itself, which bind later casts to
    // FrameLayout; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_input_selection, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputSelectionBinding bind(@NonNull View rootView) {
    // The first lookup that fails leaves the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.btn_proceed;
      Button btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      // This id is camel case unlike the others; it must match the layout's spelling exactly, or
      // the lookup returns null and bind throws.
      id = R.id.cardContainer;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.ll_parent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.rl_parent;
      RelativeLayout rlParent = ViewBindings.findChildViewById(rootView, id);
      if (rlParent == null) {
        break missingId;
      }

      id = R.id.spinner_sp;
      Spinner spinnerSp = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSp == null) {
        break missingId;
      }

      id = R.id.txt_sp_label;
      TextView txtSpLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSpLabel == null) {
        break missingId;
      }

      // The cast holds only when bind was given this layout's root; any other root view type
      // throws ClassCastException here.
      return new FragmentInputSelectionBinding((FrameLayout) rootView, btnProceed, cardContainer,
          llParent, rlParent, spinnerSp, txtSpLabel);
    }
    // After the break, id still holds the failed lookup: if spinner_sp is missing, id is
    // R.id.spinner_sp and txt_sp_label is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
