/*
 * Settings screen whose only action opens ChangePasswordActivity. Each time its view is created,
 * it also reads the stored "ID" from the private "login" preferences and writes it straight back.
 */
package com.valdavex.primeshop.Fragmnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavex.primeshop.ChangePasswordActivity;
import com.valdavex.primeshop.R;

public class SettingFragment extends Fragment {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    TextView txt_changepsw,textView;
    private String catId,uid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.setting, container, false);
        txt_changepsw = view.findViewById(R.id.setting_change_psw);


        prefs = getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
        // null when no "ID" key is stored.
        uid = prefs.getString("ID", null);
        Log.e("uid"+uid,"sucesssfully");


        // commit writes synchronously on this thread. When uid is null, putString with null acts
        // as remove, so a missing key stays missing.
        editor=prefs.edit();
        editor.putString("ID",uid);
        editor.commit();


        txt_changepsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain explicit intent with no extras, so ChangePasswordActivity receives
                // nothing from this screen.
                Intent intent = new Intent(getActivity(), ChangePasswordActivity.class);
                startActivity(intent);
            }
        });
        return view;

    }
}
