/*
 * Shows one news category as a large lead card above a list, loaded from the server for the
 * category id stored by updateCat. onViewCreated binds the views and calls getCategoryFeeds, which
 * checks the network, swaps the content for a progress bar and calls makeAPiCall. The Retrofit
 * callback restores the content and, on a 200 reply whose status is the text "true", keeps the
 * whole response in data and passes its item list to updateCatFeeds. The first item fills the
 * card, and the full list fills the ListView, which is then stretched to the height of its rows.
 * Tapping the card or a row opens CategoryNewsDetailsActivity with the kept response, an index and
 * the category title.
 */
package com.garrilia.tvindia.home.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.ConnectivityReceiver;
import com.garrilia.tvindia.helper.MknUtils;
import com.garrilia.tvindia.helper.NewsApplication;
import com.garrilia.tvindia.home.activity.CategoryNewsDetailsActivity;
import com.garrilia.tvindia.home.adapters.NewFeedListAdapter;
import com.garrilia.tvindia.home.model.cat.CategoryFeedResponse;
import com.garrilia.tvindia.home.model.cat.Datum;
import com.garrilia.tvindia.rest.ApiClient;
import com.garrilia.tvindia.rest.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewsFeedFragment extends Fragment implements ConnectivityReceiver.ConnectivityReceiverListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView feedList;
    private LinearLayout primeNews, container;
    private ImageView primeImage;
    private TextView newsHeading1, date;
    private ProgressBar progressBar;

    /**
     * Sent to the server as text; stays 0 until updateCat sets it.
     */
    private int catId = 0;
    /**
     * Only passed on as the feed_category extra; this screen does not display it.
     */
    private String categoryTitle = "";
    /**
     * Last successful response, null until one arrives; putExtra accepts it only because
     * CategoryFeedResponse is Serializable or Parcelable.
     */
    private CategoryFeedResponse data = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_news_feed, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeToRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Fetches the feed again; the spinner stops, as the progress bar shows the loading.
                mSwipeRefreshLayout.setRefreshing(false);
                getCategoryFeeds();
            }
        });

        // The row listener can be set before any adapter exists, because rows only appear after
        // updateCatFeeds runs, and data is assigned before that.
        feedList = view.findViewById(R.id.feedList);
        feedListListener();

        primeNews = view.findViewById(R.id.primeNews);
        primeNewsListener();

        primeImage = view.findViewById(R.id.primeImage);
        newsHeading1 = view.findViewById(R.id.newsHeading1);
        date = view.findViewById(R.id.date);
        container = view.findViewById(R.id.container);

        progressBar = view.findViewById(R.id.progressBar);

        // Runs on every view creation, so it uses whatever catId updateCat stored before the view
        // was built.
        getCategoryFeeds();
    }

    private void feedListListener() {
        feedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), CategoryNewsDetailsActivity.class);
                i.putExtra("feed_list", data);
                // position is the row index in the list that updateCatFeeds gave to the adapter.
                i.putExtra("feed_index", position);
                i.putExtra("feed_category", categoryTitle);
                startActivity(i);
            }
        });
    }

    private void primeNewsListener() {
        primeNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a request succeeds the card is empty and there is no list to open.
                if (data == null) {
                    return;
                }
                Intent i = new Intent(getContext(), CategoryNewsDetailsActivity.class);
                i.putExtra("feed_list", data);
                // Index 0 is the item that updateCatFeeds shows on the card.
                i.putExtra("feed_index", 0);
                i.putExtra("feed_category", categoryTitle);
                startActivity(i);
            }
        });
    }

    private void getCategoryFeeds() {
        // When offline, only a toast appears: the views keep their current state and nothing
        // retries.
        if (ApiClient.isNetworkAvailable(getContext())) {
            progressBar.setVisibility(View.VISIBLE);
            // Stays hidden until one of the callbacks in makeAPiCall shows it again.
            container.setVisibility(View.GONE);
            makeAPiCall();
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeAPiCall() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        Log.v("News Cat Id", "" + catId);
        // The int goes out as a string, so catId 12 is sent as "12".
        Call<CategoryFeedResponse> call = apiService.getCategoryFeed("" + catId);
        // enqueue runs the request in the background, and Retrofit on Android delivers both
        // callbacks on the main thread, so they can touch views directly.
        call.enqueue(new Callback<CategoryFeedResponse>() {
            @Override
            public void onResponse(Call<CategoryFeedResponse> call, Response<CategoryFeedResponse> response) {
                // An answer that comes after the user has left the screen has nowhere to show.
                if (!isAdded()) {
                    return;
                }
                // The views are restored before the result is checked, so the spinner goes away on
                // every reply, good or bad.
                progressBar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body() != null) {
                        // The status is compared as text, so only the exact string "true" counts;
                        // on any other value data keeps the previous response.
                        if (response.body().getStatus().equals("true")) {
                            // data changes only here, so after a failed refresh the clicks still
                            // open the older response.
                            data = response.body();
                            updateCatFeeds(response.body().getData());
                        } else {
                            Toast.makeText(getContext(), "No News Feeds Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Response body is null", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any other code, such as 404 or 500, is shown only as a number, and the
                    // screen keeps its earlier content.
                    Toast.makeText(getContext(), "Error POResponse Code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryFeedResponse> call, Throwable t) {
                // An answer that comes after the user has left the screen has nowhere to show.
                if (!isAdded()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                // Retrofit calls this for network errors and for bodies that could not be
                // converted, not for non-200 codes.
                t.printStackTrace();
                Toast.makeText(getContext(), "Could not load news feeds", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateCatFeeds(List<Datum> data) {
        // A null or empty list leaves the card and list showing whatever they held before.
        if (data != null && !data.isEmpty()) {
            Datum s1 = data.get(0);
            // Glide loads the image in the background and sets it on the card once it is ready.
            Glide.with(getContext())
                    .load(s1.getMediaUrl())
                    .into(primeImage);
            newsHeading1.setText(s1.getNewsHeading());
            // Reparses the time text from the first pattern into a short month-name form; its
            // output depends on MknUtils.
            String uiDate = MknUtils.getFormatDate(s1.getNewsTime(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            date.setText(uiDate);
            // The adapter gets the whole list, including the item already shown on the card.
            NewFeedListAdapter adapter = new NewFeedListAdapter(getContext(), data, 1);
            feedList.setAdapter(adapter);
            // Must follow setAdapter, because the height is summed from the adapter's rows.
            setListViewHeightBasedOnChildren(feedList);
        } else {
            Toast.makeText(getContext(), "Category 1 is empty", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registers this fragment with the application object; onNetworkConnectionChanged is
        // empty, so changes in connectivity have no effect here.
        NewsApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only stores the values and starts no request; they take effect at the next onViewCreated or
     * pull to refresh, e.g. catId 5 set before the view exists is used by the first load.
     */
    public void updateCat(int catId, String categoryTitle) {
        Log.v("News Cat Id", "Update Cat: " + catId);
        this.catId = catId;
        this.categoryTitle = categoryTitle;
    }

    // Expands the list to the full height of its rows so it can sit inside a scrolling parent.
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        // measure(0, 0) passes an unspecified size spec, so each row reports its natural height; a
        // new row view is inflated for every item.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows, hence count minus one: three rows of 100 px with a 2 px
        // divider give 300 + 2 × 2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }
}
