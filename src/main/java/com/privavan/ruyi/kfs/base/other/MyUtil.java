package com.privavan.ruyi.kfs.base.other;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The logged-in user, kept in the SharedPreferences file Constant.USER so that it outlives the
 * process. init(context) must run first (BasesApplication does it).
 */
public class MyUtil {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(Constant.USER, Context.MODE_PRIVATE);
    }

    /**
     * The stored user id, "" when nobody is logged in.
     */
    public static String getUid() {
        return preferences.getString(Constant.UID, "");
    }

    public static void setUid(String uid) {
        preferences.edit().putString(Constant.UID, uid).apply();
    }

    public static void setLogo(String logo) {
        preferences.edit().putString(Constant.LOGO, logo).apply();
    }

    public static void logout() {
        preferences.edit().clear().apply();
    }
}
