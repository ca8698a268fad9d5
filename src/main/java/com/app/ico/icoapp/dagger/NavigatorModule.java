/*
 * Provides one singleton-scoped Navigator built around the Activity supplied by the graph, exposed
 * only as INavigator.
 */
package com.app.ico.icoapp.dagger;

import android.app.Activity;

import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.navigator.Navigator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class NavigatorModule {

    @Provides
    @Singleton
    INavigator provideNavigator(Activity activity) {
        return new Navigator(activity);
    }

}
