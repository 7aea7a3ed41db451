package com.selvedex.shoppingguide.util;

import android.content.Context;

import com.selvedex.shoppingguide.util.common.LogUtil;

/** Records page views in the log; the analytics services behind it are not rebuilt. */
public class PageStatUtil {
    public static void recordPage(Context context, String page) {
        LogUtil.log("page-view-->" + page);
    }
}
