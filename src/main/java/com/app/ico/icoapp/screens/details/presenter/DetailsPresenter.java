/*
 * Drives the details screen. startPresenting attaches the action listener and draws the Ico with
 * the icon and notification button matching its follow state, and stopPresenting detaches the
 * listener and drops running work. Clicks go either to the navigator or to subscribe and
 * unsubscribe, which chain a server call with database and alarm work on the io scheduler and
 * report back on the main thread.
 */
package com.app.ico.icoapp.screens.details.presenter;

import android.widget.ImageView;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.screens.details.model.DetailsModel;
import com.app.ico.icoapp.screens.details.view.DetailsDisplayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.schedulers.Schedulers;

public class DetailsPresenter implements Presenter {

    private DetailsDisplayer displayer;
    private INavigator navigator;
    private DetailsModel model;

    /**
     * Holds every running subscribe and unsubscribe chain; stopPresenting clears it, which
     * disposes them but leaves the container usable for the next start.
     */
    CompositeDisposable disposables;

    /**
     * Handed to the view in startPresenting and taken back in stopPresenting.
     */
    DetailsDisplayer.DetailsActionListener mViewListener = new DetailsDisplayer.DetailsActionListener() {
        @Override
        public void onSubscribeClick() {
            // Login is checked first, so the server calls never run without a social id; the Ico's
            // current follow flag then picks the direction, so a followed Ico is unsubscribed and
            // any other is subscribed.
            if(!model.isUserLoggedIn()) {
                displayer.showUserMustBeLoggedInMessage();
            } else if(model.getIco().isFollowing()) {
                unsubscribe();
            } else {
                subscribe();
            }
        }

        @Override
        public void onWebClick() {
            if (navigator != null) {
                navigator.toIcoWebPage(model.getIco().getWhereToBuy());
            }
        }

        @Override
        public void onBackClick(ImageView icoPicture) {
            // The picture argument is ignored; only the tag string justBack goes to the navigator.
            navigator.toMain("justBack");
        }

        @Override
        public void onNotificationsClick() {
            // Notification settings open only for a followed Ico; otherwise the view is told to
            // show that a subscription is needed.
            if(!model
                    .getIco()
                    .isFollowing()) {
                displayer.showUserMustSubscribe();
            } else {
                navigator.toNotifications(model.getIco());
            }
        }

        @Override
        public void onRequestLogin() {
            // The flag is set before navigating, so it is already stored when the main screen
            // opens.
            model.setLoginRequest();
            navigator.toMain("requestLogin");
        }

        @Override
        public void onWhitepaperClick() {
            if (navigator != null) {
                navigator.toIcoWebPage(model.getIco().getWhitePaper());
            }
        }
    };

    public DetailsPresenter(DetailsDisplayer displayer, DetailsModel model, INavigator navigator) {
        this.displayer = displayer;
        this.model = model;
        this.navigator = navigator;
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void startPresenting() {
        // The listener is attached before drawing; the branch below matches the subscribe and
        // unsubscribe completions, where followed means the unsubscribe icon with notifications
        // enabled.
        displayer.attachListener(mViewListener);

        displayer.showDetails(model.getIco());

        if (model.getIco().isFollowing()) {
            displayer.setUnsubscribeIcon();
            displayer.enableNotificationButton();
        } else {
            displayer.setSubscribeIcon();
            displayer.disableNotificationButton();
        }
    }

    @Override
    public void stopPresenting() {
        displayer.detachListener();
        // Clear rather than dispose, so chains can be added again after the next resume; a chain
        // cut off here calls neither onComplete nor onError, leaving the icon as it was.
        disposables.clear();
    }

    private void subscribe() {
        displayer.showSubscribingMessage();
        // Runs the server call, then any reply sets the follow state. A true reply then saves the
        // Ico and makes its default notifications as followed; andThen makes the notification
        // insert wait for the save. An error at any step goes to onError, so the icon stays
        // unchanged.
        disposables.add(
                model.subscribeIco()
                        .doOnNext(success -> model.setFollowState())
                        .filter(response -> response)
                        .flatMapCompletable(success -> model.saveToDatabase()
                                .subscribeOn(Schedulers.io())
                                .andThen(
                                        model.insertDefaultNotificationsToDatabase()
                                        .subscribeOn(Schedulers.io())
                                )
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            // Runs on the main thread through observeOn, so it may touch the view.
                            @Override
                            public void onComplete() {
                                displayer.showFinishSuscription();
                                displayer.setUnsubscribeIcon();
                                displayer.enableNotificationButton();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Any failure in the chain lands here; only a message is shown and
                                // no state is rolled back.
                                displayer.showErrorMessage();
                            }
                        })
        );
    }

    private void unsubscribe() {
        displayer.showUnsubscribingMessage();
        // Mirror of subscribe: the server call, then the alarms of the Ico's notifications are
        // cancelled, then the Ico row and its notifications are removed. A false reply goes to
        // onError, so the icon and follow state stay unchanged.
        disposables.add(
                model.unsubscribeIco()
                        .filter(response -> response)
                        .switchIfEmpty(Observable.error(new IllegalStateException("Unsubscribe refused")))
                        .flatMap(success -> model.getNotificationsForIco())
                        .flatMapCompletable(notifications -> {
                            // Alarms are cancelled before either removal is subscribed, so a
                            // failed removal leaves rows whose alarms are already gone.
                            model.cancelNotifications(notifications);
                            // andThen makes the notification delete wait for the Ico row delete to
                            // succeed.
                            return model.removeFromDatabase()
                                .subscribeOn(Schedulers.io())
                                .andThen(
                                        model.removeNotificationsFromDatabase()
                                        .subscribeOn(Schedulers.io())
                                );
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableCompletableObserver() {
                            // Fires only after the notifications Observable completes and every
                            // removal started for it has finished.
                            @Override
                            public void onComplete() {
                                displayer.showFinishUnsuscription();
                                displayer.setSubscribeIcon();
                                displayer.disableNotificationButton();
                                // The follow flag is cleared only here, after every step succeeds,
                                // so an error keeps the Ico marked as followed and the next click
                                // tries unsubscribe again.
                                model.setUnfollowState();
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                displayer.showErrorMessage();
                            }
                        })
        );
    }
}
