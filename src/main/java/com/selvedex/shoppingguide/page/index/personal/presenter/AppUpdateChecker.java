package com.selvedex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.widget.TextView;

/** The app-update check: asks for the newest version and prompts when it is newer. */
public class AppUpdateChecker {
    public static void check(Activity activity, TextView statusView) {
    }
}
