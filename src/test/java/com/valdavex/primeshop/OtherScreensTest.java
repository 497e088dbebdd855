/*
 * Robolectric tests for the search, shortcut, web, rate and forgot-password screens, each against
 * the local backend set in setUp. The search tests type into the toolbar's search view and wait on
 * the results list or a toast; the shortcut test reads the broadcasts the app sends; the web test
 * checks the title and the address loaded from the intent extras.
 */
package com.valdavex.primeshop;

import static com.valdavex.primeshop.Backend.row;
import static com.valdavex.primeshop.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void setUp() throws Exception {
        Backend.use();
    }

    private static SearchView searchOf(SearchViewActivity activity) {
        // Idles the main looper once so the options menu is on the toolbar before the search item
        // is looked up.
        Backend.await(() -> true);
        Toolbar toolbar = activity.findViewById(R.id.actionbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
    }

    @Test
    public void searchShowsTheMatchingStoresByName() {
        SearchViewActivity activity = Robolectric.setupActivity(SearchViewActivity.class);
        // The second argument submits the query; the two matches come back in this order.
        searchOf(activity).setQuery("MY", true);
        RecyclerView results = activity.findViewById(R.id.search_recycleview);
        Backend.await(() -> results.getAdapter() != null);
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("Myntra", text(row(results, 0), R.id.tv_product_names));
        assertEquals("MakeMyTrip", text(row(results, 1), R.id.tv_product_names));
    }

    @Test
    public void failedSearchSaysSo() throws Exception {
        SearchViewActivity activity = Robolectric.setupActivity(SearchViewActivity.class);
        // The proxy moves to a port with no listener only after setup, so just the search request
        // fails; the wait matches the toast text exactly as the app writes it.
        Backend.useDeadPort();
        searchOf(activity).setQuery("amazon", true);
        Backend.await(() -> "searchhhhhhhh faillld".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shortcutStoreLabelsStoresAndSendsShortcutBroadcasts() {
        ShortcutStoreActivity activity = Robolectric.setupActivity(ShortcutStoreActivity.class);
        RecyclerView grid = activity.findViewById(R.id.shortcut_recycleview);
        Backend.await(() -> grid.getAdapter() != null);
        // Row 1 carries the store link as its checkbox text; ticking it sends the first shortcut
        // broadcast, read at index 0.
        View flipkart = row(grid, 1);
        assertEquals("Flipkart", text(flipkart, R.id.tv_shortstore));
        CheckBox checkBox = flipkart.findViewById(R.id.checkbox);
        assertEquals("http://www.flipkart.example/", checkBox.getText().toString());
        checkBox.performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", sent.get(0).getAction());
        // The shortcut's launch intent opens the web screen with the same title and link the row
        // shows.
        Intent launch = sent.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(WebActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals("Flipkart", launch.getStringExtra("wTitle"));
        assertEquals("http://www.flipkart.example/", launch.getStringExtra("wUrl"));

        // The add button both starts the web screen and sends a second broadcast, read at index 1,
        // whose ACTION_MAIN launch intent holds the same "wUrl".
        activity.findViewById(R.id.add_home_screen).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        Intent added = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", added.getAction());
        launch = added.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertEquals(web.getStringExtra("wUrl"), launch.getStringExtra("wUrl"));
    }

    @Test
    public void webActivityShowsTheUrlUnderTheTitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("wTitle", "Amazon").putExtra("wUrl", "http://www.amazon.example/deal/shoes");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // The "wTitle" extra becomes the action bar title, and "wUrl" is the address the WebView
        // loads.
        assertEquals("Amazon", activity.getSupportActionBar().getTitle());
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://www.amazon.example/deal/shoes", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void rateAndForgotPasswordScreensOpen() {
        // Passes if setup completes and each screen has the view looked up.
        assertNotNull(Robolectric.setupActivity(RateActivity.class).findViewById(android.R.id.content));
        assertNotNull(Robolectric.setupActivity(ForgotPasswordActivity.class).findViewById(R.id.btn_reset_forgot_pwd));
    }
}
