/*
 * Profile screen: binds its views, fills the email text and the username field from the "login"
 * preferences, and sets both links to open ForgotPasswordActivity. UserProfileObjectView must run
 * before the click listeners are attached, because it is the method that assigns
 * tv_change_password and tv_view_order.
 */
package com.valdavex.primeshop.Fragmnet;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valdavex.primeshop.ForgotPasswordActivity;
import com.valdavex.primeshop.R;

public class UserProfileFragment extends Fragment {


    private TextView tv_change_password,tv_view_order,email,mobile;
    private View view;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    private String getusernm,getaddress,getemail,getmobile;
    private EditText username,address;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_user_profile, container, false);
        getActivity().setTitle("User Profile");

        UserProfileObjectView();



        // This link and the view-order link below both start the same activity with no extras.
        tv_change_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(),ForgotPasswordActivity.class);
                startActivity(intent);
            }
        });

        tv_view_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),ForgotPasswordActivity.class);
                startActivity(intent);

            }
        });

        return view;

    }

    private void UserProfileObjectView() {
        tv_change_password = view.findViewById(R.id.tv_change_pwd_user_profile_fragment);
        tv_view_order = view.findViewById(R.id.tv_view_order_user_profile_fragment);
        username = view.findViewById(R.id.edt_edit_username_user_profile_fragment);
        address = view.findViewById(R.id.edt_edit_address_user_profile_fragment);
        email = view.findViewById(R.id.tv_email_user_profile_fragment);
        mobile = view.findViewById(R.id.tv_mobile_user_profile_fragment);

        // This handle to the "pref" file is replaced on the next line, so only "login" is read.
        prefs = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE);

        prefs = getActivity().getSharedPreferences("login", Context.MODE_PRIVATE);
        editor=prefs.edit();
        // Both keys default to null, and setText(null) shows empty text, so a missing value leaves
        // the field blank.
        getemail = prefs.getString("email", null);
        getusernm = prefs.getString("FirstName", null);

        email.setText(getemail);

        // The stored first name goes into an editable field.
        username.setText(getusernm);


    }


}
