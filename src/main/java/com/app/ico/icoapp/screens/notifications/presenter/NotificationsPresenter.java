/*
 * Drives the notifications screen. The constructor sets the title and starts loading the stored
 * list, startPresenting wires the view and adapter callbacks, and stopPresenting unwires them and
 * drops pending work. Saves and deletes run the database write on io, then update the view on the
 * main thread. Every subscription is kept in one CompositeDisposable, so stopPresenting can drop
 * them together.
 */
package com.app.ico.icoapp.screens.notifications.presenter;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.screens.notifications.model.NotificationsModel;
import com.app.ico.icoapp.screens.notifications.view.NotificationsDisplayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class NotificationsPresenter implements Presenter{

    private NotificationsDisplayer displayer;
    private NotificationsModel model;
    private INavigator navigator;

    /**
     * It is cleared rather than disposed, so it still accepts new subscriptions after the screen
     * resumes.
     */
    private CompositeDisposable disposables;

    public NotificationsPresenter(NotificationsDisplayer displayer,
                                  NotificationsModel model, INavigator navigator) {
        this.displayer = displayer;
        this.model = model;
        this.navigator = navigator;
        this.disposables = new CompositeDisposable();
        displayer.setTitle(model.getIcoName());
        loadNotifications();
    }

    /**
     * Receives save and back events from the view; it is attached only between startPresenting and
     * stopPresenting.
     */
    NotificationsDisplayer.viewListener mViewListener = new NotificationsDisplayer.viewListener() {
        @Override
        public void onSaveNotification(String date, String time) {
            Notification notification = new Notification();
            // Pre-increments a static counter shared through NotificationScheduler, so with the
            // counter at 0 the new id is "1" and the counter becomes 1.
            notification.setId(String.valueOf(++NotificationScheduler.notificationId));
            // Joins the view's date and time, so "Y-M-D" and "9:5" give "Y-M-DT9:5"; the adapter
            // later splits the stored value on this "T".
            notification.setDate(date + "T" + time);
            notification.setMessage("Don't forget about " + model.getIcoName());
            notification.setIcoId(model.getIcoId());
            notification.setIcoName(model.getIcoName());
            // The alarm and the list entry are added only after the row is saved. On failure
            // nothing is scheduled. The alarm is set on io as soon as the row is saved, so leaving
            // the screen before the result reaches the main thread still sets it.
            disposables.add(model.insertNotificationIntoDatabase(notification)
                    .doOnComplete(() -> model.setSystemNotification(notification))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            // The entry is added to the view's list directly rather than by
                            // reloading from the database.
                            displayer.addNotification(notification);
                            displayer.hideEmptyListMessage();
                            displayer.showNotificationSetMessage(notification.getDate());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            displayer.showErrorMessage();
                        }
                    }));
        }

        @Override
        public void onBackClick() {
            navigator.remindersToDetails(model.getIco());
        }
    };

    /**
     * Receives delete taps from list rows.
     */
    NotificationsDisplayer.adapterListener mAdapterListener = new NotificationsDisplayer.adapterListener() {
        @Override
        public void onDeleteNotification(Notification notification) {
            disposables.add(model.removeNotificationFromDatabase(notification)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            // The alarm is cancelled only after the row is removed; if removal
                            // fails, the alarm and the list entry stay and an error is shown.
                            model.cancelSystemNotification(notification);
                            displayer.removeNotification(notification);
                            // Reloading shows the empty message once the last one is gone.
                            loadNotifications();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            displayer.showErrorMessage();
                        }
                    }));
        }
    };

    @Override
    public void startPresenting() {
        // Listeners are attached here rather than in the constructor, so view events reach the
        // presenter only while the screen is resumed.
        displayer.attachListener(mViewListener);
        displayer.attachAdapterListener(mAdapterListener);
    }

    @Override
    public void stopPresenting() {
        displayer.detachListener();
        displayer.detachAdapterListener();
        // Disposes in-flight loads, saves and deletes, so their main-thread callbacks never run.
        disposables.clear();
    }

    /**
     * Replaces the view's whole list with the database result on the main thread. It only ever
     * shows the empty message; hiding it happens after a successful save.
     */
    private void loadNotifications() {
        disposables.add(model.getList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifications -> {
                            displayer.setList(notifications);
                            if (notifications.isEmpty()) {
                                displayer.showEmptyListMessage();
                            }
                        },
                        throwable -> displayer.showErrorMessage()));
    }
}
