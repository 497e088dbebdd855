/*
 * Runs the registration form. It reads name, email, mobile, password, confirmation and gender, and
 * checks them in a fixed order with FormValidation. Only when every check passes does it send them
 * to a registration endpoint through GetAsyncTask. A "200" reply clears the form, stores the
 * returned email and first name in the "login" shared preferences, and opens LoginActivity. The
 * get* fields carry the form values from the click handler to SignupServiceCall, and
 * signupviewobject must run before any listener is wired.
 */
package com.valdavex.primeshop;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Validation.FormValidation;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends AppCompatActivity {

    private GetAsyncTask getAsyncTask;
    private OnAsyncResult onAsyncResult;
    private Uri.Builder builder;
    private String status, url, uname, lastname, email, phone, pass, gender;
    private ProgressDialog progressDialog;

    private EditText edtSignupUsername;
    private EditText edtSignupEmail;
    private EditText edtSignupMobile;
    private EditText edtSignupPassword;
    private EditText edtSignupConfirmPassword;

    private RadioGroup genderselected;
    private RadioButton radioButton_male;
    private RadioButton radioButton_female;

    private TextView tv_member_login;

    private Button btnSignup;
    /**
     * Filled by the signup click handler and read by SignupServiceCall. Each click overwrites
     * them.
     */
    private String getuser, getemail, getpass, getmobile, getcpass, getgender, getlast;

    private FormValidation formValidation;

    private String getmale, getfemale;

    private SharedPreferences sharedpreferences;
    private String uid;

    private RadioButton male, female;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both window calls come before setContentView. requestWindowFeature must be called before
        // content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_signup);
        // Must run before the listeners are attached below, since tv_member_login, btnSignup and
        // the fields stay null until it assigns them.
        signupviewobject();
        // A successful registration leaves email and first_name in this app-private "login" file.
        sharedpreferences = this.getSharedPreferences("login", MODE_PRIVATE);

        tv_member_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                startActivity(intent);

            }
        });

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                formValidation = new FormValidation();

                getuser = edtSignupUsername.getText().toString().trim();
                getemail = edtSignupEmail.getText().toString().trim();
                getpass = edtSignupPassword.getText().toString().trim();
                getmobile = edtSignupMobile.getText().toString().trim();
                getcpass = edtSignupConfirmPassword.getText().toString().trim();
                getmale = male.getText().toString();
                getfemale = female.getText().toString();
                // Gender is sent as the label text of the chosen button. When neither button is
                // checked, the male label is sent.
                getgender = female.isChecked() ? getfemale : getmale;


                // The checks run in order and stop at the first one that fires; each focuses its
                // field and shows one toast. For every check except email, a true result from
                // FormValidation blocks submission; for email, a false result does. Only when no
                // check fires is SignupServiceCall made.
                if (formValidation.isValidUser(getuser))
                {
                    edtSignupUsername.requestFocus();
                    Toast.makeText(SignupActivity.this, "Username : Required field", Toast.LENGTH_SHORT).show();
                }
                else if(!formValidation.isValidEmail(getemail))
                {
                    edtSignupEmail.requestFocus();
                    Toast.makeText(SignupActivity.this, "Email : Required field", Toast.LENGTH_SHORT).show();
                }
                else if (formValidation.isValidPassword(getpass))
                {
                    edtSignupPassword.requestFocus();
                    Toast.makeText(SignupActivity.this, "Password : Required field", Toast.LENGTH_SHORT).show();
                }
                else if (formValidation.isValidPassword(getcpass))
                {
                    edtSignupConfirmPassword.requestFocus();
                    Toast.makeText(SignupActivity.this, "Confirm Password : Required field", Toast.LENGTH_SHORT).show();
                }
                else if (formValidation.isValidPassLength(getpass))
                {
                    edtSignupPassword.requestFocus();
                    // Focus ends on the confirm field, because this second requestFocus takes it
                    // from the password field.
                    edtSignupConfirmPassword.requestFocus();
                    Toast.makeText(SignupActivity.this, "Passworsd must be more then 6 character", Toast.LENGTH_SHORT).show();
                }
                else if (formValidation.isPasswordMatching(getpass, getcpass))
                {
                    edtSignupPassword.requestFocus();
                    edtSignupConfirmPassword.requestFocus();
                    Toast.makeText(SignupActivity.this, "Password must be Same" + getemail, Toast.LENGTH_SHORT).show();
                }

                else {
                    SignupServiceCall();
                }
            }
        });
    }

    /**
     * Builds the request from the get* fields and starts it. The dialog shown here is not
     * cancelable, so the user waits until either callback dismisses it.
     */
    private void SignupServiceCall()
    {
        url = "http://store-api.example/api/Registration/Registration";
        builder = new Uri.Builder()

                .appendQueryParameter("first_name", getuser)
                .appendQueryParameter("last_name",getuser)
                .appendQueryParameter("email", getemail)
                .appendQueryParameter("password", getpass)
                .appendQueryParameter("phone", getmobile)
                .appendQueryParameter("gender", getgender);
        progressDialog.show();
        onAsyncResult = new OnAsyncResult()
        {
            @Override
            public void onSuccess(String result)
            {
                SignUpService(result);
            }
            @Override
            public void onFailure(String error)
            {
                Log.e("SignUp","Failure"+error);
                progressDialog.dismiss();
                // Any failure shows this same message; the actual error text goes only to the log.
                Toast.makeText(SignupActivity.this, "Email-ID/Phone-No alredy exist!", Toast.LENGTH_LONG).show();
            }
        };

        getAsyncTask = new GetAsyncTask(url, onAsyncResult, builder);
        getAsyncTask.execute();
    }

    /**
     * Dismisses the dialog first, so it is hidden whatever the reply contains. A non-200 status
     * shows a toast and leaves the form filled in. A JSONException shows the exception text
     * instead.
     */
    private void SignUpService(String result)
    {
        progressDialog.dismiss();
        try
        {
            Log.e("SignUp","Success");
            JSONObject jsonObject = new JSONObject(result);
            status = jsonObject.getString("status");
            if (status.equals("200"))
            {
                // A "200" reply must hold a "user" object with all six keys read below. Any
                // missing key throws before the form is cleared or the preferences are written.
                JSONObject object = jsonObject.getJSONObject("user");
                uname = object.getString("first_name");
                lastname = object.getString("last_name");
                email = object.getString("email");
                phone = object.getString("phone");
                pass = object.getString("passsword");
                gender = object.getString("gender");

                // Only the text fields are cleared; the gender choice stays as it was.
                edtSignupUsername.setText("");
                edtSignupMobile.setText("");
                edtSignupPassword.setText("");
                edtSignupConfirmPassword.setText("");
                edtSignupEmail.setText("");

                // apply writes to disk asynchronously. Only email and first_name are kept; the
                // other values read above stay in fields.
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("email", email);
                editor.putString("first_name", uname);
                editor.apply();

                Toast.makeText(SignupActivity.this, "Registration successfull", Toast.LENGTH_SHORT).show();
                // LoginActivity is started without finishing this activity, so Back returns to the
                // cleared form.
                Intent intent = new Intent(SignupActivity.this, LoginActivity.class);
                startActivity(intent);
            } else {
                Toast.makeText(SignupActivity.this, "Please Fill Valid Detail", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e)
        {
            e.printStackTrace();
            Log.e("Login", "exception" + e);
            Toast.makeText(SignupActivity.this, "" + e, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must run after setContentView, because findViewById searches the layout set there.
     * genderselected is looked up, but gender is read from male and female directly.
     */
    private void signupviewobject()
    {
        progressDialog = new ProgressDialog(SignupActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loading");
        progressDialog.setMessage("Please Wait...");

        tv_member_login = findViewById(R.id.tv_already_memeber_label_activity_signup);

        edtSignupUsername = findViewById(R.id.edt_username_activity_signup);
        edtSignupEmail = findViewById(R.id.edt_email_activity_signup);
        edtSignupMobile = findViewById(R.id.edt_mobile_activity_signup);
        edtSignupPassword = findViewById(R.id.edt_password_activity_signup);
        edtSignupConfirmPassword = findViewById(R.id.edt_cpassword_activity_signup);
        male=findViewById(R.id.rd_btn_male_activity_signup);
        female=findViewById(R.id.rd_btn_female_activity_signup);
        genderselected=findViewById(R.id.rgb);
        btnSignup = findViewById(R.id.btn_signup_activity);


    }

    /**
     * Returns true only for non-null strings of at least 10 characters; for example, a 9-character
     * password gives false.
     */
    private boolean isValidPassword(String password)
    {
        return password != null && password.length() > 9;
    }

}
