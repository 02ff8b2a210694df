/*
 * Shows the home news feed screen by inflating its layout on creation; the destroy override only
 * passes through to the base activity.
 */
package com.garrilia.tvindia.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.BaseActivity;

public class HomeNewsFeedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_new_feed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
