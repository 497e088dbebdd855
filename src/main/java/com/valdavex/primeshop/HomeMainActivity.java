/*
 * Hosts the main screen: a toolbar, a navigation drawer and a frame whose content fragment is
 * swapped as drawer items are picked, plus a banner ad that is requested only when a network is
 * present. onCreate finds the views, reads the stored login email and calls NavigationDrawer,
 * which installs one of two drawer listeners depending on whether that email exists, then shows
 * HomeFragment. The options menu creates the search and clear items hidden, and the guest drawer's
 * handlers reveal them and set the static position field, which the search text listener reads to
 * pick which fragment's static filter gets the typed text. Back presses either relaunch this
 * activity or end the process, depending on the fragment back stack.
 */
package com.valdavex.primeshop;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.valdavex.primeshop.Adapter.SearchAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Fragmnet.AllOffersTab3;
import com.valdavex.primeshop.Fragmnet.ContactusFragment;
import com.valdavex.primeshop.Fragmnet.HomeFragment;
import com.valdavex.primeshop.Fragmnet.NotificationsFragment;
import com.valdavex.primeshop.Fragmnet.SettingFragment;
import com.valdavex.primeshop.Fragmnet.StoreTab4;
import com.valdavex.primeshop.Fragmnet.TodaysDealTab2;
import com.valdavex.primeshop.Model.SearchViewModelClass;
import com.valdavex.primeshop.Utils.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being static, searchView, myActionMenuItem, clear and position keep the values set by the most
 * recently running instance and outlive any single instance, including the relaunches this class
 * does of itself.
 */
public class HomeMainActivity extends AppCompatActivity{

