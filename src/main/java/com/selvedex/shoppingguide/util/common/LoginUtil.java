package com.selvedex.shoppingguide.util.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The signed-in user is the one stored in SharedPreferences (token and name). Sign-in itself is a
 * service not rebuilt here, so only a test's or a try's own setup writes it.
 */
public class LoginUtil {
    public static final String PREFS = "user_info";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_NAME = "user_name";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return context != null && !TextUtils.isEmpty(getToken(context));
    }

    public static String getToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    public static String getUserName(Context context) {
        return prefs(context).getString(KEY_NAME, "");
    }
}
