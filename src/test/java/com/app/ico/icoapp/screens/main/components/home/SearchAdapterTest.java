/*
 * Checks SearchAdapter's filtering under Robolectric: names are set, a query is filtered, and the
 * shown items are read back through getCount and getItem.
 */
package com.app.ico.icoapp.screens.main.components.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.app.ico.icoapp.R;
import com.app.ico.icoapp.screens.main.components.home.view.SearchAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchAdapterTest {

    private final SearchAdapter adapter = new SearchAdapter(RuntimeEnvironment.getApplication(), R.layout.view_suggestion);

    @Test
    public void filterMatchesAnyPartOfTheNameInAnyCase() {
        adapter.setIcoNames(new ArrayList<>(Arrays.asList("Bitmesh", "Coral Ledger", "OrbIT")));

        // "BIT" matches the start of "Bitmesh" and the end of "OrbIT" with case ignored, while
        // "Coral Ledger" holds no "bit".
        assertEquals(Arrays.asList("Bitmesh", "OrbIT"), filter("BIT"));
    }

    @Test
    public void noMatchShowsNoResults() {
        adapter.setIcoNames(new ArrayList<>(Arrays.asList("Bitmesh")));

        // With no match the adapter shows a single "No results" item, not an empty list.
        assertEquals(Arrays.asList("No results"), filter("xyz"));
    }

    @Test
    public void anEmptyQueryShowsEveryName() {
        adapter.setIcoNames(new ArrayList<>(Arrays.asList("Bitmesh", "Coral Ledger")));

        assertEquals(Arrays.asList("Bitmesh", "Coral Ledger"), filter(""));
    }

    private List<String> filter(String query) {
        boolean[] done = new boolean[1];
        // Android's Filter works on a background thread and publishes on the main looper, so that
        // looper is idled until the listener fires or 5 s pass; after a timeout the current items
        // are read anyway.
        adapter.getFilter().filter(query, count -> done[0] = true);
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done[0] && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.add(adapter.getItem(i));
        }
        return shown;
    }
}
