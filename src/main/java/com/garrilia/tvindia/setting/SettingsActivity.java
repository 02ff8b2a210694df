/*
 * Loads its screen from R.xml.preferences; the framework saves each change to the default shared
 * preferences as soon as it is made.
 */
package com.garrilia.tvindia.setting;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.garrilia.tvindia.R;

/**
 * The app's one setting, the news server's address, which ApiClient reads for every request.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
