/*
 * Thin wrappers around two SharedPreferences files. One records which activity id was last marked
 * as shown; the other stores an access token and a list-style number. Writes use commit, so they
 * block and return whether the write succeeded.
 */
package com.jaltaren.cladcollocation.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class RequestCache {

    public static final String userInfoPrefs = "user_info";
    public static final String activityPrefs = "huodong";

    public Boolean isActivityShown(String id, Context context) {
        // A missing id reads as "-1", and only the exact string "1" counts as shown.
        String value = context.getSharedPreferences(activityPrefs, Context.MODE_PRIVATE).getString(id, "-1");
        if ("1".equals(value)) {
            return true;
        }
        return false;
    }

    public Boolean markActivityShown(String id, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(activityPrefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing first keeps only the newest id in the file. Marking B after A makes
        // isActivityShown(A) return false again.
        editor.clear();
        editor.putString(id, "1");
        return editor.commit();
    }

    public Boolean saveAccessToken(String newAccessToken, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(userInfoPrefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("rp_access_token", newAccessToken);
        return editor.commit();
    }

    public String getAccessToken(Context context) {
        // Returns null if no token was ever saved.
        return context.getSharedPreferences(userInfoPrefs, Context.MODE_PRIVATE).getString("rp_access_token", null);
    }

    public Boolean saveListStyle(int val, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(userInfoPrefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("list_style", val);
        return editor.commit();
    }

    public int getListStyle(Context context) {
        // Returns 0 if no style was ever saved.
        return context.getSharedPreferences(userInfoPrefs, Context.MODE_PRIVATE).getInt("list_style", 0);
    }
}
