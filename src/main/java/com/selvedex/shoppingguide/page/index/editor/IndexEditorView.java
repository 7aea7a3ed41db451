/*
 * Exposes the page's host activity and its web view, refresh layout, progress bar, reload button
 * and error layout. IndexEditorSayFragment implements it and passes itself to
 * IndexEditorPresenter.
 */
package com.selvedex.shoppingguide.page.index.editor;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    Button getReloadButton();

    LinearLayout getErrorLayout();
}
