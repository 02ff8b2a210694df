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
import com.garrilia.tvindia.home.model.cat.CategoryFeedResponse;
import com.garrilia.tvindia.home.model.cat.Datum;
import com.garrilia.tvindia.rest.ApiClient;

/**
 * Shows every item of one category feed as a swipeable page, opening on the item at the passed
 * index. Without a network connection it shows a retry layout instead.
 */
public class CategoryNewsDetailsActivity extends BaseActivity implements MyBrowser.MyBrowserListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private CategoryFeedResponse data = null;
    private int feedIndex = 0;
    private String categoryTitle = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkInternet();
    }

    private void checkInternet() {
        if (ApiClient.isNetworkAvailable(context)) {
            setContentView(R.layout.activity_news_details);
            initialization();
        } else {
            setContentView(R.layout.layout_no_internet);
            Button btnTryAgain = (Button) findViewById(R.id.btnTryAgain);
            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInternet();
                }
            });
        }
    }

    private void initialization() {
        data = (CategoryFeedResponse) getIntent().getSerializableExtra("feed_list");
        categoryTitle = getIntent().getStringExtra("feed_category");
        feedIndex = getIntent().getIntExtra("feed_index", 0);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(categoryTitle);
        actionBar.setDisplayHomeAsUpEnabled(true);

        DetailNewsPagerAdapter adapter = new DetailNewsPagerAdapter(getSupportFragmentManager());
        for (Datum datum : data.getData()) {
            NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
            newsDetailFragment.updateNews(datum, 1);
            adapter.addFragment(newsDetailFragment, categoryTitle);
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(feedIndex, true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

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
        NewsApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        checkInternet();
    }
}
