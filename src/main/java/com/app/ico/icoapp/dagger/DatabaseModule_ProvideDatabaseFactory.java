/*
 * Adapts DatabaseModule.provideDatabase to Dagger's Factory interface. get calls the module afresh
 * each time and throws NullPointerException if it returns null, and caching is left to the
 * DoubleCheck wrapper added in DaggerAppComponent.
 */
package com.app.ico.icoapp.dagger;

import com.app.ico.icoapp.storage.database.DatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/** A {@link Factory} for generated {@link DatabaseModule#provideDatabase()} Dagger provider methods. */
public final class DatabaseModule_ProvideDatabaseFactory implements Factory<DatabaseHelper> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseFactory(DatabaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return Preconditions.checkNotNull(
        module.provideDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseFactory(module);
  }

  /** Proxies {@link DatabaseModule#provideDatabase()}. */
  public static DatabaseHelper proxyProvideDatabase(DatabaseModule instance) {
    // Calls the module directly, without the null check that get applies.
    return instance.provideDatabase();
  }
}
