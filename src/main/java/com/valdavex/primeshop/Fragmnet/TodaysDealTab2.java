/*
 * Deals tab: a vertical list of deals with pull-to-refresh and a text filter that other code can
 * call. onCreateView shows a modal progress dialog and starts the first GET, and refresh resends
 * the same request using the stored url, builder and listener. Every successful reply goes to
 * DealServiceCall, which rebuilds the list and installs a new adapter. The adapter field is static
 * so filterData can reach the current list without a fragment instance, which also means the
 * newest reply from any instance decides what gets filtered.
 */
package com.valdavex.primeshop.Fragmnet;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.valdavex.primeshop.Adapter.TodayDealDataAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Model.TodayDealModelClass;
import com.valdavex.primeshop.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TodaysDealTab2 extends Fragment {


    private View view;
    private Uri.Builder builder;
    private GetAsyncTask getAsyncTask;
    private String status;
    private RecyclerView recyclerView;
    /**
     * Static and shared by every instance, and null until the first successful parse, which
     * filterData depends on.
     */
    private static TodayDealDataAdapter adapter;
    private  TodayDealModelClass modelClass;
    private ArrayList<TodayDealModelClass> todaydealcategorylist = new ArrayList<>();
    private ProgressDialog progressDialog;
    private AdView mAdView;
    private String url;
    /**
     * Kept in a field so that refresh can reuse the same callback.
     */
    private OnAsyncResult listener;
    SwipeRefreshLayout swipeLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab4, container, false);
        recyclerView = view.findViewById(R.id.todaysdeal_recyclerview);

        swipeLayout = view.findViewById(R.id.swipeRefresh);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the deals request again and hides the spinner.
                refresh();
            }
        });

        // Not cancelable, so Back cannot close it; only the two callbacks dismiss it.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait...");


        onBackPressed();
        url = "http://catalog.example/api/Deal/deal";
        // All five query parameters are sent as empty strings.
        builder = new Uri.Builder()
                .appendQueryParameter("id", "")
                .appendQueryParameter("name", "")
                .appendQueryParameter("offerprice", "")
                .appendQueryParameter("mrpprice","")
                .appendQueryParameter("discount","");

        listener = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
                Log.e("CALLLLLLL", "DONE");
                DealServiceCall(result);

            }
            @Override
            public void onFailure(String result) {
                Log.e("category", "faild : " + result);
                progressDialog.dismiss();
            }
        };

        // Shown before the request starts, so it covers the first load until onSuccess or
        // onFailure dismisses it.
        progressDialog.show();
        getAsyncTask = new GetAsyncTask(url, listener, builder);
        getAsyncTask.execute();



        return view;
    }

    /**
     * Reuses url, builder and listener in a new task. The swipe spinner is hidden right after the
     * request starts rather than when it finishes, and the modal dialog is not shown for a
     * refresh.
     */
    public void refresh() {
        new GetAsyncTask(url, listener, builder).execute();
        swipeLayout.setRefreshing(false);


    }


    /**
     * Every item must have id, name, image, description, link, offerprice, mrpprice and discount.
     * One missing key aborts the whole parse with a toast, and no adapter is set. A non-"200"
     * status shows a toast and installs an empty list. A reply that arrives after the fragment has
     * left its activity is dropped.
     */
    private void DealServiceCall(String response) {
        // Dismissed before the activity check so that a dropped reply still closes the first-load
        // dialog.
        progressDialog.dismiss();
        if (getActivity() == null) {
            return;
        }
        try {

            todaydealcategorylist = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Login", String.valueOf(jsonObject));

            status = jsonObject.getString("status");

            if (status.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonObject = jsonArray.getJSONObject(i);
                    modelClass = new TodayDealModelClass();
                    modelClass.setTodaydealcategoryid(jsonObject.getString("id"));
                    modelClass.setTodaydealcategoryname(jsonObject.getString("name"));
                    modelClass.setTodaydealcategory_image(jsonObject.getString("image"));
                    modelClass.setTodaydealdescription(jsonObject.getString("description"));
                    modelClass.setLink(jsonObject.getString("link"));
                    // Prices are read as double and narrowed to float.
                    modelClass.setTodaydealofferprice((float) jsonObject.getDouble("offerprice"));
                    modelClass.setTodaydealmrpprice((float) jsonObject.getDouble("mrpprice"));

                    // getInt truncates a fractional number, so a discount of 12.9 becomes 12; a
                    // numeric string such as "15" is also accepted.
                    modelClass.setTodaydealdiscount(jsonObject.getInt("discount"));

                    todaydealcategorylist.add(modelClass);

                }
            } else {
                Toast.makeText(getActivity(), " Incorrect", Toast.LENGTH_SHORT).show();
            }




            // One deal per row, top to bottom, with a new manager set on every reply.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            // Replaces the static adapter, so later filterData calls filter this reply's list.
            adapter = new TodayDealDataAdapter(getActivity(), todaydealcategorylist);

            recyclerView.setHasFixedSize(true);

            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Passes the query to the current adapter's filter. It requires a prior successful parse,
     * because while adapter is still null the call throws NullPointerException.
     */
    public static void filterData(String query){
        adapter.getFilter().filter(query);
    }

  /**
   * Always returns false. The support Fragment class has no back callback with this name, so this
   * runs only when called directly, as onCreateView does.
   */
  public boolean onBackPressed() {

            return false;


    }


}
