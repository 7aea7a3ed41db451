/* Stand-in for an analytics service that is not rebuilt here: it only logs what it is given. */
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onPageStart(String name) {
        Log.d(TAG, "onPageStart " + name);
    }

    public static void onPageEnd() {
        Log.d(TAG, "onPageEnd");
    }

    public static void onEvent(String name) {
        Log.d(TAG, "onEvent " + name);
    }

    public static void onEvent(Context context, String id, String label) {
        Log.d(TAG, "onEvent " + id + " " + label);
    }
}
