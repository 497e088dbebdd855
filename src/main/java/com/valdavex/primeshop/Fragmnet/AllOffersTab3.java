/*
 * Shows offers loaded from a web service, with a non-cancelable progress dialog while the request
 * runs. onCreateView builds the URL and query parameters, starts a GetAsyncTask and returns at
 * once. The callback then passes the reply to OfferServiceCall, which parses it and installs a new
 * adapter. The adapter sits in a static field, so the static filterData sends search text to
 * whichever adapter the latest parse created.
 */
package com.valdavex.primeshop.Fragmnet;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.valdavex.primeshop.Adapter.AllOfferDataAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Model.AllOfferModelClass;
import com.valdavex.primeshop.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AllOffersTab3 extends Fragment {

    private RecyclerView recyclerView;
    private View view;
    private String url,status;

    /**
     * Static, so every instance of this fragment shares it, and each parse that reaches the
     * adapter step replaces it.
     */
    private static AllOfferDataAdapter adapter;
    private AllOfferModelClass modelClass;
    private ProgressDialog progressDialog;
    private ArrayList<AllOfferModelClass> alloffercategorylist = new ArrayList<>();
    private GetAsyncTask getAsyncTask;
    private Uri.Builder builder;
    private AdView mAdView;
    

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.tab3, container, false);
         recyclerView = view.findViewById(R.id.alloffer_recyclerview);
         // A new dialog per view. Cancelling is off, so it stays until a response or a failure
         // dismisses it.
         progressDialog = new ProgressDialog(getContext());
         progressDialog.setCancelable(false);
         progressDialog.setTitle("Loading");
         progressDialog.setMessage("Please Wait...");

        url = "http://api.shop.example/api/offer/offer";

        // These parameters go to GetAsyncTask along with the URL. appendQueryParameter with an
        // empty value still adds the key.
        builder = new Uri.Builder()
                .appendQueryParameter("id", "0")
                .appendQueryParameter("name", "Amazone")
                .appendQueryParameter("offerprice","");


        OnAsyncResult onAsyncResult = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {

                Log.e("CALLLLLLL", "DONE");
                OfferServiceCall(result);
            }

            @Override
            public void onFailure(String error) {

                Log.e("category", "faild : " + error);
                // Failure only logs and dismisses the dialog. No list is bound and no toast is
                // shown.
                progressDialog.dismiss();

            }
        };

        // The request runs asynchronously; the list is built only when OfferServiceCall handles
        // the response.
        progressDialog.show();
        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();


        return view;

    }

    /**
     * Parses the response and rebinds the list. A status other than "200" shows a toast and binds
     * an empty list. A missing key makes getString throw, which ends the parse with a toast before
     * the adapter is replaced. A reply that arrives after the fragment has left its activity is
     * dropped.
     */
    private void OfferServiceCall(String result) {
        // Dismissed first, so the dialog closes even when the fragment has left its activity or
        // the parse fails.
        progressDialog.dismiss();
        if (getActivity() == null) {
            return;
        }

        try {
            // A new list per reply, so the new adapter never shares entries with an earlier one.
            alloffercategorylist = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(result);
            Log.e("Login", String.valueOf(jsonObject));

            status = jsonObject.getString("status");

            // Android's getString turns a numeric status into text, so a status of 200 sent as a
            // number also passes this check.
            if (status.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i <jsonArray.length(); i++) {
                    JSONObject jsonObject1  = jsonArray.getJSONObject(i);

                    modelClass = new AllOfferModelClass();
                    // Only id, name, image, description, subname and link are copied, all as
                    // strings; other fields in an entry are ignored.
                    modelClass.setAlloffercategoryid(jsonObject1.getString("id"));
                    modelClass.setAlloffercategoryname(jsonObject1.getString("name"));
                    modelClass.setAlloffercategory_image(jsonObject1.getString("image"));
                    modelClass.setAllofferdescription(jsonObject1.getString("description"));
                    modelClass.setAlloffersubname(jsonObject1.getString("subname"));
                    modelClass.setLink(jsonObject1.getString("link"));
                    alloffercategorylist.add(modelClass);

                }
            } else {
                Toast.makeText(getActivity()," Incorrect",Toast.LENGTH_SHORT).show();
            }


            // The layout manager and adapter are set again on every reply, replacing any earlier
            // ones.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            adapter =  new AllOfferDataAdapter(getActivity(),alloffercategorylist);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    public static void filterData(String newText) {
        // Filtering runs asynchronously through the adapter's Filter; the list changes when its
        // results are published.
        adapter.getFilter().filter(newText);
    }

}
