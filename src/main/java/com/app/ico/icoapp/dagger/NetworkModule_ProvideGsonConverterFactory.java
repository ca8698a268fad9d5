/*
 * Dagger provider of the Retrofit Converter.Factory built by NetworkModule.provideGsonConverter.
 * The module is fixed at construction. Every get() calls the module again, and a null result
 * becomes a NullPointerException with the non-@Nullable message. create() wraps a module in a new
 * factory, and proxyProvideGsonConverter skips the null check.
 */
package com.app.ico.icoapp.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

/** A {@link Factory} for generated {@link NetworkModule#provideGsonConverter()} Dagger provider methods. */
public final class NetworkModule_ProvideGsonConverterFactory implements Factory<Converter.Factory> {
  private final NetworkModule module;

  public NetworkModule_ProvideGsonConverterFactory(NetworkModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    // This class caches nothing, so whether callers share one converter depends on the module and
    // on how the component wraps this factory.
    return Preconditions.checkNotNull(
        module.provideGsonConverter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Converter.Factory> create(NetworkModule module) {
    return new NetworkModule_ProvideGsonConverterFactory(module);
  }

  /** Proxies {@link NetworkModule#provideGsonConverter()}. */
  public static Converter.Factory proxyProvideGsonConverter(NetworkModule instance) {
    return instance.provideGsonConverter();
  }
}
