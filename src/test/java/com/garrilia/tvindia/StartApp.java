/*
 * Drives the app by hand instead of asserting anything. A separate JVM runs stubs/NewsServer.java
 * on the port of the default server address, and the launcher activity is started through
 * ServerTest. Once the breaking-news text changes, the main looper is idled for three more
 * seconds. The visible texts, the tab titles and a PNG of the window are then written out.
 */
package com.garrilia.tvindia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): starts the news server stand-in (stubs/NewsServer.java) at the
 * default address, launches the manifest's launcher activity as a launcher does, waits for the
 * feeds, prints the texts on screen, saves target/screenshot.png and stops both (the server's
 * output goes to target/news-server.log). Not a test:
 * surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the resource and not the preference, because a fresh Robolectric app has no saved
        // server_url and ApiClient falls back to this string.
        String address = context.getString(R.string.server_url);
        Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/NewsServer.java",
                String.valueOf(new URL(address).getPort()))
                .redirectErrorStream(true).redirectOutput(new File("target", "news-server.log")).start();
        try {
            waitForServer(new URL(address + "api?news=breaking"));
            Activity activity = ServerTest.launch();
            TextView breaking = activity.findViewById(R.id.breakingNews);
            String loading = context.getString(R.string.breaking_news);
            // Any text other than the breaking_news string ends the wait, whatever that text is.
            ServerTest.waitUntil(() -> !breaking.getText().toString().equals(loading));
            // The home tab's sections and the next tab's feed arrive after the breaking news.
            long end = System.currentTimeMillis() + 3000;
            // Idles the looper for a fixed wall-clock span, because the later answers are not
            // checked one by one.
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            TabLayout tabs = activity.findViewById(R.id.tabLayout);
            StringBuilder titles = new StringBuilder("Tabs (" + tabs.getTabCount() + "):");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.append(' ').append(tabs.getTabAt(i).getText());
            }
            System.out.println(titles);
            // Uses the decor view's laid-out size; NATIVE graphics mode makes draw paint real
            // pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File("target", "screenshot.png"))) {
                // The quality argument is ignored for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/screenshot.png");
        } finally {
            server.destroy();
        }
    }

    private static void waitForServer(URL url) throws InterruptedException {
        // Allows up to 300 tries with a 100 ms pause after each refused connection, about 30 s in
        // all; a non-200 answer is retried without pausing.
        for (int i = 0; i < 300; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                if (connection.getResponseCode() == 200) {
                    return;
                }
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("The news server did not start");
    }

    private static void printTexts(View view) {
        // A hidden or fully off-screen view is skipped with its whole subtree, because
        // getGlobalVisibleRect then returns false; off-screen pager pages print nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
