/*
 * Runs the sign-up form: on submit it checks the username, password, confirmation, email and phone
 * in that order, stops at the first failing field to show an error on it and give it focus, and
 * otherwise sends the fields as query parameters to a registration endpoint through GetAsyncTask.
 * A "200" status opens LoginActivity; any other outcome shows a toast. The date field opens a
 * DatePickerDialog, and its listener stores the picked date in myCalendar and writes it back to
 * the field through updateLabel, so the picker and the label share that single Calendar.
 */
package com.valdavex.primeshop;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valdavex.primeshop.AsyncTask.GetAsyncTask;
import com.valdavex.primeshop.AsyncTask.OnAsyncResult;
import com.valdavex.primeshop.Validation.FormValidation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationFormActivity extends AppCompatActivity {
    EditText edt_reg_password,edt_reg_username, edt_reg_confirm_psw,edt_reg_email,edt_reg_phoneno,edt_reg_calender;
    RadioButton radio_btn_female, radio_btn_male;
    Button submit;
    private String uname,email,pass,cpass,phon,calender;
    private ProgressDialog progressDialog;
    private String url;
    private Uri.Builder builder;
    RadioGroup radiogroup;
    FormValidation formValidation;
    /**
     * Starts at the current date and afterwards holds the last picked date; it is final so the
     * anonymous listeners can use it.
     */
    final Calendar myCalendar = Calendar.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_form);

        edt_reg_username=findViewById(R.id.edt_reg_username);

        edt_reg_password=findViewById(R.id.edt_reg_password);
        edt_reg_confirm_psw=findViewById(R.id.edt_reg_confirm_password);

        edt_reg_email=findViewById(R.id.edt_reg_email);
        edt_reg_phoneno=findViewById(R.id.edt_reg_phone);
        edt_reg_calender=findViewById(R.id.edt_reg_calender);

        submit=findViewById(R.id.btn_reg_submit);
        radio_btn_female = findViewById(R.id.radio_female);
        radio_btn_male = findViewById(R.id.radio_male);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle("Loding..");
        progressDialog.setMessage("Please Wait...");



        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String email=edt_reg_email.getText().toString();
                String phone=edt_reg_phoneno.getText().toString();
                 // formValidation is only assigned here, on each submit click, before it is used
                 // in the email check below.
                 formValidation = new FormValidation();

                // Checks run in order and only the first failing one marks its field; for example,
                // a blank username together with a short password shows only the username error.
                // The username is trimmed, so input made only of spaces counts as empty.
                if(edt_reg_username.getText().toString().trim().length() == 0){
                    edt_reg_username.setError("Username is not entered");
                    edt_reg_username.requestFocus();
                }
                else if(edt_reg_password.getText().toString().length() < 6){
                    edt_reg_password.setError("please enter more than five character");
                    edt_reg_password.requestFocus();

                }
                else if(edt_reg_confirm_psw.getText().toString().length() == 0){
                    edt_reg_confirm_psw.setError("Please confirm password");
                    edt_reg_confirm_psw.requestFocus();

                }
                 else if(!edt_reg_password.getText().toString().equals(edt_reg_confirm_psw.getText().toString()))
                {
                    edt_reg_confirm_psw.setError("Password Not matched");
                    edt_reg_confirm_psw.requestFocus();

                }

                else if(!formValidation.isValidEmail(email)){
                    edt_reg_email.setError("please enter valid email-id");
                    edt_reg_email.requestFocus();

                }
                 else if (!isValidPhone(phone)){
                    edt_reg_phoneno.setError("please enter valid phone-no");
                    edt_reg_phoneno.requestFocus();
                }
                else {
                    progressDialog.show();

                    // The query is built from the raw field text read again here, not from the
                    // local email and phone strings used in validation.
                    url = "http://store.example/api/Registration/Registration";
                    builder = new Uri.Builder();
                    builder.appendQueryParameter("phone", edt_reg_phoneno.getText().toString());
                    builder.appendQueryParameter("last_name", edt_reg_calender.getText().toString());
                    builder.appendQueryParameter("first_name", edt_reg_username.getText().toString());
                    builder.appendQueryParameter("email", edt_reg_email.getText().toString());
                    builder.appendQueryParameter("password", edt_reg_password.getText().toString());


                    progressDialog.show();
                    OnAsyncResult onAsyncResult = new OnAsyncResult() {



                        @Override
                        public void onSuccess(String result) {

                            // The spinner is dismissed before parsing, so no parse outcome leaves
                            // it on screen.
                            progressDialog.dismiss();

                            try{
                                Log.d("signup","success:"+result);
                                progressDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(result);
                                String status=jsonObject.getString("status");

                                // On a "200" status the "user" object is read before navigating;
                                // if that key is missing, the JSONException skips navigation and
                                // shows the error text instead.
                                if(status.equals("200")){
                                    JSONObject user=jsonObject.getJSONObject("user");
                                    Toast.makeText(RegistrationFormActivity.this,"Sucessfull", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(RegistrationFormActivity.this, LoginActivity.class);
                                    // The registration screen is not finished, so it stays in the
                                    // back stack beneath the login screen.
                                    startActivity(intent);


                                }else{
                                    // Any status other than "200" is reported to the user as a
                                    // duplicate username or email.
                                    Toast.makeText(RegistrationFormActivity.this,"Username/email alredy exist!", Toast.LENGTH_LONG).show();



                                }}
                            catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(RegistrationFormActivity.this, "" + e, Toast.LENGTH_SHORT).show();
        }




     }


                        @Override
                        public void onFailure(String result) {
                            progressDialog.dismiss();
                            // A failure from the task is reported with the same duplicate-account
                            // message as a non-200 status.
                            Toast.makeText(RegistrationFormActivity.this,"Username/email alredy exist!", Toast.LENGTH_LONG).show();


                        }
                    };
                    new GetAsyncTask(url,onAsyncResult,builder).execute();

                }
            }

        });
        // The picker gives a month from 0 to 11, the same range as Calendar.MONTH, so it is stored
        // unchanged; monthOfYear 2 is March and prints as "03".
        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }

        };


        edt_reg_calender.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker opens at the date held in myCalendar, which is today at first and
                // afterwards the last date picked.
                new DatePickerDialog(RegistrationFormActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    private void updateLabel() {
        String myFormat = "dd/MM/yy";
        // "dd/MM/yy" prints a two-digit day and month and the last two digits of the year, using
        // the device's default locale.
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);

        edt_reg_calender.setText(sdf.format(myCalendar.getTime()));
    }



    private boolean isValidEmail(String email){
        String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\\\.[A-Za-z0-9]+)*(\\\\.[A-Za-z]{2,})$";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    // The phone number must have more than nine characters
    private boolean isValidPhone(String phone) {

        // Null returns false, and only the length is tested: any 10-character entry passes and any
        // 9-character entry fails, whatever the characters are.
        if (phone != null && phone.length() > 9) {
            return true;
        }
        return false;
    }
}
