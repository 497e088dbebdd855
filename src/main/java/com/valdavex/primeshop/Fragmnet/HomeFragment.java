/*
 * Builds the home screen: a four-tab ViewPager of child fragments under a TabLayout, plus an image
 * slider that advances itself. onCreateView finds the slider view and starts its timer, then
 * requests the slider images. The reply reaches SliderServiceCall, which gives the slider its
 * adapter; until then the timer ticks do nothing. Tab selection writes to static members of
 * HomeMainActivity to show or hide search actions, and Pager sets HomeMainActivity.position when
 * it creates a tab fragment. The timer is cancelled when the view is destroyed.
 */
package com.valdavex.primeshop.Fragmnet;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavex.primeshop.Adapter.CategoryDataAdapter;
import com.valdavex.primeshop.Adapter.HomeFragmentAdapter;
import com.valdavex.primeshop.Adapter.HomeSliderPagerFragmentAdapter;
import com.valdavex.primeshop.Adapter.ShareCategoryFragmentAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.HomeMainActivity;
import com.valdavex.primeshop.Model.CategoryModelClass;
import com.valdavex.primeshop.Model.HomeFragmentPagerSliderModel;
import com.valdavex.primeshop.Model.ShareCategoryFragmentModel;
import com.valdavex.primeshop.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private View view;
    private CategoryDataAdapter adapter;
    private ArrayList<HomeFragmentPagerSliderModel> homeFragmentModelArrayList;
    private HomeSliderPagerFragmentAdapter pagerAdapter;
    private RecyclerView recyclerView;
    private ArrayList<CategoryModelClass> categorylist = new ArrayList<>();
    private ShareCategoryFragmentModel shareCategoryFragmentModel;
    private ArrayList<ShareCategoryFragmentModel> shareCategoryFragmentModelArrayList = new ArrayList<>();
    private ShareCategoryFragmentAdapter shareCategoryFragmentAdapter;
    private LinearLayoutManager linearLayoutManager;
    private OnAsyncResult onAsyncResult;
    private Uri.Builder builder;
    private GetAsyncTask getAsyncTask;
    private ViewPager viewPager_category_slider;
    private HomeFragmentPagerSliderModel homepagerSliderModelFragment;
    private CategoryModelClass modelClass;
    /**
     * Static, so the slider position is shared by every instance and survives view recreation. The
     * timer's Update wraps it back to 0.
     */
    public static int currentpage;
    public static int Num_page;
    private String url,status;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private TextView txt_share;
    private TextView share_family;
    private ImageView img_share;
    private TextView webView;
    private HomeFragmentAdapter homeFragmentAdapter;
    private ViewPager viewPager;
    private LinearLayoutManager layoutManager;
    private long lastBackPressTime = 0;
    private TabLayout tabLayout;
    private int i;
    private GestureDetector tapGestureDetector;
    private Toast toast;
    private NestedScrollView nestedScrollView;
    private RecyclerView recyclerView1;
    private Timer swipeTimer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        // The tab pager, tab layout and slider all come from this one layout; the later steps look
        // them up in it.
        view = inflater.inflate(R.layout.collapse, container, false);
        viewPager = view.findViewById(R.id.pager);
        webView = view.findViewById(R.id.webview1);
        layoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.HORIZONTAL,false);
        tabLayout = view.findViewById(R.id.tabLayout1);
        addViewcall(view);
        // Must run before PagerviewSliderview, since it looks up the slider view that
        // SliderServiceCall later gives an adapter.
        HomeFragmentimageTimer();
        PagerviewSliderview();

        // Tab order fixes the indices 0 to 3 that Pager.getItem and onTabSelected rely on. Home is
        // 0, Today's Deals 1, All Coupons 2, Stores 3.
        tabLayout.addTab(tabLayout.newTab().setText("Home"));
        tabLayout.addTab(tabLayout.newTab().setText("Today's Deals"));
        tabLayout.addTab(tabLayout.newTab().setText("All Coupons"));
        tabLayout.addTab(tabLayout.newTab().setText("Stores"));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The same color for normal and selected text, so the tab text color does not mark the
        // selection.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white),
                getResources().getColor(R.color.white));
        // The constructor does not keep NumOfTabs. getCount fixes the count at 4, which matches
        // the tabs added above.
        Pager adapter = new Pager(getChildFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Swiping the pager selects the matching tab, and the listener below moves the pager when
        // a tab is tapped, so the two stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // The clear item is hidden on every selection. Search is hidden on Home and Stores
                // and shown on Today's Deals and All Coupons.
                HomeMainActivity.clear.setVisible(false);
                if(tab.getPosition() ==0 || tab.getPosition()==3){
                    HomeMainActivity.myActionMenuItem.setVisible(false);
                }else {
                    HomeMainActivity.myActionMenuItem.setVisible(true);
                    try {
                        // Empties the query without submitting it, so no filter runs. Any
                        // exception here is swallowed, so the tab switch still completes.
                        HomeMainActivity.searchView.setQuery("", false);
                        HomeMainActivity.searchView.clearFocus();
                    } catch (Exception e) {
                    }

                }



            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });




        return view;
    }


    /**
     * Requests slider images with the empty query parameters as given; the response goes to
     * SliderServiceCall.
     */
    private View PagerviewSliderview() {

        // Slider image request. The empty parameters are sent as given, and the reply goes to
        // SliderServiceCall.
        url = "http://api.shop.example/api/Flash/Flashimage";

        builder = new Uri.Builder()
                .appendQueryParameter("id", "")
                .appendQueryParameter("name", "")
                .appendQueryParameter("image","")
                .appendQueryParameter("link", "");


        // On failure this only logs. The slider gets no adapter, so the timer keeps returning
        // early and the slider stays empty.
        OnAsyncResult onAsyncResult = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {

                Log.e("CALLLLLLL", "DONE");
                SliderServiceCall(result);
            }

            @Override
            public void onFailure(String error) {

                Log.e("category", "faild : " + error);


            }
        };

        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();
        // Returns the fragment's root view; onCreateView does not use the returned value.
        return view;
    }

    /**
     * Builds the slider from the "data" entries, taking only image and link. A status other than
     * "200" shows a toast and still sets an adapter with an empty list. A JSONException is shown in
     * a toast and leaves the slider without an adapter. A reply that arrives after the fragment has
     * left its activity is dropped.
     */
    private void SliderServiceCall(String result) {
        if (getActivity() == null) {
            return;
        }

        try {
            // A new list per reply, so the new slider adapter does not share entries with an
            // earlier one.
            homeFragmentModelArrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            Log.e("Login", String.valueOf(jsonObject));

            status = jsonObject.getString("status");

            if (status.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i <jsonArray.length(); i++) {
                    JSONObject jsonObject1  = jsonArray.getJSONObject(i);
                    homepagerSliderModelFragment = new HomeFragmentPagerSliderModel();
                    // Only image and link are read from each entry. A missing key throws and ends
                    // the whole parse in the catch below.
                    homepagerSliderModelFragment.setSlider_img(jsonObject1.getString("image"));
                    homepagerSliderModelFragment.setLink(jsonObject1.getString("link"));
                    homeFragmentModelArrayList.add(homepagerSliderModelFragment);

                }
            } else {
                Toast.makeText(getActivity()," Incorrect",Toast.LENGTH_SHORT).show();
            }


            // Once this adapter is set, the timer's next tick starts moving the slider.
            pagerAdapter = new HomeSliderPagerFragmentAdapter(getActivity(),homeFragmentModelArrayList);
            viewPager_category_slider.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    private void HomeFragmentimageTimer() {

        // Looked up here so SliderServiceCall can later give this view its adapter.
        viewPager_category_slider = view.findViewById(R.id.viewpager_category_slider_home_fragment);
        float density = getResources().getDisplayMetrics().density;

        // Auto start of viewpager
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // The slider adapter exists only once the slider images have loaded
                if (pagerAdapter == null) {
                    return;
                }
                // Wraps after the last page. With 3 images, currentpage goes 1, 2, 0, 1 and so on.
                // With no images the count is 0, so 0 >= -1 holds and the page stays 0.
                if (currentpage >= pagerAdapter.getCount() - 1) {
                    currentpage = 0;
                } else {
                    currentpage++;
                }
                viewPager_category_slider.setCurrentItem(currentpage, true);
            }
        };
        swipeTimer = new Timer();
        // First tick after 1500 ms, then one every 1500 ms until cancel.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 1500, 1500);
    }

    /** The slider's timer belongs to this view: it stops with it, and the next view starts one. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        swipeTimer.cancel();
    }



    private void addViewcall(View view) {

    }


    /**
     * FragmentPagerAdapter keeps the fragments it creates in the child fragment manager. It calls
     * getItem only when no fragment exists yet for a position, so HomeMainActivity.position is set
     * when a tab fragment is created, not on each selection.
     */
    public class Pager extends FragmentPagerAdapter {

        public Pager(FragmentManager fm, int NumOfTabs) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position)
        {
            switch (position){

                case 0:
                    return new HomeTab1();
                case 1:
                    TodaysDealTab2 tab2 = new TodaysDealTab2();
                    // ViewPager also builds the page next to the visible one by default. Opening
                    // Home therefore creates tab 1 as well and sets position to 1 while Home is
                    // still shown.
                    HomeMainActivity.position = 1;
                    return tab2;
                case 2:
                    AllOffersTab3 tab3 = new AllOffersTab3();

                    HomeMainActivity.position = 2;
                    return tab3;

                case 3:
                    return new StoreTab4();

                default:
                    // Not reached in practice: getCount is 4, so only positions 0 to 3 are
                    // requested.
                    return null;
            }
        }
        @Override
        public int getCount() {
            // get item count - equal to number of tabs

            return 4;
        }
    }
}
