package com.valdavex.primeshop.Validation;

import android.util.Patterns;

/**
 * Field checks for the login and signup forms. Apart from isValidEmail, each method answers true
 * when the field is wrong, which is what its callers branch on.
 */
public class FormValidation {

    public boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** True when the username is empty. */
    public boolean isValidUser(String user) {
        return user.isEmpty();
    }

    /** True when the password is empty. */
    public boolean isValidPassword(String password) {
        return password.isEmpty();
    }

    /** True when the password is shorter than 6 characters. */
    public boolean isValidPassLength(String password) {
        return password.length() < 6;
    }

    /** True when the two passwords differ. */
    public boolean isPasswordMatching(String password, String confirmPassword) {
        return !password.equals(confirmPassword);
    }
}
