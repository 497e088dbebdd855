/*
 * Callback pair receiving a request's text response or error.
 */
package com.valdavex.primeshop.AsyncTask;

public interface OnAsyncResult {
    void onSuccess(String result);
    void onFailure(String error);
}
