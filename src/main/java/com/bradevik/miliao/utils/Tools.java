/*
 * Gathers small helpers over the app's preferences file, requests and the manifest. getSign reads
 * the stored token through the application context, so AppContext must have started first.
 */
package com.bradevik.miliao.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.bradevik.miliao.common.AppContext;
import com.lzy.okgo.model.HttpParams;

public class Tools {
    /** The app's one preferences file: the signed-in state and cached answers live there. */
    public static final String PREFERENCES = "miliao";

    public static String getSharedPreferencesValues(Context context, String key) {
        // A missing key gives an empty string, never null.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    public static boolean isEmpty(String str) {
        // Whitespace is not counted as empty here, so callers trim first when blanks should count.
        return str == null || str.length() == 0;
    }

    /**
     * Adds the signed-in user's token, by which the backend knows the user.
     */
    public static void getSign(HttpParams params) {
        // When no token is stored, an empty token is sent.
        params.put("token", getSharedPreferencesValues(AppContext.applicationContext, "token"));
    }

    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The channel that the manifest's CHANNEL meta-data names, or "" when there is none.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
                return info.metaData.getString("CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found; the method then returns the
            // empty string.
            e.printStackTrace();
        }
        return "";
    }
}
