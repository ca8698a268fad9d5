/*
 * Dagger factory that builds a new SharedPrefsHelper on each get call. It takes the
 * SharedPreferences from the injected provider at that moment, not at construction.
 */
package com.app.ico.icoapp.storage.sharedpreference;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedPrefsHelper_Factory implements Factory<SharedPrefsHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public SharedPrefsHelper_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    // Rejects a null provider only when Java assertions are enabled.
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public SharedPrefsHelper get() {
    return new SharedPrefsHelper(sharedPreferencesProvider.get());
  }

  public static Factory<SharedPrefsHelper> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SharedPrefsHelper_Factory(sharedPreferencesProvider);
  }
}
