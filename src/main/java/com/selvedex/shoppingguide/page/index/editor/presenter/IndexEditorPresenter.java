/*
 * init enables JavaScript and installs the clients that feed the error block, the swipe layout and
 * the progress bar, and it points the reload button at loadData. Without init, page events reach
 * none of these views. loadData builds the address from ApiClient.baseUrl and the editor route,
 * and refresh reloads whatever page is loaded.
 */
package com.selvedex.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selvedex.shoppingguide.net.ApiClient;
import com.selvedex.shoppingguide.page.index.editor.IndexEditorView;
import com.selvedex.shoppingguide.util.common.LogUtil;

/**
 * Loads the editor's page into the web view: the progress bar follows the load, a load error shows
 * the error layout (its button loads again), a pull reloads and ends when the page has finished.
 */
public class IndexEditorPresenter implements IIndexEditorPresenter {
    private static final String PAGE_ROUTE = "?r=editor/page";
    private final IndexEditorView view;

    public IndexEditorPresenter(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void init() {
        WebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                LogUtil.error("IndexEditorPresenter-onReceivedError-->" + errorCode + " " + description);
                // These callbacks can arrive after the page's views are gone, so each one
                // null-checks the view it touches.
                if (view.getErrorLayout() != null) {
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                if (view.getSwipeToLoadLayout() != null) {
                    // Ends the pull-to-refresh spinner whenever a load finishes.
                    view.getSwipeToLoadLayout().setRefreshing(false);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar progressBar = view.getProgressBar();
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                    // At 100 the bar hides; at 40 it stays shown at 40 percent.
                    progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadData());
    }

    @Override
    public void loadData() {
        // Hides any earlier error and resets the bar to 0 before loading, so a retry starts with
        // an empty bar that is shown.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getProgressBar().setProgress(0);
        view.getProgressBar().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(ApiClient.baseUrl("http://mapi.example/") + PAGE_ROUTE);
    }

    @Override
    public void refresh() {
        view.getErrorLayout().setVisibility(View.GONE);
        // reload keeps the current address and leaves the progress bar to the chrome client.
        view.getWebView().reload();
    }
}
