package com.app.ico.icoapp.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.screens.details.DetailsActivity;

public class Utils {

    // NOTIFICATIONS
    // Keys for notification intent Bundle
    public static final String NOTIFICATION_ICO = "NOTIFICATION_ICO";
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";
    public static final String NOTIFICATION_TITLE = "NOTIFICATION_TITLE";
    public static final String NOTIFICATION_CONTENT = "NOTIFICATION_CONTENT";

    /**
     * notifyId is both the notification id and the PendingIntent request code. Reusing an id
     * replaces the shown notification, and FLAG_UPDATE_CURRENT swaps in the new ico extra.
     * Different ids give separate notifications, each with its own extra.
     */
    public static void sendNotification(Context context, int notifyId, String title, String content, Ico ico){

        // Instantiates a Builder object.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_info)
                .setContentTitle(title)
                .setContentText(content);

        // Creates an Intent for the Activity
        Intent notifyIntent = new Intent(context, DetailsActivity.class);
        notifyIntent.putExtra(DetailsActivity.SELECTED_ICO, ico);
// Creates the PendingIntent
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

// Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(notifyIntent);
        PendingIntent notifyPendingIntent =
                stackBuilder.getPendingIntent(
                        notifyId,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(notifyPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
// Builds an anonymous Notification object from the builder, and
// passes it to the NotificationManager
        mNotificationManager.notify(notifyId, mBuilder.build());
    }
}
