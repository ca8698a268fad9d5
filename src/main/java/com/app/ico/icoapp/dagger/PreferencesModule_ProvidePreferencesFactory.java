/*
 * Calls PreferencesModule.providePreferences on each get and turns a null result into a
 * NullPointerException with the message shown. DaggerAppComponent wraps this in DoubleCheck, so
 * only one SharedPrefsHelper is made.
 */
package com.app.ico.icoapp.dagger;

import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A {@link Factory} for generated {@link PreferencesModule#providePreferences()} Dagger provider methods. */
public final class PreferencesModule_ProvidePreferencesFactory implements Factory<PreferenceHelper> {
  private final PreferencesModule module;

  public PreferencesModule_ProvidePreferencesFactory(PreferencesModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PreferenceHelper get() {
    return Preconditions.checkNotNull(
        module.providePreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PreferenceHelper> create(PreferencesModule module) {
    return new PreferencesModule_ProvidePreferencesFactory(module);
  }

  /** Proxies {@link PreferencesModule#providePreferences()}. */
  public static PreferenceHelper proxyProvidePreferences(PreferencesModule instance) {
    // Calls the module directly, skipping the null check in get.
    return instance.providePreferences();
  }
}
