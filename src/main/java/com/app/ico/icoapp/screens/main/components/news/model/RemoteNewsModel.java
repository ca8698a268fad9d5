/*
 * Fetches news by returning the IcoApi observable directly, so its scheduling, errors and
 * emissions reach the presenter unchanged.
 */
package com.app.ico.icoapp.screens.main.components.news.model;

import com.app.ico.icoapp.data.News;
import com.app.ico.icoapp.network.IcoApi;

import io.reactivex.Observable;

import java.util.List;

public class RemoteNewsModel implements NewsModel {

  private IcoApi service;

  public RemoteNewsModel(IcoApi service) {
    this.service = service;
  }

  @Override
  public Observable<List<News>> getNews() {
    return service.getNews();
  }
}