    boolean doubleBackToExitPressedOnce = false;
    private Toolbar toolbar;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private View header;
    private SharedPreferences prefs;
    private static long back_pressed;
    private String email,uid,getemail;
    private SharedPreferences.Editor editor;
    private ProgressDialog progressDialog;
    private Dialog dialog;
    private TextView tv_product_names,txt_product_prices;
    public static SearchView searchView;
    public static MenuItem myActionMenuItem, clear;
    private int idName;
    private ImageView img_recycle;
    private TextView txt_searchview_prices;
    private Button btnCancelforgot, btnResetForgot;
    private RecyclerView recyclerView;
    private SearchAdapter searchActivityAdapter;
    private SearchViewModelClass searchActivityModel;
    private ArrayList<SearchViewModelClass> searchActivityModelArrayList;
    private LinearLayoutManager layoutManager;
    private Button back_to_home;
    private String status,query;
    private String url;
    private Uri.Builder builder;
    private GetAsyncTask getAsyncTask;
    private OnAsyncResult onAsyncResult;
    /**
     * Selects the search target: 1 sends typed text to TodaysDealTab2, 2 to AllOffersTab3, and any
     * other value makes the listener ignore the text. It starts at 2 and, being static, keeps its
     * last value when the activity is relaunched.
     */
    public static int position = 2;
    public Toast exitToast;
    Toast onBackPressedToast,backpressToast;
    long lastPress;
    private long mLastPress = 0;
    int TOAST_DURATION = 5000;
    //  Ads
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);
        // Must run before setSupportActionBar and NavigationDrawer, because both use toolbar,
        // drawerLayout and navigationView, which are null until these lookups run.
        mainviewobject();
        //toolbar on onCreate
        setSupportActionBar(toolbar);
        Toast.makeText(getApplicationContext(), "Press back again to exit", Toast.LENGTH_SHORT);
        //shared preferences
        prefs = getSharedPreferences("login", MODE_PRIVATE);
        // Null when no login has been saved in the "login" preferences.
        uid = prefs.getString("ID", null);
        editor = prefs.edit();
        editor.putString("ID", uid);
        Log.e("catId" + uid, "fetchhhhhh");
        header = navigationView.getHeaderView(0);
        // A null email here is what later selects the guest drawer instead of the logged-in one.
        getemail = prefs.getString("email", null);
        Log.e("catId" + getemail, "fetchhhhhh");
        // Must come after getemail is read, since NavigationDrawer branches on it.
        NavigationDrawer();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Replaced without adding to the back stack, so the entry count is 0 while home is shown;
        // onBackPressed relies on that count to decide between exiting and relaunching.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_main_activity, new HomeFragment()).commit();

        // Ads
        mAdView = findViewById(R.id.adView);

        // Checked once at creation; when offline the ad view is set to GONE so it takes up no
        // space, and no request is made later even if the network returns.
        if (isInternetAvailable()) {
            setupBannerAd();
        } else {
            mAdView.setVisibility(View.GONE);
        }
    }

    //    ads bannerAds
    private void setupBannerAd() {
        // A default request with no extra targeting options.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    // Checks for an active network connection
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network; a network that is
        // still connecting also counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action opens SearchViewActivity instead of expanding the inline search view,
        // which stays hidden on the home screen.
        if (item.getItemId() == R.id.action_search) {

            Intent intent = new Intent(this, SearchViewActivity.class);
            startActivity(intent);
        } else if (item.getItemId() == R.id.action_clear) {
        
             // Reads NotificationsFragment's static adapter; the clear item is made visible only
             // by the guest drawer's notifications branch, which shows that fragment first.
             if (NotificationsFragment.adapter.getItemCount() == 0) {
                 Toast.makeText(this, "No notifications found", Toast.LENGTH_SHORT).show();
             } else {
                 AlertDialog.Builder builder = new AlertDialog.Builder(this);
                 builder.setTitle("Clear all notifications");
                 builder.setMessage("Do you really want to clear all notifications?")
                         .setCancelable(false)
                         .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 // Clears the stored notifications first and then reloads the
                                 // list, so the fragment on screen shows the now empty store;
                                 // reversing the two calls would reload the old data.
                                 PrefUtils.clearNotification(HomeMainActivity.this);
                                 NotificationsFragment.loadData(HomeMainActivity.this);
                             }
                         })
                         .setNegativeButton("No", new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int id) {
                                 dialog.cancel();
                             }
                         });
                 AlertDialog alertDialog = builder.create();
                 alertDialog.show();
             }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbarsearch_menu, menu);
        //delete all
        clear = menu.findItem(R.id.action_clear);
        // Both items start hidden, so neither shows on the home screen; the guest drawer's
        // handlers turn them on for the screens that use them.
        clear.setVisible(false);
        //Serach view
        myActionMenuItem = menu.findItem(R.id.action_search);
        myActionMenuItem.setVisible(false);
        searchView = (SearchView) myActionMenuItem.getActionView();
        // The hint text is wrapped in a font tag so it shows in gray.
        searchView.setQueryHint(Html.fromHtml("<font color = #a5a5a6>" + getResources().getString(R.string.hintSearchMess) + "</font>"));
        searchView.setOnQueryTextListener(new android.support.v7.widget.SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the default handling; filtering already happens
                // on every text change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {

                // Every change, including clearing to an empty string, is forwarded to the
                // fragment chosen by position. For example, after picking "Coupons by Store"
                // position is 2, so typing "sh" calls AllOffersTab3.filterData("sh").
                if (position == 1){
                    TodaysDealTab2.filterData(newText);
                }else if (position == 2){
                    AllOffersTab3.filterData(newText);
                }
                // Returning true marks the change as handled by this listener.
                return true;
            }
        });
        return true;
    }

    private void mainviewobject() {
        toolbar = findViewById(R.id.actionbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
    }

    public void NavigationDrawer() {
        // A stored email means a logged-in user; otherwise the guest handler is used and email
        // falls back to "Guest".
        if (getemail != null) {
            AfterLogin();
            email =prefs.getString("email",null);

        }else {
            BeforeLogin();
            email =prefs.getString("email","Guest");
        }


        // Links the toolbar's drawer icon to the drawer layout; the overrides only delegate to the
        // base class.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this,drawerLayout,toolbar,R.string.navigation_drawer_open,R.string.navigation_drawer_close){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);

            }
        };
        drawerLayout.addDrawerListener(actionBarDrawerToggle);
        // Aligns the drawer indicator with the drawer's current open or closed state, so the icon
        // is drawn correctly from the first frame.
        actionBarDrawerToggle.syncState();
    }

    //Nav before Login
    private void BeforeLogin() {
       Menu menu1 = navigationView.getMenu();
        // The terms entry is hidden for guests; only the logged-in handler has a branch for it.
        menu1.findItem(R.id.navigation_term_con).setVisible(false);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Stays null for share, rate and privacy, which open other apps or dialogs instead
                // of swapping content.
                Fragment fragment = null;
                int id = item.getItemId();

                switch (id) {
                    case R.id.navigation_Share:
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "Download Primeshop hear :. https://play.google.com/store/apps/details?id=com.valdavex.primeshop";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        try {
                            // searchView is null until the options menu has been created, so any
                            // failure here is swallowed and resetting the query is skipped.
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }
                        break;

                    case R.id.navigation_rate:
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeMainActivity.this);
                        builder.setTitle("Love this App?");
                        builder.setMessage("Please take a moment to rate us!")
                                .setCancelable(false)
                                .setPositiveButton("Rate us", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valdavex.primeshop"));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        try {
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }
                        break;

                    case R.id.notifications:
                        // Notifications is the only screen that shows the clear item, and it hides
                        // the search item.
                        fragment = new NotificationsFragment();
                        toolbar.setTitle("Notification");
                        myActionMenuItem.setVisible(false);
                        clear.setVisible(true);
                        try {
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }
                        item.setCheckable(false);
                        drawerLayout.closeDrawers();
                        // The named back stack entry makes the count nonzero, so a later back
                        // press relaunches the activity instead of exiting.
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_main_activity, fragment).addToBackStack("back").commit();
                        item.setCheckable(false);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.navigation_category:
                        // Opens a new instance of this activity on top; the current instance is
                        // not finished and stays below it in the task.
                        Intent i = new Intent(HomeMainActivity.this,HomeMainActivity.class);
                        startActivity(i);
                        // These act on the current menu items at once; the new instance later
                        // builds its own menu with both items hidden.
                        myActionMenuItem.setVisible(false);
                        clear.setVisible(false);
                        try {
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }
                        break;

                    case R.id.navigation_deal:

                        // Set before the fragment is shown so that text typed on this screen goes
                        // to TodaysDealTab2.
                        position = 1;
                        fragment = new TodaysDealTab2();
                        toolbar.setTitle("Today's Deals");
                        myActionMenuItem.setVisible(true);
                        clear.setVisible(false);
                        try {
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }

                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_main_activity, fragment).addToBackStack("back").commit();
                        item.setCheckable(false);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.navigation_store:

                        // Switches search text to AllOffersTab3, the fragment shown by this
                        // branch.
                        position = 2;
                        fragment = new AllOffersTab3();
                        toolbar.setTitle("Coupons by Store");
                        myActionMenuItem.setVisible(true);
                        clear.setVisible(false);
                        try {
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_main_activity, fragment).addToBackStack("back").commit();
                        item.setCheckable(false);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.navigation_aboutus:


                        fragment = new ContactusFragment();
                        toolbar.setTitle("About Us");
                        myActionMenuItem.setVisible(false);
                        clear.setVisible(false);
                        try {
                            searchView.setQuery("",false);
                            searchView.clearFocus();
                        }catch (Exception e){

                        }
                        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_main_activity, fragment).addToBackStack("back").commit();
                        item.setCheckable(false);
                        drawerLayout.closeDrawers();
                        break;

                    case R.id.privacy:
                        // Privacy opens an external viewer and adds nothing to the back stack.
                        String url = "http://shop-policy.example/privacy.txt";
                        Intent i1 = new Intent(Intent.ACTION_VIEW);
                        i1.setData(Uri.parse(url));
                        startActivity(i1);
                        break;
                }

                return true;
            }
        });
    }
    //Nav After Login
    private void AfterLogin() {
        // Unlike the guest drawer, nothing is hidden here, so the terms entry stays visible and
        // opens SettingFragment.
        navigationView.getMenu();
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                Fragment fragment = null;
                int id = item.getItemId();
                // Branches here only choose a fragment; the shared code after the switch commits
                // it. Unlike the guest handler, none of them changes position, the toolbar title
                // or the visibility of the search and clear items.
                switch (id) {
                    case R.id.navigation_Share:

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = "Download primeshop hear :." +
                                " https://play.google.com/store/apps/details?id=com.valdavex.primeshop";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        break;

                    case R.id.navigation_rate:
                        AlertDialog.Builder builder = new AlertDialog.Builder(HomeMainActivity.this);
                        builder.setTitle("Love this App?");
                        builder.setMessage("Please take a moment to rate us!")
                                .setCancelable(false)
                                .setPositiveButton("Rate us", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valdavex.primeshop"));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        break;

                    case R.id.navigation_category:
                        // Starts a new instance and also sets StoreTab4, so the current instance
                        // swaps to StoreTab4 underneath the new one.
                        Intent intent = new Intent(HomeMainActivity.this,HomeMainActivity.class);
                        startActivity(intent);
                        // the store tab is also shown here
                        fragment = new StoreTab4();
                        break;

                    case R.id.navigation_deal:
                        fragment = new TodaysDealTab2();
                        break;

                    case R.id.navigation_store:
                        fragment = new StoreTab4();
                        break;

                    case R.id.navigation_aboutus:
                        fragment = new ContactusFragment();

                        break;
                    case R.id.navigation_term_con:
                        fragment = new SettingFragment();

                        break;
                    case R.id.privacy:
                        String url = "http://shop-policy.example/privacy.txt";
                        Intent i1 = new Intent(Intent.ACTION_VIEW);
                        i1.setData(Uri.parse(url));
                        startActivity(i1);
                        break;

                }
                // Null for share, rate and privacy, so those skip the transaction and leave the
                // drawer open.
                if (fragment != null) {
                    // An unnamed entry still raises the back stack count, so a later back press
                    // relaunches the activity.
                    getSupportFragmentManager().beginTransaction().replace(R.id.framelayout_main_activity, fragment).addToBackStack(null).commit();
                    item.setCheckable(false);
                    drawerLayout.closeDrawers();
                }
                return true;
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Any entry means a drawer navigation from home: restart a fresh HomeMainActivity and
        // finish this one. With 0, back from home exits.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            Intent i = new Intent(HomeMainActivity.this,HomeMainActivity.class);
            startActivity(i);
            finish();
        }else {
            // Sends the task to the background and then ends the whole process, so no activity of
            // the app stays alive after back is pressed from home.
            moveTaskToBack(true);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * Sends the query as the "param" parameter of a search request and fills search_recycleview
     * with the matches when the reply arrives.
     */
    private void Searchservicecall(String query) {
        recyclerView = findViewById(R.id.search_recycleview);
        url = "http://api-host.example/api/Searchcategory/searchCategory";
        builder = new Uri.Builder()
                .appendQueryParameter("param", query);
        onAsyncResult = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
                Log.e("name", "Success : " + result);
                try {
                    // A fresh list for each reply, so results replace the earlier ones instead of
                    // being added to them.
                    searchActivityModelArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Login", String.valueOf(jsonObject));
                    status = jsonObject.getString("status");
                    // The status is compared as the string "200"; for any other value a toast is
                    // shown, but the adapter is still rebuilt below with the empty list, which
                    // clears earlier results.
                    if (status.equals("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectData = jsonArray.getJSONObject(i);
                            searchActivityModel = new SearchViewModelClass();
                            // Each entry must have image, id and name; a missing key throws
                            // JSONException, which skips the adapter setup below, so the previous
                            // results stay on screen.
                            searchActivityModel.setImg_product(jsonObjectData.getString("image"));
                            searchActivityModel.setPid(jsonObjectData.getString("id"));
                            searchActivityModel.setTv_product_name(jsonObjectData.getString("name"));
                            searchActivityModelArrayList.add(searchActivityModel);
                        }
                    } else {
                        Toast.makeText(HomeMainActivity.this, " Incorrect", Toast.LENGTH_SHORT).show();
                    }
                    // The layout manager and adapter are created again for every reply instead of
                    // updating the existing ones.
                    layoutManager = new LinearLayoutManager(HomeMainActivity.this, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setHasFixedSize(true);
                    searchActivityAdapter = new SearchAdapter(HomeMainActivity.this, searchActivityModelArrayList);
                    recyclerView.setAdapter(searchActivityAdapter);
                    searchActivityAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String message) {

            }
        };
        // The URL, parameters and callback go to GetAsyncTask; execute starts it, and the reply
        // comes back through onAsyncResult.
        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();

    }
}
