package com.valdavex.primeshop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ShopServer;

/**
 * The README's start command, mvn -q -Pstart test: starts the backend stand-in on the port that the
 * profile's proxy setting names, then the manifest's launcher activity under Robolectric, waits for
 * the home screen's requests and prints what the screen shows. It stops the server at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = ShopServer.start(Integer.getInteger("http.proxyPort", 8089));
        try {
            HomeMainActivity activity = HomeScreenTest.launch();
            ViewPager slider = activity.findViewById(R.id.viewpager_category_slider_home_fragment);
            RecyclerView share = activity.findViewById(R.id.recycler_share);
            Backend.await(() -> slider.getAdapter() != null && share.getAdapter() != null);

            System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.actionbar)).getTitle());
            TabLayout tabs = activity.findViewById(R.id.tabLayout1);
            StringBuilder names = new StringBuilder("Tabs:");
            for (int i = 0; i < tabs.getTabCount(); i++) {
                names.append(i == 0 ? " " : " | ").append(tabs.getTabAt(i).getText());
            }
            System.out.println(names);
            System.out.println("Slider: " + slider.getAdapter().getCount() + " slides");
            printLists(activity.findViewById(R.id.framelayout_main_activity));
        } finally {
            server.stop(0);
        }
    }

    private static void printLists(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            System.out.println(view.getResources().getResourceEntryName(view.getId()) + " (" + list.getAdapter().getItemCount() + "):");
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                System.out.println("  " + texts(Backend.row(list, i)));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = texts(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                out.append(out.length() == 0 ? "" : " | ").append(text);
            }
        }
        return out.toString();
    }
}
