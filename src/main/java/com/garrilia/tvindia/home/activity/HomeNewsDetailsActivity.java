/*
 * Shows one news category as swipeable detail pages, opening at a chosen index. Each time it
 * checks the network, it either builds the detail screen or shows a retry screen. When online, it
 * inflates the detail layout and reads the category title, start index and serialized feed from
 * the intent. It then sets up the toolbar and fills the pager. When offline, the retry button
 * repeats the same check. Connectivity changes trigger the check again, but only between onResume
 * and onPause.
 */
package com.garrilia.tvindia.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.BaseActivity;
import com.garrilia.tvindia.helper.ConnectivityReceiver;
import com.garrilia.tvindia.helper.MyBrowser;
import com.garrilia.tvindia.helper.NewsApplication;
import com.garrilia.tvindia.home.adapters.DetailNewsPagerAdapter;
import com.garrilia.tvindia.home.fragments.NewsDetailFragment;
import com.garrilia.tvindia.home.model.Cat1;
import com.garrilia.tvindia.home.model.Cat2;
import com.garrilia.tvindia.home.model.Cat3;
import com.garrilia.tvindia.home.model.Cat4;
import com.garrilia.tvindia.home.model.Data;
import com.garrilia.tvindia.rest.ApiClient;

public class HomeNewsDetailsActivity extends BaseActivity implements MyBrowser.MyBrowserListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Filled from the "feed_list" extra in setupViewPager; only the list matching the category
     * title becomes pages.
     */
    private Data data = null;
    /**
     * Page the pager opens on, from the "feed_index" extra, 0 when absent; protected so a
     * subclass's pager setup can read it.
     */
    protected int feedIndex = 0;
    /**
     * Toolbar title, also used to choose which list of the feed is shown.
     */
    protected String categoryTitle = "";
    private ViewPager viewPager;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkInternet();

    }

    /**
     * Each call inflates a fresh layout, so a rerun rebuilds the whole screen from the intent
     * extras and puts the pager back at feedIndex, dropping the page the user had swiped to.
     */
    private void checkInternet() {
        if (ApiClient.isNetworkAvailable(context)) {
            setContentView(R.layout.activity_news_details);
            initialization();
        }
        else {
            setContentView(R.layout.layout_no_internet);
            Button btnTryAgain = findViewById(R.id.btnTryAgain);
            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInternet();
                }
            });
        }
    }

    /**
     * Runs only after the detail layout is set, because the toolbar and pager are looked up in it;
     * the title is read first since setupActionBar shows it.
     */
    private void initialization() {
        categoryTitle = getIntent().getStringExtra("feed_category");
        feedIndex = getIntent().getIntExtra("feed_index", 0);
        setupActionBar();
        viewPager = findViewById(R.id.viewPager);
        setupViewPager(viewPager);
    }

    private void setupActionBar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(categoryTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds the pages from the "feed_list" extra; CategoryNewsDetailsActivity builds them from
     * its own kind of list.
     */
    protected void setupViewPager(ViewPager viewPager) {
        data = (Data) getIntent().getSerializableExtra("feed_list");
        DetailNewsPagerAdapter adapter = new DetailNewsPagerAdapter(getSupportFragmentManager());
        // The title is compared with string resources: tab5 takes the Cat1 list, tab3 Cat2, tab6
        // Cat3, tab7 Cat4; a title matching none leaves the adapter with no pages.
        if (categoryTitle.equals(getString(R.string.tab5))) {
            for (Cat1 cat : data.getCat1()) {
                // One fragment per item, so page position equals list position and feedIndex
                // addresses an item directly.
                NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
                newsDetailFragment.updateNews(cat, 1);
                adapter.addFragment(newsDetailFragment, categoryTitle);
            }
        } else if (categoryTitle.equals(getString(R.string.tab3))) {
            for (Cat2 cat : data.getCat2()) {
                NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
                newsDetailFragment.updateNews(cat, 1);
                adapter.addFragment(newsDetailFragment, categoryTitle);
            }
        } else if (categoryTitle.equals(getString(R.string.tab6))) {
            for (Cat3 cat : data.getCat3()) {
                NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
                newsDetailFragment.updateNews(cat, 1);
                adapter.addFragment(newsDetailFragment, categoryTitle);
            }
        } else if (categoryTitle.equals(getString(R.string.tab7))) {
            for (Cat4 cat : data.getCat4()) {
                NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
                newsDetailFragment.updateNews(cat, 1);
                adapter.addFragment(newsDetailFragment, categoryTitle);
            }
        }
        viewPager.setAdapter(adapter);
        // Set after the adapter so the index refers to the new pages; true animates the move.
        viewPager.setCurrentItem(feedIndex, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen; the event still goes on to the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The browser listener's page events need no handling on this screen.
     */
    @Override
    public void onEduPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onEduPageFinished(WebView view, String url) {

    }

    @Override
    public void onEduReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // register connection status listener
        NewsApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A screen that is left stops listening, so it is neither held nor rebuilt off screen.
        NewsApplication.getInstance().setConnectivityListener(null);
    }

    /**
     * Callback will be called when there is change
     * in network connectivity
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Rerunning the check shows either the retry screen or freshly rebuilt pages, whichever
        // the new network state calls for.
        checkInternet();
    }
}
