/*
 * Loads news from NewsModel and moves a NewsDisplayer through its progress, list, error and
 * refresh states. Each load is an io-scheduled subscription that is kept in a CompositeDisposable
 * and also remembered in newsLoad. This lets stopPresenting cancel pending work and
 * startPresenting restart a cancelled load. Finished loads remove themselves from the container,
 * and the refresh listener starts a fresh load whenever the displayer reports a click.
 */
package com.app.ico.icoapp.screens.main.components.news.presenter;

import com.app.ico.icoapp.Presenter;
import com.app.ico.icoapp.data.News;
import com.app.ico.icoapp.screens.main.components.news.model.NewsModel;
import com.app.ico.icoapp.screens.main.components.news.view.NewsDisplayer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

public class NewsPresenter implements Presenter {

    private NewsDisplayer displayer;
    private NewsModel model;
    private CompositeDisposable disposablesRx;
    private Disposable newsLoad;

    public NewsPresenter(NewsDisplayer displayer, NewsModel model) {
        this.displayer = displayer;
        this.model = model;
        disposablesRx = new CompositeDisposable();
        // Loading starts in the constructor, so the displayer must already accept calls, and
        // newsLoad is non-null before startPresenting first reads it.
        loadNews();
    }

    @Override
    public void startPresenting() {
        displayer.attachListener(onRefreshClick);
        // A load that stopPresenting cancelled runs again.
        if (newsLoad.isDisposed()) {
            loadNews();
        }
    }

    @Override
    public void stopPresenting() {
        displayer.detachListener();
        // clear() disposes pending loads but keeps the container usable, so a later refresh can
        // still add subscriptions. A finished load has left the container and stays undisposed.
        disposablesRx.clear();
    }

    private void loadNews() {
        displayer.showProgress();
        // newsLoad always points at the latest load; a refresh replaces it while an earlier load
        // may still sit in the container.
        disposablesRx.add(newsLoad = model.getNews()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<News>>() {
                    @Override
                    public void onNext(@NonNull List<News> newsList) {
                        // Reverses the emitted list in place, so a list arriving as [a, b, c] is
                        // shown as [c, b, a].
                        Collections.reverse(newsList);
                        displayer.hideProgress();
                        displayer.showNews(newsList);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // delete removes the observer without disposing it, so after an error
                        // startPresenting does not reload; the refresh view is what offers a
                        // retry.
                        disposablesRx.delete(this);
                        displayer.hideProgress();
                        displayer.showErrorMessage();
                        displayer.showRefreshView();
                    }

                    @Override
                    public void onComplete() {
                        disposablesRx.delete(this);
                        // Hides the refresh view once the load completes, which also clears it
                        // after a retry that succeeds.
                        displayer.hideRefreshView();
                    }
                })
        );
    }

    /**
     * Each click starts another load, whether or not one is already running.
     */
    private NewsDisplayer.OnRefreshClick onRefreshClick = () -> {
        loadNews();
    };
}
