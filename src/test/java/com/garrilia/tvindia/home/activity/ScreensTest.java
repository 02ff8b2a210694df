package com.garrilia.tvindia.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.ServerTest;
import com.garrilia.tvindia.rest.ApiClient;
import com.garrilia.tvindia.rest.ApiInterface;
import com.garrilia.tvindia.setting.SettingsActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ServerTest {

    /** The address set in Settings is where the next request goes; unset, the default. */
    @Test
    public void settingsAddressReachesTheNextRequest() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("server_url").commit();
        assertEquals(context.getString(R.string.server_url), ApiClient.getClient().baseUrl().toString());

        MockWebServer other = new MockWebServer();
        other.enqueue(new MockResponse().setBody("{\"status\":\"true\",\"data\":\"Elsewhere\"}"));
        SettingsActivity settings = start(SettingsActivity.class, null);
        ((EditTextPreference) settings.findPreference("server_url")).setText(other.url("/").toString());
        assertEquals("Elsewhere", ApiClient.getClient().create(ApiInterface.class).getBreakingFeed("breaking").execute().body().getData());
        other.shutdown();
    }

    /** The live page of the set server, with progress while it loads and a toast on error. */
    @Test
    public void liveTvLoadsTheServersLivePage() {
        LiveTvActivity live = start(LiveTvActivity.class, null);
        WebView web = live.findViewById(R.id.webView);
        assertEquals(server.url("/live").toString(), shadowOf(web).getLastLoadedUrl());
        View progress = live.findViewById(R.id.progressBar);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, progress.getVisibility());
        client.onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        client.onReceivedError(web, null, null);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("Live TV could not be loaded", ShadowToast.getTextOfLatestToast());
    }

    /** The about text under a toolbar; up closes. */
    @Test
    public void aboutUsShowsItsTextAndUpCloses() {
        AboutUsPrimeTv about = start(AboutUsPrimeTv.class, null);
        assertEquals(about.getString(R.string.action_about_us), about.getSupportActionBar().getTitle());
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    /** Each feed screen's layout holds its feed. */
    @Test
    public void feedScreensShowTheirFeeds() throws Exception {
        HomeNewsFeedActivity homeFeed = start(HomeNewsFeedActivity.class, null);
        LinearLayout sections = homeFeed.findViewById(R.id.container);
        waitUntil(() -> sections.getChildCount() == 8);

        answer("postcat=0", "[" + item(8, "Latest of all", "2026-12-16 10:00:00") + "]");
        NewsFeedActivity newsFeed = start(NewsFeedActivity.class, null);
        ListView list = newsFeed.findViewById(R.id.feedList);
        waitUntil(() -> list.getCount() == 1);
    }
}
