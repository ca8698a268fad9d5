/*
 * Exercises RoomDbHelper on a Robolectric application: the next notification id, ICOs with their
 * criteria, removal by id and in bulk, a duplicate insert, and notifications per ICO. Writes go
 * through run, which awaits each Completable, and reads take the first list the helper emits.
 */
package com.app.ico.icoapp.storage.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.Room;

import com.app.ico.icoapp.data.Criteria;
import com.app.ico.icoapp.data.Ico;
import com.app.ico.icoapp.data.Notification;
import com.app.ico.icoapp.storage.database.room.AppRoomDatabase;
import com.app.ico.icoapp.storage.database.room.IcoDao;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Room refuses the main thread, so each call runs on io, as the presenters run it. */
@RunWith(RobolectricTestRunner.class)
public class RoomDbHelperTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own helper.
     */
    private final RoomDbHelper database = new RoomDbHelper(RuntimeEnvironment.getApplication());

    @Test
    public void nextNotificationIdIsTheLargestStoredIdOrZero() {
        assertEquals(0, (int) database.getNextNotificationId().subscribeOn(Schedulers.io()).blockingFirst());

        run(database.insertDefaultNotifications(Arrays.asList(
                notification("3", "1"), notification("12", "1"), notification("7", "2"))));

        // Ids "3", "12" and "7" give 12, the largest stored and not 13; as text "7" would be
        // largest, so the ids are compared as numbers.
        assertEquals(12, (int) database.getNextNotificationId().subscribeOn(Schedulers.io()).blockingFirst());
    }

    @Test
    public void icosAreStoredWithTheirCriteriaAndRemoved() {
        Ico withCriteria = ico("1");
        Criteria criteria = new Criteria();
        criteria.setId("4");
        criteria.setName("Data");
        withCriteria.setCriteria(criteria);
        withCriteria.setFollowing(true);
        run(database.insertIco(withCriteria));
        run(database.insertIcoList(Arrays.asList(ico("2"), ico("3"))));

        List<Ico> stored = icos();
        // The check expects insert order: ICO "1" keeps its criteria and following flag, and ICO
        // "2", stored without criteria, reads back null.
        assertEquals("Data", stored.get(0).getCriteria().getName());
        assertTrue(stored.get(0).isFollowing());
        assertNull(stored.get(1).getCriteria());

        run(database.removeIcoById("2"));
        // Each icos() call is a new read; removing "2" leaves "1" then "3".
        assertEquals(Arrays.asList("1", "3"), Arrays.asList(icos().get(0).getId(), icos().get(1).getId()));
        run(database.deleteAllIcos());
        assertTrue(icos().isEmpty());
    }

    @Test
    public void anIcoIsFoundByItsTextId() {
        run(database.insertIco(ico("aurora-1")));
        // Opens the same file by the name "database" to reach the DAO directly; the lookup only
        // sees the row if RoomDbHelper uses that name too.
        IcoDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppRoomDatabase.class, "database")
                .build().getIcoDao();

        assertEquals("ICO aurora-1", Single.fromCallable(() -> dao.getById("aurora-1"))
                .subscribeOn(Schedulers.io()).blockingGet().getName());
    }

    /**
     * The second insert with id "1" fails, and blockingAwait rethrows that error on the test
     * thread.
     */
    @Test(expected = RuntimeException.class)
    public void anIcoStoredTwiceIsRefused() {
        run(database.insertIco(ico("1")));
        run(database.insertIco(ico("1")));
    }

    @Test
    public void notificationsAreReadAndRemovedPerIcoOrOneById() {
        Notification kept = notification("1", "10");
        run(database.insertNotification(kept));
        run(database.insertDefaultNotifications(Arrays.asList(notification("2", "10"), notification("3", "20"))));

        run(database.removeNotification(kept));
        // Removing by the kept object leaves only "2" for ICO "10".
        assertEquals("2", notifications("10").get(0).getId());
        assertEquals(1, notifications("10").size());

        run(database.deleteNotificationsForIcoWithId("10"));
        assertTrue(notifications("10").isEmpty());
        // Deleting ICO "10"'s notifications leaves ICO "20"'s one.
        assertEquals("3", notifications("20").get(0).getId());
    }

    private List<Ico> icos() {
        return database.getAllIcos().subscribeOn(Schedulers.io()).blockingFirst();
    }

    private List<Notification> notifications(String icoId) {
        return database.getNotificationsForIcoWithId(icoId).subscribeOn(Schedulers.io()).blockingFirst();
    }

    /**
     * Runs the write on io and blocks until it completes, rethrowing any error.
     */
    private static void run(Completable completable) {
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }

    private static Ico ico(String id) {
        Ico ico = new Ico();
        ico.setId(id);
        ico.setName("ICO " + id);
        return ico;
    }

    private static Notification notification(String id, String icoId) {
        Notification notification = new Notification();
        notification.setId(id);
        notification.setIcoId(icoId);
        notification.setDate("2030-3-5T9:5");
        return notification;
    }
}
