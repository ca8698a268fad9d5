/*
 * Gives the main presenter one place to reach stored login state, the local ICO database and the
 * logout endpoint. Each call hands off to the preference helper, database helper or API service
 * passed to the constructor. Login state depends only on whether a social id is stored. Logout
 * sends that id together with the device's Firebase token.
 */
package com.app.ico.icoapp.screens.main.mvp.model;

import com.app.ico.icoapp.dto.LogoutDto;
import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;
import com.google.firebase.iid.FirebaseInstanceId;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class MainModel {

    private IcoApi service;
    private MainModelListener listener;
    private PreferenceHelper preferenceHelper;
    private DatabaseHelper databaseHelper;
    private NotificationScheduler notificationScheduler;

    public MainModel(IcoApi service, PreferenceHelper preferenceHelper, DatabaseHelper databaseHelper) {
        this.service = service;
        this.databaseHelper = databaseHelper;
        this.preferenceHelper = preferenceHelper;
    }

    public void attachListener(MainModelListener listener) {
        this.listener = listener;
    }

    public void detachListener() {
        listener = null;
    }

    public boolean isUserLoggedIn() {
        // A stored social id of null counts as logged out, so this returns false once
        // deleteSocialIdToken has run.
        return preferenceHelper.getSocialId() != null;
    }

    public void deleteSocialIdToken() {
        preferenceHelper.saveSocialId(null);
    }

    public Completable deleteAllIcosFromDb() {
        return databaseHelper.deleteAllIcos();
    }

    public int getLoginType() {
        return preferenceHelper.getLoginType();
    }

    public Observable<Boolean> facebookLogout() {
        String socialId = preferenceHelper.getSocialId();
        String firebase = FirebaseInstanceId.getInstance().getToken();
        LogoutDto logoutDto = new LogoutDto(socialId, firebase);
        // The service's observable is returned without any scheduler, so the caller chooses its
        // threads.
        return service.facebookLogout(logoutDto);
    }

    public Observable<Integer> getNextNotificationId() {
        // The presenter reads this once at startup and stores the emitted value for the
        // notification scheduler.
        return databaseHelper.getNextNotificationId();
    }
}
