/*
 * Builds an INavigator by asking the Activity provider for an activity on every get and passing it
 * to NavigatorModule.provideNavigator. Any reuse of the result has to come from a wrapper around
 * this factory.
 */
package com.app.ico.icoapp.dagger;

import android.app.Activity;

import com.app.ico.icoapp.navigator.INavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/** A {@link Factory} for generated {@link NavigatorModule#provideNavigator} Dagger provider methods. */
public final class NavigatorModule_ProvideNavigatorFactory implements Factory<INavigator> {
  private final NavigatorModule module;

  private final Provider<Activity> activityProvider;

  public NavigatorModule_ProvideNavigatorFactory(
      NavigatorModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public INavigator get() {
    // A null result from the module becomes a NullPointerException carrying this message instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideNavigator(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<INavigator> create(
      NavigatorModule module, Provider<Activity> activityProvider) {
    return new NavigatorModule_ProvideNavigatorFactory(module, activityProvider);
  }

  /** Proxies {@link NavigatorModule#provideNavigator}. */
  public static INavigator proxyProvideNavigator(NavigatorModule instance, Activity activity) {
    // Skips the null check done in get.
    return instance.provideNavigator(activity);
  }
}
