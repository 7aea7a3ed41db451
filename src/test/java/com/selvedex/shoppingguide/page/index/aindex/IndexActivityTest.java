/*
 * Checks IndexActivity's seven-entry bottom bar, switching tabs from it, and that network replies
 * arriving after the activity is destroyed log no NullPointerException. Each test gets a server
 * whose data is an empty JSON object. tearDown also resets the RxJava hook that one test installs,
 * so the held scheduler cannot leak into later tests.
 */
package com.selvedex.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app660134.R;
import com.selvedex.shoppingguide.TestSupport;
import com.selvedex.shoppingguide.page.index.home.IndexHomeFragment;
import com.selvedex.shoppingguide.page.index.personal.IndexPersonalFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer("{}");
    }

    @After
    public void tearDown() {
        // Undoes setOnIOScheduler from answersAfterLeavingTouchNoGoneView.
        RxJavaHooks.reset();
        TestSupport.stopServer(server);
    }

    @Test
    public void startsOnHomeTabWithBottomBar() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        assertTrue(bar.isShown());
        // Seven children, one per tab index 0 to 6.
        assertEquals(7, bar.getChildCount());
        assertTrue(bar.getChildAt(IndexActivity.TAB_HOME).isSelected());
        // The home tab's fragment is found by tag tab0 and must be on screen at start.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("tab0");
        assertTrue(home instanceof IndexHomeFragment);
        assertTrue(home.isVisible());
    }

    @Test
    public void answersAfterLeavingTouchNoGoneView() {
        // Every action scheduled on the IO scheduler is held until triggerActions, so no request
        // from the tabs can finish while the activity lives.
        TestScheduler held = new TestScheduler();
        RxJavaHooks.setOnIOScheduler(s -> held);
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        // Each tab shown starts its own request, all held by the scheduler.
        for (int tab : new int[]{IndexActivity.TAB_CATEGORY, IndexActivity.TAB_DDQ, IndexActivity.TAB_NINE}) {
            controller.get().showTab(tab);
        }
        controller.pause().stop().destroy();
        // Releases the held work only after destroy, then idle delivers the callbacks on the main
        // thread to fragments whose views are gone.
        held.triggerActions();
        TestSupport.idle();
        // Relies on the app logging caught exceptions under the ShoppingGuide tag that LogUtil
        // uses.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShoppingGuide")) {
            assertFalse(item.msg, item.msg.contains("NullPointerException"));
        }
    }

    @Test
    public void bottomBarSwitchesTabsByShowAndHide() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup bar = (ViewGroup) activity.findViewById(R.id.linear_index_bottom_bar);
        bar.getChildAt(IndexActivity.TAB_PERSONAL).performClick();
        // The personal tab's fragment is looked up by its tag tab6.
        Fragment personal = activity.getSupportFragmentManager().findFragmentByTag("tab6");
        assertTrue(personal instanceof IndexPersonalFragment);
        assertTrue(personal.isVisible());
        assertTrue(personal.getView().findViewById(R.id.scroll_personal).isShown());
        // Home is still found by tag but no longer visible, so switching hides it rather than
        // removing it.
        assertFalse(activity.getSupportFragmentManager().findFragmentByTag("tab0").isVisible());
        assertTrue(bar.getChildAt(IndexActivity.TAB_PERSONAL).isSelected());
        assertFalse(bar.getChildAt(IndexActivity.TAB_HOME).isSelected());
    }
}
