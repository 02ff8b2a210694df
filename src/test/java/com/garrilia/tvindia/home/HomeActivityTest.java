package com.garrilia.tvindia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.ServerTest;
import com.garrilia.tvindia.home.activity.AboutUsPrimeTv;
import com.garrilia.tvindia.home.activity.LiveTvActivity;
import com.garrilia.tvindia.setting.SettingsActivity;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class HomeActivityTest extends ServerTest {

    @Test
    public void launcherShowsTabsAndBreakingNewsFromServer() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        TextView breaking = home.findViewById(R.id.breakingNews);
        waitUntil(() -> breaking.getText().toString().equals("Dam opens | Rain"));
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        assertEquals(12, tabs.getTabCount());
        assertEquals(home.getString(R.string.tab1), tabs.getTabAt(0).getText());
        assertEquals(home.getString(R.string.tab10), tabs.getTabAt(8).getText());
        assertEquals(home.getString(R.string.tab14), tabs.getTabAt(11).getText());
    }

    @Test
    public void breakingNewsErrorsGiveToasts() throws Exception {
        answers.put("news=breaking", new MockResponse().setBody("{\"status\":\"false\",\"data\":null}"));
        launch();
        waitUntil(() -> ShadowToast.showedToast("NO BREAKING NEWS FOUND"));

        answers.put("news=breaking", new MockResponse().setResponseCode(500));
        launch();
        waitUntil(() -> ShadowToast.showedToast("RESPONSE CODE ERROR: 500"));
    }

    /** The home button opens the drawer, an item brings its tab and closes it, so does back. */
    @Test
    public void drawerItemBringsItsTab() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ViewPager pager = home.findViewById(R.id.viewPager);
        NavigationView navigation = home.findViewById(R.id.navigation_view);
        shadowOf(home).clickMenuItem(android.R.id.home);
        waitForDrawer(drawer, true);
        navigation.getMenu().performIdentifierAction(R.id.navigation_tab10, 0);
        waitForDrawer(drawer, false);
        assertEquals(8, pager.getCurrentItem());
        waitUntil(() -> requested.contains("/api?postcat=99"));

        shadowOf(home).clickMenuItem(android.R.id.home);
        waitForDrawer(drawer, true);
        home.onBackPressed();
        waitForDrawer(drawer, false);
        assertFalse(home.isFinishing());
        navigation.getMenu().performIdentifierAction(R.id.navigation_tab14, 0);
        assertEquals(11, pager.getCurrentItem());
        waitUntil(() -> requested.contains("/api?postcat=45"));
    }

    /** The drawer slides as it is drawn, a frame at a time. */
    private static void waitForDrawer(DrawerLayout drawer, boolean open) throws InterruptedException {
        waitUntil(() -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START) == open;
        });
    }

    /** Each item of the options menu opens its screen; Contact, a mail chooser. */
    @Test
    public void optionsMenuOpensItsScreens() throws Exception {
        HomeActivity home = (HomeActivity) launch();
        ShadowActivity shadow = shadowOf(home);
        shadow.clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_about_us);
        assertEquals(AboutUsPrimeTv.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_live_tv);
        assertEquals(LiveTvActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        shadow.clickMenuItem(R.id.action_contact);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback News App", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("\u0939\u092e"));
    }
}
