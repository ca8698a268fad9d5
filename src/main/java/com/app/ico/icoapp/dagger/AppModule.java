/*
 * Dagger module that keeps the Application given to its constructor in a private field.
 */
package com.app.ico.icoapp.dagger;

import android.app.Application;

import dagger.Module;

@Module
public class AppModule {

    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }
}
