/*
 * Drives the ICO details activity under Robolectric. Each test opens it from a running main
 * activity with an ICO name through openDetails, presses its buttons, and reads its text views.
 * The checks cover shown text, the intent the activity starts next (read from its shadow), toasts,
 * the drawable resource behind the star, and the preferences, stored ICOs, reminders and alarms
 * left behind. Tests that change the follow state first log in on the main activity. Several steps
 * post straight to the server's subscribe and unsubscribe endpoints so that the server answers
 * false to the app's next request.
 */
package com.app.ico.icoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The details screen's jobs, opened from a Home row as the app opens it. */
public class DetailsTest extends AppTestBase {

    @Test
    public void detailsShowTheIcoWithItsCountdownAndOpenItsLinks() {
        MainActivity main = startMain().get();
        ActivityController<DetailsActivity> controller = openDetails(main, "Aurora Chain");
        DetailsActivity details = controller.get();
        // The countdown fills its views after the activity starts, so every field is read only
        // once the seconds view has text.
        waitFor(() -> !text(details, R.id.time_left_seconds).isEmpty());

        assertEquals("Aurora Chain", text(details, R.id.ico_toolbar_title));
        assertEquals("Aurora Chain raises funds for a finance project on Ethereum.", text(details, R.id.ico_description));
        assertEquals("Finance", text(details, R.id.ico_criteria));
        assertEquals("Ethereum", text(details, R.id.ico_platform));
        // The days view must hold two or more digits and then a space, for example "245 ".
        assertTrue(text(details, R.id.time_left_days).matches("\\d\\d+ "));

        details.findViewById(R.id.ico_where_to_buy).performClick();
        // getNextStartedActivity takes each started intent off the shadow's queue, so the
        // whitepaper check reads the second link's intent and not the buy link's again.
        assertEquals("https://example.com/aurora-chain/buy", shadowOf(details).getNextStartedActivity().getDataString());
        details.findViewById(R.id.ico_whitepaper).performClick();
        assertEquals("https://example.com/aurora-chain/whitepaper.pdf",
                shadowOf(details).getNextStartedActivity().getDataString());
        // Back does not just finish: it starts MainActivity with the extra Message set to
        // justBack.
        details.findViewById(R.id.details_back).performClick();
        Intent back = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("justBack", back.getStringExtra("Message"));

        // Shown again after a pause, then gone: no countdown goes on writing to the screen.
        controller.pause().resume().pause().stop().destroy();
        // The destroyed activity's views can still be read, so a marker written here and three
        // seconds of main-looper time show whether any countdown tick rewrote the view.
        TextView seconds = details.findViewById(R.id.time_left_seconds);
        seconds.setText("gone");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("gone", seconds.getText().toString());
    }

    @Test
    public void aReleasedIcoShowsLive() {
        // For Bitmesh the test waits for the days view to read " L" instead of a number; the
        // hours, minutes and seconds views then hold the other three letters of LIVE, each after a
        // space.
        DetailsActivity details = openDetails(startMain().get(), "Bitmesh").get();
        waitFor(() -> text(details, R.id.time_left_days).equals(" L"));

        assertEquals(" I", text(details, R.id.time_left_hours));
        assertEquals(" V", text(details, R.id.time_left_minutes));
        assertEquals(" E", text(details, R.id.time_left_seconds));
    }

