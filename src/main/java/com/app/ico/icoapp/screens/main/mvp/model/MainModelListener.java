/*
 * Callbacks through which loaded news or ICO lists, or a load failure, reach whoever is attached.
 */
package com.app.ico.icoapp.screens.main.mvp.model;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.News;

import java.util.List;

public interface MainModelListener {

    void onNewsLoaded(List<News> news);

    void onIcosLoaded(List<Ico> icos);

    void onError();
}
