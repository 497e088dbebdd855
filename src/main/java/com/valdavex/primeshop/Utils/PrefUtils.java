/*
 * Reads and clears the notifications kept in the app's "notification" preferences. getNotification
 * parses the stored JSON array into DetailsModel items in stored order and wraps them in a
 * Notifications holder. clearNotification deletes the key, so the next read falls back to an empty
 * array.
 */
package com.valdavex.primeshop.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdavex.primeshop.Model.DetailsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The stored notifications: a JSON array of {"title", "message"} objects under "notifications" in
 * the "notification" preferences.
 */
public class PrefUtils {

    private static final String PREFS = "notification";
    private static final String KEY = "notifications";

    public static Notifications getNotification(Context context) throws JSONException {
        // A missing key yields "[]" and so an empty list. Text that is not a JSON array makes the
        // constructor throw JSONException to the caller.
        JSONArray stored = new JSONArray(prefs(context).getString(KEY, "[]"));
        ArrayList<DetailsModel> detailsModels = new ArrayList<>();
        for (int i = 0; i < stored.length(); i++) {
            // getJSONObject throws JSONException if an element of the array is not an object,
            // ending the whole read.
            JSONObject object = stored.getJSONObject(i);
            DetailsModel detailsModel = new DetailsModel();
            // optString gives "" for a missing field, so an entry lacking "title" becomes a row
            // with an empty title, not an error.
            detailsModel.setTitle(object.optString("title"));
            detailsModel.setMessage(object.optString("message"));
            detailsModels.add(detailsModel);
        }
        return new Notifications(detailsModels);
    }

    public static void clearNotification(Context context) {
        // apply writes in the background. Reads through the same preferences object see the
        // removal at once, since the in-memory copy is updated immediately.
        prefs(context).edit().remove(KEY).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Wraps the parsed list so callers get it through getDetailsModels. The list is the one built
     * in getNotification, not a copy.
     */
    public static class Notifications {
        private final ArrayList<DetailsModel> detailsModels;

        Notifications(ArrayList<DetailsModel> detailsModels) {
            this.detailsModels = detailsModels;
        }

        public ArrayList<DetailsModel> getDetailsModels() {
            return detailsModels;
        }
    }
}
