/*
 * Keeps a single classify id string in the private "classify_cid" preferences. A launch's
 * requested classify is stored here and stays until it is overwritten.
 */
package com.selvedex.shoppingguide.data.cache;

import android.content.Context;

import com.selvedex.shoppingguide.GuideApplication;

/** The classify id a launch asked to jump to, kept in SharedPreferences. */
public class ClassifyCidCache {
    private static final String PREFS = "classify_cid";

    public static String getCid() {
        // Returns the string "-1" when no id has been stored yet.
        return GuideApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("cid", "-1");
    }

    public static void setCid(String cid) {
        GuideApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("cid", cid).apply();
    }
}
