/*
 * A static screen: it inflates the about layout, installs that layout's toolbar as the action bar
 * with the about title, and shows the up arrow, which onOptionsItemSelected turns into finish.
 */
package com.garrilia.tvindia.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.BaseActivity;

/**
 * Shows the about text under a toolbar whose up button closes the screen.
 */
public class AboutUsPrimeTv extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setSupportActionBar(findViewById(R.id.toolbar));
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.action_about_us);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives to the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
