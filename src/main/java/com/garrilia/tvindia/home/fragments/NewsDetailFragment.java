/*
 * Holds one news object, set by updateNews before the fragment is shown. On view creation it
 * checks the object's concrete type to pull out the media URL, heading, time and HTML details.
 * showNews then fills the image with Glide, sets the texts and loads the WebView. An object of any
 * other type, or null, leaves the layout as it was inflated.
 */
package com.garrilia.tvindia.home.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.MknUtils;
import com.garrilia.tvindia.helper.MyBrowser;
import com.garrilia.tvindia.home.model.Cat1;
import com.garrilia.tvindia.home.model.Cat2;
import com.garrilia.tvindia.home.model.Cat3;
import com.garrilia.tvindia.home.model.Cat4;
import com.garrilia.tvindia.home.model.cat.Datum;

/**
 * One news item in full: image, heading, date and the details as HTML. The item comes from
 * updateNews and may be a Cat1, Cat2, Cat3, Cat4 or Datum; the host activity is the
 * MyBrowserListener of the details' WebView.
 */
public class NewsDetailFragment extends Fragment {

    /**
     * Read only in onViewCreated, so updateNews has to be called before the view is created.
     */
    private Object news;

    public void updateNews(Object news, int catId) {
        this.news = news;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model classes are handled as separate types, each with its own cast, although all
        // five supply the same four values.
        if (news instanceof Cat1) {
            Cat1 n = (Cat1) news;
            showNews(view, n.getMediaUrl(), n.getNewsHeading(), n.getNewsTime(), n.getNewsDetails());
        } else if (news instanceof Cat2) {
            Cat2 n = (Cat2) news;
            showNews(view, n.getMediaUrl(), n.getNewsHeading(), n.getNewsTime(), n.getNewsDetails());
        } else if (news instanceof Cat3) {
            Cat3 n = (Cat3) news;
            showNews(view, n.getMediaUrl(), n.getNewsHeading(), n.getNewsTime(), n.getNewsDetails());
        } else if (news instanceof Cat4) {
            Cat4 n = (Cat4) news;
            showNews(view, n.getMediaUrl(), n.getNewsHeading(), n.getNewsTime(), n.getNewsDetails());
        } else if (news instanceof Datum) {
            Datum n = (Datum) news;
            showNews(view, n.getMediaUrl(), n.getNewsHeading(), n.getNewsTime(), n.getNewsDetails());
        }
    }

    private void showNews(View view, String mediaUrl, String heading, String time, String details) {
        // Glide.with(getContext()) ties the request to the host's lifecycle; the target ImageView
        // is found by id in the inflated layout.
        Glide.with(getContext()).load(mediaUrl).into((ImageView) view.findViewById(R.id.newsImage));
        ((TextView) view.findViewById(R.id.heading)).setText(heading);
        ((TextView) view.findViewById(R.id.date)).setText(MknUtils.getFormatDate(time, "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        WebView newsDetails = view.findViewById(R.id.newsDetails);
        // The cast throws ClassCastException unless the host activity implements
        // MyBrowserListener, so only such activities can show this fragment.
        newsDetails.setWebViewClient(new MyBrowser((MyBrowser.MyBrowserListener) getActivity()));
        // With a null base URL the page's origin is about:blank, so a relative URL inside the
        // details has nothing to resolve against; the text is read as UTF-8.
        newsDetails.loadDataWithBaseURL(null, details, "text/html", "UTF-8", null);
    }
}
