/*
 * Implements the home data operations by forwarding network calls to IcoApi, storage calls to
 * DatabaseHelper and alarm work to NotificationScheduler, while keeping the ico list and paging
 * state in memory. Subscribe and unsubscribe requests carry the social id read from
 * PreferenceHelper, and isUserLoggedIn checks for that same id. Paging state is shared by three
 * methods: loadMoreIcos advances page, setMaxPage records the server's page count, and noMoreIcos
 * compares the two.
 */
package com.app.ico.icoapp.screens.main.components.home.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.data.ServerResponse;
import com.app.ico.icoapp.dto.SubscribeDto;
import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.storage.database.DatabaseHelper;
import com.app.ico.icoapp.storage.sharedpreference.PreferenceHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RemoteHomeModel implements HomeModel {

    private IcoApi service;
    private DatabaseHelper databaseHelper;
    private NotificationScheduler notificationScheduler;
    private List<Ico> icoList;
    private PreferenceHelper preferenceHelper;

    /**
     * Set only by loadingFinished and never reset here; the presenter reads it to choose between a
     * database sync and a first load.
     */
    private boolean isLoaded;
    /**
     * Index of the last page requested; -1 means none yet, so the first loadMoreIcos asks for page
     * 0, and maxPage stays 0 until setMaxPage is called.
     */
    private int page;
    private int maxPage;

    public RemoteHomeModel(IcoApi service, PreferenceHelper preferenceHelper, DatabaseHelper databaseHelper, NotificationScheduler notificationScheduler) {
        this.service = service;
        this.preferenceHelper = preferenceHelper;
        this.databaseHelper = databaseHelper;
        this.notificationScheduler = notificationScheduler;
        icoList = new ArrayList<>();
        page = -1;
        maxPage = 0;
    }

    @Override
    public List<Ico> getIcoList() {
        return icoList;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it also
     * reach getSuggestions and getIcoByName.
     */
    @Override
    public void setIcoList(List<Ico> icos) {
        this.icoList = icos;
    }

    @Override
    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    @Override
    public Observable<List<Ico>> getAllIcosFromServer() {
        return service.getAllIcos();
    }

    @Override
    public Observable<List<Ico>> getAllIcosFromDatabase() {
        return databaseHelper.getAllIcos();
    }

    @Override
    public Observable<Boolean> unsubscribeIco(String icoId) {
        return service.unsubscribeIco(new SubscribeDto(preferenceHelper.getSocialId(), icoId));
    }

    @Override
    public Observable<Boolean> subscribeIco(String icoId) {
        return service.subscribeIco(new SubscribeDto(preferenceHelper.getSocialId(), icoId));
    }

    @Override
    public Completable insertDefaultNotificationsToDatabase(Ico ico) {
        return databaseHelper.insertDefaultNotifications(notificationScheduler.getDefaultNotifications(ico));
    }

    @Override
    public Completable removeNotificationsFromDatabase(Ico ico) {
        return databaseHelper.deleteNotificationsForIcoWithId(ico.getId());
    }

    /**
     * Cancels each notification's alarm in turn; an empty list does nothing, and the database rows
     * are left for removeNotificationsFromDatabase.
     */
    @Override
    public void cancelNotifications(List<Notification> notifications) {
        for (Notification notification : notifications) {
            notificationScheduler.cancelNotificationAlarm(notification);
        }
    }

    @Override
    public void loadingFinished() {
        isLoaded = true;
    }

    @Override
    public boolean isLoaded() {
        return isLoaded;
    }

    /**
     * The counter moves when this method is called, not when the returned Observable is
     * subscribed, so successive calls from the start state ask for pages 0, 1 and 2.
     */
    @Override
    public Observable<ServerResponse> loadMoreIcos() {
        page++;
        return service.loadMore(page);
    }

    @Override
    public boolean noMoreIcos() {
        // The initial state (page -1, maxPage 0) never counts as done. After that, paging ends
        // at the last page, as pages count from 0: with totalPages 3 it stops once page 2 has been
        // requested.
        return !(page==-1 && maxPage == 0) && page >= maxPage - 1;
    }

    @Override
    public Observable<List<Notification>> getNotificationsForIco(Ico ico) {
        return databaseHelper.getNotificationsForIcoWithId(ico.getId());
    }

    @Override
    public List<String> getSuggestions() {
        List<String> names = new ArrayList<>();
        for (Ico ico : icoList) {
            names.add(ico.getName());
        }
        return names;
    }

    /**
     * Returns the first ico in list order whose name equals the given one, or null when none
     * matches; every ico in the list needs a non-null name, since equals is called on it.
     */
    @Override
    public Ico getIcoByName(String name) {
        for (Ico ico : icoList)
            if (ico.getName().equals(name)) return ico;
        return null;
    }

    @Override
    public boolean isUserLoggedIn() {
        return !(preferenceHelper.getSocialId() == null);
    }

    @Override
    public Completable saveToDatabase(Ico ico) {
        return databaseHelper.insertIco(ico);
    }

    @Override
    public Completable removeFromDatabase(Ico ico) {
        return databaseHelper.removeIcoById(ico.getId());
    }
}
