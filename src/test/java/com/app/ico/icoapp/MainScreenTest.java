/*
 * Runs the main activity under Robolectric against a local ICO server listening on port. It covers
 * Home paging and refresh, row recycling, search, News, Favorites, login and logout, network loss,
 * EventBus tab switches and the reminder id counter. Server failures come from stopping server and
 * later starting a new IcoServer on the same port, then tapping the refresh view. The server's
 * follow state is set up by posting to its subscribe and unsubscribe endpoints, and app state by
 * writing through RoomDbHelper or the preferences. Results are read back from view texts, star
 * drawable resources, stored ICOs and reminders, and scheduled alarms. Private helpers fake a
 * scroll, a swipe and a connectivity change that Robolectric would not otherwise deliver.
 */
package com.app.ico.icoapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.notifications.NotificationScheduler;
import com.app.ico.icoapp.screens.details.DetailsActivity;
import com.app.ico.icoapp.screens.main.MainActivity;
import com.app.ico.icoapp.screens.main.components.favorites.view.FavoritesAdapter;
import com.app.ico.icoapp.screens.main.components.home.view.IcoAdaper;
import com.app.ico.icoapp.screens.notifications.NotificationsActivity;
import com.app.ico.icoapp.storage.database.RoomDbHelper;
import com.facebook.AccessToken;
import com.google.android.gms.ads.AdView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's jobs, from the app's start against the stand-in server. */
public class MainScreenTest extends AppTestBase {

    @Test
    public void startShowsToolbarAdTabsAndHomeWithFirstPage() {
        MainActivity activity = startMain().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("Aurora Chain"));

