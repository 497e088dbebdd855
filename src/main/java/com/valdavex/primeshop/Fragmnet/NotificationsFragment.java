/*
 * Lists stored notifications in a vertical RecyclerView. The list view and adapter are static so
 * that loadData can rebuild the list from any Context. loadData uses the RecyclerView from the
 * most recent onCreateView, so it must not run before a view has been created.
 */
package com.valdavex.primeshop.Fragmnet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valdavex.primeshop.Adapter.NotificationAdapter;
import com.valdavex.primeshop.Model.DetailsModel;
import com.valdavex.primeshop.R;
import com.valdavex.primeshop.Utils.PrefUtils;

import java.util.ArrayList;

public class NotificationsFragment extends Fragment {
    static RecyclerView recyclerView;
    public static  NotificationAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notifications, container, false);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        loadData(getActivity());

        return rootView;
    }

    public static void loadData(Context context) {

        ArrayList<DetailsModel> arrayList = new ArrayList<>();
        try {
            // Any exception while reading the stored notifications falls back to an empty list, so
            // the screen shows nothing instead of failing.
            arrayList = PrefUtils.getNotification(context).getDetailsModels();
        } catch (Exception e) {
            arrayList = new ArrayList<>();
        }
        // Each call installs a new adapter rather than updating the old one.
        adapter = new NotificationAdapter(context, arrayList);
        recyclerView.setAdapter(adapter);
    }


}
