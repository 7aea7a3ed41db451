/*
 * Asks the server for the newest version, compares its code with the installed package's code and
 * reports the result in an optional text view. When the answer is newer and the activity is not
 * finishing, a dialog offers the update. Accepting either enqueues a system download and reports
 * it in the status view, or, when there is no status view, opens the link in another app. A failed
 * check is logged and shown in the notification view, and a failed download is logged and shown in
 * the status view.
 */
package com.selvedex.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.net.ApiParamsUtil;
import com.selvedex.shoppingguide.page.index.personal.bean.ResponseAppVersion;
import com.selvedex.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Newest version code above the running one: the notification (if any) names it and a prompt offers
 * the update (with a status view: download here, status there; without: open the link).
 */
public class AppUpdateChecker {
    public static void check(final Activity activity, final TextView notification, final TextView statusView) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", ApiParamsUtil.wrapParam("app/version"));
        ApiClient.getApi("http://mapi.example/")
                .getAppVersion(ApiParamsUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ResponseAppVersion.DataBean newest = result.getData();
                    // A null answer counts as nothing newer. For example, with installed code 12,
                    // an answered code of 13 is newer, while 12 or lower is not.
                    boolean newer = newest != null && newest.getVersion_code() > running(activity).versionCode;
                    String prompt = newer ? activity.getString(R.string.update_found, newest.getVersion_name())
                            : activity.getString(R.string.update_latest);
                    // Both the found prompt and the up-to-date prompt go to the notification view,
                    // which callers may pass as null.
                    if (notification != null) {
                        notification.setText(prompt);
                    }
                    // No dialog is attached to an activity that is finishing; the notification
                    // text above is still set.
                    if (!newer || activity.isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(activity).setMessage(prompt)
                            .setPositiveButton(R.string.update_now, (dialog, which) -> update(activity, newest, statusView))
                            .setNegativeButton(R.string.update_later, null)
                            .show();
                }, e -> {
                    LogUtil.error("AppUpdateChecker-->" + e);
                    if (notification != null) {
                        notification.setText(R.string.error_reminder);
                    }
                });
    }

    private static void update(Activity activity, ResponseAppVersion.DataBean newest, TextView statusView) {
        // Without a status view there is nowhere to report the download, so the link is handed to
        // whatever app opens it.
        if (statusView == null) {
            openUrl(activity, newest.getDownload_url());
            return;
        }
        // A RuntimeException here, such as DownloadManager.Request refusing a non-HTTP URI,
        // becomes the failed message instead of propagating.
        try {
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(new DownloadManager.Request(Uri.parse(newest.getDownload_url()))
                    .setTitle(activity.getString(R.string.app_name)));
            statusView.setText(activity.getString(R.string.update_downloading, newest.getVersion_name()));
        } catch (RuntimeException e) {
            LogUtil.error("AppUpdateChecker-download-->" + e);
            statusView.setText(R.string.update_failed);
        }
        ((View) statusView.getParent()).setVisibility(View.VISIBLE);
    }

    /**
     * Looks up the app's own package, so the checked exception is rethrown unchecked rather than
     * declared.
     */
    static PackageInfo running(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the link with ACTION_VIEW; when no app can handle it, the failure is only logged and
     * nothing is shown.
     */
    static void openUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            LogUtil.error("AppUpdateChecker-openUrl-->" + e);
        }
    }
}
