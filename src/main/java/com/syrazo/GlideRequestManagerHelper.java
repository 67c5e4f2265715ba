/*
 * Casts Glide's request manager for an activity to GlideRequestManager. The cast throws
 * ClassCastException unless Glide builds that type.
 */
package com.syrazo;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideRequestManagerHelper {
  @NonNull
  public static GlideRequestManager with(@NonNull FragmentActivity activity) {
    return (GlideRequestManager) Glide.with(activity);
  }
}
