/*
 * Opens one page, the server's "live" path, in a WebView and acts as that WebView's MyBrowser
 * listener. A page start shows the progress bar and a page finish hides it. A load error hides it
 * and shows a short toast. The toolbar's up arrow closes the screen.
 */
package com.garrilia.tvindia.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.BaseActivity;
import com.garrilia.tvindia.helper.MyBrowser;
import com.garrilia.tvindia.rest.ApiClient;

/**
 * Plays the news server's live page in a WebView, with a progress bar while the page loads.
 */
public class LiveTvActivity extends BaseActivity implements MyBrowser.MyBrowserListener {

    /**
     * Touched only from the WebViewClient callbacks, which run on the main thread after onCreate
     * has found the view.
     */
    private ProgressBar progressBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.action_live_tv);
        actionBar.setDisplayHomeAsUpEnabled(true);

        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        // Installed before loadUrl, so the first page's start and finish events already reach this
        // activity.
        webView.setWebViewClient(new MyBrowser(this));
        // The live page lies beside the API, at the address set in the settings.
        webView.loadUrl(ApiClient.getClient().baseUrl() + "live");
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
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onEduPageFinished(WebView view, String url) {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onEduReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        progressBar.setVisibility(View.GONE);
        // This callback can fire for any failed resource of the page, not just the main document,
        // so the toast may appear while the page itself still shows.
        Toast.makeText(context, "Live TV could not be loaded", Toast.LENGTH_SHORT).show();
    }
}
