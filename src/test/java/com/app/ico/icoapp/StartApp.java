package com.app.ico.icoapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.app.ico.icoapp.screens.main.MainActivity;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the stand-in server, then the app as Android starts it from its manifest
 * (BaseApp, then MainActivity). It prints what the main screen shows once the Home list is there,
 * saves a screenshot to target/main-screen.png, and ends. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws IOException {
        MainActivity activity = startMain().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> texts(screen).contains("Aurora Chain"));
        ImageView firstPhoto = activity.findViewById(R.id.ico_picture);
        waitFor(() -> firstPhoto.getDrawable() != null);
        System.out.println("Main screen shows: " + String.join(" | ", texts(screen)));

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot saved to target/main-screen.png");
    }
}
