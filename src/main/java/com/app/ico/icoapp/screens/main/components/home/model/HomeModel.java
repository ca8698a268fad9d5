/*
 * Declares the data operations of the home screen: reading icos from the server or the local
 * database, subscribing and unsubscribing on the server, and saving or deleting icos and their
 * notifications. It also keeps the current ico list with its paging and load state. Asynchronous
 * work comes back as RxJava Observable or Completable values, while the list, paging and login
 * queries answer directly.
 */
package com.app.ico.icoapp.screens.main.components.home.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.data.ServerResponse;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public interface HomeModel {

    Observable<List<Ico>> getAllIcosFromServer();

    Observable<List<Ico>> getAllIcosFromDatabase();

    Observable<Boolean> unsubscribeIco(String icoId);

    Observable<Boolean> subscribeIco(String icoId);

    Completable saveToDatabase(Ico ico);

    Completable removeFromDatabase(Ico ico);

    Completable removeNotificationsFromDatabase(Ico ico);

    Completable insertDefaultNotificationsToDatabase(Ico ico);

    void cancelNotifications(List<Notification> notifications);

    List<Ico> getIcoList();

    void setIcoList(List<Ico> icos);

    Observable<List<Notification>> getNotificationsForIco(Ico ico);

    void setMaxPage(int maxPage);

    boolean noMoreIcos();

    boolean isLoaded();

    void loadingFinished();

    List<String> getSuggestions();

    Observable<ServerResponse> loadMoreIcos();

    Ico getIcoByName(String name);

    boolean isUserLoggedIn();
}
