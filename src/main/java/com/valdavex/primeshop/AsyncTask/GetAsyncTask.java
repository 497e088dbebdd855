/*
 * The task runs the request on a worker thread in doInBackground. Any failure is recorded in the
 * error field and signalled by a null result. onPostExecute runs on the main thread after
 * doInBackground. It treats null as failure and reads that field, so the field passes the message
 * between the two threads in the order AsyncTask guarantees.
 */
package com.valdavex.primeshop.AsyncTask;

import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a GET to url + "?" + the builder's encoded query. On the main thread the reply body goes to
 * onSuccess; an I/O error or a non-2xx reply goes to onFailure as a message.
 */
public class GetAsyncTask extends android.os.AsyncTask<Void, Void, String> {

    private final String url;
    private final OnAsyncResult listener;
    private final Uri.Builder builder;
    /**
     * This is set only on paths that return null, which is the single case where onPostExecute
     * reads it.
     */
    private String error;

    public GetAsyncTask(String url, OnAsyncResult listener, Uri.Builder builder) {
        this.url = url;
        this.listener = listener;
        this.builder = builder;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // The query is appended after "?": with url "base" and a builder holding email=a@b,
            // the request goes to "base?email=a%40b".
            HttpURLConnection connection = (HttpURLConnection) new URL(url + "?" + builder.build().getEncodedQuery()).openConnection();
            try {
                // getResponseCode sends the request and waits for the status line. A 404 gives the
                // message "HTTP 404" and a null result.
                int code = connection.getResponseCode();
                if (code < 200 || code > 299) {
                    error = "HTTP " + code;
                    return null;
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                // The body is read in 8192-byte chunks until read returns -1 at the end of the
                // stream, so replies of any length are kept whole.
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                // The bytes are decoded as UTF-8 whatever charset the reply declares.
                return body.toString("UTF-8");
            } finally {
                // The connection is closed on every path through the try, including the early
                // return for a non-2xx status.
                connection.disconnect();
            }
        } catch (IOException e) {
            // The message is the exception's toString, the exception class name followed by its
            // detail message.
            error = e.toString();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Null here always means failure, because doInBackground returns a non-null body on
        // success, even an empty one.
        if (result == null) {
            listener.onFailure(error);
        } else {
            listener.onSuccess(result);
        }
    }
}
