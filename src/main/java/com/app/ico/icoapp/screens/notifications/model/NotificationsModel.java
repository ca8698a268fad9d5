/*
 * Contract between the notifications presenter and its data: facts about one Ico, database reads
 * and writes as Rx streams, and system alarm scheduling.
 */
package com.app.ico.icoapp.screens.notifications.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface NotificationsModel {

    String getIcoName();

    String getIcoId();

    Ico getIco();

    /**
     * Emits the stored notifications for the current Ico's id.
     */
    Observable<List<Notification>> getList();

    Completable insertNotificationIntoDatabase(Notification notification);

    Completable removeNotificationFromDatabase(Notification notification);

    void setSystemNotification(Notification notification);

    void cancelSystemNotification(Notification notification);
}
