/*
 * Implements the storage contract on a Room database. Each method wraps one DAO call in
 * Completable.fromAction or Observable.fromCallable, so the call runs only on subscription and any
 * exception reaches the subscriber as onError. Ico methods go through the ico DAO and notification
 * methods through the notification DAO, both taken from the single database built in the
 * constructor. No scheduler is applied here, so the work runs on whatever thread subscribes.
 */
package com.app.ico.icoapp.storage.database;

import android.app.Application;
import android.arch.persistence.room.Room;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.storage.database.room.AppRoomDatabase;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

import javax.inject.Inject;

public class RoomDbHelper implements DatabaseHelper {
    private AppRoomDatabase database;

    @Inject
    public RoomDbHelper(Application application) {
        // Opens a database file named "database" through the application context.
        // allowMainThreadQueries is not set, so Room rejects queries on the main thread and
        // callers must subscribe on a background scheduler.
        this.database = Room.databaseBuilder(application.getApplicationContext(), AppRoomDatabase.class, "database").build();
    }

    @Override
    public Completable insertIco(Ico ico) {
        return Completable.fromAction(() ->  database.getIcoDao().insert(ico));
    }

    @Override
    public Observable<List<Ico>> getAllIcos() {
        return Observable.fromCallable(() ->  database.getIcoDao().getAll());
    }

    @Override
    public Completable removeIcoById(String id) {
        return Completable.fromAction(() ->  database.getIcoDao().delete(id));
    }

    @Override
    public Completable insertIcoList(List<Ico> icos) {
        return Completable.fromAction(() ->  database.getIcoDao().insertAll(icos));
    }


    @Override
    public Completable deleteAllIcos() {
        return Completable.fromAction(() ->  database.getIcoDao().deleteAll());
    }

    @Override
    public Completable updateIco(Ico ico) {
        return Completable.fromAction(() -> database.getIcoDao().update(ico));
    }

    @Override
    public Completable insertNotification(Notification notification) {
        return Completable.fromAction(() -> database.getNotificationDao().insert(notification));
    }

    @Override
    public Completable insertDefaultNotifications(List<Notification> notifications) {
        return Completable.fromAction(() -> database.getNotificationDao().insertAll(notifications));
    }

    @Override
    public Observable<Integer> getNextNotificationId() {

        // Loads every notification, then scans for the largest numeric id. For ids "3", "12" and
        // "7" it emits 12, and for an empty table it emits 0. An id that is null or not a decimal
        // integer makes parseInt throw, which ends the stream with onError.
        return Observable.fromCallable(() -> database.getNotificationDao().getAll()).flatMap(new Function<List<Notification>, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(@NonNull List<Notification> notifications) throws Exception {
                int maxId = 0;
                for(Notification notification : notifications){
                    if(Integer.parseInt(notification.getId()) > maxId){
                        maxId = Integer.parseInt(notification.getId());
                    }
                }

                return Observable.just(maxId);
            }
        });
    }

    @Override
    public Completable deleteNotificationsForIcoWithId(String id) {
        return Completable.fromAction(() -> database.getNotificationDao().delete(id));
    }

    @Override
    public Observable<List<Notification>> getNotificationsForIcoWithId(String id) {
        return Observable.fromCallable(() ->  database.getNotificationDao().getAllById(id));
    }

    @Override
    public Completable removeNotification(Notification notification) {
        return Completable.fromAction(() -> database.getNotificationDao().delete(notification));
    }
}
