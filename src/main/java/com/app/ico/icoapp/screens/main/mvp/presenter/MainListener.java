/*
 * Requests the presenter sends to its owner to load each tab's content.
 */
package com.app.ico.icoapp.screens.main.mvp.presenter;

public interface MainListener {

    void loadHome();

    void loadLogin();

    void loadNews();

    void loadFavorites();
}
