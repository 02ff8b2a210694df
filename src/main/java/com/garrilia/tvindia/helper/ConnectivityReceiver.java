/*
 * Turns each connectivity broadcast into one yes-or-no call on a single shared listener. The
 * answer is worked out afresh by ApiClient.isNetworkAvailable and is not read from the intent.
 */
package com.garrilia.tvindia.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrilia.tvindia.rest.ApiClient;

/**
 * Tells the listener set through NewsApplication whether the network is available after each
 * connectivity change.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * A static written only by NewsApplication.setConnectivityListener; while it is null,
     * broadcasts are ignored.
     */
    static ConnectivityReceiverListener connectivityReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(ApiClient.isNetworkAvailable(context));
        }
    }

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }
}
