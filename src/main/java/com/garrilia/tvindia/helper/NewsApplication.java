/*
 * Stores itself in a static on creation and registers one ConnectivityReceiver for the app's whole
 * life. This lets ApiClient read preferences without a Context and lets screens subscribe to
 * network changes. getInstance returns null until onCreate has run.
 */
package com.garrilia.tvindia.helper;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Keeps the application instance for code without a Context, and listens to connectivity changes
 * for the whole app.
 */
public class NewsApplication extends Application {

    private static NewsApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized NewsApplication getInstance() {
        return mInstance;
    }

    /**
     * Only one listener is told of changes: the one set last.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
