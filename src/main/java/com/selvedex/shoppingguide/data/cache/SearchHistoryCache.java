package com.selvedex.shoppingguide.data.cache;

public class SearchHistoryCache {
    public static String getLastClipboardKeyword() {
        return "";
    }

    public static void saveLastClipboardKeyword(String keyword) {
    }
}
