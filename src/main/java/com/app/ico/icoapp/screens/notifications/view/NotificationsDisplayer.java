/*
 * View side of the notifications screen as the presenter sees it: list updates, title and message
 * display, and two callback interfaces through which the presenter receives user events.
 */
package com.app.ico.icoapp.screens.notifications.view;

import com.app.ico.icoapp.data.Notification;

import java.util.List;

public interface NotificationsDisplayer {

    void setList(List<Notification> notificationList);

    void addNotification(Notification notification);

    void removeNotification(Notification notification);

    void setTitle(String title);

    void showEmptyListMessage();

    void hideEmptyListMessage();

    void attachListener(NotificationsDisplayer.viewListener listener);

    void detachListener();

    void attachAdapterListener(NotificationsDisplayer.adapterListener listener);

    void detachAdapterListener();

    void showErrorMessage();

    void showNotificationSetMessage(String date);

    interface viewListener {
        /**
         * date and time arrive as separate strings, and the presenter joins them with "T" into the
         * stored date.
         */
        void onSaveNotification(String date, String time);

        void onBackClick();
    }

    interface adapterListener {
        /**
         * Called with the notification bound to the tapped row.
         */
        void onDeleteNotification(Notification notification);
    }
}
