/*
 * Replaces only the pager set-up of its parent screen. It reads the category response from the
 * intent, makes one NewsDetailFragment per Datum in list order, and opens the pager at feedIndex,
 * a field of the parent class.
 */
package com.garrilia.tvindia.home.activity;

import android.support.v4.view.ViewPager;

import com.garrilia.tvindia.home.adapters.DetailNewsPagerAdapter;
import com.garrilia.tvindia.home.fragments.NewsDetailFragment;
import com.garrilia.tvindia.home.model.cat.CategoryFeedResponse;
import com.garrilia.tvindia.home.model.cat.Datum;

/**
 * The details of one category feed: as HomeNewsDetailsActivity, with one page per item of the
 * CategoryFeedResponse passed as "feed_list".
 */
public class CategoryNewsDetailsActivity extends HomeNewsDetailsActivity {

    @Override
    protected void setupViewPager(ViewPager viewPager) {
        CategoryFeedResponse data = (CategoryFeedResponse) getIntent().getSerializableExtra("feed_list");
        DetailNewsPagerAdapter adapter = new DetailNewsPagerAdapter(getSupportFragmentManager());
        for (Datum datum : data.getData()) {
            NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
            newsDetailFragment.updateNews(datum, 1);
            // Every page gets the same title, categoryTitle, so the pages differ only by their
            // content.
            adapter.addFragment(newsDetailFragment, categoryTitle);
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(feedIndex, true);
    }
}
