/*
 * Lets a signed-in user change their password. The submit button runs local checks on the three
 * fields, then sends the stored user id with the old, new and confirmation passwords through a
 * GetAsyncTask. A blocking progress dialog is shown while the request runs and dismissed by either
 * callback. On a status of 200 the reply clears the fields and opens the home screen; other
 * replies and parse errors are reported by toast.
 */
package com.valdavex.primeshop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private EditText edt_change_oldpassword, edt_change_newpassword, edt_change_confirmpassword;
    private Button btn_change_submit;
    private String url, uid, catId;
    private SharedPreferences prefs;
    private ProgressDialog progressDialog;
    private boolean isconnection;
    private GetAsyncTask getAsyncTask;
    private Uri.Builder builder;
    private OnAsyncResult onAsyncResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        Toolbar mToolbar = findViewById(R.id.toolbar1);
        setSupportActionBar(mToolbar);

        // Not cancelable, so it stays up until one of the result callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait.");
        progressDialog.setCancelable(false);

        prefs = getApplication().getSharedPreferences("login", MODE_PRIVATE);
        // Null when no ID has been saved in the login preferences; this value is later sent as the
        // id parameter.
        uid = prefs.getString("ID", null);
        Log.e("UID" + uid, "changeee");


        edt_change_oldpassword = findViewById(R.id.edt_change_oldpassword);
        edt_change_newpassword = findViewById(R.id.edt_change_newpassword);
        edt_change_confirmpassword = findViewById(R.id.edt_change_confirmpassword);
        btn_change_submit = findViewById(R.id.btn_change_submit);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("Change Password");
        }



        btn_change_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangePasswordValidation();
            }
        });
    }


    /**
     * Each failed check shows a toast and returns early, so no request starts unless every check
     * passes.
     */
    private void ChangePasswordValidation() {

        String oldPass = edt_change_oldpassword.getText().toString();
        String newPass = edt_change_newpassword.getText().toString();
        String confirmPass = edt_change_confirmpassword.getText().toString();

        // Only compared when both are filled, so an empty old password is not rejected here; old
        // abc with new abc shows the different-password toast.
        if (!oldPass.equals("") && !newPass.equals("")) {
            if (oldPass.equals(newPass)) {
                Toast.makeText(this, "Choose Different Password than Old Password", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // New and confirmation must both be non-empty and equal; new x with confirm y shows the
        // mismatch toast, while leaving either one empty falls to the else branch.
        if (!newPass.equals("") && !confirmPass.equals("")) {
            if (!newPass.equals(confirmPass)) {
                Toast.makeText(this, "Choose same as New Password", Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(this, "Enter Password" + uid, Toast.LENGTH_SHORT).show();
            return;
        }

        url = "http://shop-backend.example/api/ChangePassword/ChangePassword";
        // The id and the three password fields become the request's query parameters.
        builder = new Uri.Builder()
                .appendQueryParameter("id", uid)
                .appendQueryParameter("old_pass", oldPass)
                .appendQueryParameter("new_pass", newPass)
                .appendQueryParameter("confirm_pass", confirmPass);
        // Shown before the task starts so it covers the whole round trip.
        progressDialog.show();

        onAsyncResult = new OnAsyncResult() {
            @Override
            public void onSuccess(String response) {
                ChangePasswordServiceCall(response);
            }

            @Override
            public void onFailure(String response) {
                // Failure only dismisses the dialog and logs; the user gets no toast here.
                progressDialog.dismiss();
                Log.e("ChangePassword", "Failure : " + response);
            }
        };
        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();
    }


    /**
     * Expects a JSON object whose status field reads 200; a missing status or a non-JSON body
     * raises JSONException, which is shown as a toast.
     */
    private void ChangePasswordServiceCall(String Response) {
        progressDialog.dismiss();
        try {
            Log.e("ChangePassword", "Success : " + Response);
            JSONObject object = new JSONObject(Response);
            if (object.getString("status").equals("200")) {
                // Cleared before navigating so the entered passwords do not stay in the fields.
                edt_change_oldpassword.setText("");
                edt_change_newpassword.setText("");
                edt_change_confirmpassword.setText("");
                Toast.makeText(this, "Password Change Successfully", Toast.LENGTH_SHORT).show();
                // The home screen is started on top without finishing this activity.
                Intent intent = new Intent(ChangePasswordActivity.this, HomeMainActivity.class);
                startActivity(intent);

            } else {
                Toast.makeText(this, "Opps! Something Went Wrong.", Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes this screen; the event still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbarsearch_menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }
}
