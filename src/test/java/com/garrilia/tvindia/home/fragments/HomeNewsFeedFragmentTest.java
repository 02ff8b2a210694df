package com.garrilia.tvindia.home.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.ServerTest;
import com.garrilia.tvindia.home.activity.HomeNewsDetailsActivity;
import com.garrilia.tvindia.home.model.Data;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class HomeNewsFeedFragmentTest extends ServerTest {

    /** The home tab's sections from the served feed; the tab3 section's third row is tapped. */
    private Intent tapThirdPoliticsRow() throws Exception {
        AppCompatActivity home = (AppCompatActivity) launch();
        HomeNewsFeedFragment fragment = (HomeNewsFeedFragment) home.getSupportFragmentManager().getFragments().get(0);
        LinearLayout sections = fragment.getView().findViewById(R.id.container);
        waitUntil(() -> sections.getChildCount() == 8);
        assertEquals(home.getString(R.string.tab3), ((TextView) sections.getChildAt(2)).getText());
        ListView politics = (ListView) sections.getChildAt(3);
        assertEquals(3, politics.getCount());
        View row = politics.getAdapter().getView(0, null, politics);
        assertEquals("A heading that is longer than ...", ((TextView) row.findViewById(R.id.heading)).getText());
        assertEquals("Dec 14, 2026", ((TextView) row.findViewById(R.id.date)).getText());

        politics.performItemClick(null, 2, 2);
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeNewsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getSerializableExtra("feed_list") instanceof Data);
        assertEquals(2, details.getIntExtra("feed_index", -1));
        assertEquals(home.getString(R.string.tab3), details.getStringExtra("feed_category"));
        return details;
    }

    @Test
    public void homeTabRowOpensItsDetails() throws Exception {
        tapThirdPoliticsRow();
    }

    /** One page per item of the tapped section, opened at the tapped row; up closes. */
    @Test
    public void detailsPageThroughTheSection() throws Exception {
        HomeNewsDetailsActivity details = start(HomeNewsDetailsActivity.class, tapThirdPoliticsRow());
        assertEquals(details.getString(R.string.tab3), details.getSupportActionBar().getTitle());
        ViewPager pager = details.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        View page = page(pager, 2);
        assertEquals("Third politics item", ((TextView) page.findViewById(R.id.heading)).getText());
        assertEquals("Dec 12, 2026", ((TextView) page.findViewById(R.id.date)).getText());
        ShadowWebView web = shadowOf((android.webkit.WebView) page.findViewById(R.id.newsDetails));
        assertEquals("<p>Details 4</p>", web.getLastLoadDataWithBaseURL().data);
        waitUntil(() -> requested.contains("/media/4.png"));

        shadowOf(details).clickMenuItem(android.R.id.home);
        assertTrue(details.isFinishing());
    }
}
