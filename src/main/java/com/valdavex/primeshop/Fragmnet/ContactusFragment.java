/*
 * Shows the contact screen. onCreateView inflates the layout without attaching it, leaves
 * attaching to the fragment manager, and returns it with no views looked up and no listeners set.
 */
package com.valdavex.primeshop.Fragmnet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.valdavex.primeshop.R;

public class ContactusFragment extends Fragment {

    CardView cardView_contactus;
    public AdView mAdView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_contact_us,container,false);

        return view;
    }

}
