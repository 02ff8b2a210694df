package com.garrilia.tvindia.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.ServerTest;
import com.garrilia.tvindia.home.HomeActivity;
import com.garrilia.tvindia.home.activity.CategoryNewsDetailsActivity;
import com.garrilia.tvindia.home.model.cat.CategoryFeedResponse;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class NewsFeedFragmentTest extends ServerTest {

    private AppCompatActivity home;
    private View feed;

    /** Swipes to the tab2 tab, whose feed is category 35. */
    private void showNationTab() throws Exception {
        home = (AppCompatActivity) launch();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        feed = home.getSupportFragmentManager().getFragments().get(1).getView();
        waitUntil(() -> ((ListView) feed.findViewById(R.id.feedList)).getCount() == 2);
    }

    private Intent tapSecondRow() throws Exception {
        showNationTab();
        ((ListView) feed.findViewById(R.id.feedList)).performItemClick(null, 1, 1);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The card shows the first item, the rows open the details; refresh asks again. */
    @Test
    public void categoryFeedShowsCardAndRowsAndRefreshes() throws Exception {
        Intent details = tapSecondRow();
        assertEquals("Nation first", ((TextView) feed.findViewById(R.id.newsHeading1)).getText());
        assertEquals("Dec 15, 2026", ((TextView) feed.findViewById(R.id.date)).getText());
        assertEquals(CategoryNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getSerializableExtra("feed_list") instanceof CategoryFeedResponse);
        assertEquals(1, details.getIntExtra("feed_index", -1));
        assertEquals(home.getString(R.string.tab2), details.getStringExtra("feed_category"));

        answer("postcat=35", "[" + item(7, "Nation news now", "2026-12-16 10:00:00") + "]");
        SwipeRefreshLayout swipe = feed.findViewById(R.id.swipeToRefresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitUntil(() -> "Nation news now".contentEquals(((TextView) feed.findViewById(R.id.newsHeading1)).getText()));
        assertEquals(2, requested.stream().filter("/api?postcat=35"::equals).count());
    }

    /** Feeds answered after home is closed are dropped instead of crashing the app. */
    @Test
    public void answersAfterLeavingHomeAreDropped() throws Exception {
        for (MockResponse answer : answers.values()) {
            answer.setHeadersDelay(300, TimeUnit.MILLISECONDS);
        }
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        waitUntil(() -> requested.contains("/api?postcat=35") && requested.contains("/api?api=home"));
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tab whose feed was refused keeps an empty card that opens nothing. */
    @Test
    public void emptyCardOpensNothing() throws Exception {
        answers.remove("postcat=35");
        home = (AppCompatActivity) launch();
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        waitUntil(() -> "Error POResponse Code: 404".equals(ShadowToast.getTextOfLatestToast()));
        home.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.primeNews).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** One page per item of the category, opened at the tapped row. */
    @Test
    public void categoryDetailsOpenAtTheTappedRow() throws Exception {
        CategoryNewsDetailsActivity details = start(CategoryNewsDetailsActivity.class, tapSecondRow());
        assertEquals(details.getString(R.string.tab2), details.getSupportActionBar().getTitle());
        ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Nation second", ((TextView) page(pager, 1).findViewById(R.id.heading)).getText());
    }
}
