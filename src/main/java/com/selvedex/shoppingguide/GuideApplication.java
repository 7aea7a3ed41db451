package com.selvedex.shoppingguide;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the static helpers that are called without one.
 */
public class GuideApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
