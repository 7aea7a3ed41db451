package com.selvedex.shoppingguide.util.helper;

import android.view.View;

public class KeyboardUtils {
    public static void hideSoftInput(View view, int flags) {
    }
}
