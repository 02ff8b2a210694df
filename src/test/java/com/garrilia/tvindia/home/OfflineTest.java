package com.garrilia.tvindia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.ServerTest;

import org.junit.Test;

public class OfflineTest extends ServerTest {

    /** Started offline, home shows Try again, which builds the home screen once online. */
    @Test
    public void offlineStartThenTryAgainOnline() throws Exception {
        setOnline(false);
        Activity home = launch();
        home.findViewById(R.id.btnTryAgain).performClick();
        assertNull(home.findViewById(R.id.tabLayout));

        setOnline(true);
        home.findViewById(R.id.btnTryAgain).performClick();
        assertHomeBuilt(home);
    }

    /** Back on the offline screen, which has no drawer, leaves home. */
    @Test
    public void backWhileOfflineLeaves() throws Exception {
        setOnline(false);
        Activity home = launch();
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** A connectivity change reaches home through the receiver and rebuilds the screen. */
    @Test
    public void connectivityChangeRebuildsHome() throws Exception {
        setOnline(false);
        Activity home = launch();
        assertNotNull(home.findViewById(R.id.btnTryAgain));

        setOnline(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil(() -> home.findViewById(R.id.tabLayout) != null);
        assertHomeBuilt(home);
    }

    private void assertHomeBuilt(Activity home) throws InterruptedException {
        assertEquals(12, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
        TextView breaking = home.findViewById(R.id.breakingNews);
        waitUntil(() -> breaking.getText().toString().equals("Dam opens | Rain"));
    }
}
