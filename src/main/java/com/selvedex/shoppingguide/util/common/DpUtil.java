package com.selvedex.shoppingguide.util.common;

import com.selvedex.shoppingguide.GuideApplication;

public class DpUtil {
    /** Converts dp to pixels with the display density of the app context. */
    public static int dp2px(double dp) {
        float density = GuideApplication.getAppContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
