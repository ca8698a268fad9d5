/*
 * Assembles Retrofit from four providers (converter, call adapter, base url and OkHttp client) by
 * passing their current values to NetworkModule.provideRetrofit. It holds only providers, so
 * nothing is built until get is called, and each get builds a fresh Retrofit. The single shared
 * instance in the app comes from the DoubleCheck wrapper applied in DaggerAppComponent.
 */
package com.app.ico.icoapp.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/** A {@link Factory} for generated {@link NetworkModule#provideRetrofit(Converter.Factory, RxJava2CallAdapterFactory, String, OkHttpClient)} Dagger provider methods. */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Every argument must be non-null; with assertions enabled a null fails here, otherwise it fails
   * later when get dereferences it.
   */
  public NetworkModule_ProvideRetrofitFactory(
      NetworkModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    assert module != null;
    this.module = module;
    assert converterProvider != null;
    this.converterProvider = converterProvider;
    assert rxAdapterProvider != null;
    this.rxAdapterProvider = rxAdapterProvider;
    assert baseUrlProvider != null;
    this.baseUrlProvider = baseUrlProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are queried in parameter order. A cached provider returns its stored instance,
    // while the base-url provider recomputes the url on each call.
    return Preconditions.checkNotNull(
        module.provideRetrofit(
            converterProvider.get(),
            rxAdapterProvider.get(),
            baseUrlProvider.get(),
            okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(
      NetworkModule module,
      Provider<Converter.Factory> converterProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterProvider,
      Provider<String> baseUrlProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRetrofitFactory(
        module, converterProvider, rxAdapterProvider, baseUrlProvider, okHttpClientProvider);
  }

  /** Proxies {@link NetworkModule#provideRetrofit(Converter.Factory, RxJava2CallAdapterFactory, String, OkHttpClient)}. */
  public static Retrofit proxyProvideRetrofit(
      NetworkModule instance,
      Converter.Factory converter,
      RxJava2CallAdapterFactory rxAdapter,
      String baseUrl,
      OkHttpClient okHttpClient) {
    // No null check, unlike get.
    return instance.provideRetrofit(converter, rxAdapter, baseUrl, okHttpClient);
  }
}
