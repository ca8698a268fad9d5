/*
 * Checks RemoteHomeModel's paging against an IcoApi made as a dynamic proxy: each call's first
 * argument is recorded and an empty Observable is answered, so no page content ever arrives.
 */
package com.app.ico.icoapp.screens.main.components.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.ico.icoapp.network.IcoApi;
import com.app.ico.icoapp.screens.main.components.home.model.RemoteHomeModel;

import io.reactivex.Observable;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RemoteHomeModelTest {

    private final List<Object> requestedPages = new ArrayList<>();
    private final IcoApi service = (IcoApi) Proxy.newProxyInstance(IcoApi.class.getClassLoader(),
            new Class<?>[] {IcoApi.class}, (proxy, method, args) -> {
                // Every IcoApi method comes here, so any call, not only a page request, adds its
                // first argument.
                requestedPages.add(args[0]);
                return Observable.empty();
            });

    @Test
    public void pagingAsksFromPageZeroAndEndsAtTheLastPage() {
        RemoteHomeModel model = new RemoteHomeModel(service, null, null, null);
        assertFalse(model.noMoreIcos());

        // The first load asks for page 0 before any page count is known.
        model.loadMoreIcos();
        model.setMaxPage(2);
        assertFalse(model.noMoreIcos());
        model.loadMoreIcos();

        // With pages 0 and 1 asked for and a maximum of 2, no page is left.
        assertTrue(model.noMoreIcos());
        assertEquals(Arrays.asList(0, 1), requestedPages);
    }
}
