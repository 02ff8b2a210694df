/*
 * Hosts the main news screen and switches between the full home layout and a retry screen
 * depending on network availability. checkInternet is called from onCreate, from the retry button
 * and from connectivity changes; when online it inflates the layout, and initViews wires the
 * toolbar, drawer, tabbed pager and breaking-news ticker in that order. The ticker text comes from
 * an asynchronous Retrofit call whose callback writes into the view found earlier. Drawer items
 * move the pager to fixed positions, menu items start other screens, and connectivity callbacks
 * arrive only between onResume and onPause.
 */
package com.garrilia.tvindia.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.garrilia.tvindia.R;
import com.garrilia.tvindia.helper.BaseActivity;
import com.garrilia.tvindia.helper.ConnectivityReceiver;
import com.garrilia.tvindia.helper.NewsApplication;
import com.garrilia.tvindia.home.activity.AboutUsPrimeTv;
import com.garrilia.tvindia.home.activity.LiveTvActivity;
import com.garrilia.tvindia.home.adapters.NewsFeedPagerAdapter;
import com.garrilia.tvindia.home.fragments.HomeNewsFeedFragment;
import com.garrilia.tvindia.home.fragments.NewsFeedFragment;
import com.garrilia.tvindia.home.model.breaking.BreakingResponse;
import com.garrilia.tvindia.rest.ApiClient;
import com.garrilia.tvindia.rest.ApiInterface;
import com.garrilia.tvindia.setting.SettingsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, ConnectivityReceiver.ConnectivityReceiverListener {


    /**
     * Assigned in initViews, so it stays null until the home layout has been inflated.
     */
    private DrawerLayout mDrawerLayout;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Ticker view, filled by updateBreakingNewsUI once the breaking feed arrives.
     */
    private TextView breakingNews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set before this call; checkInternet decides which one to inflate.
        checkInternet();
    }

    /**
     * setupViewPager gives the pager its adapter before setupWithViewPager, so the tab strip is
     * built from the adapter's page titles.
     */
    private void initViews() {
        setupActionbar();
        mDrawerLayout = findViewById(R.id.drawer_layout);

        breakingNews = findViewById(R.id.breakingNews);
        // A TextView that ellipsizes with a marquee only scrolls while selected or focused, so
        // selecting it here lets the ticker move without focus.
        breakingNews.setSelected(true);


        viewPager = findViewById(R.id.viewPager);
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);


        // Called last so breakingNews is already bound when the asynchronous response comes back.
        getBreakingNews();
    }

    private void getBreakingNews() {
        // Rechecks the network because the state may have changed since checkInternet; when
        // offline only a toast is shown and the ticker is left as it is.
        if (ApiClient.isNetworkAvailable(context)) {
            makeAPiCall();
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    private void makeAPiCall() {
        // Builds a fresh service on each call and asks for the feed with the "breaking" argument;
        // enqueue runs the request off the main thread, and Retrofit on Android posts the
        // callbacks back to it, so they can touch views directly.
        Call<BreakingResponse> call = ApiClient.getClient().create(ApiInterface.class).getBreakingFeed("breaking");

        call.enqueue(new Callback<BreakingResponse>() {
            @Override
            public void onResponse(Call<BreakingResponse> call, Response<BreakingResponse> response) {
                int responseCode = response.code();
                // Only exactly 200 counts as success; another code such as 204 shows "RESPONSE
                // CODE ERROR: 204".
                if (responseCode == 200) {
                    if (response.body() != null) {
                        // The status is compared as text, ignoring case, so "true" and "TRUE" both
                        // display the data.
                        if (response.body().getStatus().equalsIgnoreCase("true"))
                            updateBreakingNewsUI(response.body().getData());
                        else
                            Toast.makeText(context, "NO BREAKING NEWS FOUND", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(context, "RESPONSE BODY IS NULL", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "RESPONSE CODE ERROR: " + responseCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BreakingResponse> call, Throwable t) {
                // Network or parsing failures only print the stack trace; the user sees no message
                // and the ticker is unchanged.
                t.printStackTrace();
            }
        });
    }

    /**
     * The body is parsed as HTML, so tags and entities are rendered rather than shown literally;
     * API 24 and above use the overload that takes flags, older versions only have the
     * single-argument form.
     */
    private void updateBreakingNewsUI(String body) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            breakingNews.setText(Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
        } else breakingNews.setText(Html.fromHtml(body));
    }

    private void setupActionbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Not null here because setSupportActionBar was just given a toolbar; the empty title
        // keeps the app name off the toolbar.
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);


        // setup drawer
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle draws the drawer indicator on the toolbar and animates it as the drawer
        // slides; syncState runs after the listener is set so the icon matches the drawer's
        // current open or closed state.
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        final NavigationView navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);


        Calendar c = Calendar.getInstance();
        System.out.println("Current time => " + c.getTime());

        // The doubled single quote is SimpleDateFormat's escape for a literal apostrophe, so the
        // output is the short weekday, short month, day of month, an apostrophe and a two-digit
        // year, using the default locale.
        SimpleDateFormat df = new SimpleDateFormat("EEE, MMM d, ''yy");
        String formattedDate = df.format(c.getTime());
        // Index 0 is the drawer's first header view; the date is written once per inflation of the
        // home layout, so it only refreshes when checkInternet rebuilds the screen.
        TextView currentTime = navigationView.getHeaderView(0).findViewById(R.id.currentTime);
        // The single-argument setTextSize is in scaled pixels.
        currentTime.setTextSize(15);
        currentTime.setText(formattedDate);
    }


    /**
     * Pages take positions in the order they are added: 0 for the home feed through 11 for the
     * tab14 feed. The tab resource numbers skip 9 and 13, so tab10 sits at position 8 and tab14 at
     * 11. Each category fragment gets its number and title through updateCat before it is added.
     */
    private void setupViewPager(ViewPager viewPager) {
        NewsFeedPagerAdapter adapter = new NewsFeedPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeNewsFeedFragment(), getString(R.string.tab1));
        NewsFeedFragment catFrag1 = new NewsFeedFragment();
        catFrag1.updateCat(35, getString(R.string.tab2));
        adapter.addFragment(catFrag1, getString(R.string.tab2));
        NewsFeedFragment catFrag2 = new NewsFeedFragment();
        catFrag2.updateCat(64, getString(R.string.tab3));
        adapter.addFragment(catFrag2, getString(R.string.tab3));
        NewsFeedFragment catFrag3 = new NewsFeedFragment();
        catFrag3.updateCat(37, getString(R.string.tab4));
        adapter.addFragment(catFrag3, getString(R.string.tab4));
        NewsFeedFragment catFrag4 = new NewsFeedFragment();
        catFrag4.updateCat(65, getString(R.string.tab5));
        adapter.addFragment(catFrag4, getString(R.string.tab5));
        NewsFeedFragment catFrag5 = new NewsFeedFragment();
        catFrag5.updateCat(39, getString(R.string.tab6));
        adapter.addFragment(catFrag5, getString(R.string.tab6));
        NewsFeedFragment catFrag6 = new NewsFeedFragment();
        catFrag6.updateCat(59, getString(R.string.tab7));
        adapter.addFragment(catFrag6, getString(R.string.tab7));
        NewsFeedFragment catFrag7 = new NewsFeedFragment();
        catFrag7.updateCat(82, getString(R.string.tab8));
        adapter.addFragment(catFrag7, getString(R.string.tab8));
        NewsFeedFragment catFrag9 = new NewsFeedFragment();
        catFrag9.updateCat(99, getString(R.string.tab10));
        adapter.addFragment(catFrag9, getString(R.string.tab10));
        NewsFeedFragment catFrag10 = new NewsFeedFragment();
        catFrag10.updateCat(57, getString(R.string.tab11));
        adapter.addFragment(catFrag10, getString(R.string.tab11));
        NewsFeedFragment catFrag11 = new NewsFeedFragment();
        catFrag11.updateCat(100, getString(R.string.tab12));
        adapter.addFragment(catFrag11, getString(R.string.tab12));
        NewsFeedFragment catFrag12 = new NewsFeedFragment();
        catFrag12.updateCat(45, getString(R.string.tab14));
        adapter.addFragment(catFrag12, getString(R.string.tab14));
        viewPager.setAdapter(adapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            // The home button opens the drawer from the start edge, matching
            // setDisplayHomeAsUpEnabled in setupActionbar.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;
            case R.id.action_settings:
                startActivity(new Intent(context, SettingsActivity.class));
                return true;
            case R.id.action_contact:
                // Fixed body text that prefills the feedback email.
                String defaultMessage = "\u0939\u092e \u0938\u092d\u0940 \u092b\u093c\u0940\u0921\u092c\u0948\u0915 \u0915\u093e \u091c\u0935\u093e\u092c \u0928\u0939\u0940\u0902 \u0926\u0947 \u0938\u0915\u0924\u0947. " +
                        "\u0905\u0917\u0930 \u0906\u092a\u0915\u0940 \u0909\u092e\u094d\u0930 16 \u0938\u093e\u0932 \u0938\u0947 \u0915\u092e \u0939\u0948, \u0924\u094b \u0906\u092a\u0915\u094b \u0905\u092a\u0928\u093e \u0908\u092e\u0947\u0932 \u090f\u0921\u094d\u0930\u0947\u0938 \u0926\u0947\u0928\u0947 \u0938\u0947 \u092a\u0939\u0932\u0947 " +
                        "\u0905\u092a\u0928\u0947 \u092e\u093e\u0924\u093e-\u092a\u093f\u0924\u093e \u092f\u093e \u0905\u092d\u093f\u092d\u093e\u0935\u0915 \u0915\u0940 \u092e\u0902\u091c\u093c\u0942\u0930\u0940 \u0932\u0947\u0928\u093e \u091c\u093c\u0930\u0942\u0930\u0940 \u0939\u0948. " +
                        "\u0939\u092e\u0928\u0947 \u0906\u092a\u0915\u0947 \u0921\u093f\u0935\u093e\u0907\u0938 \u0914\u0930 \u0911\u092a\u0930\u0947\u091f\u093f\u0902\u0917 \u0938\u093f\u0938\u094d\u091f\u092e \u0915\u0940 \u092d\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u091c\u0941\u091f\u093e\u0908 \u0939\u0948 " +
                        "\u0924\u093e\u0915\u093f \u0906\u092a\u0915\u0947 \u092b\u093c\u0940\u0921\u092c\u0948\u0915 \u0915\u093e \u091c\u0935\u093e\u092c \u0926\u093f\u092f\u093e \u091c\u093e \u0938\u0915\u0947.";
                // ACTION_SEND carries the email MIME type, recipient, subject and text;
                // createChooser makes the user pick the sending app each time instead of using a
                // remembered default.
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                emailIntent.setType("vnd.android.cursor.item/email");
                emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback News App");
                emailIntent.putExtra(Intent.EXTRA_TEXT, defaultMessage);
                startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
                return true;
            case R.id.action_about_us:
                startActivity(new Intent(context, AboutUsPrimeTv.class));
                return true;
            case R.id.action_live_tv:
                startActivity(new Intent(context, LiveTvActivity.class));
                return true;

            default:
                // Ids not handled here go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The no-internet layout has no drawer.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
        // Each drawer item closes the drawer and smoothly scrolls the pager to a fixed position.
        // Positions follow the adapter order from setupViewPager, not the number in the item id;
        // for example, navigation_tab14 goes to position 11, the last page.
        switch (item.getItemId()) {
            case R.id.navigation_tab1:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.navigation_tab2:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.navigation_tab3:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(2, true);
                break;
            case R.id.navigation_tab4:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(3, true);
                break;
            case R.id.navigation_tab5:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(4, true);
                break;
            case R.id.navigation_tab6:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(5, true);
                break;
            case R.id.navigation_tab7:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(6, true);
                break;
            case R.id.navigation_tab8:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(7, true);
                break;
            case R.id.navigation_tab9:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(8, true);
                break;

            case R.id.navigation_tab10:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(8, true);
                break;
            case R.id.navigation_tab11:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(9, true);
                break;
            case R.id.navigation_tab12:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(10, true);
                break;
            case R.id.navigation_tab13:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(12, true);
                break;

            case R.id.navigation_tab14:
                mDrawerLayout.closeDrawer(GravityCompat.START);
                viewPager.setCurrentItem(11, true);
                break;
            default:
                break;
        }
        // Returning false tells NavigationView not to mark the tapped item as selected.
        return false;
    }

    public void checkInternet() {
        // Each call inflates the whole layout again, so the adapter, fragments and listeners are
        // recreated and earlier view references are replaced.
        if (ApiClient.isNetworkAvailable(context)) {
            setContentView(R.layout.activity_home);
            initViews();
        } else {
            setContentView(R.layout.layout_no_internet);
            // The retry button calls checkInternet again, which swaps in the home layout once a
            // network is available and otherwise inflates this same screen again.
            final Button btnTryAgain = findViewById(R.id.btnTryAgain);
            btnTryAgain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkInternet();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // register connection status listener
        NewsApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A screen that is left stops listening, so it is neither held nor rebuilt off screen.
        NewsApplication.getInstance().setConnectivityListener(null);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // isConnected is ignored because checkInternet checks the network itself; a drop switches
        // to the retry layout and a reconnect restores the full home layout.
        checkInternet();
    }

}
