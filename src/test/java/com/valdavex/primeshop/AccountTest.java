/*
 * Runs the account screens under Robolectric: login, forgot password, signup, the registration
 * form, change password and the profile fragment. Each test starts with Backend.use(). It fills
 * fields, clicks, then waits through Backend.await until the asynchronous result shows as a toast,
 * a stored preference or a started activity. After Backend.useDeadPort() the requests are expected
 * to fail, and each test asserts the failure message its screen shows. Several tests reuse one
 * activity through a sequence of attempts, so each step depends on the state the steps before it
 * left.
 */
package com.valdavex.primeshop;

import static com.valdavex.primeshop.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.valdavex.primeshop.Fragmnet.UserProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric supplies Android framework classes on the JVM, and shadowOf reads its record of
 * toasts, dialogs and started activities.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test, so a useDeadPort from an earlier test does not carry over.
        Backend.use();
    }

    /**
     * This is the "login" preferences store the screens write to after login or signup, read here
     * to check what they saved.
     */
    private static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits until a toast says expected. */
    private static void clickUntilToast(Activity activity, int id, String expected) {
        // The toast record is reset first, so a toast from an earlier attempt cannot satisfy the
        // wait.
        ShadowToast.reset();
        activity.findViewById(id).performClick();
        // This waits for any toast, then the next line checks its exact text, so a wrong message
        // fails the test and does not hang.
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // activity started after the one before.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static void logIn(LoginActivity activity, String email, String password, String toast) {
        type(activity, R.id.edt_email_activity_login, email);
        type(activity, R.id.edt_password_activity_login, password);
        clickUntilToast(activity, R.id.btn_login_activity, toast);
    }

    @Test
    public void loginStoresTheUserAndOpensTheSignedInHome() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // The expected toast ends with the user's ID, 1 here, the same value then expected under
        // "ID".
        logIn(activity, "asha@mail.example", "secret12", "Login Success1");
        assertEquals("1", login().getString("ID", null));
        assertEquals("asha@mail.example", login().getString("email", null));
        // The password is expected not to be kept in preferences under "Password".
        assertNull(login().getString("Password", null));
        assertEquals("Asha", login().getString("FirstName", null));
        assertEquals(HomeMainActivity.class.getName(), next(activity));
        // Login is expected to finish itself after opening the home screen, so back does not
        // return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginChecksFieldsAndReportsRejectionAndFailure() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // "asha@" has no domain, so the email check rejects it before any request is made.
        logIn(activity, "asha@", "secret12", "Email : Required field");
        logIn(activity, "asha@mail.example", "", "Password : Required field");
        // A well-formed request with a wrong password is expected to draw the server's rejection
        // message.
        logIn(activity, "asha@mail.example", "wrong1", "Email and Password Incorrect");
        // From here on, requests cannot reach the backend, so the same valid credentials now draw
        // the failure message instead.
        Backend.useDeadPort();
        logIn(activity, "asha@mail.example", "secret12", "Email/Password : Invalid field");
        activity.findViewById(R.id.tv_signup_label_activity_login).performClick();
        assertEquals(SignupActivity.class.getName(), next(activity));
    }

    @Test
    public void forgotPasswordDialogChecksTheEmailAndAsksTheServer() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        activity.findViewById(R.id.tv_forgot_pwd_Login_activity).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_reset_forgot_pwd).performClick();
        TextView validation = dialog.findViewById(R.id.forgot_password_validation_activity_login);
        assertEquals("Required Register Email", validation.getText().toString());
        // The validation text is expected to turn red as well as show its message.
        assertEquals(activity.getResources().getColor(R.color.red), validation.getCurrentTextColor());
        ((EditText) dialog.findViewById(R.id.edt_email_forgot_pwd)).setText("asha@mail.example");
        // The reset is repeated before each submit so the wait sees only the toast from this
        // request.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_reset_forgot_pwd).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please Check Your Email Inbox", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.edt_email_forgot_pwd)).setText("nobody@mail.example");
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_reset_forgot_pwd).performClick();
        Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid Email OR Password", ShadowToast.getTextOfLatestToast());
    }

    private static void signUp(SignupActivity activity, String user, String email, String password, String confirm, String toast) {
        type(activity, R.id.edt_username_activity_signup, user);
        type(activity, R.id.edt_email_activity_signup, email);
        // The mobile number is the same for every attempt, so only the other fields vary.
        type(activity, R.id.edt_mobile_activity_signup, "9000000001");
        type(activity, R.id.edt_password_activity_signup, password);
        type(activity, R.id.edt_cpassword_activity_signup, confirm);
        clickUntilToast(activity, R.id.btn_signup_activity, toast);
    }

    @Test
    public void signupChecksEachFieldInTurn() {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        // Each call fills all fields and breaks just one, so the expected toast shows which check
        // comes first.
        signUp(activity, "", "neha@mail.example", "secret56", "secret56", "Username : Required field");
        signUp(activity, "Neha", "neha", "secret56", "secret56", "Email : Required field");
        signUp(activity, "Neha", "neha@mail.example", "", "secret56", "Password : Required field");
        signUp(activity, "Neha", "neha@mail.example", "secret56", "", "Confirm Password : Required field");
        // "abc" has 3 characters, under the 6-character minimum.
        signUp(activity, "Neha", "neha@mail.example", "abc", "abc", "Passworsd must be more then 6 character");
        // The expected text has the email appended to the message, as the screen shows it.
        signUp(activity, "Neha", "neha@mail.example", "secret56", "secret57", "Password must be Sameneha@mail.example");
        activity.findViewById(R.id.tv_already_memeber_label_activity_signup).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
    }

    @Test
    public void signupStoresTheUserOpensLoginAndRefusesAKnownEmail() throws Exception {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        // The radio button's click is expected to set the activity's gender field, read back by
        // reflection below.
        activity.findViewById(R.id.rd_btn_female_activity_signup).performClick();
        signUp(activity, "Meera", "meera@mail.example", "secret78", "secret78", "Registration successfull");
        // This waits on the stored email rather than a toast, because the preferences are written
        // after the success toast.
        Backend.await(() -> "meera@mail.example".equals(login().getString("email", null)));
        assertNull(login().getString("password", null));
        // Signup is expected to store the name under "first_name", while login uses "FirstName".
        assertEquals("Meera", login().getString("first_name", null));
        assertEquals("Female", ReflectionHelpers.getField(activity, "gender"));
        assertEquals(LoginActivity.class.getName(), next(activity));
        // The same email a second time is expected to be refused.
        signUp(activity, "Meera", "meera@mail.example", "secret78", "secret78", "Please Fill Valid Detail");
        Backend.useDeadPort();
        // With the backend unreachable this screen is expected to show its "already exist" text,
        // not a network error.
        signUp(activity, "Meera", "meera2@mail.example", "secret78", "secret78", "Email-ID/Phone-No alredy exist!");
    }

    private static void register(RegistrationFormActivity activity, String email, String password, String confirm) {
        type(activity, R.id.edt_reg_username, "Kiran");
        type(activity, R.id.edt_reg_password, password);
        type(activity, R.id.edt_reg_confirm_password, confirm);
        type(activity, R.id.edt_reg_email, email);
        type(activity, R.id.edt_reg_phone, "9000000002");
        // No wait follows the click, because field errors from validation are expected to be set
        // before performClick returns.
        activity.findViewById(R.id.btn_reg_submit).performClick();
    }

    @Test
    public void registrationFormPicksADateChecksFieldsAndRegisters() {
        RegistrationFormActivity activity = Robolectric.setupActivity(RegistrationFormActivity.class);
        activity.findViewById(R.id.edt_reg_calender).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so 2 is March and the field should read "05/03/99",
        // day/month/two-digit year.
        picker.updateDate(1999, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is true at once; this only lets queued main-thread work run before the
        // field is read.
        Backend.await(() -> true);
        assertEquals("05/03/99", text(activity.getWindow().getDecorView(), R.id.edt_reg_calender));

        register(activity, "kiran@mail.example", "abc", "abc");
        // "abc" has 3 characters, too short for this form's check.
        assertEquals("please enter more than five character", ((EditText) activity.findViewById(R.id.edt_reg_password)).getError());
        register(activity, "kiran@mail.example", "secret90", "secret91");
        assertEquals("Password Not matched", ((EditText) activity.findViewById(R.id.edt_reg_confirm_password)).getError());
        register(activity, "kiran", "secret90", "secret90");
        assertEquals("please enter valid email-id", ((EditText) activity.findViewById(R.id.edt_reg_email)).getError());

        ShadowToast.reset();
        register(activity, "kiran@mail.example", "secret90", "secret90");
        Backend.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Sucessfull", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next(activity));
        ShadowToast.reset();
        register(activity, "kiran@mail.example", "secret90", "secret90");
        // After the reset, exactly one toast is expected, the refusal for the duplicate email.
        Backend.await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Username/email alredy exist!", ShadowToast.getTextOfLatestToast());
        // null means no activity was started, so the form stayed open.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedRegistrationClosesTheDialogAndStaysOnTheForm() throws Exception {
        RegistrationFormActivity activity = Robolectric.setupActivity(RegistrationFormActivity.class);
        Backend.useDeadPort();
        register(activity, "kiran2@mail.example", "secret90", "secret90");
        Backend.await(() -> ShadowToast.shownToastCount() == 1);
        // A failed request is expected to dismiss the progress dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static void change(ChangePasswordActivity activity, String old, String newPass, String confirm, String toast) {
        type(activity, R.id.edt_change_oldpassword, old);
        type(activity, R.id.edt_change_newpassword, newPass);
        type(activity, R.id.edt_change_confirmpassword, confirm);
        ShadowToast.reset();
        activity.findViewById(R.id.btn_change_submit).performClick();
        // This waits for this exact text, not for any toast, so a wrong message shows up as a
        // timeout from Backend.await.
        Backend.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changePasswordChecksFieldsThenTheNewPasswordLogsIn() {
        // The ID is stored before the activity is built, so the screen finds user 2 when it sets
        // up.
        login().edit().putString("ID", "2").commit();
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        // A new password equal to the old one is refused before any request.
        change(activity, "secret34", "secret34", "secret34", "Choose Different Password than Old Password");
        change(activity, "secret34", "fresh111", "fresh112", "Choose same as New Password");
        // "fresh1" also differs from "fresh111", so it takes the same mismatch path.
        change(activity, "secret34", "fresh111", "fresh1", "Choose same as New Password");
        // A wrong old password is expected to get the generic failure toast from the server.
        change(activity, "wrong34", "fresh111", "fresh111", "Opps! Something Went Wrong.");
        change(activity, "secret34", "", "", "Enter Password2");
        // After that attempt the progress dialog is expected to be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        change(activity, "secret34", "fresh111", "fresh111", "Password Change Successfully");
        // On success the new-password field is expected to be cleared.
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.edt_change_newpassword));
        // Logging in as user 2 with the new password proves the change reached the backend, and
        // the toast carries ID 2.
        logIn(Robolectric.setupActivity(LoginActivity.class), "ravi@mail.example", "fresh111", "Login Success2");
    }

    @Test
    public void changePasswordHasItsTitleAndUpArrow() {
        ChangePasswordActivity activity = Robolectric.setupActivity(ChangePasswordActivity.class);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals("Change Password", bar.getTitle());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // android.R.id.home is the menu id the up arrow reports, so selecting it stands in for a
        // tap on that arrow.
        MenuItem up = new RoboMenuItem(android.R.id.home);
        activity.onOptionsItemSelected(up);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void profileShowsTheStoredEmailAndNameAndLinksToForgotPassword() {
        // The values are stored first, so the fragment finds them when it builds its views.
        login().edit().putString("email", "asha@mail.example").putString("FirstName", "Asha").commit();
        HomeMainActivity activity = Robolectric.setupActivity(HomeMainActivity.class);
        // commitNow attaches the fragment at once, so its views exist for the lookups that follow.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.framelayout_main_activity, new UserProfileFragment()).commitNow();
        assertEquals("asha@mail.example", text(activity.getWindow().getDecorView(), R.id.tv_email_user_profile_fragment));
        assertEquals("Asha", text(activity.getWindow().getDecorView(), R.id.edt_edit_username_user_profile_fragment));
        // Both the change-password and view-order links are expected to open
        // ForgotPasswordActivity.
        activity.findViewById(R.id.tv_change_pwd_user_profile_fragment).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), next(activity));
        activity.findViewById(R.id.tv_view_order_user_profile_fragment).performClick();
        assertEquals(ForgotPasswordActivity.class.getName(), next(activity));
    }
}
