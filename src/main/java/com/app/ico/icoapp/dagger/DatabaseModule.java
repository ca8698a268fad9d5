/*
 * Supplies the app's DatabaseHelper as a RoomDbHelper built on the given Application; Singleton
 * scope means one instance per component.
 */
package com.app.ico.icoapp.dagger;

import android.app.Application;

import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.database.RoomDbHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {

    private Application application;

    public DatabaseModule(Application application){
        this.application = application;
    }

    @Provides
    @Singleton
    DatabaseHelper provideDatabase() {
        return new RoomDbHelper(application);
    }
}
