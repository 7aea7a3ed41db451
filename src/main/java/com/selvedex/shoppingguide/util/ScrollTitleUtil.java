package com.selvedex.shoppingguide.util;

import android.content.Context;
import android.view.View;

/** The title bar fades in with the scroll offset: alpha 0 at the top, 1 from FADE_DP on. */
public class ScrollTitleUtil {
    static final int FADE_DP = 150;

    public static void updateTitle(Context context, int t, int oldt, View title) {
        float distance = FADE_DP * context.getResources().getDisplayMetrics().density;
        title.setAlpha(Math.max(0f, Math.min(1f, t / distance)));
    }
}
