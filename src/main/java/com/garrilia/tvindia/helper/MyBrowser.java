/*
 * Forwards three WebView page events, unchanged, to the one listener given at construction.
 * LiveTvActivity uses it to drive its progress bar, and NewsDetailFragment installs it with its
 * host activity as the listener. All other WebViewClient callbacks keep their default behaviour.
 */
package com.garrilia.tvindia.helper;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands a WebView's page events on to its listener, the screen that shows the page.
 */
public class MyBrowser extends WebViewClient {

    private MyBrowserListener listener;

    public MyBrowser(MyBrowserListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        listener.onEduPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        listener.onEduPageFinished(view, url);
    }

    /**
     * The platform calls this WebResourceRequest form of onReceivedError from API 23 on.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        listener.onEduReceivedError(view, request, error);
    }

    public interface MyBrowserListener {
        void onEduPageStarted(WebView view, String url, Bitmap favicon);

        void onEduPageFinished(WebView view, String url);

        void onEduReceivedError(WebView view, WebResourceRequest request, WebResourceError error);
    }
}
