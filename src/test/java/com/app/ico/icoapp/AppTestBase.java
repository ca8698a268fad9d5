package com.app.ico.icoapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.storage.database.RoomDbHelper;
import com.app.ico.server.IcoServer;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Starts the stand-in server on a free port with ico.server pointing at it, and runs the app's
 * main looper until what a test waits for is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected IcoServer server;
    protected int port;

    @Before
    public void pointAppAtServer() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("ico.server", "http://127.0.0.1:" + port);
        System.clearProperty("facebook.account");
        server = IcoServer.start(port);
        // The app reads its clock from the emulated device, which starts in 1970: set it to now.
        SystemClock.setCurrentTimeMillis(Instant.now().toEpochMilli());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    protected ActivityController<MainActivity> startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Runs the main looper, with its clock, until the condition holds or 15 s have passed. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.nanoTime() + 15_000_000_000L;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }

    /** The Home row of the ICO with that name. */
    protected static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_name)).getText().toString().equals(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    protected static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    /** Taps the ICO's Home row and starts the details screen that the tap asked for. */
    protected static ActivityController<DetailsActivity> openDetails(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.main_recycler_view);
        waitFor(() -> texts(list).contains(name));
        row(list, name).performClick();
        return Robolectric.buildActivity(DetailsActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** Signs in through the Login tab with the stand-in Facebook account, and waits for Home. */
    protected static void logIn(MainActivity activity, String account) {
        System.setProperty("facebook.account", account);
        activity.findViewById(R.id.login).performClick();
        activity.findViewById(R.id.login_button).performClick();
        waitFor(() -> socialId() != null && activity.findViewById(R.id.home_selector).getVisibility() == View.VISIBLE);
    }

    protected static String socialId() {
        return preferences().getString("social-id", null);
    }

    protected static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ico-prefs", Context.MODE_PRIVATE);
    }

    protected static List<Ico> storedIcos() {
        return new RoomDbHelper((Application) RuntimeEnvironment.getApplication()).getAllIcos()
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    protected static List<Notification> storedNotifications(String icoId) {
        return new RoomDbHelper((Application) RuntimeEnvironment.getApplication()).getNotificationsForIcoWithId(icoId)
                .subscribeOn(Schedulers.io()).blockingFirst();
    }

    /** Posts JSON to the stand-in server and answers its reply. */
    protected String post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The texts of the shown TextViews under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
