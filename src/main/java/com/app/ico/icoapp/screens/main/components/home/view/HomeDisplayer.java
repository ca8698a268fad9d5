/*
 * Defines the contract between the home screen view and the code that drives it. Commands show or
 * clear items, loading states, messages and search suggestions, while two callback interfaces
 * carry user actions back out: screen-level actions (scroll loading, refresh, search, repeated
 * subscribe) and per-row actions.
 */
package com.app.ico.icoapp.screens.main.components.home.view;

import android.widget.ImageView;

import com.app.ico.icoapp.data.Ico;

import java.util.List;

public interface HomeDisplayer {
    void showIcos(List<Ico> icos);
    void clearIcos();
    void showLoadingIcos();
    void hideLoadingIcos();
    void setAdapterListener(HomeAdapterListener listener);
    void showErrorMessage();
    void showUserMustBeLoggedInMessage();
    void showSubscribingMessage();
    void showUnsubscribingMessage();
    void showRefreshView();
    void hideRefreshView();
    void showFinishSuscription();
    void showFinishUnsuscription();
    void setIcoSuggestions(List<String> names);
    void attachListener(HomeListener listener);
    void detachListener();
    void changeSubscriptionIcon(Ico ico);

    interface HomeListener {
        void onLoadMore();
        void onRefreshClick();
        void onIcoSearchClick(String query);
        /**
         * HomeView fires this when a login-required message is requested while the previous one is
         * still on screen.
         */
        void onDoubleClickSubscribe();
    }

    interface HomeAdapterListener {
        void onItemSubscribe(Ico ico);
        void onItemSelected(ImageView picture, Ico ico);
        void onItemUnsubscribe(Ico ico);
    }
}
