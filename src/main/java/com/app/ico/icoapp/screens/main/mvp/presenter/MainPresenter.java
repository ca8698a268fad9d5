/*
 * Drives the main tabbed screen. Tab clicks from the displayer become load requests to the
 * attached MainListener, followed by a view switch; the presenter also handles login and logout
 * and reacts to connectivity changes. startPresenting and stopPresenting bracket its life: they
 * register with the EventBus and keep RxJava subscriptions in one composite that is cleared on
 * stop. Only one child presenter runs at a time. Logout calls the server, wipes the stored ICOs,
 * and only then clears the social id.
 */
package com.app.ico.icoapp.screens.main.mvp.presenter;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.screens.main.mvp.model.MainModel;
import com.app.ico.icoapp.screens.main.mvp.view.MainDisplayer;
import com.app.ico.icoapp.storage.sharedpreference.SharedPrefsHelper;
import com.facebook.login.LoginManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPresenter implements Presenter {

    /**
     * clear() disposes the held subscriptions but leaves the container usable, so a later
     * startPresenting can add to it again.
     */
    private CompositeDisposable disposables;
    private MainDisplayer displayer;
    private MainModel model;
    private MainListener activityListener;
    private Presenter childPresenter;

    public MainPresenter(MainDisplayer displayer, MainModel model) {
        this.displayer = displayer;
        this.model = model;
        disposables = new CompositeDisposable();
    }


    @Override
    public void startPresenting() {
        displayer.attachListener(mViewListener);
        EventBus.getDefault().register(this);
        setNextNotificationId();
    }

    @Override
    public void stopPresenting() {
        displayer.detachListener();
        EventBus.getDefault().unregister(this);
        disposables.clear();
    }

    private void setNextNotificationId() {
        // Fetches the id on an IO thread and writes it into the static
        // NotificationScheduler.notificationId on the main thread. On error the message is read
        // and dropped, so the field keeps its earlier value.
        disposables.add(model.getNextNotificationId().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> NotificationScheduler.notificationId = integer,
                        throwable -> throwable.getMessage()));
    }

    public void attachListener(MainListener activityListener) {
        this.activityListener = activityListener;
    }

    public void detachListener() {
        activityListener = null;
    }

    /**
     * The previous child is stopped before the new one starts, so two child presenters never run
     * together; the argument must not be null.
     */
    public void setPresenter(Presenter presenter) {
        if(childPresenter != null) {
            childPresenter.stopPresenting();
        }
        childPresenter = presenter;
        childPresenter.startPresenting();
    }

    /**
     * With the listener detached, tab clicks do nothing until connectivity returns. The shown
     * tab's presenter stops, as its view is taken off the screen.
     */
    public void networkConnectivityDisabled() {
        displayer.showNetworkErrorMessage();
        displayer.showNoInternetView();
        displayer.detachListener();
        if(childPresenter != null) {
            childPresenter.stopPresenting();
        }
    }

    /**
     * Reattaches tab clicks and always lands on the home tab, whichever tab was showing before the
     * connection dropped.
     */
    public void networkConnectivityEnabled() {
        displayer.hideNoInternetView();
        displayer.attachListener(mViewListener);
        mViewListener.setHome();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLoginFinishedSuccessfully(String message) {
        // Strings other than "Home" and "Login" are ignored. "Login" goes through setLogin, so a
        // user who is already logged in gets the logout dialog rather than the login view.
        switch (message) {
            case "Home":
                mViewListener.setHome();
                displayer.showLoginSuccessfully();
                break;
            case "Login":
                mViewListener.setLogin();
                break;
        }
    }

    /**
     * Each tab action does nothing while no MainListener is attached; onLogOutClick needs none.
     */
    public MainDisplayer.MainViewListener mViewListener = new MainDisplayer.MainViewListener() {

        @Override
        public void setHome() {
            if(activityListener != null) {
                activityListener.loadHome();
                displayer.showHomeView();
            }
        }

        @Override
        public void setNews() {
            if(activityListener != null) {
                activityListener.loadNews();
                displayer.showNewsView();
            }
        }

        @Override
        public void setFavorites() {
            if(activityListener != null) {
                activityListener.loadFavorites();
                displayer.showFavoritesView();
            }
        }

        @Override
        public void setLogin() {
            if(activityListener != null) {
                if(model.isUserLoggedIn()) {
                    displayer.showLogOutDialog();
                } else {
                    activityListener.loadLogin();
                    displayer.showLoginView();
                }
            }
        }

        @Override
        public void onLogOutClick() {
            displayer.showLogoutOnGoing();
            // Only the Facebook login type starts a logout: the Facebook SDK session is closed
            // locally first, then the server call runs.
            if(model.getLoginType() == SharedPrefsHelper.FACEBOOK) {
                LoginManager.getInstance().logOut();
                doLogOut(model.facebookLogout());
            }
        }
    };

    private void doLogOut(Observable<Boolean> logoutObservable) {
        // filter drops a false reply, leaving the stream empty, and switchIfEmpty turns that into
        // an error. For example, true leads to the ICO deletion on an IO thread and then
        // onComplete, while false leads to an IllegalStateException and onError.
        // flatMapCompletable waits for the deletion to finish, and both callbacks arrive on the
        // main thread.
        disposables.add(logoutObservable.filter(response -> response)
                .switchIfEmpty(Observable.error(new IllegalStateException("Logout refused")))
                .flatMapCompletable(success -> model.deleteAllIcosFromDb()
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Runs only after the server call and the ICO deletion complete. On error,
                        // a false reply included, the social id stays, so the user is still treated
                        // as logged in.
                        model.deleteSocialIdToken();
                        displayer.showLogoutSuccessfully();
                        mViewListener.setHome();
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network, refusal and database failures all end here.
                        displayer.showLogoutErrorMessage();
                    }
                }));
    }
}
