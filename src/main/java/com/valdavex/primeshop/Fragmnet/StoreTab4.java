/*
 * Store tab: when the view is created, it sends one GET to the store endpoint, parses the reply
 * into store entries and shows them in a 4-column grid. The listener passes a successful body to
 * StoreServiceCall, which rebuilds the list and installs a new adapter each time. A failed request
 * is only logged and leaves the grid unchanged. This tab shows no progress dialog.
 */
package com.valdavex.primeshop.Fragmnet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.valdavex.primeshop.Adapter.StoreCategoryDataAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Model.StoreCategoryModelClass;
import com.valdavex.primeshop.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreTab4 extends Fragment {


    private  View view;
    private Uri.Builder builder;
    private GetAsyncTask getAsyncTask;
    private String status,link;
    private RecyclerView recyclerView;
    private StoreCategoryDataAdapter adapter;
    private StoreCategoryModelClass modelClass;
    private ArrayList<StoreCategoryModelClass> storecategorylist = new ArrayList<>();
    private ProgressDialog progressDialog;
    private String[] Instal=new String[2];

    private SharedPreferences prefs;
    private AdView mAdView;

    private TextView tv_storecategory;
    private String uId,url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab2, container, false);
        getActivity().setTitle("Prime Shop");
        recyclerView = view.findViewById(R.id.store_recyclerview);


        prefs = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        // Reads the "catId" key, defaulting to "", from the private "login" preferences; in this
        // class the value goes only to the log.
        uId = prefs.getString("catId", "");
        Log.e("My Cart"+uId,"uId : ");

        url = "http://catalog.example/api/store/store";
        // Query sends id=0 with empty name and offerprice; the reply shape is described on
        // StoreServiceCall.
        builder = new Uri.Builder()
                .appendQueryParameter("id", "0")
                .appendQueryParameter("name", "")
                .appendQueryParameter("offerprice", "");


        OnAsyncResult listener = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
                Log.e("CALLLLLLL","DONE");
                StoreServiceCall(result);

            }
            @Override
            public void onFailure(String result) {
                // Failure is logged only, with no toast, so the user keeps seeing the grid as it
                // was.
                Log.e("category", "faild : " + result);
            }
        };

        getAsyncTask = new GetAsyncTask(url, listener, builder);
        getAsyncTask.execute();




        return view;
    }

    /**
     * Every item must have id, name, image and description. A missing one throws JSONException,
     * which aborts the whole parse with a toast and no adapter. A non-"200" status shows a toast
     * and installs an empty grid. A reply that arrives after the fragment has left its activity is
     * dropped.
     */
    private void StoreServiceCall(String response) {
        // Checked before parsing, because the toasts and the adapter below are given
        // getActivity().
        if (getActivity() == null) {
            return;
        }
        try {

            // A new list is made per reply; a parse failure leaves a partial list in the field
            // that no adapter ever sees.
            storecategorylist = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Login", String.valueOf(jsonObject));

            status = jsonObject.getString("status");

            if (status.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    // Once the top-level status and data are read, the same variable is reused for
                    // each item.
                    jsonObject = jsonArray.getJSONObject(i);
                    modelClass = new StoreCategoryModelClass();
                    modelClass.setStoreCategoryid(jsonObject.getString("id"));
                    modelClass.setStoreCategoryname(jsonObject.getString("name"));
                    modelClass.setStoreCategory_image(jsonObject.getString("image"));
                    modelClass.setStorecategory_description(jsonObject.getString("description"));

                    storecategorylist.add(modelClass);
                }
            } else {
                Toast.makeText(getActivity(), " Incorrect", Toast.LENGTH_SHORT).show();
            }

            // Four columns, so 9 stores lay out as rows of 4, 4 and 1; a new manager is set on
            // every reply.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),4);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);

            adapter = new StoreCategoryDataAdapter(getActivity(), storecategorylist);
            recyclerView.setAdapter(adapter);
            // Notifying the just-attached adapter makes it bind from the full list.
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            // The toast shows the exception's own text, such as its JSONException message.
            Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
        }

    }

}
