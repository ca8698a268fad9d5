/*
 * Dagger provider of the server base URL string. Each get() asks the module held since
 * construction for the URL again, keeps no copy, and throws a NullPointerException if the module
 * returns null. create() is the usual way to build one, and the static proxy calls the module
 * directly without that null check.
 */
package com.app.ico.icoapp.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A {@link Factory} for generated {@link NetworkModule#provideBaseUrl()} Dagger provider methods. */
public final class NetworkModule_ProvideBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvideBaseUrlFactory(NetworkModule module) {
    // This check runs only when the JVM has assertions enabled; otherwise a null module fails
    // later, on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(NetworkModule module) {
    return new NetworkModule_ProvideBaseUrlFactory(module);
  }

  /** Proxies {@link NetworkModule#provideBaseUrl()}. */
  public static String proxyProvideBaseUrl(NetworkModule instance) {
    return instance.provideBaseUrl();
  }
}
