/*
 * Dagger provider of the RxJava2CallAdapterFactory that lets Retrofit return Observables. It calls
 * NetworkModule.provideRxAdapter on its stored module for each get() and rejects a null result
 * with a NullPointerException. create() builds a factory around a module, and
 * proxyProvideRxAdapter calls the module method directly, without the null check.
 */
package com.app.ico.icoapp.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** A {@link Factory} for generated {@link NetworkModule#provideRxAdapter()} Dagger provider methods. */
public final class NetworkModule_ProvideRxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetworkModule module;

  public NetworkModule_ProvideRxAdapterFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    // Checked on every call, so a module that sometimes returns null fails only on those calls.
    return Preconditions.checkNotNull(
        module.provideRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxJava2CallAdapterFactory> create(NetworkModule module) {
    return new NetworkModule_ProvideRxAdapterFactory(module);
  }

  /** Proxies {@link NetworkModule#provideRxAdapter()}. */
  public static RxJava2CallAdapterFactory proxyProvideRxAdapter(NetworkModule instance) {
    return instance.provideRxAdapter();
  }
}
