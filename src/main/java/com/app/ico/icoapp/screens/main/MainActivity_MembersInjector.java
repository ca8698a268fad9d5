/*
 * A Dagger members injector for MainActivity: it holds one provider per injected field, and
 * injectMembers assigns each field from its provider's get(). The static inject methods set a
 * single field in the same way.
 */
package com.app.ico.icoapp.screens.main;

import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<IcoApi> serviceProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<PreferenceHelper> preferencesProvider;

  public MainActivity_MembersInjector(
      Provider<IcoApi> serviceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection time.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<IcoApi> serviceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    return new MainActivity_MembersInjector(serviceProvider, databaseProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target fails here with a message, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether get() returns a shared or a fresh instance depends on how that type is bound in the
    // component.
    instance.service = serviceProvider.get();
    instance.database = databaseProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static void injectService(MainActivity instance, Provider<IcoApi> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectDatabase(MainActivity instance, Provider<DatabaseHelper> databaseProvider) {
    instance.database = databaseProvider.get();
  }

  public static void injectPreferences(MainActivity instance, Provider<PreferenceHelper> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
