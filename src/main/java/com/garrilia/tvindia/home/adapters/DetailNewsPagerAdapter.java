/*
 * Adds no behaviour of its own; it keeps the parent's ordered pages and titles under a separate
 * type for the detail screens.
 */
package com.garrilia.tvindia.home.adapters;

import android.support.v4.app.FragmentManager;

/**
 * The pages of one news category's details; they page just as the feeds do.
 */
public class DetailNewsPagerAdapter extends NewsFeedPagerAdapter {

    public DetailNewsPagerAdapter(FragmentManager manager) {
        super(manager);
    }
}
