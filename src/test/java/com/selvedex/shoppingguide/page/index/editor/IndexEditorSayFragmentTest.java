/*
 * Drives the editor tab of IndexActivity under Robolectric against a stub ApiServer and checks its
 * WebView page, progress bar, pull-to-refresh, error layout and lifecycle. setUp starts the server
 * before building the activity, so the page load made when the tab opens already reaches it. The
 * shadow WebView records loads, reloads and lifecycle calls instead of rendering, so each test
 * fires the WebChromeClient and WebViewClient callbacks itself and then checks the views the
 * fragment changed in answer.
 */
package com.selvedex.shoppingguide.page.index.editor;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.util.Scanner;

import stubserver.ApiServer;

import static com.selvedex.shoppingguide.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {
    private ApiServer server;
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View root;
    private WebView web;
    private ShadowWebView shadow;
    private String url;

    @Before
    public void setUp() throws Exception {
        // One valid and one invalid good, so the page check below can tell whether invalid goods
        // are left out of the served page.
        server = startServer("{'goods':[{'title':'Scarf','sell_num':5,'invalid':0},{'title':'Hat','invalid':1}]}");
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        activity.showTab(IndexActivity.TAB_EDITOR);
        // The editor fragment is looked up under the tag "tab4" after showTab has made it current.
        root = activity.getSupportFragmentManager().findFragmentByTag("tab4").getView();
        web = (WebView) root.findViewById(R.id.swipe_target);
        shadow = shadowOf(web);
        url = server.baseUrl() + "?r=editor/page";
    }

    @After
    public void tearDown() {
        stopServer(server);
    }

    @Test
    public void openingLoadsTheEditorPageWithProgress() throws Exception {
        assertTrue(shownTexts(root).contains("小编说"));
        assertEquals(url, shadow.getLastLoadedUrl());
        // The "\\A" delimiter makes Scanner return the whole stream as one token, so this reads
        // the full page the stub serves for the editor URL.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("Scarf") && !page.contains("Hat"));
        ProgressBar progress = (ProgressBar) root.findViewById(R.id.progress_webview_editor_say);
        // Progress below 100 must show the bar with that value; reaching 100 must hide it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertTrue(progress.isShown());
        assertEquals(40, progress.getProgress());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(progress.isShown());
    }

    @Test
    public void pullReloadsAndEndsWhenThePageHasFinished() {
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // Setting refreshing fires the layout's refresh listener, which must reload the WebView
        // exactly once; the spinner stays on until the page reports it has finished.
        swipe.setRefreshing(true);
        assertEquals(1, shadow.getReloadInvocations());
        assertTrue(swipe.isRefreshing());
        shadow.getWebViewClient().onPageFinished(web, url);
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void loadErrorShowsErrorLayoutAndReloadLoadsAgain() {
        View error = root.findViewById(R.id.linear_error_reload);
        shadow.getWebViewClient().onReceivedError(web, -2, "x", url);
        assertTrue(error.isShown());
        // Loading another URL first means the final assertion passes only if the reload button
        // loads the editor URL again.
        web.loadUrl("about:blank");
        root.findViewById(R.id.btn_error_reload).performClick();
        assertFalse(error.isShown());
        assertEquals(url, shadow.getLastLoadedUrl());
    }

    @Test
    public void webViewResumesWhenShownAndPausesWhenHidden() {
        assertTrue(shadow.wasOnResumeCalled());
        assertFalse(shadow.wasOnPauseCalled());
        // Switching to the home tab hides the editor fragment, which must pause its WebView.
        activity.showTab(IndexActivity.TAB_HOME);
        assertTrue(shadow.wasOnPauseCalled());
    }

    @Test
    public void leavingTheAppDestroysTheWebView() {
        // Runs the activity through pause, stop and destroy in the order Android would.
        controller.pause().stop().destroy();
        assertTrue(shadow.wasDestroyCalled());
    }
}
