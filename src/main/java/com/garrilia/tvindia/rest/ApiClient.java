/*
 * Network helpers for the screens. getClient reads the server address from the default shared
 * preferences, falling back to the server_url resource, and it needs NewsApplication.onCreate to
 * have run first. isNetworkAvailable asks ConnectivityManager for a connected active network.
 */
package com.garrilia.tvindia.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.NewsApplication;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {

    /**
     * Built for every call, so an address changed in the settings is used by the next request.
     * Scalars comes first so that String answers stay raw; every other type is read by Gson.
     */
    public static Retrofit getClient() {
        NewsApplication app = NewsApplication.getInstance();
        String baseUrl = PreferenceManager.getDefaultSharedPreferences(app)
                .getString("server_url", app.getString(R.string.server_url));
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();
        // No active network means offline, and so does a network that exists but is still
        // connecting.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
