/*
 * Backs the notifications screen for one fixed Ico by delegating to the database helper and the
 * NotificationScheduler. Name and id queries read the Ico. List reads and row changes go to the
 * database, with reads keyed by the Ico's id, and alarm calls go to the scheduler. The Ico never
 * changes after construction, so every list read and every alarm refers to the same one.
 */
package com.app.ico.icoapp.screens.notifications.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.storage.database.DatabaseHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public class LocalNotificationsModel implements NotificationsModel {

    private DatabaseHelper databaseHelper;
    private Ico ico;
    private NotificationScheduler notificationScheduler;

    public LocalNotificationsModel(Ico ico, DatabaseHelper databaseHelper,
                                   NotificationScheduler notificationScheduler) {
        this.ico = ico;
        this.databaseHelper = databaseHelper;
        this.notificationScheduler = notificationScheduler;
    }

    @Override
    public String getIcoName() {
        return ico.getName();
    }

    @Override
    public String getIcoId() {
        return ico.getId();
    }

    @Override
    public Observable<List<Notification>> getList() {
        // Only rows whose Ico id matches this Ico are returned; threading is left to the caller,
        // which subscribes on io.
        return databaseHelper.getNotificationsForIcoWithId(ico.getId());
    }

    @Override
    public Completable insertNotificationIntoDatabase(Notification notification) {
        return databaseHelper.insertNotification(notification);
    }

    @Override
    public Completable removeNotificationFromDatabase(Notification notification) {
        return databaseHelper.removeNotification(notification);
    }

    @Override
    public void setSystemNotification(Notification notification) {
        // Scheduling also receives the Ico, while cancelling needs only the notification.
        notificationScheduler.setNotificationAlarm(notification, ico);
    }

    @Override
    public void cancelSystemNotification(Notification notification) {
        notificationScheduler.cancelNotificationAlarm(notification);
    }

    @Override
    public Ico getIco() {
        return ico;
    }
}
