/*
 * Stand-in for the AdvancedWebView library (no registry serves it): a plain WebView subclass. The
 * editor presenter calls only WebView's own members (settings, clients, loadUrl, reload,
 * onPause/onResume).
 */
package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class AdvancedWebView extends WebView {
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
