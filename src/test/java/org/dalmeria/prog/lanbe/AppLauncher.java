/*
 * Runs the whole app inside a JVM test, so its screen can be seen without a device. The served
 * directory, stubs/server, holds the list the app fetches at start. The test idles the main looper
 * until that list reaches ContentHolder, so the printed texts and the picture show the loaded list
 * rather than the loading hint. Native graphics mode makes the drawing produce real pixels.
 */
package org.dalmeria.prog.lanbe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;

import org.dalmeria.prog.lanbe.data.ContentHolder;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, not a test: serves the content stand-in on 127.0.0.1:8080, starts the app under
 * Robolectric, waits for the content list, prints the screen's texts and writes it to
 * target/screen.png. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    /**
     * Kept so that stop can end the server after the class's tests.
     */
    private static Process server;

    // Runs before Robolectric creates App, so App's fetch finds the server up.
    @BeforeClass
    public static void serve() throws Exception {
        // Output and errors are merged and discarded, so the server never blocks on a full pipe
        // that nobody reads.
        server = new ProcessBuilder("python3", "-m", "http.server", "8080", "--bind", "127.0.0.1", "--directory", "stubs/server")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Up to 100 tries, 100 ms apart, about ten seconds in all. The first accepted connection
        // returns; if none is accepted, serve still returns quietly and the app's fetch fails
        // later.
        for (int i = 0; i < 100; i++) {
            try (Socket socket = new Socket("127.0.0.1", 8080)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
    }

    @AfterClass
    public static void stop() {
        server.destroy();
    }

    @Test
    public void start() throws Exception {
        // setup drives the activity through create, start and resume and attaches its window.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls for up to 100 rounds. Each idle runs the main-looper task that postValue queued;
        // without it the value would never arrive.
        for (int i = 0; i < 100 && ContentHolder.INSTANCE.getContentLiveData().getValue() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more pass lets observers of the new list lay out its rows before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/screen.png");
    }

    private static void printTexts(View view) {
        // isShown also checks every ancestor's visibility, so hidden hints are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
