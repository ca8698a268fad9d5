/*
 * Runs the favorites screen. On start it gives the view a row listener and a swipe helper, then
 * reads the stored list on the io scheduler and shows it on the main thread. A tap on a row's
 * remove control and a swipe both call removeFavoriteIco. That method asks the model to
 * unsubscribe, fetches the item's notifications, cancels them, and deletes the item and then its
 * notifications from the database, and only then removes the row. Every subscription goes into one
 * CompositeDisposable, which stopPresenting clears, so no callback reaches the view after stop.
 */
package com.app.ico.icoapp.screens.main.components.favorites.presenter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.navigator.INavigator;
import com.app.ico.icoapp.screens.main.components.favorites.model.FavoritesModel;
import com.app.ico.icoapp.screens.main.components.favorites.view.FavoritesDisplayer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FavoritesPresenter implements Presenter {

    /**
     * The adapter calls these. onEmptyList fires when removeIco leaves the list empty. The body
     * reads displayer and navigator when it is called, so it does not matter that this field is
     * set before the constructor runs.
     */
    FavoritesDisplayer.SubscribeAdapterListener viewAdapterListener = new FavoritesDisplayer.SubscribeAdapterListener() {
        @Override
        public void onRemoveFavoriteItem(Ico ico) {
            removeFavoriteIco(ico);
        }

        @Override
        public void onFavoriteClick(Ico ico) {
            navigator.mainToDetails(ico);
        }

        @Override
        public void onEmptyList() {
            displayer.showNoSubscriptions();
        }
    };
    private FavoritesDisplayer displayer;
    private FavoritesModel model;
    private INavigator navigator;
    private CompositeDisposable disposablesRx;
    /**
     * Zero drag flags and both horizontal swipe flags, so rows can be swiped left or right but
     * never dragged.
     */
    ItemTouchHelper.SimpleCallback mGesturesCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning false means a move is never accepted, so rows are never reordered.
            return false;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
            // The adapter position indexes the displayer's current list, which is the list the
            // swiped row was bound from.
            Ico ico = displayer.getIcoAt(viewHolder.getAdapterPosition());
            removeFavoriteIco(ico);
        }
    };

    public FavoritesPresenter(FavoritesDisplayer displayer, FavoritesModel model, INavigator navigator) {
        this.displayer = displayer;
        this.model = model;
        this.navigator = navigator;
        // clear() in stopPresenting disposes the contents but keeps the container usable, so a
        // later startPresenting can add to it again.
        this.disposablesRx = new CompositeDisposable();
    }

    @Override
    public void startPresenting() {
        // Each start builds a new ItemTouchHelper around the same callback.
        displayer.attachAdapterListener(viewAdapterListener, new ItemTouchHelper(mGesturesCallback));
        loadIcosFromDatabase();
    }

    @Override
    public void stopPresenting() {
        displayer.detachAdapterListener();
        // Disposing here cancels any load or removal still in flight, so its onNext, onComplete or
        // onError never touches a detached view.
        disposablesRx.clear();
    }

    private void loadIcosFromDatabase() {
        // The spinner is hidden only in onComplete or onError, not after each emitted list.
        displayer.showLoading();
        disposablesRx.add(model.getIcosFromDatabase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Ico>>() {
                    @Override
                    public void onNext(@NonNull List<Ico> icoList) {
                        // Each emission replaces what the list shows. An empty list shows the
                        // placeholder and empties the adapter. A non-empty list hides the
                        // placeholder and hands its reference to the adapter.
                        if (icoList.size() == 0) {
                            displayer.showNoSubscriptions();
                            displayer.clearAdapter();
                        } else {
                            displayer.hideNoSubscriptions();
                            displayer.setAdapter(icoList);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        displayer.hideLoading();
                        displayer.showErrorMessage();
                    }

                    @Override
                    public void onComplete() {
                        displayer.hideLoading();
                    }
                })
        );
    }

    /**
     * Steps run in order. Unsubscribe must emit true, then the notifications are fetched, then
     * they are cancelled, then the item row is deleted, and then its notifications. An error or
     * refusal at any step skips the rest and lands in onError.
     */
    private void removeFavoriteIco(final Ico ico) {
        // A false reply goes to onError, so the row stays shown and stored.
        disposablesRx.add(model.unsubscribeIco(ico.getId())
                .filter(response -> response)
                .switchIfEmpty(Observable.error(new IllegalStateException("Unsubscribe refused")))
                .flatMap(success -> model.getNotificationsForIco(ico))
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(notifications -> {
                    // The cancel runs synchronously inside the lambda on the upstream io thread,
                    // before either database delete is subscribed.
                    model.cancelNotifications(notifications);
                    return model.removeIcoFromDatabase(ico.getId())
                            .subscribeOn(Schedulers.io())
                            .andThen(model.removeNotificationsFromDatabase(ico)
                                    .subscribeOn(Schedulers.io()));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // The row is removed by id rather than by position, so it still finds the
                        // right item if the list changed while the work ran.
                        displayer.removeIco(ico.getId());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        displayer.showErrorMessage();
                        // Reloading brings back a row that a swipe took off the list.
                        loadIcosFromDatabase();
                    }
                })
        );
    }
}