    @Test
    public void starAsksForLoginAndAskingAgainOpensTheLoginTab() {
        // No user is logged in, so the first star tap only shows the user_must_login toast.
        DetailsActivity details = openDetails(startMain().get(), "Aurora Chain").get();

        details.findViewById(R.id.subscribe_toolbar).performClick();
        assertEquals(details.getString(R.string.user_must_login), ShadowToast.getTextOfLatestToast());
        // The system shows the toast on screen; here it is put on the details window.
        Toast toast = ShadowToast.getLatestToast();
        toast.setView(new TextView(details));
        ((ViewGroup) details.getWindow().getDecorView()).addView(toast.getView());
        // With the earlier toast now on the window, a second tap starts MainActivity with Message
        // requestLogin and sets the login-request preference. A main activity built from that
        // intent then shows the login button.
        details.findViewById(R.id.subscribe_toolbar).performClick();

        Intent toMain = shadowOf(details).getNextStartedActivity();
        assertEquals("requestLogin", toMain.getStringExtra("Message"));
        assertTrue(preferences().getBoolean("login-request", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertTrue(main.findViewById(R.id.login_button).isShown());
    }

    @Test
    public void loggedInStarFollowsAndUnfollows() throws Exception {
        MainActivity main = startMain().get();
        logIn(main, "alice");
        DetailsActivity details = openDetails(main, "Aurora Chain").get();

        details.findViewById(R.id.subscribe_toolbar).performClick();
        // The star is checked only after reminders for ICO 1 are stored, and the stored ICO must
        // then be marked as followed.
        waitFor(() -> !storedNotifications("1").isEmpty());
        waitFor(() -> starResource(details) == R.drawable.ic_star_selected_white);
        assertEquals("Aurora Chain", storedIcos().get(0).getName());
        assertTrue(storedIcos().get(0).isFollowing());

        // The server answers false to the unfollow: an error, and the star and the rows stay.
        post("/api/unsubscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"1\"}");
        details.findViewById(R.id.subscribe_toolbar).performClick();
        waitFor(() -> details.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_star_selected_white, starResource(details));
        assertEquals(1, storedIcos().size());
        // Posting the subscribe again restores the follow on the server, so the next tap's
        // unfollow is accepted.
        post("/api/subscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"1\"}");

        details.findViewById(R.id.subscribe_toolbar).performClick();
        waitFor(() -> starResource(details) == R.drawable.ic_star_unselected_white);
        // An accepted unfollow removes the stored ICO, its reminders and every scheduled alarm.
        assertTrue(storedIcos().isEmpty());
        assertTrue(storedNotifications("1").isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // The server already holds the follow, so it answers false; the star fills all the same.
        post("/api/subscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"1\"}");
        // A new details activity for the same ICO starts unfollowed, so its first tap is a follow
        // even though the server already holds one.
        DetailsActivity again = openDetails(main, "Aurora Chain").get();
        again.findViewById(R.id.subscribe_toolbar).performClick();
        waitFor(() -> starResource(again) == R.drawable.ic_star_selected_white);
        // Unfollowing right after a follow that the server answered false must still leave no
        // stored ICO and no alarm.
        again.findViewById(R.id.subscribe_toolbar).performClick();
        waitFor(() -> starResource(again) == R.drawable.ic_star_unselected_white);
        assertTrue(storedIcos().isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void remindersButtonOpensRemindersOnlyForAFollowedIco() {
        MainActivity main = startMain().get();
        logIn(main, "alice");
        DetailsActivity details = openDetails(main, "Aurora Chain").get();

        details.findViewById(R.id.notification_fab).performClick();
        // Before the ICO is followed, the reminders button only toasts must_subscribe.
        assertEquals(details.getString(R.string.must_subscribe), ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.subscribe_toolbar).performClick();
        waitFor(() -> starResource(details) == R.drawable.ic_star_selected_white);
        details.findViewById(R.id.notification_fab).performClick();
        Intent reminders = shadowOf(details).getNextStartedActivity();
        assertEquals(NotificationsActivity.class.getName(), reminders.getComponent().getClassName());
        // The reminders screen gets the followed ICO as a parcelable under NOTIFICATIONS_ICO; id 1
        // is Aurora Chain, the id the subscribe posts use.
        assertEquals("1", ((Ico) reminders.getParcelableExtra(NotificationsActivity.NOTIFICATIONS_ICO)).getId());
    }

    /**
     * The found view is cast to TextView, so an id naming another view type throws
     * ClassCastException.
     */
    private static String text(DetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the star's background drawable was made from, which lets a test tell
     * the filled star from the empty one.
     */
    private static int starResource(DetailsActivity details) {
        return shadowOf(details.findViewById(R.id.subscribe_toolbar).getBackground()).getCreatedFromResId();
    }
}
