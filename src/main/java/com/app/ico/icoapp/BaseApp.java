/*
 * Application subclass that starts the Mobile Ads SDK and then builds one dependency graph, kept
 * for the life of the process and handed out through getAppComponent.
 */
package com.app.ico.icoapp;

import android.app.Application;

import com.app.ico.icoapp.dagger.AppComponent;
import com.app.ico.icoapp.dagger.AppModule;
import com.app.ico.icoapp.dagger.DaggerAppComponent;
import com.app.ico.icoapp.dagger.DatabaseModule;
import com.app.ico.icoapp.dagger.PreferencesModule;
import com.google.android.gms.ads.MobileAds;

public class BaseApp extends Application {

    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        //Initialize the Mobile Ads SDK.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        // Until onCreate reaches this line, getAppComponent returns null.
        appComponent = initDagger(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * The database and preferences modules must be supplied here, because build throws
     * IllegalStateException without them; the builder creates the network module itself.
     */
    private AppComponent initDagger(BaseApp application) {
        return DaggerAppComponent.builder()
                .appModule(new AppModule(application))
                .databaseModule(new DatabaseModule(application))
                .preferencesModule(new PreferencesModule(application))
                .build();
    }

}
