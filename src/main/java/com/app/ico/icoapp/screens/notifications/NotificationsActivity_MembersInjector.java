/*
 * Fills the activity's injected database field from a Provider. injectMembers rejects a null
 * activity, while the static injectDatabase sets the field with no null check.
 */
package com.app.ico.icoapp.screens.notifications;

import com.app.ico.icoapp.storage.database.DatabaseHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationsActivity_MembersInjector
    implements MembersInjector<NotificationsActivity> {
  private final Provider<DatabaseHelper> databaseProvider;

  public NotificationsActivity_MembersInjector(Provider<DatabaseHelper> databaseProvider) {
    // The assert runs only when Java assertions are enabled, so otherwise a null provider fails
    // later, on the first get.
    assert databaseProvider != null;
    this.databaseProvider = databaseProvider;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<DatabaseHelper> databaseProvider) {
    return new NotificationsActivity_MembersInjector(databaseProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again rather than reusing a value from an earlier call.
    instance.database = databaseProvider.get();
  }

  public static void injectDatabase(
      NotificationsActivity instance, Provider<DatabaseHelper> databaseProvider) {
    instance.database = databaseProvider.get();
  }
}
