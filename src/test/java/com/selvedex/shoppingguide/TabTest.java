/*
 * Base for per-tab tests: a subclass sets tab, calls open with its JSON data, then reads and taps
 * views of that tab's fragment by id. The server field is replaced by serve and stopped after each
 * test.
 */
package com.selvedex.shoppingguide;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selvedex.shoppingguide.page.index.aindex.IndexActivity;
import com.selvedex.shoppingguide.util.common.LoginUtil;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import stubserver.ApiServer;

/** IndexActivity on a tab, with a stand-in of the test's data (null: dead). */
@RunWith(RobolectricTestRunner.class)
public abstract class TabTest {
    protected ApiServer server;
    protected IndexActivity activity;
    protected int tab;

    @After
    public void stopServer() {
        TestSupport.stopServer(server);
    }

    protected void open(String data, boolean signedIn) throws Exception {
        // For null data a server is still started and then stopped, so the base URL property
        // points at a server that is no longer running.
        serve(data == null ? "{}" : data);
        if (data == null) {
            server.stop();
        }
        if (signedIn) {
            signIn();
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.showTab(tab);
    }

    protected void reshow() {
        // Leaving for the home tab and returning shows the tab again; when tab is TAB_HOME both
        // calls show the same tab.
        activity.showTab(IndexActivity.TAB_HOME);
        activity.showTab(tab);
    }

    protected void signIn() {
        // Always the user alice with token token-alice.
        GuideApplication.getAppContext().getSharedPreferences(LoginUtil.PREFS, 0).edit().putString(LoginUtil.KEY_TOKEN,
                "token-alice").putString(LoginUtil.KEY_NAME, "alice").commit();
    }

    protected void serve(String data) throws Exception {
        TestSupport.stopServer(server);
        server = TestSupport.startServer(data);
    }

    protected View v(int id) {
        // Fragments are tagged "tab" plus the index; this throws if the tab was never shown.
        return activity.getSupportFragmentManager().findFragmentByTag("tab" + tab).getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) v(id)).getText().toString();
    }

    protected void click(int id) {
        v(id).performClick();
        TestSupport.idle();
    }

    protected String started() {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        // Gives the class name for an explicit intent, else its data string (e.g. a link), or null
        // when nothing was started; each call consumes one started intent.
        return intent == null ? null : intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }
}
