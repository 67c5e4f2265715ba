// Stand-in for the class Glide's annotation processor (com.github.bumptech.glide:compiler, not run by
// this build) generates for the app: it hands Glide the KYC SDK's com.syrazo.GlideRequestManagerFactory,
// so Glide.with(...) builds the GlideRequestManager that GlideRequestManagerHelper casts to.
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.syrazo.GlideRequestManagerFactory;

import java.util.Collections;
import java.util.Set;

/**
 * Package-private and final, so it is reachable only from within com.bumptech.glide.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  /**
   * The context is not used.
   */
  GeneratedAppGlideModuleImpl(Context context) {
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    // An empty set, so no modules are excluded.
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    // Each call returns a new GlideRequestManagerFactory, which RequestManagerRetriever then uses
    // to create the request managers Glide.with returns.
    return new GlideRequestManagerFactory();
  }
}
