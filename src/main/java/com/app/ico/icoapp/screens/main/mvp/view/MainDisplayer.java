/*
 * Contract between the main presenter and its screen. The load methods hand over each tab's view,
 * the show methods swap that view in and mark its tab, and MainViewListener carries tab clicks and
 * the logout confirmation back to the presenter.
 */
package com.app.ico.icoapp.screens.main.mvp.view;

import android.view.View;

import com.app.ico.icoapp.screens.main.components.favorites.view.FavoritesDisplayer;
import com.app.ico.icoapp.screens.main.components.home.view.HomeDisplayer;
import com.app.ico.icoapp.screens.main.components.login.view.LoginDisplayer;
import com.app.ico.icoapp.screens.main.components.news.view.NewsDisplayer;

public interface MainDisplayer {

    void attachListener(MainViewListener listener);

    void detachListener();

    void setView(final View view);

    void showHomeView();

    void showFavoritesView();

    void showNewsView();

    void showLoginView();

    /**
     * Each load method must run before the matching show method, which places whatever displayer
     * was stored.
     */
    void loadHomeView(HomeDisplayer displayer);

    void loadNewsView(NewsDisplayer displayer);

    void loadFavoritesView(FavoritesDisplayer displayer);

    void loadLoginView(LoginDisplayer loginView);

    void showLogOutDialog();

    void showNoInternetView();

    void hideNoInternetView();

    void showNetworkErrorMessage();

    void showLogoutErrorMessage();

    void showLogoutSuccessfully();

    void showLogoutOnGoing();

    void showLoginSuccessfully();

    /**
     * Calls from the screen back to its presenter; the screen drops clicks while no listener is
     * attached.
     */
    interface MainViewListener {

        void setHome();

        void setNews();

        void setFavorites();

        void setLogin();

        void onLogOutClick();
    }

}
