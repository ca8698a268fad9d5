/*
 * Declares what the details presenter needs for one Ico: login and follow state, local storage of
 * the Ico and its notifications, cancelling notification alarms, and the server subscribe and
 * unsubscribe calls, with storage and server work returned as Completable or Observable.
 */
package com.app.ico.icoapp.screens.details.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface DetailsModel {
    Ico getIco();
    boolean isUserLoggedIn();
    void setFollowState();
    void setUnfollowState();
    void setLoginRequest();

    Completable saveToDatabase();
    Completable removeFromDatabase();
    Completable insertDefaultNotificationsToDatabase();
    Completable removeNotificationsFromDatabase();
    Observable<List<Notification>> getNotificationsForIco();
    void cancelNotifications(List<Notification> notifications);
    Observable<Boolean> subscribeIco();
    Observable<Boolean> unsubscribeIco();
}
