/*
 * Turns a list of news items into list-view rows, each with an image, a shortened heading and a
 * reformatted date. The list may hold any of the four category types or Datum items. getView tests
 * each item's runtime type and reads the same three fields from whichever type it is. Row views
 * are reused through a holder kept in each view's tag.
 */
package com.garrilia.tvindia.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.MknUtils;
import com.garrilia.tvindia.home.model.Cat1;
import com.garrilia.tvindia.home.model.Cat2;
import com.garrilia.tvindia.home.model.Cat3;
import com.garrilia.tvindia.home.model.Cat4;
import com.garrilia.tvindia.home.model.cat.Datum;

import java.util.List;

public class NewFeedListAdapter extends BaseAdapter {

    /**
     * Untyped so one adapter can serve any category list; count, items and ids are all read from
     * it directly.
     */
    private List<?> dataSet;
    private LayoutInflater inflater;
    /**
     * Kept for Glide, which ties each image load to this context.
     */
    private Context context;

    private int catId;

    public NewFeedListAdapter(Context context, List<?> dataSet, int catId) {
        this.dataSet = dataSet;
        this.catId = catId;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public Object getItem(int i) {
        return dataSet.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the first index holding an item equal to the one at i, so with distinct items
        // it is just i; equal items at 2 and 5 would both give 2.
        return dataSet.indexOf(dataSet.get(i));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // A row is inflated only when there is no view to recycle; its child views are found once
        // and cached in the tag so recycled rows skip the lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.row_new_feed, viewGroup, false);
            mHolder = new ViewHolder();

            mHolder.newsImage = view.findViewById(R.id.newsImage);
            mHolder.heading = view.findViewById(R.id.heading);
            mHolder.date = view.findViewById(R.id.date);
            view.setTag(mHolder);

        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        // An item of none of the five types leaves the row untouched, so a recycled row keeps its
        // previous content.
        if (getItem(i) instanceof Cat1) {
            Cat1 cat1 = (Cat1) getItem(i);
            Glide.with(context).load(cat1.getMediaUrl()).into(mHolder.newsImage);
            // Headings over 30 characters are cut to the first 30 plus "...", so a 45-character
            // heading shows as 33 characters; one of exactly 30 is shown whole.
            mHolder.heading.setText(cat1.getNewsHeading().length() > 30 ? cat1.getNewsHeading().substring(0, 30) + "..." : cat1.getNewsHeading());
            // The news time is parsed with the first pattern and rewritten with the second,
            // turning a full date-time into abbreviated month, day and year.
            String endDate = MknUtils.getFormatDate(cat1.getNewsTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            mHolder.date.setText(endDate);
        } else if (getItem(i) instanceof Cat2) {
            Cat2 cat2 = (Cat2) getItem(i);
            Glide.with(context).load(cat2.getMediaUrl()).into(mHolder.newsImage);
            mHolder.heading.setText(cat2.getNewsHeading().length() > 30 ? cat2.getNewsHeading().substring(0, 30) + "..." : cat2.getNewsHeading());
            String endDate = MknUtils.getFormatDate(cat2.getNewsTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            mHolder.date.setText(endDate);
        } else if (getItem(i) instanceof Cat3) {
            Cat3 cat3 = (Cat3) getItem(i);
            Glide.with(context).load(cat3.getMediaUrl()).into(mHolder.newsImage);
            mHolder.heading.setText(cat3.getNewsHeading().length() > 30 ? cat3.getNewsHeading().substring(0, 30) + "..." : cat3.getNewsHeading());
            String endDate = MknUtils.getFormatDate(cat3.getNewsTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            mHolder.date.setText(endDate);
        } else if (getItem(i) instanceof Cat4) {
            Cat4 cat4 = (Cat4) getItem(i);
            Glide.with(context).load(cat4.getMediaUrl()).into(mHolder.newsImage);
            mHolder.heading.setText(cat4.getNewsHeading().length() > 30 ? cat4.getNewsHeading().substring(0, 30) + "..." : cat4.getNewsHeading());
            String endDate = MknUtils.getFormatDate(cat4.getNewsTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            mHolder.date.setText(endDate);
        } else if (getItem(i) instanceof Datum) {
            Datum datum = (Datum) getItem(i);
            Glide.with(context).load(datum.getMediaUrl()).into(mHolder.newsImage);
            mHolder.heading.setText(datum.getNewsHeading().length() > 30 ? datum.getNewsHeading().substring(0, 30) + "..." : datum.getNewsHeading());
            String endDate = MknUtils.getFormatDate(datum.getNewsTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            mHolder.date.setText(endDate);
        }
        return view;
    }

    /**
     * Holds a row's three views; one instance lives in each inflated row's tag.
     */
    class ViewHolder {
        private ImageView newsImage;
        private TextView heading;
        private TextView date;

    }

}
