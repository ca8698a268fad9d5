/*
 * Implements the favorites data contract purely by delegation: local reads and deletions go to the
 * database helper, unsubscribing goes to the API, and cancelling goes to the notification
 * scheduler. Removing from the database, removing notifications and unsubscribing are separate
 * calls, so the caller decides their order.
 */
package com.app.ico.icoapp.screens.main.components.favorites.model;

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

public class RemoteFavoritesModel implements FavoritesModel {
    private DatabaseHelper databaseHelper;
    private IcoApi service;
    private PreferenceHelper preferenceHelper;
    private NotificationScheduler notificationScheduler;

    public RemoteFavoritesModel(DatabaseHelper databaseHelper,
                                IcoApi service,
                                PreferenceHelper preferenceHelper,
                                NotificationScheduler notificationScheduler) {
        this.databaseHelper = databaseHelper;
        this.service = service;
        this.preferenceHelper = preferenceHelper;
        this.notificationScheduler = notificationScheduler;
    }

    @Override
    public Observable<List<Ico>> getIcosFromDatabase() {
        return databaseHelper.getAllIcos();
    }

    @Override
    public Completable removeIcoFromDatabase(String id) {
        return databaseHelper.removeIcoById(id);
    }

    @Override
    public Observable<Boolean> unsubscribeIco(String icoId) {
        // The request pairs the social id stored in preferences with the given ICO id; the Boolean
        // emitted is whatever the API returns.
        return service.unsubscribeIco(new SubscribeDto(preferenceHelper.getSocialId(), icoId));
    }

    @Override
    public Completable removeNotificationsFromDatabase(Ico ico) {
        // Both notification methods key on ico.getId(), so a null ico throws a
        // NullPointerException here before the database is used.
        return databaseHelper.deleteNotificationsForIcoWithId(ico.getId());
    }

    @Override
    public Observable<List<Notification>> getNotificationsForIco(Ico ico) {
        return databaseHelper.getNotificationsForIcoWithId(ico.getId());
    }

    @Override
    public void cancelNotifications(List<Notification> notifications) {
        // Cancels one alarm per notification, in list order; an empty list does nothing, and a
        // null list throws a NullPointerException.
        for(Notification notification : notifications) {
            notificationScheduler.cancelNotificationAlarm(notification);
        }
    }


}
