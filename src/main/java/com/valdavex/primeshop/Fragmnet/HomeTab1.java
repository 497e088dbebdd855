/*
 * Builds the home tab, which shows a 5-column grid of share targets and a 4-column grid of
 * categories, each filled from its own GET request. onCreateView starts the share request first
 * and the category request second, and the two run independently, so their replies can arrive in
 * either order. Each listener passes a successful body to its parser, which turns the JSON "data"
 * array into model objects and then installs a new layout manager and a new adapter on its own
 * grid. Both requests share the url, builder, getAsyncTask and progressDialog fields, so each
 * field ends up holding what the category setup wrote last.
 */
package com.valdavex.primeshop.Fragmnet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.valdavex.primeshop.Adapter.CategoryDataAdapter;
import com.valdavex.primeshop.Adapter.ShareCategoryFragmentAdapter;
import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Model.CategoryModelClass;
import com.valdavex.primeshop.Model.ShareCategoryFragmentModel;
import com.valdavex.primeshop.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeTab1 extends Fragment {


    private  View view;
    private Uri.Builder builder;
    private GetAsyncTask getAsyncTask;
    private String status;
    /**
     * recyclerView is the category grid and recyclerView1 is the share grid; each parser touches
     * only its own grid.
     */
    private RecyclerView recyclerView,recyclerView1;
    private LinearLayoutManager linearLayoutManager;
    private CategoryDataAdapter adapter;
    private CategoryModelClass modelClass;
    /**
     * Both lists are replaced by new instances on every reply rather than cleared, so an adapter
     * built from an older list keeps that older list.
     */
    private ArrayList<CategoryModelClass> categorylist = new ArrayList<>();
    private ArrayList<ShareCategoryFragmentModel> shareCategoryFragmentModelArrayList =new ArrayList<>();
    private ShareCategoryFragmentModel shareCategoryFragmentModel;
    private ShareCategoryFragmentAdapter shareCategoryFragmentAdapter;
    private ProgressDialog progressDialog;
    private SharedPreferences sharedpreferences;
    private SharedPreferences.Editor editor;
    private AdView mAdView;
    private String catId,strUid;
    private Toast toast;
    private TextView share_family,txt_share;
    private String url;
    private ImageView img_share;

    private long lastBackPressTime = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.tab1, container, false);
        getActivity().setTitle("Prime Shop");

        recyclerView = view.findViewById(R.id.category_recycler_view);
        recyclerView1 = view.findViewById(R.id.recycler_share);
        share_family = view.findViewById(R.id.sharefamily_tv);
        img_share = view.findViewById(R.id.img_share);



        // Runs before the category setup below. The dialog it creates is replaced when
        // categoryviewobject assigns progressDialog again, and the share callbacks read the field
        // when they fire, not this earlier instance.
        shareActivitycall();

        // Reads the "catId" key from the private "login" preferences into strUid, giving "" when
        // the key is absent.
        sharedpreferences = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        strUid = sharedpreferences.getString("catId", "");

        // Replaces progressDialog with a new dialog configured the same way, and both listeners
        // dismiss this instance from then on.
        categoryviewobject(catId);

        // Reassigning url and builder here does not change the share task already started, because
        // that task was handed the earlier objects.
        url = "http://catalog.example/api/category/category";
        builder = new Uri.Builder()
                .appendQueryParameter("id", "1")
                .appendQueryParameter("name", "Travel");

        OnAsyncResult listener = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
                Log.e("CALLLLLLL","DONE");
                CategoryServiceCall(result);

            }
            @Override
            public void onFailure(String result) {
                Log.e("category", "faild : " + result);
                // On failure the dialog is closed and the grid keeps whatever adapter it had.
                progressDialog.dismiss();
            }
        };

        getAsyncTask = new GetAsyncTask(url, listener, builder);
        getAsyncTask.execute();




        return view;
    }


    /**
     * Expects a body like {"status":"200","data":[{"id","name","image"}, ...]}. Any other status
     * shows a toast and installs an adapter over an empty list, which clears the grid. A malformed
     * body or a missing key in any item throws JSONException. The exception is shown in a toast,
     * and the grid keeps its previous adapter. A reply that arrives after the fragment has left its
     * activity is dropped.
     */
    private void CategoryServiceCall(String response) {

        // Dismissed before the activity check so that the dialog closes even when the reply is
        // dropped.
        progressDialog.dismiss();
        if (getActivity() == null) {
            return;
        }
        try {

            // A new list is built for every reply; if parsing throws midway, the partial list
            // stays in the field but never reaches an adapter.
            categorylist = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Login", String.valueOf(jsonObject));

            status = jsonObject.getString("status");

            if (status.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    // The top-level object is no longer needed once status and data are read, so
                    // the variable is reused for each item.
                    jsonObject = jsonArray.getJSONObject(i);
                    modelClass = new CategoryModelClass();
                    modelClass.setCategoryid(jsonObject.getString("id"));
                    modelClass.setCategoryname(jsonObject.getString("name"));
                    modelClass.setCategory_image(jsonObject.getString("image"));

                    categorylist.add(modelClass);

                }
            } else {
                Toast.makeText(getActivity(), " Incorrect", Toast.LENGTH_SHORT).show();
            }

            // Four columns, so 10 categories lay out as rows of 4, 4 and 2. The grid manager fits
            // in the LinearLayoutManager field because GridLayoutManager extends it.
            linearLayoutManager = new GridLayoutManager(getActivity(),4);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.setHasFixedSize(true);
            adapter = new CategoryDataAdapter(getActivity(), categorylist);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "" + e, Toast.LENGTH_SHORT).show();
        }

    }




    /**
     * Only builds a non-cancelable progress dialog into the shared field; it does not show the
     * dialog.
     */
    private void categoryviewobject(String id) {

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait...");



    }





    // WEB API CALL

    private void shareActivitycall() {
        // Same dialog setup as categoryviewobject, and this instance stays in the field only until
        // that method runs.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait...");

        // Sends id=0, name=Gmail and CategoryId=2 through builder to GetAsyncTask.
        url = "http://catalog.example/api/share/share";
        builder = new Uri.Builder()
                .appendQueryParameter("id", "0")
                .appendQueryParameter("name", "Gmail")
                .appendQueryParameter("CategoryId", "2");

        OnAsyncResult listener = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
                CategoryServiceCallShare(result);

            }
            @Override
            public void onFailure(String result) {
                Log.e("category", "faild : " + result);
                progressDialog.dismiss();
            }
        };

        getAsyncTask = new GetAsyncTask(url, listener, builder);
        getAsyncTask.execute();

    }



    /**
     * Expects the same {"status","data":[...]} shape but reads only image and name from each item.
     * A non-"200" status gives an empty share grid with no toast, and a JSONException is only
     * logged, which leaves the previous adapter in place.
     */
    private void CategoryServiceCallShare(String response) {
        progressDialog.dismiss();
        try {

            shareCategoryFragmentModelArrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            Log.e("Login", String.valueOf(jsonObject));

            status = jsonObject.getString("status");

            if (status.equals("200")) {

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                for (int i = 0; i < jsonArray.length(); i++) {

                    jsonObject = jsonArray.getJSONObject(i);
                    shareCategoryFragmentModel = new ShareCategoryFragmentModel();

                    shareCategoryFragmentModel.setCategory_image(jsonObject.getString("image"));
                    shareCategoryFragmentModel.setSharecategory_name(jsonObject.getString("name"));

                    shareCategoryFragmentModelArrayList.add(shareCategoryFragmentModel);

                }
            }

            // Five columns, so 7 share targets lay out as rows of 5 and 2.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
            recyclerView1.setLayoutManager(layoutManager);
            recyclerView1.setHasFixedSize(true);

            shareCategoryFragmentAdapter = new ShareCategoryFragmentAdapter(getActivity(), shareCategoryFragmentModelArrayList);
            recyclerView1.setAdapter(shareCategoryFragmentAdapter);
            shareCategoryFragmentAdapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Swaps the given fragment into the main activity's container and records the transaction on
     * the back stack without a name, so Back returns to this tab.
     */
    private void animateToFragment(Fragment fragment, String TAG) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout_main_activity, fragment, TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }



}
