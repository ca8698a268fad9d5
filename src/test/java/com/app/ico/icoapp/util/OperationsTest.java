/*
 * Checks Operations.getSynchronizedList, which returns the server ICOs with each one's following
 * flag set by whether an ICO with the same id is in the local list.
 */
package com.app.ico.icoapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.ico.icoapp.data.Ico;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class OperationsTest {

    @Test
    public void serverIcosStoredLocallyAreFollowedAndTheOthersNot() {
        Ico first = ico("1", true);
        Ico second = ico("2", false);
        Ico third = ico("3", false);

        List<Ico> merged = Operations.getSynchronizedList(Arrays.asList(first, second, third),
                Arrays.asList(ico("3", false), ico("9", false)));

        // The same objects come back in server order, with their flags changed in place; the
        // local-only "9" adds nothing.
        assertEquals(Arrays.asList(first, second, third), merged);
        // ICO "1" came in following but is not stored locally, so its flag is cleared.
        assertFalse(first.isFollowing());
        assertFalse(second.isFollowing());
        assertTrue(third.isFollowing());
    }

    @Test
    public void nothingStoredLocallyMeansNothingFollowed() {
        Ico ico = ico("1", true);

        Operations.getSynchronizedList(Collections.singletonList(ico), Collections.emptyList());

        assertFalse(ico.isFollowing());
    }

    private static Ico ico(String id, boolean following) {
        Ico ico = new Ico();
        ico.setId(id);
        ico.setFollowing(following);
        return ico;
    }
}
