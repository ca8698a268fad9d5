/*
 * Fills the three injected fields of a DetailsActivity from providers. injectMembers calls get
 * once on each provider per call and assigns each result to its field. The static methods each set
 * one field the same way, without the other two.
 */
package com.app.ico.icoapp.screens.details;

import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsActivity_MembersInjector implements MembersInjector<DetailsActivity> {
  private final Provider<IcoApi> serviceProvider;

  private final Provider<DatabaseHelper> databaseProvider;

  private final Provider<PreferenceHelper> preferencesProvider;

  public DetailsActivity_MembersInjector(
      Provider<IcoApi> serviceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at the first get.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(DetailsActivity instance) {
    // A null activity fails here with a clear message rather than at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
    instance.database = databaseProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  public static MembersInjector<DetailsActivity> create(
      Provider<IcoApi> serviceProvider,
      Provider<DatabaseHelper> databaseProvider,
      Provider<PreferenceHelper> preferencesProvider) {
    return new DetailsActivity_MembersInjector(serviceProvider, databaseProvider, preferencesProvider);
  }

  /**
   * Unlike injectMembers, these single-field setters do not check instance for null, so a null
   * instance throws at the assignment.
   */
  public static void injectService(DetailsActivity instance, Provider<IcoApi> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectDatabase(DetailsActivity instance, Provider<DatabaseHelper> databaseProvider) {
    instance.database = databaseProvider.get();
  }

  public static void injectPreferences(DetailsActivity instance, Provider<PreferenceHelper> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }
}
