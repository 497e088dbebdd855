/*
 * Runs the login screen: it checks the typed email and password, sends them as query parameters to
 * a login endpoint through GetAsyncTask, and on a "200" status saves the user's email, ID and
 * first name in the "login" preferences before opening HomeMainActivity. A "forgot password" link
 * opens one reusable Dialog that sends an entered email to a forgot-password endpoint. The click
 * handlers and the service calls share the email, pass, url, builder and progressDialog fields: a
 * handler fills email (and pass) just before the matching ServiceCall method reads them. Each
 * request shows progressDialog first, and both of its callbacks dismiss it.
 */
package com.valdavex.primeshop;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Utils.ConnectionCheck;
import com.valdavex.primeshop.Validation.FormValidation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {


    private String url ;
    private SharedPreferences sharedpreferences;
    private TextView tvsignup,tvforgotPwd,tvguestuser;
    private OnAsyncResult onAsyncResult;
    private GetAsyncTask getAsyncTask;
    private EditText LoginEmail, LoginPwd,RegisterEmail;
    private Button btnLogin,btnResetForgot,btnCancelforgot;
    private Uri.Builder builder;
    /**
     * email and pass are written by the click handlers and then read by the ServiceCall methods
     * when they build the query; LoginService later overwrites them with the values from the
     * server response.
     */
    private String email, pass ,strUid,status,uid,uname;
    private ProgressDialog progressDialog;
    private FormValidation formValidation;
    private ConnectionCheck connectionCheck;
    private boolean isconnection;
    /**
     * A single Dialog, created in loginviewobject, is reused for every forgot-password click; its
     * layout and buttons are rebound on each open.
     */
    private Dialog dialog;
    private TextView tv_register_email_validation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        // Must run before the listeners below are attached, because it binds tvsignup, btnLogin
        // and tvforgotPwd and creates formValidation, dialog and progressDialog; without it these
        // calls would hit null references.
        loginviewobject();

        // The "login" preference file is the same one LoginService writes the user's email, ID and
        // first name to after a successful login.
        sharedpreferences = this.getSharedPreferences("login", MODE_PRIVATE);
        strUid = sharedpreferences.getString("uId", "");

        tvsignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(LoginActivity.this,SignupActivity.class);
                startActivity(intent);
            }
        });

        sharedpreferences = this.getSharedPreferences("login", MODE_PRIVATE);
        uid = sharedpreferences.getString("uid", null);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are trimmed, so stray spaces around the email or password are not
                // sent to the server.
                email = LoginEmail.getText().toString().trim();
                pass= LoginPwd.getText().toString().trim();

                if (!formValidation.isValidEmail(email)) {
                    LoginEmail.requestFocus();
                    Toast.makeText(LoginActivity.this, "Email : Required field", Toast.LENGTH_SHORT).show();
                } else if (formValidation.isValidPassword(pass)) {
                    LoginPwd.requestFocus();
                    Toast.makeText(LoginActivity.this, "Password : Required field", Toast.LENGTH_SHORT).show();
                } else {
                   // Reached only when neither validation branch above fires; the email check runs
                   // first, so a bad email is reported even if the password is also empty.
                   LoginServiceCall();
                }
            }
        });

        tvforgotPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the content again on every click inflates a fresh copy of the layout,
                // which is why the four views below are looked up again each time instead of once.
                dialog.setContentView(R.layout.activity_forgot_password);
                dialog.setCancelable(false);

                RegisterEmail = dialog.findViewById(R.id.edt_email_forgot_pwd);
                tv_register_email_validation = dialog.findViewById(R.id.forgot_password_validation_activity_login);
                btnResetForgot = dialog.findViewById(R.id.btn_reset_forgot_pwd);
                btnCancelforgot = dialog.findViewById(R.id.btn_cancel_forgot_pwd);

                btnResetForgot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This writes the shared email field, which ForgetPasswordServiceCall
                        // reads when it builds its query.
                        email = RegisterEmail.getText().toString().trim();
                        if (!formValidation.isValidEmail(email)) {
                            tv_register_email_validation.setText("Required Register Email");
                            tv_register_email_validation.setTextColor(getResources().getColor(R.color.red));
                        } else {ForgetPasswordServiceCall();}
                    }
                });

                btnCancelforgot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                // The size is set after the content so the dialog spans the screen width and is
                // only as tall as its layout needs.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.show();
                dialog.setCanceledOnTouchOutside(true);
            }
        });


    }

    private void LoginServiceCall() {
        url = "http://store.example/api/Login/Login";
        builder = new Uri.Builder().appendQueryParameter("EmailID", email).appendQueryParameter("Password", pass);
        // The spinner is shown before the request starts and is not cancelable, so it stays until
        // a callback dismisses it: LoginService on success, or the failure branch below.
        progressDialog.show();
        onAsyncResult = new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
               LoginService(result);
            }

            @Override
            public void onFailure(String result) {
                progressDialog.dismiss();
                Log.e("Login", "Failure" + result);
                // Every failure from the task is shown to the user as bad credentials, whatever
                // the cause was.
                Toast.makeText(LoginActivity.this, "Email/Password : Invalid field",
                        Toast.LENGTH_SHORT).show();
            }
        };
        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();
    }

    private void LoginService(String result) {
        // The response carries the user's password, so its content is not logged
        Log.e("Login", "Succeess");
        progressDialog.dismiss();
        try {
            JSONObject js=new JSONObject(result);
            status =js.getString("status");
            // The status is compared as the text "200"; any other value, such as "401", shows the
            // incorrect-credentials toast.
            if(status.equals("200")){
                JSONArray jsonArray=js.getJSONArray("data");
                for(int i=0;i<jsonArray.length();i++) {
                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                    uid=jsonObject.getString("ID");
                    email=jsonObject.getString("EmailID");
                    pass=jsonObject.getString("Password");
                    uname=jsonObject.getString("FirstName");

                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("email", email);
                    editor.putString("ID", uid);
                    editor.putString("FirstName",uname);
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background, so the next activity can read the values right away.
                    editor.apply();

                    Toast.makeText(LoginActivity.this,"Login Success"+uid, Toast.LENGTH_SHORT).show();
                    Intent intent =new Intent(LoginActivity.this,HomeMainActivity.class);
                    startActivity(intent);
                    // finish removes the login screen from the back stack, so pressing back from
                    // the home screen does not return here.
                    finish();
                }

            }else{
                Toast.makeText(LoginActivity.this,"Email and Password Incorrect", Toast.LENGTH_SHORT).show();
            }
        }catch(JSONException e){
            e.printStackTrace();
            Log.e("Login", "exception" + e);
            // The parse error's text is shown directly to the user in the toast.
            Toast.makeText(LoginActivity.this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the email that the Reset button handler just stored. The flow mirrors LoginServiceCall:
     * set the url and query, show the spinner, then execute GetAsyncTask with a callback.
     */
    private void ForgetPasswordServiceCall() {
        url="http://store.example/api/ForgotPassword/ForgotPassword";
        builder=new Uri.Builder();
        builder.appendQueryParameter("email",email);
        progressDialog.show();
        onAsyncResult=new OnAsyncResult() {
            @Override
            public void onSuccess(String result) {
                Forgetservice(result);
            }

            @Override
            public void onFailure(String result) {
                // On failure only the spinner is dismissed and the error logged; the
                // forgot-password dialog stays open, so the user can retry or cancel.
                progressDialog.dismiss();
                Log.e("ForgotPassword", "Failure"+result);
            }
        };

        getAsyncTask=new GetAsyncTask(url,onAsyncResult,builder);
        getAsyncTask.execute();
    }

    private void Forgetservice(String result) {
        progressDialog.dismiss();
        try{
            Log.e("ForgotPassword", "Succeess" + result);
            JSONObject jsonObject =new JSONObject(result);
            String status =jsonObject.getString("status");
            // Both branches close the dialog; only the toast message differs between a "200"
            // status and any other status.
            if(status.equals("200")){
                Toast.makeText(LoginActivity.this,"Please Check Your Email Inbox",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }else {
                Toast.makeText(LoginActivity.this,"Invalid Email OR Password",Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        }catch (JSONException e){
            e.printStackTrace();
            Toast.makeText(LoginActivity.this,""+e,Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Creates the non-cancelable progress dialog, binds the login views, and creates the
     * FormValidation helper and the reusable forgot-password Dialog, all of which the onCreate
     * listeners rely on.
     */
    private void loginviewobject() {

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait...");

        tvsignup = findViewById(R.id.tv_signup_label_activity_login);
        tvforgotPwd = findViewById(R.id.tv_forgot_pwd_Login_activity);
        LoginEmail = findViewById(R.id.edt_email_activity_login);
        LoginPwd = findViewById(R.id.edt_password_activity_login);
        btnLogin = findViewById(R.id.btn_login_activity);
        formValidation = new FormValidation();
        dialog = new Dialog(LoginActivity.this);

    }
}
