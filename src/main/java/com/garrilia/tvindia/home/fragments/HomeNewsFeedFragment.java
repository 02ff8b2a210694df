/*
 * Loads the home feed once the view exists and lays it out as headed ListViews inside one
 * container, where each row opens the detail screen. getHomeFeeds checks the network first: when
 * offline it only shows a toast, and otherwise it swaps the container for the progress bar and
 * makes an asynchronous Retrofit call. Both callbacks restore the container, then either rebuild
 * the sections or toast the reason.
 */
package com.garrilia.tvindia.home.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.home.activity.HomeNewsDetailsActivity;
import com.garrilia.tvindia.home.adapters.NewFeedListAdapter;
import com.garrilia.tvindia.home.model.Data;
import com.garrilia.tvindia.home.model.HomeFeedResponse;
import com.garrilia.tvindia.rest.ApiClient;
import com.garrilia.tvindia.rest.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home tab: four titled sections, one for each list of the home feed. The section titles are
 * the tab strings that HomeNewsDetailsActivity maps back to the lists.
 */
public class HomeNewsFeedFragment extends Fragment {

    /**
     * Holds all the section views; it is hidden while a call is pending and is emptied and
     * refilled on each successful load.
     */
    private LinearLayout container;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_news_feed, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container = view.findViewById(R.id.container);
        progressBar = view.findViewById(R.id.progressBar);
        // Runs on every view creation, so coming back from the back stack or a configuration
        // change fetches the feed again.
        getHomeFeeds();
    }

    private void getHomeFeeds() {
        // When offline, the progress bar and container keep their current visibility and no
        // request is made.
        if (ApiClient.isNetworkAvailable(getContext())) {
            progressBar.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            makeAPiCall();
        } else {
            Toast.makeText(getContext(), "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeAPiCall() {
        Call<HomeFeedResponse> call = ApiClient.getClient().create(ApiInterface.class).getHomeFeed("home");
        // Retrofit on Android delivers both callbacks on the main thread, which is why they can
        // touch the views directly.
        call.enqueue(new Callback<HomeFeedResponse>() {
            @Override
            public void onResponse(Call<HomeFeedResponse> call, Response<HomeFeedResponse> response) {
                // An answer that comes after the user has left the screen has nowhere to show.
                if (!isAdded()) {
                    return;
                }
                // Both views are reset before the status is examined, so every outcome ends with
                // the container shown and the spinner gone.
                progressBar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                // Only status 200 counts, so other 2xx codes also reach the error toast; for
                // example, 204 shows "Error Response Code: 204".
                int statusCode = response.code();
                if (statusCode == 200) {
                    if (response.body() != null) {
                        // Any other status value, for example "false", shows the no-news toast and
                        // leaves the previous sections in place.
                        if (response.body().getStatus().equals("true")) {
                            updateHomeFeeds(response.body().getData());
                        } else {
                            Toast.makeText(getContext(), "No News Feeds Found", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(), "Response body is null", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getContext(), "Error Response Code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<HomeFeedResponse> call, Throwable t) {
                // An answer that comes after the user has left the screen has nowhere to show.
                if (!isAdded()) {
                    return;
                }
                // Retrofit reports no connection, timeouts and bodies Gson cannot read here; HTTP
                // error codes go to onResponse instead.
                progressBar.setVisibility(View.GONE);
                container.setVisibility(View.VISIBLE);
                t.printStackTrace();
                Toast.makeText(getContext(), "Could not load news feeds", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void updateHomeFeeds(Data data) {
        // Clears the previous sections first, so a second load does not append a second set.
        container.removeAllViews();
        addSection(data, data.getCat1(), getString(R.string.tab5));
        addSection(data, data.getCat2(), getString(R.string.tab3));
        addSection(data, data.getCat3(), getString(R.string.tab6));
        addSection(data, data.getCat4(), getString(R.string.tab7));
    }

    /**
     * A tapped row opens the details of its section with the whole feed, the row's index and the
     * section's title, by which HomeNewsDetailsActivity picks the list again.
     */
    private void addSection(final Data data, List<?> items, final String title) {
        // Heading and list are appended in turn, so the container's children alternate heading and
        // list for each section; an empty list still gets its heading.
        TextView heading = new TextView(getContext());
        heading.setText(title);
        heading.setTypeface(Typeface.DEFAULT_BOLD);
        heading.setPadding(16, 24, 16, 8);
        container.addView(heading);

        ListView list = new ListView(getContext());
        container.addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        list.setAdapter(new NewFeedListAdapter(getContext(), items, 1));
        NewsFeedFragment.setListViewHeightBasedOnChildren(list);
        // The listener captures data and title, which is why both parameters are final; all rows
        // of one section share them.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(getContext(), HomeNewsDetailsActivity.class);
                i.putExtra("feed_list", data);
                i.putExtra("feed_index", position);
                i.putExtra("feed_category", title);
                startActivity(i);
            }
        });
    }
}
