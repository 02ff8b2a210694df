package com.garrilia.tvindia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.ServerTest;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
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
}
