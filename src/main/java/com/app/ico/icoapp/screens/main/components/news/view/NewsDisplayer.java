/*
 * Lists the view operations the news presenter calls: toggling progress and the refresh area,
 * showing news or an error, and holding one refresh click listener.
 */
package com.app.ico.icoapp.screens.main.components.news.view;

import com.app.ico.icoapp.data.News;

import java.util.List;

public interface NewsDisplayer {
    void showProgress();

    void hideProgress();

    void showNews(List<News> news);

    void showErrorMessage();

    void showRefreshView();

    void hideRefreshView();

    void attachListener(OnRefreshClick listener);

    void detachListener();

    interface OnRefreshClick {
        void onClick();
    }
}
