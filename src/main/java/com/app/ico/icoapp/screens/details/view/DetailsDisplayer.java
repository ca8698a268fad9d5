/*
 * Contract between the details screen's view and the code that drives it. The view reports user
 * actions through DetailsActionListener. It receives commands to show an Ico, show short messages,
 * tint the notification button and swap the subscribe icon.
 */
package com.app.ico.icoapp.screens.details.view;

import android.widget.ImageView;

import com.app.ico.icoapp.data.Ico;

public interface DetailsDisplayer {
    interface DetailsActionListener {
        void onSubscribeClick();

        void onNotificationsClick();

        /**
         * DetailsView passes its picture ImageView along with the back action.
         */
        void onBackClick(ImageView imageView);

        void onRequestLogin();

        void onWhitepaperClick();

        void onWebClick();
    }

    void detachListener();

    void attachListener(DetailsActionListener listener);

    void showDetails(Ico ico);

    void showErrorMessage();

    void showFinishSuscription();

    void showFinishUnsuscription();

    void showSubscribingMessage();

    void showUnsubscribingMessage();

    void showUserMustSubscribe();

    void showUserMustBeLoggedInMessage();

    void disableNotificationButton();

    void enableNotificationButton();

    void setSubscribeIcon();

    void setUnsubscribeIcon();
}
