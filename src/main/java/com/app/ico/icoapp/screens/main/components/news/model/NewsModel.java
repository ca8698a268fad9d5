/*
 * Supplies the news list as an Observable of News lists.
 */
package com.app.ico.icoapp.screens.main.components.news.model;

import com.app.ico.icoapp.data.News;

import io.reactivex.Observable;

import java.util.List;

public interface NewsModel {
    Observable<List<News>> getNews();
}
