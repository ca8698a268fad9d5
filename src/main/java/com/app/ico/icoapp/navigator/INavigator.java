package com.app.ico.icoapp.navigator;

import android.widget.ImageView;

import com.app.ico.icoapp.data.Ico;

/**
 * Moves between the app's screens and out to the browser.
 */
public interface INavigator {

    void mainToDetails(Ico ico);

    void animateToDetails(ImageView imageView, Ico ico);

    void remindersToDetails(Ico ico);

    void toNotifications(Ico ico);

    void toIcoWebPage(String url);

    /**
     * Brings back the main screen with the given "Message" extra.
     */
    void toMain(String message);
}
