/*
 * Keeps the search history as one JSON array string in the private "search_history" preferences,
 * along with a single remembered clipboard keyword. Each add reads the whole list, edits it in
 * memory and writes it back. Writes use apply(), so they are saved in the background.
 */
package com.selvedex.shoppingguide.data.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.selvedex.shoppingguide.GuideApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/** The search words searched (newest first, no duplicates, at most MAX) and the last clipboard text offered. */
public class SearchHistoryCache {
    private static final int MAX = 10;
    private static final String KEY_HISTORY = "history";
    private static final String KEY_CLIPBOARD = "last_clipboard_keyword";

    private static SharedPreferences prefs() {
        return GuideApplication.getAppContext().getSharedPreferences("search_history", Context.MODE_PRIVATE);
    }

    public static List<String> getHistory() {
        List<String> words = new ArrayList<>();
        // If the stored text can't be parsed, the words read before the failure are returned,
        // which may be an empty list.
        try {
            JSONArray array = new JSONArray(prefs().getString(KEY_HISTORY, "[]"));
            for (int i = 0; i < array.length(); i++) {
                words.add(array.getString(i));
            }
        } catch (JSONException e) {
            return words;
        }
        return words;
    }

    public static void addHistory(String word) {
        List<String> words = getHistory();
        // Removing before inserting keeps the list free of duplicates and moves a repeated word to
        // the front. For example, [a,b,c] plus b gives [b,a,c]. When a new word joins ten saved
        // ones, the subList drops the oldest, the eleventh.
        words.remove(word);
        words.add(0, word);
        prefs().edit().putString(KEY_HISTORY, new JSONArray(words.subList(0, Math.min(MAX, words.size()))).toString()).apply();
    }

    public static void clearHistory() {
        prefs().edit().remove(KEY_HISTORY).apply();
    }

    public static String getLastClipboardKeyword() {
        return prefs().getString(KEY_CLIPBOARD, "");
    }

    public static void saveLastClipboardKeyword(String keyword) {
        // A null keyword is saved as "", so the getter returns "" both when nothing was saved and
        // when null was saved.
        prefs().edit().putString(KEY_CLIPBOARD, keyword == null ? "" : keyword).apply();
    }
}
