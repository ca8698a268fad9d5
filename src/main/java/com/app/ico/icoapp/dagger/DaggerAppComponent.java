/*
 * Concrete graph behind AppComponent. The Builder collects module instances, and build checks them
 * and calls the constructor, which runs initialize once to wire every provider in dependency
 * order. The three inject methods then hand each activity to its members injector. Most providers
 * are wrapped by DoubleCheck, so the first get builds the object and every later get, from any
 * activity, returns that same instance. The base-url provider is the one provider left unwrapped.
 */
package com.app.ico.icoapp.dagger;

import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.details.DetailsActivity_MembersInjector;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.screens.main.MainActivity_MembersInjector;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity_MembersInjector;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * One members injector per activity type, created in initialize and reused for every inject
   * call.
   */
  private MembersInjector<DetailsActivity> detailsActivityMembersInjector;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private MembersInjector<NotificationsActivity> notificationsActivityMembersInjector;

  /**
   * Not cached, so each get reads serverUrl again, but it is only asked when the cached Retrofit
   * is first built.
   */
  private Provider<String> provideBaseUrlProvider;

  private Provider<DatabaseHelper> provideDatabaseProvider;

  private Provider<IcoApi> provideIcoApiProvider;

  private Provider<Converter.Factory> provideGsonConverterProvider;

  private Provider<RxJava2CallAdapterFactory> provideRxAdapterProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<PreferenceHelper> providePreferencesProvider;

  /**
   * Private, so instances come only from Builder.build, which has already validated the modules.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at creation, so its
   * inputs must be assigned first. Moving the Retrofit line above the HTTP client line would pass
   * null and fail its assert when assertions are enabled.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideGsonConverterProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonConverterFactory.create(builder.networkModule));
    this.provideRxAdapterProvider =
        DoubleCheck.provider(NetworkModule_ProvideRxAdapterFactory.create(builder.networkModule));
    this.provideBaseUrlProvider =
        NetworkModule_ProvideBaseUrlFactory.create(builder.networkModule);
    this.provideHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpClientFactory.create(builder.networkModule));
    // Retrofit pulls converter, call adapter, base url and client on its first get, and
    // DoubleCheck then keeps it, so later changes to the ico.server property have no effect.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule,
                provideGsonConverterProvider,
                provideRxAdapterProvider,
                provideBaseUrlProvider,
                provideHttpClientProvider));
    this.provideIcoApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideIcoApiFactory.create(
                builder.networkModule, provideRetrofitProvider));
    this.provideDatabaseProvider =
        DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(builder.databaseModule));
    this.providePreferencesProvider =
        DoubleCheck.provider(
            PreferencesModule_ProvidePreferencesFactory.create(builder.preferencesModule));
    // MainActivity and DetailsActivity get the same three singletons (API, database and
    // preferences); NotificationsActivity below gets only the database.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            provideIcoApiProvider, provideDatabaseProvider, providePreferencesProvider);
    this.detailsActivityMembersInjector =
        DetailsActivity_MembersInjector.create(
            provideIcoApiProvider, provideDatabaseProvider, providePreferencesProvider);
    this.notificationsActivityMembersInjector =
        NotificationsActivity_MembersInjector.create(provideDatabaseProvider);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Providers are lazy, so the first inject call is what actually builds the network stack,
    // database and preferences objects.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(DetailsActivity detailsActivity) {
    detailsActivityMembersInjector.injectMembers(detailsActivity);
  }

  @Override
  public void inject(NotificationsActivity notificationsActivity) {
    notificationsActivityMembersInjector.injectMembers(notificationsActivity);
  }

  /**
   * Setters may be called in any order, and each rejects null with a NullPointerException.
   */
  public static final class Builder {
    private PreferencesModule preferencesModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * NetworkModule has a no-argument constructor, so a default is made when none was set, while
     * the database and preferences modules need an Application and cause IllegalStateException if
     * missing. For example, BaseApp sets both, so only the network default applies.
     */
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        throw new IllegalStateException(DatabaseModule.class.getCanonicalName() + " must be set");
      }
      if (preferencesModule == null) {
        throw new IllegalStateException(PreferencesModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Only checks for null and returns the builder; the module is not kept and build uses nothing
     * from it. The same holds for appModule below.
     */
    @Deprecated
    public Builder navigatorModule(NavigatorModule navigatorModule) {
      Preconditions.checkNotNull(navigatorModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
