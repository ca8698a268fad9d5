/*
 * Drives the home screen by connecting view and adapter callbacks to the model and passing results
 * back to the displayer. startPresenting attaches both listeners and then does one of two things:
 * once a full load has finished, it redraws the cached list merged with the database, and
 * otherwise it pages. stopPresenting detaches them and drops every running subscription held in
 * one CompositeDisposable. Network and database work runs on the RxJava io scheduler, and results
 * reach the displayer on the Android main thread.
 */
package com.app.ico.icoapp.screens.main.components.home.presenter;

import android.widget.ImageView;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.ServerResponse;
import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.screens.main.components.home.model.HomeModel;
import com.app.ico.icoapp.screens.main.components.home.view.HomeDisplayer;
import com.app.ico.icoapp.util.Operations;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter implements Presenter {

    private HomeModel model;
    private HomeDisplayer displayer;
    private INavigator navigator;
    /**
     * Holds each running subscription so stopPresenting can dispose of them together; clear leaves
     * it usable for the next startPresenting.
     */
    private CompositeDisposable disposablesRx;

    public HomePresenter(HomeModel model, HomeDisplayer view, INavigator navigator) {
        this.model = model;
        this.displayer = view;
        this.navigator = navigator;
        disposablesRx = new CompositeDisposable();
    }

    /**
     * isLoaded turns true only in the onComplete of loadIcos, as onLoadMore never calls
     * loadingFinished, so until a refresh succeeds each start asks onLoadMore for the next page.
     */
    @Override
    public void startPresenting() {
        displayer.setAdapterListener(homeAdapterListener);
        displayer.attachListener(viewListener);
        if(model.isLoaded()) {
            synchronizeWithDatabase();
        } else {
            viewListener.onLoadMore();
        }
    }

    @Override
    public void stopPresenting() {
        displayer.setAdapterListener(null);
        displayer.detachListener();
        disposablesRx.clear();
    }

    /**
     * Redraws the model's in-memory list merged by Operations.getSynchronizedList with the rows in
     * the database, with no server call; an error only shows a message.
     */
    private void synchronizeWithDatabase() {
        disposablesRx.add(model.getAllIcosFromDatabase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((icosFromDatabase) -> {
                    displayer.clearIcos();
                    displayer.showIcos(Operations.getSynchronizedList(model.getIcoList(), icosFromDatabase));
                    displayer.hideRefreshView();
                }, throwable -> {
                    displayer.showErrorMessage();
                }));

    }

    /**
     * Fetches the full list from the server and the database in parallel; zip pairs the first
     * emission of each source, so a result appears only when both have answered, and an error from
     * either goes to onError.
     */
    private void loadIcos() {
        displayer.showLoadingIcos();
        disposablesRx.add(Observable.zip(model.getAllIcosFromServer().subscribeOn(Schedulers.io()),
                model.getAllIcosFromDatabase().subscribeOn(Schedulers.io()),
                (serverIcos, databaseIcos) -> Operations.getSynchronizedList(serverIcos, databaseIcos))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Ico>>() {
                    @Override
                    public void onNext(@NonNull List<Ico> response) {
                        displayer.hideLoadingIcos();
                        displayer.clearIcos();
                        displayer.showIcos(response);
                        // The merged list becomes the one that getSuggestions and getIcoByName
                        // search, which is why the suggestions are rebuilt right after it is set.
                        model.setIcoList(response);
                        displayer.setIcoSuggestions(model.getSuggestions());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        displayer.hideLoadingIcos();
                        displayer.showErrorMessage();
                        displayer.showRefreshView();
                    }

                    @Override
                    public void onComplete() {
                        // Marks the model loaded, so the next startPresenting takes the database
                        // sync path instead of paging.
                        model.loadingFinished();
                        displayer.hideRefreshView();
                    }
                }));
    }

    /**
     * Callbacks from the screen itself; they are detached while a subscribe or unsubscribe request
     * runs and reattached when it ends.
     */
    HomeDisplayer.HomeListener viewListener = new HomeDisplayer.HomeListener() {

        @Override
        public void onRefreshClick() {
            loadIcos();
        }

        @Override
        public void onIcoSearchClick(String icoName) {
            // getIcoByName returns null for a name not in the model's list, and that null is
            // passed on to the navigator.
            navigator.mainToDetails(model.getIcoByName(icoName));
        }

        @Override
        public void onDoubleClickSubscribe() {
            // Posts the plain string event "Login" on the default EventBus.
            EventBus.getDefault().post("Login");
        }

        // Requests the next page unless the last one has been reached; the page counter advances
        // inside loadMoreIcos at call time.
        @Override
        public void onLoadMore() {
            if (model.noMoreIcos()) return;
            displayer.showLoadingIcos();
            disposablesRx.add(model.loadMoreIcos().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<ServerResponse>() {
                        @Override
                        public void onNext(@NonNull ServerResponse response) {
                            // Unlike loadIcos, the displayed list is not cleared and the model's
                            // list is not replaced, so suggestions and search keep using the list
                            // from the last full load.
                            displayer.showIcos(response.getContent());
                            // totalPages from each response becomes maxPage, which noMoreIcos
                            // compares with the page just requested.
                            model.setMaxPage(response.getTotalPages());
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            displayer.hideLoadingIcos();
                            displayer.showErrorMessage();
                            displayer.showRefreshView();
                        }

                        @Override
                        public void onComplete() {
                            displayer.hideLoadingIcos();
                        }
                    }));
        }
    };

    /**
     * Callbacks from single list items; onItemSelected hands the logo ImageView to
     * animateToDetails along with the ico.
     */
    HomeDisplayer.HomeAdapterListener homeAdapterListener = new HomeDisplayer.HomeAdapterListener() {
        @Override
        public void onItemSelected(ImageView icoLogo, Ico selectedIco) {
            navigator.animateToDetails(icoLogo, selectedIco);
        }

        // A request is sent only when a social id is stored; without one, a message is shown and
        // nothing else happens.
        @Override
        public void onItemSubscribe(Ico ico) {
            if(!model.isUserLoggedIn()) {
                displayer.showUserMustBeLoggedInMessage();
                return;
            }
            displayer.detachListener();
            displayer.showSubscribingMessage();
            // Any server reply flips the star first. A false reply is then filtered out, so the
            // chain completes with no database writes and onComplete still runs. A true reply
            // saves the ico as followed, before its default notifications.
            disposablesRx.add(model.subscribeIco(ico.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(success -> displayer.changeSubscriptionIcon(ico))
                    .filter(responseFromServer -> responseFromServer)
                    .flatMapCompletable(success -> model.saveToDatabase(ico).subscribeOn(Schedulers.io())
                            .andThen(model.insertDefaultNotificationsToDatabase(ico).subscribeOn(Schedulers.io())))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            displayer.showFinishSuscription();
                            displayer.attachListener(viewListener);
                        }

                        // After a true reply followed by a database failure, the star flipped by
                        // doOnNext stays flipped; the listener is reattached in either case.
                        @Override
                        public void onError(@NonNull Throwable e) {
                            displayer.showErrorMessage();
                            displayer.attachListener(viewListener);
                        }
                    }));
        }

        // Unlike subscribing, the star changes only in onComplete, once the server has agreed and
        // the local rows and alarms are gone.
        @Override
        public void onItemUnsubscribe(Ico ico) {
            if(!model.isUserLoggedIn()) {
                displayer.showUserMustBeLoggedInMessage();
                return;
            }
            displayer.detachListener();
            displayer.showUnsubscribingMessage();
            // Notifications are read before the rows are deleted so their alarms can be cancelled.
            // A false reply goes to onError, so the star and the rows stay.
            disposablesRx.add(model.unsubscribeIco(ico.getId())
                    .filter(responseFromServer -> responseFromServer)
                    .switchIfEmpty(Observable.error(new IllegalStateException("Unsubscribe refused")))
                    .flatMap(success -> model.getNotificationsForIco(ico))
                    .subscribeOn(Schedulers.io())
                    .flatMapCompletable(notifications -> {
                        // Alarms are cancelled first, then the ico row is deleted, and only after
                        // that its notification rows.
                        model.cancelNotifications(notifications);
                        return model.removeFromDatabase(ico).subscribeOn(Schedulers.io())
                                .andThen(model.removeNotificationsFromDatabase(ico).subscribeOn(Schedulers.io()));
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableCompletableObserver() {
                        @Override
                        public void onComplete() {
                            displayer.showFinishUnsuscription();
                            displayer.changeSubscriptionIcon(ico);
                            displayer.attachListener(viewListener);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            displayer.showErrorMessage();
                            displayer.attachListener(viewListener);
                        }
                    }));
        }
    };
}
