/*
 * Hides the soft keyboard of the window that holds the given view, passing the flags to
 * InputMethodManager; without the service it does nothing.
 */
package com.selvedex.shoppingguide.util.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {
    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