        List<String> texts = texts(screen);
        assertTrue(texts.containsAll(List.of("ICO App", "Home", "News", "Favorites", "Login",
                "Release date : 10 January 2027", "Juniper Data")));
        // Kestrel Swap belongs to a later page, so its absence shows that only the first page was
        // loaded at start.
        assertFalse(texts.contains("Kestrel Swap"));
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // The selector views mark the active tab: Home's is visible and News's is invisible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_selector).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.news_selector).getVisibility());
    }

    @Test
    public void scrollingNearTheEndLoadsTheNextPagesUntilTheLast() {
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        NestedScrollView scrollView = activity.findViewById(R.id.nested_scroll_view);
        waitFor(() -> texts(list).contains("Aurora Chain"));

        // Each scroll to the end asks for one more page. The first scroll brings the adapter to 20
        // rows, the second to 25, and the third must leave it at 25, which shows that paging stops
        // after the last page.
        for (int rows : new int[] {20, 25, 25}) {
            scrollToTheEnd(scrollView);
            // The wait also needs bottom_loading to be GONE, so it ends only once the page request
            // has finished and not when the count first matches.
            waitFor(() -> list.getAdapter().getItemCount() == rows
                    && activity.findViewById(R.id.bottom_loading).getVisibility() == View.GONE);
        }
        assertTrue(texts(list).contains("Yarrow Learn"));
    }

    @Test
    public void refreshAfterAServerErrorLoadsTheFullListWithStarsAndSuggestions() throws Exception {
        // Coral Ledger, id 3, is stored as followed while Home shows its error, so the refresh
        // must give its row the filled star.
        MainActivity activity = refreshAfterServerError(storedIco("3"));

        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        // The refresh loads all 25 ICOs at once instead of page by page, and the search box gets
        // the same 25 names.
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals(R.drawable.ic_star_selected_accent, starOf(list, "Coral Ledger"));
        assertEquals(R.drawable.ic_star_unselected_accent, starOf(list, "Bitmesh"));
        AutoCompleteTextView search = activity.findViewById(R.id.search_ico);
        assertEquals(25, search.getAdapter().getCount());

        // Shown again, Home merges its list with the database anew and shows each ICO once.
        activity.findViewById(R.id.news).performClick();
        // blockingAwait finishes the deletion before Home is shown again, so Home's new merge sees
        // Coral Ledger as unfollowed and still counts 25 rows.
        new RoomDbHelper(RuntimeEnvironment.getApplication()).removeIcoById("3")
                .subscribeOn(Schedulers.io()).blockingAwait();
        activity.findViewById(R.id.home).performClick();
        waitFor(() -> starOf(list, "Coral Ledger") == R.drawable.ic_star_unselected_accent);
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void refreshAfterAFailedPageShowsEachIcoOnce() throws Exception {
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        NestedScrollView scrollView = activity.findViewById(R.id.nested_scroll_view);
        waitFor(() -> texts(list).contains("Aurora Chain"));
        // Stopping the server after the first page makes the next page request fail, and that
        // brings up the refresh view.
        server.stop();
        scrollToTheEnd(scrollView);
        View refresh = activity.findViewById(R.id.refresh_container);
        waitFor(refresh::isShown);

        // A new server takes the same port the app calls, and the refresh must then show 25 rows
        // with none of them twice.
        server = com.app.ico.server.IcoServer.start(port);
        refresh.performClick();
        waitFor(() -> texts(list).contains("Yarrow Learn"));
        assertEquals(25, list.getAdapter().getItemCount());
    }

    @Test
    public void reusedRowsOfIcosWithoutAPhotoShowNone() {
        // Coral Ledger gets a photo and a far release date and is stored as followed, so both Home
        // and Favorites first bind a row with an image.
        Ico withPhoto = storedIco("3");
        withPhoto.setPhoto("coral-ledger.png");
        withPhoto.setReleaseDate("2030-01-01T10:00");
        new RoomDbHelper(RuntimeEnvironment.getApplication()).insertIco(withPhoto)
                .subscribeOn(Schedulers.io()).blockingAwait();
        Ico noPhoto = storedIco("99");
        // noPhoto, id 99, takes the same release date but has no photo.
        noPhoto.setReleaseDate(withPhoto.getReleaseDate());
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        waitFor(() -> list.getChildCount() > 0 && pictureOf(list, R.id.ico_picture) != null);

        ((IcoAdaper) list.getAdapter()).clearData();
        ((IcoAdaper) list.getAdapter()).setData(List.of(noPhoto));
        // The recycled first row is rebound to an ICO without a photo and must drop the earlier
        // image, not keep it.
        list.getAdapter().notifyDataSetChanged();
        waitFor(() -> pictureOf(list, R.id.ico_picture) == null);

        activity.findViewById(R.id.favorites).performClick();
        RecyclerView favorites = activity.findViewById(R.id.subscription_recycler_view);
        waitFor(() -> favorites.getChildCount() > 0 && pictureOf(favorites, R.id.subscribe_picture) != null);
        ((FavoritesAdapter) favorites.getAdapter()).setSubscriptionList(List.of(noPhoto));
        // Favorites is checked the same way: its first row shows the stored photo, then after
        // rebinding to noPhoto it shows none.
        favorites.getAdapter().notifyDataSetChanged();
        waitFor(() -> pictureOf(favorites, R.id.subscribe_picture) == null);
    }

    @Test
    public void searchFiltersTheNamesAndPickingOneOpensItsDetails() throws Exception {
        MainActivity activity = refreshAfterServerError(null);
        AutoCompleteTextView search = activity.findViewById(R.id.search_ico);

        // Upper-case FJORD still matches Fjord Pay, so the filter ignores case, and exactly one
        // suggestion remains.
        search.setText("FJORD");
        waitFor(() -> search.getAdapter().getCount() == 1);
        assertEquals("Fjord Pay", search.getAdapter().getItem(0));
        // The listener gets a null parent and view; position 0 of the filtered list must still
        // resolve to Fjord Pay, whose id is 6.
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("6", ((Ico) details.getParcelableExtra(DetailsActivity.SELECTED_ICO)).getId());
    }

    @Test
    public void starAsksForLoginThenFollowsAndUnfollowsWithReminders() throws Exception {
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        waitFor(() -> texts(list).contains("Aurora Chain"));

        // Before login, a tap on the row's star only toasts user_must_login and stores nothing.
        row(list, "Aurora Chain").findViewById(R.id.subscribe_ico).performClick();
        assertEquals(activity.getString(R.string.user_must_login), ShadowToast.getTextOfLatestToast());
        assertTrue(storedIcos().isEmpty());

        logIn(activity, "alice");
        waitFor(() -> texts(list).contains("Aurora Chain"));
        row(list, "Aurora Chain").findViewById(R.id.subscribe_ico).performClick();
        waitFor(() -> starOf(list, "Aurora Chain") == R.drawable.ic_star_selected_accent);
        assertEquals("1", storedIcos().get(0).getId());
        // Following Aurora Chain stores two reminders for id 1 and schedules two alarms.
        assertEquals(2, storedNotifications("1").size());
        assertEquals(2, alarms().getScheduledAlarms().size());

        // The server answers false to the unfollow: an error, and the star and the rows stay.
        post("/api/unsubscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"1\"}");
        row(list, "Aurora Chain").findViewById(R.id.subscribe_ico).performClick();
        waitFor(() -> activity.getString(R.string.server_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.ic_star_selected_accent, starOf(list, "Aurora Chain"));
        assertEquals(1, storedIcos().size());
        // Posting the subscribe again restores the follow on the server, so the next tap's
        // unfollow is accepted.
        post("/api/subscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"1\"}");

        row(list, "Aurora Chain").findViewById(R.id.subscribe_ico).performClick();
        waitFor(() -> starOf(list, "Aurora Chain") == R.drawable.ic_star_unselected_accent);
        assertTrue(storedIcos().isEmpty());
        assertTrue(storedNotifications("1").isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        // The server already holds this follow and answers false; the star fills all the same.
        post("/api/subscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"3\"}");
        // The app never followed Coral Ledger, id 3, so the server's false to this follow must
        // still fill the star.
        row(list, "Coral Ledger").findViewById(R.id.subscribe_ico).performClick();
        waitFor(() -> starOf(list, "Coral Ledger") == R.drawable.ic_star_selected_accent);
    }

    @Test
    public void tappingARowOpensItsDetails() {
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        waitFor(() -> texts(list).contains("Delta Vault"));

        // Tapping the row itself, not its star, opens details with the row's ICO as the
        // SELECTED_ICO parcelable.
        row(list, "Delta Vault").performClick();

        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Delta Vault", ((Ico) details.getParcelableExtra(DetailsActivity.SELECTED_ICO)).getName());
    }

    @Test
    public void newsShowsNewestFirstAndRefreshesAfterAnError() throws Exception {
        // With the server down from the start, every News load fails and the refresh view appears.
        server.stop();
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.news).performClick();
        // Left before its first load ends and opened again, News loads anew.
        activity.findViewById(R.id.home).performClick();
        activity.findViewById(R.id.news).performClick();
        View refresh = activity.findViewById(R.id.refresh_container);
        waitFor(() -> refresh.isShown());

        server = com.app.ico.server.IcoServer.start(port);
        refresh.performClick();
        RecyclerView news = activity.findViewById(R.id.news_recycler_view);
        waitFor(() -> texts(news).contains("A record month"));
        List<String> texts = texts(news);
        assertEquals("A record month", texts.get(0));
        // The newest item, A record month, comes first, and Wallets get safer comes before New
        // rules for ICOs.
        assertTrue(texts.indexOf("Wallets get safer") < texts.indexOf("New rules for ICOs"));
    }

    @Test
    public void favoritesListFollowedIcosOpenTheirDetailsAndRemoveThemByButtonOrSwipe() throws Exception {
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        logIn(activity, "alice");
        waitFor(() -> texts(list).contains("Ember Token"));
        // Each follow is waited for before the next tap, so the three subscribe requests never
        // overlap.
        for (String name : List.of("Aurora Chain", "Coral Ledger", "Ember Token")) {
            row(list, name).findViewById(R.id.subscribe_ico).performClick();
            waitFor(() -> starOf(list, name) == R.drawable.ic_star_selected_accent);
        }
        activity.findViewById(R.id.favorites).performClick();
        RecyclerView favorites = activity.findViewById(R.id.subscription_recycler_view);
        waitFor(() -> texts(favorites).containsAll(List.of("Aurora Chain", "Coral Ledger", "Ember Token")));

        // Unstarred on Home, it is gone from Favorites when they open again.
        activity.findViewById(R.id.home).performClick();
        waitFor(() -> texts(list).contains("Aurora Chain"));
        row(list, "Aurora Chain").findViewById(R.id.subscribe_ico).performClick();
        // Two stored ICOs show that the unfollow made on Home has finished before Favorites opens
        // again.
        waitFor(() -> storedIcos().size() == 2);
        activity.findViewById(R.id.favorites).performClick();
        waitFor(() -> !texts(favorites).contains("Aurora Chain"));
        assertTrue(texts(favorites).containsAll(List.of("Coral Ledger", "Ember Token")));

        // Row 0 is Coral Ledger. Its details open with the filled white star, and since it is
        // followed, the reminders button opens the reminders screen.
        favorites.getChildAt(0).performClick();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(R.drawable.ic_star_selected_white,
                shadowOf(details.findViewById(R.id.subscribe_toolbar).getBackground()).getCreatedFromResId());
        details.findViewById(R.id.notification_fab).performClick();
        assertEquals(NotificationsActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // The server answers false to the removal: an error, and the row stays shown and stored.
        post("/api/unsubscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"3\"}");
        favorites.getChildAt(0).findViewById(R.id.remove_favorites).performClick();
        // The server error is looked for among the window's texts rather than as a toast.
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.server_error)));
        assertTrue(texts(favorites).contains("Coral Ledger"));
        assertEquals(2, storedIcos().size());
        post("/api/subscribe", "{\"socialId\":\"" + socialId() + "\",\"icoId\":\"3\"}");

        favorites.getChildAt(0).findViewById(R.id.remove_favorites).performClick();
        waitFor(() -> !texts(favorites).contains("Coral Ledger"));
        // After Coral Ledger is removed, two alarms remain for Ember Token; swiping row 0, now
        // Ember Token, removes the last follow.
        assertEquals(2, alarms().getScheduledAlarms().size());
        swipe(favorites, 0);

        waitFor(() -> activity.findViewById(R.id.no_subscriptions).isShown());
        assertTrue(storedIcos().isEmpty());
        assertTrue(storedNotifications("3").isEmpty());
        assertTrue(storedNotifications("5").isEmpty());
        assertTrue(alarms().getScheduledAlarms().isEmpty());
        // Logging alice in again returns an empty followed list from the server, so each removal
        // reached the server too.
        assertEquals("[]", post("/api/login/facebook", "{\"facebookToken\":\"alice\"}"));
    }

    @Test
    public void loginStoresTheSocialIdAndTheFollowedIcosThenGoesHome() throws Exception {
        // Bob logs in to the server and follows Ember Token, id 5, there first, so the app's login
        // must fetch and store that follow.
        post("/api/login/facebook", "{\"facebookToken\":\"bob\"}");
        // The id endpoint answers with a JSON string; stripping its quotes gives the bare social
        // id that the app must store.
        String serverSocialId = post("/api/login/facebook/id", "{\"facebookToken\":\"bob\"}").replace("\"", "");
        post("/api/subscribe", "{\"socialId\":\"" + serverSocialId + "\",\"icoId\":\"5\"}");
        MainActivity activity = startMain().get();

        logIn(activity, "bob");

        assertEquals(serverSocialId, socialId());
        assertEquals("bob", preferences().getString("access-token", null));
        assertEquals("Ember Token", storedIcos().get(0).getName());
        assertTrue(ShadowToast.showedToast("You have logged in successfully"));
    }

    @Test
    public void failedSignInShowsTheLoginError() {
        MainActivity activity = startMain().get();
        activity.findViewById(R.id.login).performClick();

        // Pressing the login button directly, outside logIn, ends in the login_error toast and
        // leaves no social id stored.
        activity.findViewById(R.id.login_button).performClick();

        assertEquals(activity.getString(R.string.login_error), ShadowToast.getTextOfLatestToast());
        assertNull(socialId());
    }

    @Test
    public void logoutAsksThenForgetsTheUserAndGoesHome() {
        MainActivity activity = startMain().get();
        logIn(activity, "alice");
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        waitFor(() -> texts(list).contains("Aurora Chain"));
        row(list, "Aurora Chain").findViewById(R.id.subscribe_ico).performClick();
        waitFor(() -> !storedIcos().isEmpty());

        // A logout that the server refuses shows the error and keeps the user and the ICOs.
        String knownId = socialId();
        // commit writes synchronously, so the logout request sends an id the server does not know
        // and fails; the known id is put back afterwards so the second logout succeeds.
        preferences().edit().putString("social-id", "unknown").commit();
        activity.findViewById(R.id.login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.getString(R.string.login_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unknown", socialId());
        assertFalse(storedIcos().isEmpty());
        preferences().edit().putString("social-id", knownId).commit();

        activity.findViewById(R.id.login).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // An accepted logout clears the social id, the stored ICOs and the Facebook access token,
        // and then selects Home.
        waitFor(() -> socialId() == null);
        assertEquals(activity.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertTrue(storedIcos().isEmpty());
        assertNull(AccessToken.getCurrentAccessToken());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_selector).getVisibility());
    }

    @Test
    public void losingTheNetworkShowsNoInternetAndGettingItBackReturnsHome() throws Exception {
        MainActivity activity = startMain().get();
        waitFor(() -> texts(activity.findViewById(R.id.main_recycler_view)).contains("Aurora Chain"));
        // Errors that RxJava cannot deliver go to this handler instead of crashing; the list must
        // still be empty at the end.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // The News request reaches a server that takes it and answers nothing until it closes.
        server.stop();
        // server is cleared because it is stopped. The raw ServerSocket holds the port and accepts
        // the News request but never answers, so the request stays pending.
        server = null;
        ServerSocket silentServer = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        activity.findViewById(R.id.news).performClick();

        // With no network, the no-internet view covers the screen, the toolbar is GONE, and a tab
        // tap is ignored, so the Favorites selector stays invisible.
        setNetwork(activity, NetworkInfo.State.DISCONNECTED);
        waitFor(() -> activity.findViewById(R.id.no_internet_view).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.main_toolbar).getVisibility());
        activity.findViewById(R.id.favorites).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.favorites_selector).getVisibility());
        // Closing the socket ends the pending request while the app is offline.
        silentServer.close();

        // Once the network is back, the no-internet view hides and Home returns, showing its
        // refresh view because no server is running.
        setNetwork(activity, NetworkInfo.State.CONNECTED);
        waitFor(() -> !activity.findViewById(R.id.no_internet_view).isShown()
                && activity.findViewById(R.id.refresh_container).isShown());
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(List.of(), crashes);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_selector).getVisibility());
        assertTrue(activity.findViewById(R.id.main_recycler_view).isShown());
    }

    @Test
    public void loginAndHomeEventsSwitchTheTabs() {
        MainActivity activity = startMain().get();

        // The tab events are plain strings: Login selects the Login tab, Favorites leaves it
        // selected, and Home switches back and shows the logged-in toast.
        EventBus.getDefault().post("Login");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_selector).getVisibility());
        EventBus.getDefault().post("Favorites");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_selector).getVisibility());
        EventBus.getDefault().post("Home");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_selector).getVisibility());
        assertEquals("You have logged in successfully", ShadowToast.getTextOfLatestToast());

        logIn(activity, "alice");
        // Once a user is logged in, a Login event shows a dialog.
        EventBus.getDefault().post("Login");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void afterARestartANewReminderIdIsAboveEveryStoredOne() {
        // The stored reminder ids are strings 3, 12 and 7. The counter must become 12, the largest
        // as a number, not 7, which text order would give.
        new RoomDbHelper(RuntimeEnvironment.getApplication()).insertDefaultNotifications(List.of(
                reminder("3"), reminder("12"), reminder("7"))).subscribeOn(Schedulers.io()).blockingAwait();
        // The static counter is reset, so only the app start can raise it.
        NotificationScheduler.notificationId = 0;

        startMain();

        waitFor(() -> NotificationScheduler.notificationId == 12);
    }

    private static Notification reminder(String id) {
        // A reminder with only its id and ICO id 1 is enough for insertDefaultNotifications here.
        Notification notification = new Notification();
        notification.setId(id);
        notification.setIcoId("1");
        return notification;
    }

    /** Swipes the row as ItemTouchHelper reports a finished swipe. */
    private static void swipe(RecyclerView list, int position) {
        // No touch gesture runs here, so the ItemTouchHelper's private callback is reached by
        // reflection and given onSwiped with LEFT, the call a finished swipe makes.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ItemTouchHelper.Callback callback = ReflectionHelpers.getField(list.getItemDecorationAt(i), "mCallback");
                callback.onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
                return;
            }
        }
        // Reached only when the list has no ItemTouchHelper decoration.
        throw new AssertionError("no swipe helper");
    }

    private static void setNetwork(MainActivity activity, NetworkInfo.State state) {
        // The shadow connectivity manager gets a Wi-Fi network info in the given state. The
        // CONNECTIVITY_ACTION broadcast then tells receivers to read it again.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // CONNECTED maps to the detailed CONNECTED state, and any other state maps to
        // DISCONNECTED.
        NetworkInfo.DetailedState detailed = state == NetworkInfo.State.CONNECTED
                ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detailed,
                ConnectivityManager.TYPE_WIFI, 0, true, state));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Starts with the server down, so Home shows its refresh view, then taps it with the server up. */
    private MainActivity refreshAfterServerError(Ico favorite) throws Exception {
        // A non-null favorite is stored while Home shows its error, so the refresh merges it with
        // the server's list. The wait for Yarrow Learn ends only when the full list has loaded.
        server.stop();
        MainActivity activity = startMain().get();
        View refresh = activity.findViewById(R.id.refresh_container);
        waitFor(refresh::isShown);
        if (favorite != null) {
            new RoomDbHelper(RuntimeEnvironment.getApplication()).insertIco(favorite)
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
        server = com.app.ico.server.IcoServer.start(port);
        refresh.performClick();
        waitFor(() -> texts(activity.findViewById(R.id.main_recycler_view)).contains("Yarrow Learn"));
        return activity;
    }

    private static Ico storedIco(String id) {
        // An ICO with only its id set is enough for the database to hold it as followed or for an
        // adapter to bind a row.
        Ico ico = new Ico();
        ico.setId(id);
        return ico;
    }

    private static void scrollToTheEnd(NestedScrollView scrollView) {
        // Scrolling by the content's full height reaches the bottom however long the list is.
        scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
        // Android reports the scroll with the next drawn frame; nothing is drawn here.
        ReflectionHelpers.callInstanceMethod(scrollView.getViewTreeObserver(), "dispatchOnScrollChanged");
    }

    /** The picture of the list's first row. */
    private static Drawable pictureOf(RecyclerView list, int id) {
        // Reads child 0, the first row on screen, so after a rebind the recycled view is read.
        return ((ImageView) list.getChildAt(0).findViewById(id)).getDrawable();
    }

    private static int starOf(RecyclerView list, String name) {
        // Home rows are tapped on subscribe_ico but show their star state in subscribe_home's
        // background, whose source resource tells filled from empty.
        return shadowOf(row(list, name).findViewById(R.id.subscribe_home).getBackground()).getCreatedFromResId();
    }
}
