package com.app.ico.icoapp.notifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.util.TimeFormater;
import com.app.ico.icoapp.util.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Sets and cancels the system alarms behind reminders. Each alarm's PendingIntent is keyed by the
 * reminder's id, and NotificationReceiver turns it into a system notification.
 */
public class NotificationScheduler {

    /**
     * The largest reminder id in use. A new reminder takes ++notificationId.
     */
    public static int notificationId;

    private Context context;

    public NotificationScheduler(Context context) {
        this.context = context;
    }

    /**
     * The reminders a followed ICO gets: a day before its release and at its release, only those
     * still ahead. Their alarms are set here; the caller stores them.
     */
    public List<Notification> getDefaultNotifications(Ico ico) {
        List<Notification> notifications = new ArrayList<>();
        Date release = TimeFormater.convertReleaseDate(ico.getReleaseDate());
        if (release == null) {
            return notifications;
        }
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.setTime(release);
        dayBefore.add(Calendar.DAY_OF_MONTH, -1);
        addIfAhead(notifications, ico, dayBefore.getTime(), ico.getName() + " is released tomorrow");
        addIfAhead(notifications, ico, release, ico.getName() + " is released now");
        return notifications;
    }

    private void addIfAhead(List<Notification> notifications, Ico ico, Date date, String message) {
        if (date.getTime() <= System.currentTimeMillis()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Notification notification = new Notification();
        notification.setId(String.valueOf(++notificationId));
        notification.setMessage(message);
        notification.setIcoId(ico.getId());
        notification.setIcoName(ico.getName());
        // Written as NotificationsView writes dates, with no leading zeros: "2018-3-5T9:5".
        notification.setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH) + "T" + calendar.get(Calendar.HOUR_OF_DAY) + ":"
                + calendar.get(Calendar.MINUTE));
        setNotificationAlarm(notification, ico);
        notifications.add(notification);
    }

    public void setNotificationAlarm(Notification notification, Ico ico) {
        Date date = TimeFormater.convertReleaseDate(notification.getDate());
        getAlarmManager().set(AlarmManager.RTC_WAKEUP, date.getTime(), getPendingIntent(notification, ico));
    }

    public void cancelNotificationAlarm(Notification notification) {
        getAlarmManager().cancel(getPendingIntent(notification, null));
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private PendingIntent getPendingIntent(Notification notification, Ico ico) {
        int id = Integer.parseInt(notification.getId());
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra(Utils.NOTIFICATION_ID, id);
        intent.putExtra(Utils.NOTIFICATION_TITLE, notification.getIcoName());
        intent.putExtra(Utils.NOTIFICATION_CONTENT, notification.getMessage());
        intent.putExtra(Utils.NOTIFICATION_ICO, ico);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
