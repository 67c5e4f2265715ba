// Generated form of a view binding: the empty FastTagFragment
package com.norbevel.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.norbevel.payment.R;
import java.lang.Override;

/**
 * Binds fast_tag_fragment by its FrameLayout root alone. With no child fields, bind looks up no
 * ids and has nothing to report missing.
 */
public final class FastTagFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FastTagFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FastTagFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FastTagFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached by addView only when asked, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fast_tag_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FastTagFragmentBinding bind(@NonNull View rootView) {
      // Binding succeeds for any FrameLayout root; any other root type throws ClassCastException.
      return new FastTagFragmentBinding((FrameLayout) rootView);
  }
}
