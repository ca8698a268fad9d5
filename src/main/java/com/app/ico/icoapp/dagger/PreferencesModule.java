/*
 * Provides the app's PreferenceHelper, a SharedPrefsHelper over a private preferences file,
 * created once per component.
 */
package com.app.ico.icoapp.dagger;

import android.app.Application;
import android.content.Context;

import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;
import com.app.ico.icoapp.storage.sharedpreference.SharedPrefsHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class PreferencesModule {

    private Application application;

    public PreferencesModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    PreferenceHelper providePreferences() {
        // MODE_PRIVATE limits the file to this app. getBaseContext returns null before the
        // Application is attached to its context, so this must not run before then.
        return new SharedPrefsHelper(application.getBaseContext().getSharedPreferences("ico-prefs", Context.MODE_PRIVATE));
    }

}
