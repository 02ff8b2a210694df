/*
 * Base for Robolectric tests. Before each test it fills an answer table, installs a dispatcher
 * that records every request path, and points the app's server_url preference at the
 * MockWebServer; after each test it shuts the server down. Helpers build JSON answers, switch the
 * shadowed network on or off, start activities through their lifecycle, reach pager pages and pump
 * the main looper until a condition holds.
 */
package com.garrilia.tvindia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app against a MockWebServer set as the news server's address. Answers are keyed by
 * the request's query ("news=breaking", "api=home", "postcat=35"); others get a 404.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {

    protected final Context context = RuntimeEnvironment.getApplication();
    protected final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher reads this map on each request, so a test may add or replace entries before
     * starting an activity.
     */
    protected final Map<String, MockResponse> answers = new HashMap<>();
    /**
     * Written from MockWebServer's threads and read by the test thread, hence the copy-on-write
     * list; each entry is a path together with its query.
     */
    protected final List<String> requested = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server.start();
        // Sent as a JSON string literal, because BreakingResponse.data is a String.
        answer("news=breaking", "\"<b>Dam opens</b> | Rain\"");
        // cat1 has one item, cat2 has three (the first with a heading over thirty characters), and
        // cat3 and cat4 are empty.
        answer("api=home", "{\"cat1\":[" + item(1, "World summit ends", "2026-12-15 09:30:00")
                + "],\"cat2\":[" + item(2, "A heading that is longer than thirty characters", "2026-12-14 08:00:00")
                + "," + item(3, "Second politics item", "2026-12-13 08:00:00")
                + "," + item(4, "Third politics item", "2026-12-12 08:00:00")
                + "],\"cat3\":[],\"cat4\":[]}");
        answer("postcat=35", "[" + item(5, "Nation first", "2026-12-15 10:00:00")
                + "," + item(6, "Nation second", "2026-12-14 10:00:00") + "]");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requested.add(request.getPath());
                // query() is the raw query string, so a match needs it exactly; "api=home&page=2"
                // finds no answer, and neither does the media path, whose query is null.
                MockResponse response = answers.get(request.getRequestUrl().query());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        // commit writes synchronously, so the address is stored before any activity builds a
        // Retrofit; server.url("/") ends in '/' as Retrofit requires.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("server_url", server.url("/").toString()).commit();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected void answer(String query, String data) {
        // Every answer carries status "true", the value the app checks before it reads data.
        answers.put(query, new MockResponse().setBody("{\"status\":\"true\",\"data\":" + data + "}"));
    }

    protected String item(int id, String heading, String time) {
        // Headings are inserted without escaping, so they must not contain quotes or backslashes;
        // for example, media_url for item 2 points at /media/2.png on the mock server.
        return "{\"news_id\":" + id + ",\"news_heading\":\"" + heading + "\",\"media_url\":\""
                + server.url("/media/" + id + ".png") + "\",\"news_time\":\"" + time
                + "\",\"news_details\":\"<p>Details " + id + "</p>\"}";
    }

    protected void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Passing false clears the active network, which ApiClient.isNetworkAvailable then reports
        // as offline.
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Starts the manifest's launcher activity, as the launcher does. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the views exist when this
        // returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static View page(ViewPager pager, int index) {
        // The app's adapters return the stored fragment, so this is that page's view, or null if
        // the pager has not created it yet.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /**
     * Runs the main looper a frame at a time until the condition holds, as answers arrive from the
     * server and animations go on.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall time; each pass advances the looper clock 16 ms and sleeps
        // 10 ms, so server threads can answer, which allows at most about 1000 passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one met on the last pass still
        // succeeds.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
