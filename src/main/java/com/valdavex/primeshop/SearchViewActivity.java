/*
 * Shows a search screen where the toolbar search box sends the submitted text to a server search
 * endpoint and lists the returned items in a vertical RecyclerView. onCreate builds the progress
 * dialog, and searchviewobject looks up the RecyclerView, layout manager and toolbar before the
 * toolbar becomes the action bar. onCreateOptionsMenu wires the search box so that each submit
 * calls Serviceforsearch. That method shows the dialog and starts a GetAsyncTask with the query as
 * the "param" parameter. Its callback parses the JSON reply into SearchViewModelClass items and
 * installs a fresh SearchAdapter.
 */
package com.valdavex.primeshop;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavex.primeshop.Adapter.SearchAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Model.SearchViewModelClass;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchViewActivity extends AppCompatActivity
{
    private TextView tv_product_names,txt_product_prices;
    private ImageView img_recycle;
    private TextView txt_searchview_prices;

    private OnAsyncResult onAsyncResult;
    private GetAsyncTask getAsyncTask;
    private ProgressDialog progressDialog;

    private Uri.Builder builder;
    private String status, url,query;

    /**
     * Rebuilt as a new list on every successful reply, so results of an earlier search are
     * replaced, not merged.
     */
    private ArrayList<SearchViewModelClass> searchActivityModelArrayList;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private SearchViewModelClass searchActivityModel;
    private RecyclerView.Adapter searchActivityAdapter;
    private Toolbar toolbar;




    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Built once here and reused for every search. It is not cancelable, so it stays up until
        // one of the request callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loding..");
        progressDialog.setMessage("Please Wait...");

        // Must run before setSupportActionBar, because it is what assigns the toolbar field;
        // before it, the field is still null.
        searchviewobject();
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("");
        }
    }

    /**
     * Runs once per submitted query. It reattaches the same layout manager each time, and each
     * call creates a new listener and a new GetAsyncTask.
     */
    private void Serviceforsearch(String s)
    {
        progressDialog.show();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        url = "http://store-api.example/api/Searchcategory/searchCategory";
        // The query goes into the builder as a single "param" parameter. Uri.Builder
        // percent-encodes it, so "red shoes" becomes red%20shoes.
        builder = new Uri.Builder()
                .appendQueryParameter("param",s);
        onAsyncResult = new OnAsyncResult()
        {
            @Override
            public void onSuccess(String result)
            {
                progressDialog.dismiss();
                Log.e("name","Success : "+result);
                try
                {
                    searchActivityModelArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(result);
                    Log.e("Login", String.valueOf(jsonObject));
                    // status is read as a string and compared to "200". A reply without a "status"
                    // key throws JSONException and ends in the catch below.
                    status = jsonObject.getString("status");
                    if (status.equals("200"))
                    {
                        Toast.makeText(SearchViewActivity.this, "searchhhhhhhh", Toast.LENGTH_SHORT).show();
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // Every element of "data" needs image, id and name keys. A missing key
                        // throws, which skips the adapter setup and leaves the previous results on
                        // screen.
                        for (int i = 0; i < jsonArray.length(); i++)
                        {
                            JSONObject object = jsonArray.getJSONObject(i);
                            searchActivityModel = new SearchViewModelClass();
                            searchActivityModel.setImg_product(object.getString("image"));
                            searchActivityModel.setPid(object.getString("id"));
                            searchActivityModel.setTv_product_name(object.getString("name"));
                            searchActivityModelArrayList.add(searchActivityModel);
                        }
                    }
                    else
                    {
                        Toast.makeText(SearchViewActivity.this, " Incorrect", Toast.LENGTH_SHORT).show();
                    }
                    // Runs after both branches, so a non-200 reply installs an adapter over an
                    // empty list and clears the earlier results.
                    searchActivityAdapter = new SearchAdapter(SearchViewActivity.this, searchActivityModelArrayList);
                    recyclerView.setAdapter(searchActivityAdapter);
                    searchActivityAdapter.notifyDataSetChanged();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    Toast.makeText(SearchViewActivity.this, "" + e, Toast.LENGTH_SHORT).show();
                }
            }

            // Only dismisses the dialog and shows a toast; the list on screen keeps whatever it
            // showed before.
            @Override
            public void onFailure(String error)
            {
                progressDialog.dismiss();
                Toast.makeText(SearchViewActivity.this, "searchhhhhhhh faillld", Toast.LENGTH_SHORT).show();
            }
        };
        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();
    }

    private void searchviewobject()
    {
        recyclerView = findViewById(R.id.search_recycleview);
        layoutManager = new LinearLayoutManager(SearchViewActivity.this, LinearLayoutManager.VERTICAL, false);
        toolbar = findViewById(R.id.actionbar);


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // The up arrow closes this screen. The item is still passed to the superclass, and its
        // result is returned.
        if (id == android.R.id.home)
        {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.toolbarsearch_menu, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // Assumes the action_search item in the menu has a support SearchView as its action view;
        // otherwise this cast throws.
        SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String query)
            {
                // Returning false lets the SearchView also perform its default submit handling.
                Serviceforsearch(query);
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText)
            {
                // Typing alone starts no request; only a submit does.
                return false;
            }
        });
        return true;
    }
}
