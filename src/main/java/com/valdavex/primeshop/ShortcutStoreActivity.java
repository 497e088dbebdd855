/*
 * Shows a four-column grid of stores that is fetched from a store endpoint as soon as the screen
 * opens. It also has a button that opens a web page in WebActivity and broadcasts a request to the
 * launcher to add a home-screen shortcut to that page. onCreate wires the button, configures the
 * action bar, and runs SubCategoryFragmentObject to find the views and build the progress dialog.
 * It then shows that dialog and starts a GetAsyncTask. On success, StoreServiceCall parses each
 * store into a ShortcutModel and installs a new ShortcutDataAdapter; on failure, only the dialog
 * is dismissed.
 */
package com.valdavex.primeshop;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavex.primeshop.Adapter.ShortcutDataAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Model.ShortcutModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShortcutStoreActivity extends AppCompatActivity
{
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts empty and is replaced with a new list, not appended to, when the reply is parsed.
     */
    private ArrayList<ShortcutModel> shortcutModelArrayList = new ArrayList<>();
    private ShortcutDataAdapter shortcutDataAdapter;

    private GetAsyncTask getAsyncTask;
    private ProgressDialog progressDialog;

    private Uri.Builder builder;
    private String status, url, link;

    private ShortcutModel shortcutModel;

    private View view;
    private Toolbar toolbar;

    private TextView tv_shortstore;
    private int i;

    private Button btn_homescreen;
    SharedPreferences appPreferences;

    /**
     * Takes the description of each parsed store split on "&&&". After the loop it holds only the
     * pieces from the last store.
     */
    private String[] Instal = new String[2];
    Context mContext = ShortcutStoreActivity.this;
    boolean isAppInstalled = false;
    private String mUrl = "";
    private String wUrl = "";
    private String wTitle = "";



    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shortcut_store);

        btn_homescreen = findViewById(R.id.add_home_screen);
        btn_homescreen.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The same intent both opens the page right away and, after setAction below,
                // becomes the shortcut's target. The page address travels in the "wUrl" extra.
                Intent i = new Intent(ShortcutStoreActivity.this,WebActivity.class);
                i.putExtra("wUrl","https://www.zoomcar.com/\n");
                startActivity(i);


                Toast.makeText(ShortcutStoreActivity.this, "Liteapp creat", Toast.LENGTH_SHORT).show();
                // Setting ACTION_MAIN after startActivity changes only the intent carried by the
                // shortcut broadcast, not the launch already made.
                i.setAction(Intent.ACTION_MAIN);

                Intent addIntent = new Intent();
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT,i);
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,"Icon");
                addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(ShortcutStoreActivity.this,R.drawable.nyka));
                // Name, icon and target intent travel as extras under the launcher's
                // INSTALL_SHORTCUT action. A shortcut appears only if the launcher handles this
                // broadcast.
                addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
                sendBroadcast(addIntent);

            }
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Fashion Shopping");
        }
        // Has to run before progressDialog.show() below because it is where the dialog is created.
        // Running it later would leave show() to throw a NullPointerException.
        SubCategoryFragmentObject();
        // Null when the launching intent carries no "wTitle" extra.
        wTitle = getIntent().getStringExtra("wTitle");




        url = "http://store-api.example/api/store/store";
        // Sends fixed parameters: id "0" with an empty name and an empty offerprice.
        builder = new Uri.Builder()
                .appendQueryParameter("id", "0")
                .appendQueryParameter("name", "")
                .appendQueryParameter("offerprice", "");
        progressDialog.show();
        OnAsyncResult listener = new OnAsyncResult()
        {
            @Override
            public void onSuccess(String result)
            {
                Log.e("CALLLLLLL","DONE");
                // The dialog is dismissed inside StoreServiceCall, so both outcomes end with it
                // hidden.
                StoreServiceCall(result);

            }

            @Override
            public void onFailure(String error)
            {
                Log.e("category", "faild : " + error);
                progressDialog.dismiss();
            }
        };
        getAsyncTask = new GetAsyncTask(url, listener, builder);
        getAsyncTask.execute();

    }

    /**
     * For a "200" status, copies each "data" element's id, name, image and description into a
     * ShortcutModel. The grid and adapter are set up after the if, so a non-200 reply shows an
     * empty grid. A missing key throws JSONException, skips the grid setup and shows the exception
     * text in a toast.
     */
    private void StoreServiceCall(String result)
    {
        progressDialog.dismiss();
        try
        {
            progressDialog.dismiss();
            shortcutModelArrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            Log.e("Login", String.valueOf(jsonObject));
            status = jsonObject.getString("status");
            if (status.equals("200"))
            {
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject object = jsonArray.getJSONObject(i);
                    shortcutModel = new ShortcutModel();

                    shortcutModel.setPid(object.getString("id"));
                    shortcutModel.setTv_product_name(object.getString("name"));
                    shortcutModel.setImg_product(object.getString("image"));
                    shortcutModel.setStorecategory_description(object.getString("description"));

                    Instal = object.getString("description").split("&&&");
                    shortcutModelArrayList.add(shortcutModel);
                }
            }
            // GridLayoutManager is a subclass of LinearLayoutManager, so it fits this field. The 4
            // is the column count: for example, 10 stores fill two full rows plus two cells of a
            // third.
            linearLayoutManager = new GridLayoutManager(ShortcutStoreActivity.this,4);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setHasFixedSize(true);
            shortcutDataAdapter = new ShortcutDataAdapter(ShortcutStoreActivity.this, shortcutModelArrayList);
            recyclerView.setAdapter(shortcutDataAdapter);
            shortcutDataAdapter.notifyDataSetChanged();
        } catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(ShortcutStoreActivity.this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Finds the views and creates the shared progress dialog. onCreate relies on it running before
     * the dialog is shown.
     */
    private void SubCategoryFragmentObject()
    {
        recyclerView = findViewById(R.id.shortcut_recycleview);
        toolbar = findViewById(R.id.actionbar);
        tv_shortstore = findViewById(R.id.tv_shortstore);

        progressDialog = new ProgressDialog(ShortcutStoreActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait...");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Adds no handling of its own; every item, including the up arrow, goes straight to the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbarsearch_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search box is wired, but both callbacks return false without acting, so queries
        // typed here start no request.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                return false;
            }
        });
        return true;
    }

}
