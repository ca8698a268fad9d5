/*
 * Dagger factory for RoomDbHelper: it holds an Application provider and builds a new helper, with
 * its own Room database, on each get(). Any single-instance behaviour must come from the
 * component's scope, not from this class.
 */
package com.app.ico.icoapp.storage.database;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomDbHelper_Factory implements Factory<RoomDbHelper> {
  private final Provider<Application> applicationProvider;

  public RoomDbHelper_Factory(Provider<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RoomDbHelper get() {
    return new RoomDbHelper(applicationProvider.get());
  }

  public static Factory<RoomDbHelper> create(Provider<Application> applicationProvider) {
    return new RoomDbHelper_Factory(applicationProvider);
  }
}
