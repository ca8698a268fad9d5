/*
 * Declares the app-wide singleton graph drawn from five modules, with one inject method per
 * activity type that fills that activity's injectable fields from the shared objects.
 */
package com.app.ico.icoapp.dagger;

import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        NetworkModule.class,
        DatabaseModule.class,
        NavigatorModule.class,
        PreferencesModule.class
})
public interface AppComponent {

    void inject(MainActivity mainActivity);

    void inject(DetailsActivity detailsActivity);

    void inject(NotificationsActivity notificationsActivity);
}
