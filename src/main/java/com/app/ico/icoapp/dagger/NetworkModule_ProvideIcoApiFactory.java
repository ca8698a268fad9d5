/*
 * Each get fetches Retrofit from its provider, asks NetworkModule to create the API interface from
 * it, and throws NullPointerException with the message below if the module returns null.
 * DaggerAppComponent wraps this in DoubleCheck, so in the app only the first get does this work.
 */
package com.app.ico.icoapp.dagger;

import com.app.ico.icoapp.network.IcoApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/** A {@link Factory} for generated {@link NetworkModule#provideIcoApi(Retrofit)} Dagger provider methods. */
public final class NetworkModule_ProvideIcoApiFactory implements Factory<IcoApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIcoApiFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IcoApi get() {
    return Preconditions.checkNotNull(
        module.provideIcoApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IcoApi> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIcoApiFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetworkModule#provideIcoApi(Retrofit)}. */
  public static IcoApi proxyProvideIcoApi(NetworkModule instance, Retrofit retrofit) {
    // Bypasses the null check applied in get.
    return instance.provideIcoApi(retrofit);
  }
}
