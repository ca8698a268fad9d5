/*
 * Turns an alarm broadcast, as built by NotificationScheduler, into a system notification by
 * passing the intent's extras on to Utils.sendNotification.
 */
package com.app.ico.icoapp.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.app.ico.icoapp.util.Utils;

/**
 * Receives a reminder's alarm and shows its system notification.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id extra reads as 0. An alarm set without an Ico leaves that extra null, and
        // the null goes on to sendNotification.
        Utils.sendNotification(context,
                intent.getIntExtra(Utils.NOTIFICATION_ID, 0),
                intent.getStringExtra(Utils.NOTIFICATION_TITLE),
                intent.getStringExtra(Utils.NOTIFICATION_CONTENT),
                intent.getParcelableExtra(Utils.NOTIFICATION_ICO));
    }
}
