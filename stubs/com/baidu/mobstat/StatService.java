/* Stand-in for an analytics service that is not rebuilt here: it only logs what it is given. */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String name) {
        Log.d(TAG, "onPageStart " + name);
    }

    public static void onPageEnd(Context context, String name) {
        Log.d(TAG, "onPageEnd " + name);
    }
}
