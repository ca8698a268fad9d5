package com.app.ico.icoapp;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.app.ico.icoapp.screens.main.MainActivity;

import org.junit.Test;

public class MainScreenTest extends AppTestBase {

    @Test
    public void startShowsHomeWithFirstPage() {
        MainActivity activity = startMain().get();
        RecyclerView list = activity.findViewById(R.id.main_recycler_view);
        waitFor(() -> texts(activity.getWindow().getDecorView()).contains("Aurora Chain"));
        System.out.println(texts(activity.getWindow().getDecorView()));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("Aurora Chain"));
    }
}
