/*
 * Reads the clipboard through the application context, so callers need no Activity.
 */
package com.selvedex.shoppingguide.util.helper;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.selvedex.shoppingguide.GuideApplication;

public class ClipboardUtils {
    /** The clipboard's text, trimmed; null when it holds none. */
    public static String getClipboardText() {
        Context context = GuideApplication.getAppContext();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service and an empty clipboard both end in null.
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return null;
        }
        // Only the first item is read; coerceToText turns a non-text item such as a URI or intent
        // into text.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? null : text.toString().trim();
    }
}
