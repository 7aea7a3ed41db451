package com.selvedex.shoppingguide.util;

import android.content.Context;
import android.view.View;

public class ScrollTitleUtil {
    public static void updateTitle(Context context, int t, int oldt, View title) {
    }
}
