/*
 * Binds the pop_agent_kotak layout to typed fields. inflate builds the view tree from that layout
 * and hands its root to bind. bind looks up four required buttons inside the root and wraps them,
 * with the root LinearLayout, in one holder. The root appears twice, as the private rootView
 * returned by getRoot() and as popOtpLlParent, so both refer to the same object. If a required
 * button is absent, bind throws rather than return a partly filled binding.
 */
package com.norbevel.norbevel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbevel.norbevel.R;

public final class PopAgentKotakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnKotakExistingCustomer;

  @NonNull
  public final Button btnKotakFullKyc;

  @NonNull
  public final Button btnKotakMitc;

  @NonNull
  public final Button btnKotakNewCustomer;

  /**
   * Not looked up by id: bind fills it by casting the root view itself, so it is the same
   * LinearLayout that getRoot() returns.
   */
  @NonNull
  public final LinearLayout popOtpLlParent;

  private PopAgentKotakBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnKotakExistingCustomer, @NonNull Button btnKotakFullKyc,
      @NonNull Button btnKotakMitc, @NonNull Button btnKotakNewCustomer,
      @NonNull LinearLayout popOtpLlParent) {
    this.rootView = rootView;
    this.btnKotakExistingCustomer = btnKotakExistingCustomer;
    this.btnKotakFullKyc = btnKotakFullKyc;
    this.btnKotakMitc = btnKotakMitc;
    this.btnKotakNewCustomer = btnKotakNewCustomer;
    this.popOtpLlParent = popOtpLlParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopAgentKotakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopAgentKotakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it; attaching is done by
    // hand below, so with attachToParent true the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.pop_agent_kotak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopAgentKotakBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing view is ever
    // reported; e.g. with btnKotakMitc absent, the two earlier buttons are found, id is left as
    // R.id.btnKotakMitc and btnKotakNewCustomer is never searched for.
    missingId: {
      id = R.id.btnKotakExistingCustomer;
      Button btnKotakExistingCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnKotakExistingCustomer == null) {
        break missingId;
      }

      id = R.id.btnKotakFullKyc;
      Button btnKotakFullKyc = ViewBindings.findChildViewById(rootView, id);
      if (btnKotakFullKyc == null) {
        break missingId;
      }

      id = R.id.btnKotakMitc;
      Button btnKotakMitc = ViewBindings.findChildViewById(rootView, id);
      if (btnKotakMitc == null) {
        break missingId;
      }

      id = R.id.btnKotakNewCustomer;
      Button btnKotakNewCustomer = ViewBindings.findChildViewById(rootView, id);
      if (btnKotakNewCustomer == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      LinearLayout popOtpLlParent = (LinearLayout) rootView;

      return new PopAgentKotakBinding((LinearLayout) rootView, btnKotakExistingCustomer,
          btnKotakFullKyc, btnKotakMitc, btnKotakNewCustomer, popOtpLlParent);
    }
    // getResourceName turns the numeric id into its "package:id/name" text so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
