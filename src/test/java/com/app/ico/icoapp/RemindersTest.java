/*
 * Runs the app under Robolectric through an ICO's reminders: each test logs in as "alice", opens
 * an ICO's details and subscribes with the toolbar button. The first test adds a reminder through
 * a date dialog and then a time dialog. It checks the list, the toast, the stored row and the
 * single alarm, deletes the reminder and sees both go, then goes back to details. The second fires
 * an alarm set on subscribing and follows the posted notification back to details. startMain,
 * logIn, openDetails, waitFor, texts and the stored and alarm readers are inherited from
 * AppTestBase.
 */
package com.app.ico.icoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity;
import com.app.ico.icoapp.util.TimeFormater;
import com.app.ico.icoapp.util.Utils;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The reminders screen and a reminder's alarm, reached from a followed ICO's details. */
public class RemindersTest extends AppTestBase {

    @Test
    public void remindersAreListedAddedThroughTheDialogsAndDeleted() {
        MainActivity main = startMain().get();
        logIn(main, "alice");
        DetailsActivity details = openDetails(main, "Bitmesh").get();
        details.findViewById(R.id.subscribe_toolbar).performClick();
        // Reminders are opened only once the subscribed ICO is in local storage.
        waitFor(() -> !storedIcos().isEmpty());
        details.findViewById(R.id.notification_fab).performClick();
        // Robolectric only records the start, so the reminders screen is built from the recorded
        // intent.
        NotificationsActivity reminders = Robolectric.buildActivity(NotificationsActivity.class,
                shadowOf(details).getNextStartedActivity()).setup().get();
        RecyclerView list = reminders.findViewById(R.id.notification_list);
        waitFor(() -> reminders.findViewById(R.id.no_notifications).isShown());
        assertTrue(texts(reminders.getWindow().getDecorView()).contains("Bitmesh"));

        reminders.findViewById(R.id.add_notification).performClick();
        Dialog dateDialog = ShadowDialog.getLatestDialog();
        ((DatePicker) dateDialog.findViewById(R.id.datePicker)).updateDate(2030, 2, 5);
        dateDialog.findViewById(R.id.next).performClick();
        Dialog timeDialog = ShadowDialog.getLatestDialog();
        TimePicker timePicker = timeDialog.findViewById(R.id.timePicker);
        // Fields are kept without zero padding, so 9 and 5 become "9:5" in the list and "T9:5" in
        // the stored date and the toast.
        timePicker.setCurrentHour(9);
        timePicker.setCurrentMinute(5);
        timeDialog.findViewById(R.id.finish).performClick();

        waitFor(() -> texts(list).contains("5 March 2030"));
        assertTrue(texts(list).contains("9:5"));
        assertTrue(!reminders.findViewById(R.id.no_notifications).isShown());
        assertEquals("Notification set for 2030-3-5T9:5", ShadowToast.getTextOfLatestToast());
        // Reminders are read per ICO id; "2" is the id this check expects for Bitmesh.
        List<Notification> stored = storedNotifications("2");
        assertEquals("2030-3-5T9:5", stored.get(0).getDate());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        // The padded and unpadded forms name the same minute, so the alarm must trigger exactly at
        // the stored time.
        assertEquals(TimeFormater.convertReleaseDate("2030-03-05T09:05").getTime(), alarms.get(0).getTriggerAtMs());

        list.getChildAt(0).findViewById(R.id.delete_notification).performClick();
        waitFor(() -> reminders.findViewById(R.id.no_notifications).isShown());
        assertTrue(storedNotifications("2").isEmpty());
        // Deleting removes both the stored row and its alarm.
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        reminders.findViewById(R.id.notifications_back).performClick();
        Intent back = shadowOf(reminders).getNextStartedActivity();
        // Back starts details anew, carrying the same ICO under SELECTED_ICO.
        assertEquals(DetailsActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("Bitmesh", ((Ico) back.getParcelableExtra(DetailsActivity.SELECTED_ICO)).getName());
    }

    @Test
    public void aFiredAlarmPostsANotificationThatOpensTheIcoDetails() throws Exception {
        MainActivity main = startMain().get();
        logIn(main, "alice");
        DetailsActivity details = openDetails(main, "Aurora Chain").get();
        details.findViewById(R.id.subscribe_toolbar).performClick();
        // Android copies the ICO into each alarm as it is set: look at it before the main thread
        // shows the subscription.
        for (int i = 0; i < 1500 && storedNotifications("1").size() < 2; i++) {
            Thread.sleep(10);
        }
        Ico inAlarm = shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent()
                .getParcelableExtra(Utils.NOTIFICATION_ICO);
        assertTrue(inAlarm.isFollowing());
        // One alarm per stored reminder.
        waitFor(() -> alarms().getScheduledAlarms().size() == 2);

        // The earliest alarm is fired; its intent should post a system notification.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        waitFor(() -> !notifications().getAllNotifications().isEmpty());

        android.app.Notification shown = notifications().getAllNotifications().get(0);
        assertEquals("Aurora Chain", shown.extras.getString(android.app.Notification.EXTRA_TITLE));
        assertEquals("Aurora Chain is released tomorrow", shown.extras.getString(android.app.Notification.EXTRA_TEXT));
        PendingIntent tap = shown.contentIntent;
        // Sending the tap intent is recorded as an activity start on the application, which is
        // read back next.
        tap.send();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());
        Ico ico = opened.getParcelableExtra(DetailsActivity.SELECTED_ICO);
        assertEquals("1", ico.getId());
        assertTrue(ico.isFollowing());
    }

    /**
     * Robolectric's record of the system notification manager, looked up anew on each call.
     */
    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
