package com.selvedex.shoppingguide.util.helper;

public class ClipboardUtils {
    public static String getClipboardText() {
        return "";
    }
}
