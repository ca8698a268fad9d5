/*
 * Implements DetailsModel around the single Ico it is built with, handing each operation to the
 * database helper, the server API, the preference helper or the notification scheduler. Follow
 * changes mutate that same Ico object, which is also what getIco returns, so the presenter sees
 * them at its next isFollowing check. Database rows and notification queries are all keyed by the
 * Ico's id.
 */
package com.app.ico.icoapp.screens.details.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.dto.SubscribeDto;
import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class RemoteDetailsModel implements DetailsModel {

    private Ico ico;
    private DatabaseHelper databaseHelper;
    private IcoApi service;
    private PreferenceHelper preferenceHelper;
    private NotificationScheduler notificationScheduler;

    public RemoteDetailsModel(Ico ico, DatabaseHelper databaseHelper, IcoApi service, PreferenceHelper preferenceHelper, NotificationScheduler notificationScheduler) {
        this.ico = ico;
        this.databaseHelper = databaseHelper;
        this.service = service;
        this.preferenceHelper = preferenceHelper;
        this.notificationScheduler = notificationScheduler;
    }

    @Override
    public Ico getIco() {
        return ico;
    }

    @Override
    public boolean isUserLoggedIn() {
        // Logged in means a social id is stored; a null id counts as logged out.
        return preferenceHelper.getSocialId() != null;
    }

    @Override
    public void setFollowState() {
        ico.setFollowing(true);
    }

    @Override
    public void setUnfollowState() {
        ico.setFollowing(false);
    }

    @Override
    public Completable saveToDatabase() {
        return databaseHelper.insertIco(ico);
    }

    @Override
    public Completable removeFromDatabase() {
        return databaseHelper.removeIcoById(ico.getId());
    }

    @Override
    public Completable insertDefaultNotificationsToDatabase() {
        // The scheduler builds the default notification list from the Ico, and the helper stores
        // that list.
        return databaseHelper.insertDefaultNotifications(notificationScheduler.getDefaultNotifications(ico));
    }

    @Override
    public Completable removeNotificationsFromDatabase() {
        return databaseHelper.deleteNotificationsForIcoWithId(ico.getId());
    }

    @Override
    public Observable<List<Notification>> getNotificationsForIco() {
        return databaseHelper.getNotificationsForIcoWithId(ico.getId());
    }

    @Override
    public void cancelNotifications(List<Notification> notifications) {
        // An empty list cancels nothing; a null list throws NullPointerException at the loop.
        for (Notification notification : notifications) {
            notificationScheduler.cancelNotificationAlarm(notification);
        }
    }

    @Override
    public Observable<Boolean> unsubscribeIco() {
        // Sends the stored social id with the Ico id; the presenter calls this only after
        // isUserLoggedIn passes, so the id is not null there.
        return service.unsubscribeIco(new SubscribeDto(preferenceHelper.getSocialId(), ico.getId()));
    }

    @Override
    public Observable<Boolean> subscribeIco() {
        return service.subscribeIco(new SubscribeDto(preferenceHelper.getSocialId(), ico.getId()));
    }

    @Override
    public void setLoginRequest() {
        // Only raises a flag in preferences; the presenter's onRequestLogin then navigates to the
        // main screen.
        preferenceHelper.setLoginRequest(true);
    }

}
