/*
 * Drives the launcher activity in Robolectric through its tabs, drawer, search box, slider,
 * dialogs and share actions, with every request answered by the local backend that setUp points
 * the proxy at. launch, drawer and loadedInFrame hide the waiting: each runs the main looper until
 * the app's replies have filled the views. Rows are built with Backend.row, and started intents
 * are read back from the shadow activity. Several checks read static fields of HomeMainActivity
 * and HomeFragment, so launch clears myActionMenuItem first to keep an earlier activity's value
 * from ending the wait.
 */
package com.valdavex.primeshop;

import static com.valdavex.primeshop.Backend.row;
import static com.valdavex.primeshop.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import com.valdavex.primeshop.Fragmnet.ContactusFragment;
import com.valdavex.primeshop.Fragmnet.HomeFragment;
import com.valdavex.primeshop.Fragmnet.NotificationsFragment;
import com.valdavex.primeshop.Fragmnet.SettingFragment;
import com.valdavex.primeshop.Fragmnet.TodaysDealTab2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The proxy properties are JVM-wide, and one test here switches them to the server that
     * answers with status "500"; resetting them before each test keeps that from leaking into the
     * next one.
     */
    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    /** Starts the manifest's launcher activity and waits for its menu and home lists. */
    static HomeMainActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeMainActivity.class.getName(), intent.getComponent().getClassName());
        // Being static, a value left by an earlier activity would end the wait below at once;
        // cleared, the wait holds until this activity has built its own menu.
        HomeMainActivity.myActionMenuItem = null;
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class, intent).setup().get();
        // Backend.await idles the main looper between checks and fails after 15 seconds, so all
        // three conditions must come true from replies delivered on that looper.
        Backend.await(() -> HomeMainActivity.myActionMenuItem != null && listIn(activity, R.id.category_recycler_view) != null
                && listIn(activity, R.id.todaysdeal_recyclerview) != null);
        return activity;
    }

    /**
     * Returns null both when the view is absent and when its adapter is not set yet, so callers
     * can wait on either case with one check.
     */
    private static RecyclerView.Adapter listIn(HomeMainActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list == null ? null : list.getAdapter();
    }

    /**
     * performIdentifierAction calls the navigation listener as a tap would; the await with a
     * condition that is already true idles the main looper once, so the fragment transaction and
     * any posted work have run before the caller looks at the frame.
     */
    static void drawer(HomeMainActivity activity, int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Backend.await(() -> true);
    }

    /** The list with this id in the screen that the drawer put into the main frame, once loaded. */
    static RecyclerView loadedInFrame(HomeMainActivity activity, int id) {
        // getView() is only non-null once drawer has committed the fragment, so this must follow a
        // drawer call.
        RecyclerView list = frame(activity).getView().findViewById(id);
        Backend.await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * Drawer screens replace each other in this container, so the fragment found here is the one
     * opened most recently.
     */
    private static Fragment frame(HomeMainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.framelayout_main_activity);
    }

    private static Intent chosen(HomeMainActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // activity started after the previous call.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share actions wrap the real send intent in a chooser; the wrapper's action is checked,
        // then the inner intent is returned.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void launcherOpensHomeWithSliderTabsGridsAndBanner() {
        HomeMainActivity activity = launch();
        TabLayout tabs = activity.findViewById(R.id.tabLayout1);
        String names = "";
        // Each name is followed by "|", so the expected string ends with one and an extra or
        // missing tab changes it.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names += tabs.getTabAt(i).getText() + "|";
        }
        assertEquals("Home|Today's Deals|All Coupons|Stores|", names);
        ViewPager slider = activity.findViewById(R.id.viewpager_category_slider_home_fragment);
        Backend.await(() -> slider.getAdapter() != null);
        assertEquals(3, slider.getAdapter().getCount());
        RecyclerView category = activity.findViewById(R.id.category_recycler_view);
        assertEquals(4, category.getAdapter().getItemCount());
        assertEquals("Fashion", text(row(category, 1), R.id.tv_category));
        // Robolectric reports an active network by default, which is the case where the banner
        // stays visible; the next test takes the network away.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void bannerIsHiddenWithoutNetwork() {
        // Clearing the active network before setup makes the activity see no connection; the
        // banner's visibility is read right after setup, so it must be decided during creation.
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomeMainActivity activity = Robolectric.buildActivity(HomeMainActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void shareCellsOpenAChooserForTheirAppByPosition() {
        HomeMainActivity activity = launch();
        RecyclerView share = activity.findViewById(R.id.recycler_share);
        Backend.await(() -> share.getAdapter() != null);
        String[] packages = {"com.google.android.gm", "com.facebook.katana", "com.whatsapp", "com.google.android.talk", "com.twitter.android"};
        // Position i is paired with packages[i] and with the i-th label, so a reordered list fails
        // on both the label and the package.
        for (int i = 0; i < packages.length; i++) {
            View cell = row(share, i);
            assertEquals(new String[]{"Gmail", "Facebook", "WhatsApp", "Hangouts", "Twitter"}[i], text(cell, R.id.tv_sharecategory));
            cell.findViewById(R.id.img_share).performClick();
            Intent send = chosen(activity);
            assertEquals(packages[i], send.getPackage());
            assertEquals("Prime Shop", send.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void dealsShowPricesOpenTheirLinkShareAndFilterByDescription() {
        HomeMainActivity activity = launch();
        drawer(activity, R.id.navigation_deal);
        assertEquals("Today's Deals", ((Toolbar) activity.findViewById(R.id.actionbar)).getTitle());
        RecyclerView deals = loadedInFrame(activity, R.id.todaysdeal_recyclerview);
        View first = row(deals, 0);
        assertEquals("Amazon", text(first, R.id.tv_storename));
        // The offer price has a space after the currency sign while the struck-through list price
        // has none; 40 matches (2499 − 1499) / 2499 ≈ 40.0%.
        assertEquals("\u20B9 1499.0", text(first, R.id.tv_todaydealpriceoffer));
        TextView mrp = first.findViewById(R.id.tv_todaydealpriceoffer1);
        assertEquals("\u20B92499.0", mrp.getText().toString());
        assertTrue((mrp.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("40", text(first, R.id.tv_todaydealpriceoffer2));

        first.findViewById(R.id.layoutMain).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.amazon.example/deal/shoes", web.getStringExtra("wUrl"));
        first.findViewById(R.id.todaysdeal_share).performClick();
        assertTrue(chosen(activity).getStringExtra(Intent.EXTRA_TEXT).startsWith("Running Shoes 40% off"));

        // searchView is a static field the drawer screens read; the filtered count is awaited,
        // since the list may only change after the looper runs.
        HomeMainActivity.searchView.setQuery("SHIRT", false);
        Backend.await(() -> deals.getAdapter().getItemCount() == 1);
        assertEquals("Myntra", text(row(deals, 0), R.id.tv_storename));
        // An empty query brings back all three deals.
        HomeMainActivity.searchView.setQuery("", false);
        Backend.await(() -> deals.getAdapter().getItemCount() == 3);
    }

    @Test
    public void couponsOpenTheirLinkAndFilterByDescription() {
        HomeMainActivity activity = launch();
        // With no sign-in stored, this drawer item puts the coupon list into the frame.
        drawer(activity, R.id.navigation_store);
        RecyclerView coupons = loadedInFrame(activity, R.id.alloffer_recyclerview);
        assertEquals(3, coupons.getAdapter().getItemCount());
        HomeMainActivity.searchView.setQuery("hotel", false);
        Backend.await(() -> coupons.getAdapter().getItemCount() == 1);
        View hotels = row(coupons, 0);
        assertEquals("Hotels", text(hotels, R.id.tv_alloffersubname));
        // The web screen gets its title and address as the extras "wTitle" and "wUrl".
        hotels.findViewById(R.id.layoutMain).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("MakeMyTrip", web.getStringExtra("wTitle"));
        assertEquals("http://www.makemytrip.example/offer/hotels", web.getStringExtra("wUrl"));
    }

    @Test
    public void storesTabOpensTheStoreLink() {
        HomeMainActivity activity = launch();
        ((TabLayout) activity.findViewById(R.id.tabLayout1)).getTabAt(3).select();
        // The shared action item is hidden on this tab, so it is checked right after select().
        assertFalse(HomeMainActivity.myActionMenuItem.isVisible());
        Backend.await(() -> listIn(activity, R.id.store_recyclerview) != null);
        View store = row(activity.findViewById(R.id.store_recyclerview), 3);
        assertEquals("ZoomCar", text(store, R.id.tv_storecategory));
        store.findViewById(R.id.card_storecategory).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("ZoomCar", web.getStringExtra("wTitle"));
        assertEquals("http://www.zoomcar.example/", web.getStringExtra("wUrl"));
    }

    @Test
    public void pullToRefreshShowsANewReply() {
        HomeMainActivity activity = launch();
        drawer(activity, R.id.navigation_deal);
        RecyclerView deals = loadedInFrame(activity, R.id.todaysdeal_recyclerview);
        RecyclerView.Adapter before = deals.getAdapter();
        ((TodaysDealTab2) frame(activity)).refresh();
        Backend.await(() -> deals.getAdapter() != before);
        assertEquals(3, deals.getAdapter().getItemCount());
    }

    @Test
    public void sliderWrapsToTheFirstPageRightAfterTheLast() throws Exception {
        HomeMainActivity activity = launch();
        ViewPager slider = activity.findViewById(R.id.viewpager_category_slider_home_fragment);
        Backend.await(() -> slider.getAdapter() != null);
        // One main-looper task at a time, so each slider step is seen, whichever timer posted it.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 15000;
        // before starts at -1 so the loop runs at least once; it holds the page seen before the
        // latest task ran.
        int before = -1;
        // Runs until the step that moves off page 2, the last of three pages; a page 0 after that
        // step shows the slider wraps instead of stopping or going back.
        while (before != 2 || HomeFragment.currentpage == 2) {
            assertTrue("the slider never left its last page", System.currentTimeMillis() < end);
            before = HomeFragment.currentpage;
            if (main.isIdle()) {
                // The timer posts from its own thread, so an idle looper means waiting for the
                // next post rather than leaving the loop.
                Thread.sleep(5);
            } else {
                main.runOneTask();
            }
        }
        assertEquals(0, HomeFragment.currentpage);
        assertEquals(0, slider.getCurrentItem());
    }

    /**
     * Takes a snapshot of live threads whose names start with "Timer-", the default naming of
     * java.util.Timer threads.
     */
    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void leavingHomeStopsItsSliderTimer() {
        HomeMainActivity activity = launch();
        // Snapshot taken before leaving home, so the wait passes once any timer thread seen at
        // launch has ended.
        Set<Thread> timers = timerThreads();
        drawer(activity, R.id.navigation_deal);
        Backend.await(() -> !timerThreads().containsAll(timers));
    }

    @Test
    public void homeTabsShowAgainWhenTheScreenIsRecreated() {
        // recreate destroys this instance and builds a new one, which must set up its own home
        // lists again.
        ActivityController<HomeMainActivity> home = Robolectric.buildActivity(HomeMainActivity.class).setup();
        home.recreate();
        Backend.await(() -> listIn(home.get(), R.id.category_recycler_view) != null);
    }

    @Test
    public void repliesThatArriveAfterTheScreenIsGoneAreDropped() throws Exception {
        // A stored email in the "login" preferences is set before the activity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("email", "asha@mail.example").commit();
        // Replies come back with HTTP 200 and a body reporting status "500".
        Backend.useRefusing();
        // The hold goes onto the serial executor before setup, so every request sent after it
        // queues behind it.
        CountDownLatch hold = Backend.holdRequests();
        ActivityController<HomeMainActivity> home = Robolectric.buildActivity(HomeMainActivity.class).setup();
        drawer(home.get(), R.id.navigation_store);
        drawer(home.get(), R.id.navigation_deal);
        // The activity is destroyed while its requests are still held, so the replies arrive after
        // the screen is gone.
        home.pause().stop().destroy();
        hold.countDown();
        // Releasing the hold and flushing delivers those replies on the main looper; the test
        // passes if handling them throws nothing.
        Backend.flushRequests();
    }

    @Test
    public void guestNotificationsListClearsAfterAsking() {
        RuntimeEnvironment.getApplication().getSharedPreferences("notification", Context.MODE_PRIVATE).edit()
                .putString("notifications", "[{\"title\":\"Sale\",\"message\":\"50% off\"},{\"title\":\"New\",\"message\":\"Coupons\"}]").commit();
        HomeMainActivity activity = launch();
        drawer(activity, R.id.notifications);
        assertTrue(HomeMainActivity.clear.isVisible());
        RecyclerView list = loadedInFrame(activity, R.id.recyclerView);
        assertEquals("50% off", ((TextView) row(list, 0).findViewById(android.R.id.text2)).getText().toString());
        activity.onOptionsItemSelected(HomeMainActivity.clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.await(() -> list.getAdapter().getItemCount() == 0);
        activity.onOptionsItemSelected(HomeMainActivity.clear);
        assertEquals("No notifications found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestDrawerSharesRatesOpensAboutCategoryAndPrivacy() {
        HomeMainActivity activity = launch();
        // With no sign-in stored, the terms item is hidden.
        assertFalse(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_term_con).isVisible());
        drawer(activity, R.id.navigation_Share);
        assertEquals(Intent.ACTION_SEND, chosen(activity).getAction());
        drawer(activity, R.id.navigation_rate);
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the looper once so the work of the dialog click has run before the started
        // activity is read.
        Backend.await(() -> true);
        assertEquals("https://play.google.com/store/apps/details?id=com.valdavex.primeshop",
                shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(activity, R.id.navigation_category);
        // This drawer item starts the home activity again.
        assertEquals(HomeMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        drawer(activity, R.id.privacy);
        assertEquals("http://shop-policy.example/privacy.txt", shadowOf(activity).getNextStartedActivity().getDataString());
        drawer(activity, R.id.navigation_aboutus);
        assertTrue(frame(activity) instanceof ContactusFragment);
        assertEquals("About Us", ((Toolbar) activity.findViewById(R.id.actionbar)).getTitle());
    }

    @Test
    public void signedInDrawerTermsOpenChangePassword() {
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
                .putString("email", "asha@mail.example").putString("ID", "1").commit();
        HomeMainActivity activity = launch();
        assertTrue(((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navigation_term_con).isVisible());
        drawer(activity, R.id.navigation_store);
        assertEquals(5, loadedInFrame(activity, R.id.store_recyclerview).getAdapter().getItemCount());
        drawer(activity, R.id.navigation_term_con);
        assertTrue(frame(activity) instanceof SettingFragment);
        frame(activity).getView().findViewById(R.id.setting_change_psw).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromASecondDrawerScreenReturnsHome() {
        HomeMainActivity activity = launch();
        drawer(activity, R.id.navigation_deal);
        drawer(activity, R.id.notifications);
        assertTrue(frame(activity) instanceof NotificationsFragment);
        // After two drawer screens, back starts the home activity again and finishes this one.
        activity.onBackPressed();
        assertEquals(HomeMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
