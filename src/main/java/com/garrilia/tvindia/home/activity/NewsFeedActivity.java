/*
 * Shows the news feed screen: on creation it inflates its layout and adds nothing else to the base
 * activity.
 */
package com.garrilia.tvindia.home.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.BaseActivity;

public class NewsFeedActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_feed);
    }
}
