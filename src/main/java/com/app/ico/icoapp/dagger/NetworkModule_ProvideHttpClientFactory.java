/*
 * Dagger provider of the OkHttpClient from NetworkModule.provideHttpClient, bound to one module
 * instance. get() calls the module every time and turns a null result into a NullPointerException.
 * create() returns a new factory for a module. The static proxy gives the module's result straight
 * back, with no check.
 */
package com.app.ico.icoapp.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

/** A {@link Factory} for generated {@link NetworkModule#provideHttpClient()} Dagger provider methods. */
public final class NetworkModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  public NetworkModule_ProvideHttpClientFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // A fresh call per get(): any reuse of one client comes from the module or the component, not
    // from here.
    return Preconditions.checkNotNull(
        module.provideHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(NetworkModule module) {
    return new NetworkModule_ProvideHttpClientFactory(module);
  }

  /** Proxies {@link NetworkModule#provideHttpClient()}. */
  public static OkHttpClient proxyProvideHttpClient(NetworkModule instance) {
    return instance.provideHttpClient();
  }
}
