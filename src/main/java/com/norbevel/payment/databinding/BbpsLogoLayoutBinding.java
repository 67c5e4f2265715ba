// Generated form of a view binding: the BBPS logo strip included by the payment screens
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.norbevel.payment.R;
import java.lang.Override;

/**
 * Binds only the root LinearLayout of bbps_logo_layout. It exposes no child views, so binding
 * checks no ids and cannot fail on a missing one.
 */
public final class BbpsLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private BbpsLogoLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbpsLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbpsLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added afterwards; a true attachToParent with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.bbps_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbpsLogoLayoutBinding bind(@NonNull View rootView) {
      // The only check is the cast: a root that is not a LinearLayout throws ClassCastException.
      return new BbpsLogoLayoutBinding((LinearLayout) rootView);
  }
}
