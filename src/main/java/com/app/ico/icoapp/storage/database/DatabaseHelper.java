/*
 * Storage for Ico and Notification records, expressed in RxJava types. Writes return a Completable
 * and reads return an Observable, so nothing touches storage until a caller subscribes.
 */
package com.app.ico.icoapp.storage.database;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface DatabaseHelper {


    Completable insertIco(Ico ico);

    Observable<List<Ico>> getAllIcos();

    Completable removeIcoById(String id);

    Completable insertIcoList(List<Ico> icos);

    Completable deleteAllIcos();

    Completable updateIco(Ico ico);


    Completable insertNotification(Notification notification);

    Completable insertDefaultNotifications(List<Notification> notifications);

    /**
     * Implementations decide how this id is derived; the Room-backed one emits the largest
     * existing id, not an unused one.
     */
    Observable<Integer> getNextNotificationId();

    Completable deleteNotificationsForIcoWithId(String id);

    Observable<List<Notification>> getNotificationsForIcoWithId(String id);

    Completable removeNotification(Notification notification);
}
