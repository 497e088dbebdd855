package com.valdavex.primeshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    static HomeMainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeMainActivity.class.getName(), intent.getComponent().getClassName());
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class, intent).setup().get();
        Backend.await(() -> HomeMainActivity.myActionMenuItem != null);
        return activity;
    }

    @Test
    public void launcherOpensHomeWithSliderTabsAndGrids() {
        HomeMainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabLayout1);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Today's Deals", tabs.getTabAt(1).getText());
        ViewPager slider = activity.findViewById(R.id.viewpager_category_slider_home_fragment);
        RecyclerView share = activity.findViewById(R.id.recycler_share);
        RecyclerView category = activity.findViewById(R.id.category_recycler_view);
        Backend.await(() -> slider.getAdapter() != null && share.getAdapter() != null && category.getAdapter() != null);
        assertEquals(3, slider.getAdapter().getCount());
        assertEquals(5, share.getAdapter().getItemCount());
        assertEquals(4, category.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }
}
